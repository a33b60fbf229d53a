/*
 * Detects axis-aligned box overlaps between the ball, paddle, falling items, bullets, blocks and
 * the play-field walls, and applies what follows from each hit to the shared Logic object. Each
 * test first loads the two boxes into the shared a_* and b_* fields and then compares them, so
 * those fields only hold the values of the latest call. The ball's speed is held at sqrt(32) by
 * recomputing accY from accX as sqrt(32 - accX²). Block hits go to one helper per edge, and each
 * helper checks the neighbouring cell in logic.blockArray so that an edge shared with another
 * block does not bounce the ball.
 */
package com.torrarex.blockcrasher_free.obj;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.torrarex.blockcrasher_free.Logic;
import com.torrarex.blockcrasher_free.ui.Assets;

public class Contact {
	
	float a_width;
	float b_width;
	float a_height;
	float b_height;
	
	float a_posX_min;
	float a_posX_max;
	float b_posX_min;
	float b_posX_max;

	float a_posY_min;
	float a_posY_max;
	float b_posY_min;
	float b_posY_max;
	
	/**
	 * Widths of the paddle's edge zones: for a 96 px paddle, mirror=16, more=8 and most=4, and the
	 * outermost zone steers the ball hardest.
	 */
	float mirror;
	float more;
	float most;
	
	Logic logic;
	
	public Contact(Logic logic){
		super();
		this.logic = logic;
	}
	public void contact(Ball aball, Paddle bpaddle){
		a_width = aball.ball.getWidth();
		b_width = bpaddle.paddle[bpaddle.animation].getWidth();
		a_height = aball.ball.getHeight();
		b_height = bpaddle.paddle[bpaddle.animation].getHeight();
		
		a_posX_min= aball.ball.getX();
		a_posX_max = a_posX_min + a_width;
		b_posX_min = bpaddle.paddle[bpaddle.animation].getX();
		b_posX_max = b_posX_min + b_width;
		
		a_posY_min = aball.ball.getY();
		a_posY_max = a_posY_min + a_height;
		b_posY_min = bpaddle.paddle[bpaddle.animation].getY();
		b_posY_max = b_posY_min + b_height;
		
		mirror = b_width/6;
		more = b_width/12;
		most = b_width/24;
		
		// Only the ball's x/y point is tested, and it must lie strictly inside the paddle box.
		if(aball.y<b_posY_max && aball.y>b_posY_min &&
				aball.x<b_posX_max && aball.x>b_posX_min && a_posY_max>b_posY_min){
			// A paddle that is not moveable has the ball snapped and placed at y 580 before the
			// bounce, and both can then move.
			if(!bpaddle.moveable){
				aball.snapball();
				bpaddle.moveable = true;			// パドルに当たったらパドルもボールも動く
				aball.y = 580;
			} 
			logic.paddle.setAnimation(true);
			// Y grows downward, since the ball dies at y >= 630, so a negative accY sends the ball
			// up.
			aball.accY = -Math.abs(aball.accY);
			logic.bb.m_combo=1;
			
			float controlAcc = logic.bb.gameScreen.getBallControl();
			aball.accX+=controlAcc;
			// The clamp keeps accX² <= 25, so sqrt(32 - accX²) at the end stays real, at least
			// sqrt(7).
			if(aball.accX > 5f)aball.accX = 5f;
			if(aball.accX < -5f)aball.accX = -5f;
			// Example with b_posX_min=100 and width 96: x<104 gives an integer accX from -5 to -3,
			// x<108 gives -4 to -2, and x<116 sends the ball left; the right side mirrors this,
			// and the middle keeps the clamped accX.
			if(aball.x<b_posX_min+most){
				aball.accX = -MathUtils.random(3, 5);
			} else if(aball.x<b_posX_min+more){
				aball.accX = -MathUtils.random(2, 4);
			}else if(aball.x<b_posX_min+mirror){
				if(aball.accX>0){
					aball.accX = -MathUtils.random(0, 3);
				} else {
					aball.accX = -Math.abs(aball.accX);
				}
			}
			if(aball.x>b_posX_max-most){
				aball.accX = MathUtils.random(3, 5);
			} else if(aball.x>b_posX_max-more){
				aball.accX = MathUtils.random(2, 4);
			}else if(aball.x>b_posX_max-mirror){
				if(aball.accX<0){
					aball.accX = MathUtils.random(0, 3);
				} else {
					aball.accX = Math.abs(aball.accX);
				}
			}
			// Keeps the speed constant: accX=4 gives accY=-4, and accX=0 gives about -5.66.
			aball.accY = (-(float) Math.sqrt(32 - Math.pow(aball.accX, 2.0)));
		}
	}
	/**
	 * Returns the item's itemNum when the paddle box overlaps the item, and marks the item eaten;
	 * otherwise it returns 0 and flags items that have fallen to y >= 630 as dead.
	 */
	public float contact_item(Paddle apaddle, Item aitem){
		a_width = apaddle.paddle[apaddle.animation].getWidth();
		b_width = aitem.item[0].getWidth();
		a_height = apaddle.paddle[apaddle.animation].getHeight();
		b_height = aitem.item[0].getHeight();
		
		a_posX_min= apaddle.paddle[apaddle.animation].getX();
		a_posX_max = a_posX_min + a_width;
		b_posX_min = aitem.item[0].getX();
		b_posX_max = b_posX_min + b_width;
		
		a_posY_min = apaddle.paddle[apaddle.animation].getY();
		a_posY_max = a_posY_min + a_height;
		// Y comes from the item's own field, because Item.update moves only the current rotation
		// frame's sprite, so item[0]'s sprite Y can lag behind.
		b_posY_min = aitem.getY();
		b_posY_max = b_posY_min + b_height;
		
		float itemGET=0;
		
		if((a_posY_min<=b_posY_max) && (a_posY_max>=b_posY_min) &&
				(a_posX_min<=b_posX_max) && (a_posX_max>=b_posX_min)){
			aitem.isEat = true;
			itemGET = aitem.itemNum;
		} else {
			if(aitem.y>=630){
				aitem.isDead = true;
			}
		}
		return itemGET;
	}
	/**
	 * Returns true when the ball overlaps a live block. The block box is its centre plus or minus
	 * xOffset/yOffset, and a hit plays a sound, changes the block by type, then sets the bounce.
	 */
	public boolean contact_block(Ball aball, Block bblock){
		boolean kill = false;
		if(bblock!=null && !bblock.isDead && !aball.isDead){
			a_width = aball.ball.getWidth();
			b_width = bblock.block.getWidth();
			a_height = aball.ball.getHeight();
			b_height = bblock.block.getHeight();
			
			a_posX_min= aball.ball.getX();
			a_posX_max = a_posX_min + a_width;
			b_posX_min = bblock.x-bblock.xOffset;
			b_posX_max = bblock.x+bblock.xOffset;
			
			a_posY_min = aball.ball.getY();
			a_posY_max = a_posY_min + a_height;
			b_posY_min = bblock.y-bblock.yOffset;
			b_posY_max = bblock.y+bblock.yOffset;
			
			mirror = b_width/5;
			more = b_width/8;
		
			if((a_posY_min<=b_posY_max) && (a_posY_max>=b_posY_min) &&
					(a_posX_min<=b_posX_max) && (a_posX_max>=b_posX_min)){
				
			// Sound plays only when m_sound is 0; block types below 4 share s[9], and for example
			// type 5 plays s[2].
			if(logic.bb.m_sound==0){
					// 効果音再生
					if(bblock.blocknum<4){
						Assets.s[9].play();
					} else {
						Assets.s[bblock.blocknum-3].play();
					}
				}
				//固いブロック
				if(bblock.blocknum==2){
					// Type 2 turns into type 3 with a new sprite instead of dying, so it takes two
					// hits.
					bblock.blocknum=3;
					bblock.block = Assets.atlas.createSprite("b"+bblock.blocknum);
					bblock.block.flip(false, true);
					bblock.rePosition();
				} else if(bblock.blocknum!=1){
					bblock.isDead = true;
					// Example: 10 points at combo 3 adds 30 and makes the combo 4; a paddle hit
					// resets the combo to 1.
					logic.bb.m_score+=bblock.points*logic.bb.m_combo;
					logic.bb.m_combo++;
					if(bblock.item !=0){
						logic.createItem(bblock);
					}
					logic.bb.m_totblock--;
					if(logic.bb.m_vib==0){
						Gdx.input.vibrate(200);
					}
				} else if(bblock.blocknum==1){
					// Type 1 is never destroyed; only its bcontact flag is set.
					bblock.bcontact = true;
				}
				// Counts the edges the ball lies beyond, with a 3 px tolerance. Top and bottom are
				// counted first, so in a bottom-left corner hit the left helper gets a count of 2
				// and picks a random leftward speed.
				int contactCount = 0;
				
				if(a_posY_min>b_posY_max-3){//3の誤差修正
					contact_bottom(aball,bblock);
					contactCount++;
				}
				if(a_posY_max<b_posY_min+3){//3の誤差修正
					contact_top(aball,bblock);
					contactCount++;
				}
				if(a_posX_min>=b_posX_max-3){//3の誤差修正
					contactCount++;
					contact_right(aball,bblock,contactCount);
				}
				if(a_posX_max <= b_posX_min + 3){//3の誤差修正
					contactCount++;
					contact_left(aball,bblock,contactCount);
				}
				// Keeps the vertical direction the helpers chose and restores the speed to
				// sqrt(32); the helpers' random values stay within ±5, so the root stays real.
				if(aball.accY>0){
					aball.accY = (float) Math.sqrt(32 - Math.pow(aball.accX, 2.0));
				} else  {
					aball.accY = -(float) Math.sqrt(32 - Math.pow(aball.accX, 2.0));
				}
				kill = true;
			}
		}
		return kill;
	}
	/**
	 * A fireball passes through every type except 1 without bouncing. The ball is sent up only if
	 * the cell above is empty or the block is in row 0.
	 */
	private void contact_top(Ball aball, Block bblock) {
		boolean top = true;
		if(!aball.fireball || bblock.blocknum == 1){
				if(bblock.getYindex()!=0 && logic.blockArray[bblock.getYindex()-1][bblock.getXindex()]!=null){
					top = false;
				}
			if(top){
				aball.accY=-Math.abs(aball.accY);
			}
		}
		
	}
	private void contact_bottom(Ball aball, Block bblock) {
		boolean bottom = true;
		if(!aball.fireball || bblock.blocknum == 1){
				// The row check keeps the index inside blockArray when the block is in the last
				// row.
				if(bblock.getYindex()!=Logic.BLOCK_Y-1 && logic.blockArray[bblock.getYindex()+1][bblock.getXindex()]!=null){
					bottom = false;
				}
			if(bottom){
				aball.accY=Math.abs(aball.accY);
			}
		}
		
	}
	private void contact_left(Ball aball, Block bblock , int contact) {
		boolean left = true;
		if(!aball.fireball || bblock.blocknum == 1){
				if(bblock.getXindex()!=0 &&logic.blockArray[bblock.getYindex()][bblock.getXindex()-1]!=null){
					left = false;
				}
			if(left){
				aball.accX=-Math.abs(aball.accX);
			}
			// A corner hit overrides the neighbour check with a random leftward speed in [2, 5).
			if(contact>=2){
				aball.accX = -MathUtils.random(2.0f, 5.0f);
			}
		}		
	}
	private void contact_right(Ball aball, Block bblock , int contact) {		
		boolean right = true;
		if(!aball.fireball || bblock.blocknum == 1){
				if(bblock.getXindex()!=Logic.BLOCK_X-1 && logic.blockArray[bblock.getYindex()][bblock.getXindex()+1]!=null){
					right = false;
				}
			if(right){
				aball.accX=Math.abs(aball.accX);
			}
			if(contact>=2){
				aball.accX = MathUtils.random(2.0f, 5.0f);
			}
		}		
	}
	/**
	 * Uses the same overlap and block-type rules as contact_block, but without vibration or
	 * bounce. The bullet is removed at a block edge or at the top wall.
	 */
	public boolean contact_bullet(Bullet abullet, Block bblock) {
		boolean kill = false;
		if(!bblock.isDead && !abullet.isDead){
			a_width = abullet.mSprite.getWidth();
			b_width = bblock.block.getWidth();
			a_height = abullet.mSprite.getHeight();
			b_height = bblock.block.getHeight();
			
			a_posX_min= abullet.mSprite.getX();
			a_posX_max = a_posX_min + a_width;
			b_posX_min = bblock.x-bblock.xOffset;
			b_posX_max = bblock.x+bblock.xOffset;
			
			a_posY_min = abullet.mSprite.getY();
			a_posY_max = a_posY_min + a_height;
			b_posY_min = bblock.y-bblock.yOffset;
			b_posY_max = bblock.y+bblock.yOffset;
			
			mirror = b_width/5;
			more = b_width/8;
		
			if((a_posY_min<=b_posY_max) && (a_posY_max>=b_posY_min) &&
					(a_posX_min<=b_posX_max) && (a_posX_max>=b_posX_min)){
				
			if(logic.bb.m_sound==0){
					if(bblock.blocknum<4){
						Assets.s[9].play(); 
					} else {
						Assets.s[bblock.blocknum-3].play();
					}
				}
				if(bblock.blocknum==2){
					bblock.blocknum=3;
					bblock.block = Assets.atlas.createSprite("b"+bblock.blocknum);
					bblock.block.flip(false, true);
					bblock.rePosition();
				} else if(bblock.blocknum!=1){
					bblock.isDead = true;
					logic.bb.m_score+=bblock.points*logic.bb.m_combo;
					logic.bb.m_combo++;
					if(bblock.item !=0){
						logic.createItem(bblock);
					}
					logic.bb.m_totblock--;
				} else if(bblock.blocknum==1){
					bblock.bcontact = true;
				}
				// Each edge check uses a 3 px tolerance, and any one of them removes the bullet.
				if(a_posX_min>=b_posX_max-3){//3の誤差修正
					abullet.isDead = true;
				}
				if(a_posX_max <= b_posX_min + 3){
					abullet.isDead = true;
				}
				if(a_posY_min>b_posY_max-3){
					abullet.isDead = true;
				}
				if(a_posY_max<b_posY_min+3){
					abullet.isDead = true;
				}
				
					// The last block removed by a bullet ends the stage in the clear state.
					if(logic.bb.m_totblock<=0){
						logic.gamestats = Logic.clear;
						logic.checkBestscore();
						logic.bb.gameScreen.clearEffect();
					}
			}
			// At y 120 and above is the top of the play field, where the walls test also turns the
			// ball.
			if(abullet.y<=120){
				abullet.isDead = true;
			}
		}
		return kill;
	}
	/**
	 * The walls sit at x 8 and 472 and at y 120, each widened by the radius, and the top by 17
	 * more. Math.abs is used so that a ball still inside a wall zone on the next frame is not
	 * turned back again.
	 */
	public void contact(Ball ball , float radius) {
		if(ball.x>(472-radius)){
			ball.accX = -Math.abs(ball.accX);
			if(logic.bb.m_sound==0){
				Assets.edge.play();
			}
		}
		if(ball.x<(8+radius)){
			ball.accX = Math.abs(ball.accX);
			if(logic.bb.m_sound==0){
				Assets.edge.play();
			}
		}
		if(ball.y<(120+radius+17)){//多めにいれる
			ball.accY = Math.abs(ball.accY);
			if(logic.bb.m_sound==0){
				Assets.edge.play();
			}
		}
		// Falling past y 630 kills the ball and stops it from moving.
		if(ball.y>=630){
			ball.isDead = true;
			ball.moveable = false;
		}
	}
	/**
	 * A block whose bottom reaches y 550 ends the game with gameover and saves the data.
	 */
	public void contact_endline(Block bblock){
		if(bblock.y + bblock.height >= 550){
			logic.gamestats = Logic.gameover;
			logic.checkBestscore();
			logic.bb.SaveData();
		}
	}
	void sort(float x, float y) {
	}
}
