/*
 * Models the player paddle: six body sprites that play a hit animation, plus gun and magnet
 * overlays that follow it. update takes the requested x and clamps the paddle between the walls at
 * 16 and 464. It then widens or narrows the paddle by 1 px per frame while a size change is
 * active, and finally sets the bounds of every sprite. Contact reads paddle[animation] for
 * collisions, so the animation frame also chooses the hitbox sprite. The size changes start from
 * increasepaddle and decreasepaddle, and the hit animation starts from setAnimation.
 */
package com.torrarex.blockcrasher_free.obj;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.torrarex.blockcrasher_free.BlockBreak;
import com.torrarex.blockcrasher_free.Logic;
import com.torrarex.blockcrasher_free.ui.Assets;
import com.torrarex.blockcrasher_free.ui.GameScreen;

public class Paddle extends Actor{

	/**
	 * Frames 4 and 5 repeat paddle2 and paddle1, so the animation runs 0,1,2,3,2,1.
	 */
	public Sprite[] paddle = new Sprite[6];
	public boolean moveable = true , shootable = false;
	public int states = 0;// 0はデフォ　１は大きくなる ２は小さくなる
	private int animationTimer = 1;
	public int animation = 0;
	public Sprite [] magnet_light = new Sprite[4];
	public int magnetAnimation=0;
	int magnetAnimationTimer=1;
	public Sprite gunpaddle;
	public Sprite magnet;
	private boolean animationAble;
	public float x,y;
	private float width;
	public float tempWidth;
	private float height;
	public float tempHeight;
	private int changeTimer = 1;

	public Paddle(float x, float y , float width, float height) {
		super();
		this.x = x;
		this.y = y;
		for(int i=0; i<4; i++){
			paddle[i] = atlas.createSprite("paddle"+i);
			// Each upgrade[2] level adds 5 px. The loop overwrites width, so paddle3's size is the
			// one that counts.
			this.width = paddle[i].getWidth()+(BlockBreak.upgrade[2]*5);
			tempWidth = this.width;
			this.height = paddle[i].getHeight();
			tempHeight = this.height;
			paddle[i].flip(false, true);
			paddle[i].setBounds(x-tempWidth/2, y-tempHeight/2, tempWidth, tempHeight);
	
		}
		paddle[4] = atlas.createSprite("paddle2");
		paddle[4].flip(false, true);
		paddle[4].setBounds(x-tempWidth/2, y-tempHeight/2, tempWidth, tempHeight);
		paddle[5] = atlas.createSprite("paddle1");
		paddle[5].flip(false, true);
		paddle[5].setBounds(x-tempWidth/2, y-tempHeight/2, tempWidth, tempHeight);
		gunpaddle = atlas.createSprite("gunpaddle2");
		gunpaddle.flip(false, true);
		magnet = Assets.atlas.createSprite("magnet");
		magnet.flip(false, true);
		magnet.setPosition(x - magnet.getWidth() / 2,
				y - magnet.getHeight() / 2 + 23);
		magnet_light[0] = Assets.atlas.createSprite("magnet0");
		magnet_light[0].flip(false, true);
		magnet_light[0].setPosition(x - magnet_light[0].getHeight() / 2 + 1,
				y - magnet_light[0].getHeight() / 2);
		magnet_light[1] = Assets.atlas.createSprite("magnet1");
		magnet_light[1].flip(false, true);
		magnet_light[1].setPosition(x - magnet_light[1].getHeight() / 2 + 1,
				y - magnet_light[1].getHeight() / 2);
		magnet_light[2] = Assets.atlas.createSprite("magnet2");
		magnet_light[2].flip(false, true);
		magnet_light[2].setPosition(x - magnet_light[2].getHeight() / 2 + 1,
				y - magnet_light[2].getHeight() / 2);
		magnet_light[3] = Assets.atlas.createSprite("magnet1");
		magnet_light[3].flip(false, true);
		magnet_light[3].setPosition(x - magnet_light[3].getHeight() / 2 + 1,
				y - magnet_light[3].getHeight() / 2);
	}
	public void gunpaddle(float x, float y){
		// The left edge follows the paddle's x field, and the gun sits 35 px above the given y
		// with a height of 16.
		gunpaddle.setBounds(this.x-xOffset, y-35, tempWidth, 16);
	}
	public void resetgunpaddle(){
		// gunpaddle(x, y) reads this field, so a new sprite must be assigned before it is called
		// again.
		gunpaddle = null;
	}

	@Override
	public void update(float deltaTime, float tempX , float tempY) {
		animation();
		// Only x follows the input, and the vertical position stays at the current y.
		position.x = tempX;
		position.y = y;
		xOffset = tempWidth/2;
		yOffset = tempHeight/2;
		x = position.x;
		y = position.y; 
		
		// 画面の左右の壁からはみ出さないように位置を制限
		if(x-xOffset<=16){
			x=16+xOffset;
		}
		if(x+xOffset>=464){
			x=464-xOffset;
		}
		
		// Growing stops at width+upgrade*2+7. Example: from 93 to 107 takes 14 frames, so
		// changeTimer reaches 6 and 12 but not 18, and the else branch then restores paddle0.
		if(states == 1){
			if(tempWidth < (width+(BlockBreak.upgrade[2]*2))+7 ){
				tempWidth += 1;
				changeTimer++;
				// Every 6 resizing frames paddle[0] switches to paddlechange0, then paddlechange1,
				// then back, and the first switch raises GameScreen.paddlechange.
				if(changeTimer == 6){
					GameScreen.paddlechange = true;
					paddle[0] = Assets.atlas.createSprite("paddlechange"+0);
					paddle[0].flip(false, true);
				}
				if(changeTimer == 12 ){
					paddle[0] = Assets.atlas.createSprite("paddlechange"+1);
					paddle[0].flip(false, true);
				}
				if(changeTimer == 18){
					paddle[0] = Assets.atlas.createSprite("paddle"+0);
					paddle[0].flip(false, true);
					changeTimer = 1;
				}
			} else {
				paddle[0] = Assets.atlas.createSprite("paddle"+0);
				paddle[0].flip(false, true);
				changeTimer = 1;
				states = 0;
			}
		}
		if(states == 2){
			// Shrinking mirrors growing, with its lower bound at width+upgrade*2-7.
			if(tempWidth > (width+(BlockBreak.upgrade[2]*2))-7 ){
				tempWidth -= 1;
				changeTimer++;
				if(changeTimer == 6){
					GameScreen.paddlechange = true;
					paddle[0] = Assets.atlas.createSprite("paddlechange"+0);
					paddle[0].flip(false, true);
				}
				if(changeTimer == 12 ){
					paddle[0] = Assets.atlas.createSprite("paddlechange"+1);
					paddle[0].flip(false, true);
				}
				if(changeTimer == 18){
					paddle[0] = Assets.atlas.createSprite("paddle"+0);
					paddle[0].flip(false, true);
					changeTimer = 1;
				}
			} else {
				paddle[0] = Assets.atlas.createSprite("paddle"+0);
				paddle[0].flip(false, true);
				changeTimer = 1;
				states = 0;
			}
		}
		for(int i =0; i<paddle.length; i++){
			// All six frames get the same bounds and a fixed height of 43, so whichever frame
			// Contact reads has the current size.
			paddle[i].setBounds(x-xOffset, position.y-yOffset, tempWidth, 43);
		}
		magnet.setPosition(x - magnet.getWidth() / 2,
				y - magnet.getHeight() / 2 + 23);
		// The magnet lights are stretched to the paddle's current width and 30 px tall.
		magnet_light[0].setBounds(x-xOffset,y - magnet_light[0].getHeight() / 2-8,tempWidth,30);
		magnet_light[1].setBounds(x-xOffset,y - magnet_light[1].getHeight() / 2-8,tempWidth,30);
		magnet_light[2].setBounds(x-xOffset,y - magnet_light[2].getHeight() / 2-8,tempWidth,30);
		magnet_light[3].setBounds(x-xOffset,y - magnet_light[3].getHeight() / 2-8,tempWidth,30);
	}
	public void increasepaddle(){
		states = 1;
	}
	public void decreasepaddle(){
		states = 2;
	}
	/**
	 * After setAnimation, the frame advances every 3 ticks while the paddle is moveable and the
	 * ball is not held. Passing frame 5 resets it to 0 and disarms the animation, about 18 ticks
	 * per hit.
	 */
	private void animation(){
		if(animationAble && moveable && !Logic.stopBall){
			animationTimer++;
		}
		if(animationTimer%3==0 && animationAble){
			animation++;
			if(animation==6){
				animation = 0;
				animationTimer = 0;
				animationAble = false;
			}
		}
		// While stopBall holds the ball, the paddle stays on frame 0 and the magnet light cycles 0
		// to 3 every 3 ticks.
		if(Logic.stopBall){
			animation = 0;
			magnetAnimationTimer++;
			if(magnetAnimationTimer%3==0){
				magnetAnimation++;
				if(magnetAnimation>3){
					magnetAnimation = 0;
					magnetAnimationTimer=0;
				}
			}
		}
	}
	/**
	 * Contact calls this on each paddle hit to arm the animation.
	 */
	public void setAnimation(boolean animation){
		this.animationAble = true;
		if(Logic.stopBall){
			this.animation = 0;
		}
	}
}
