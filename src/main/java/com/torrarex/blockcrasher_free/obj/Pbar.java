/*
 * Shows a two-frame bar that follows a horizontal position clamped between 12 and 468 and blinks
 * now and then. After 60 ticks it shows frame 1 at tick 60, and at tick 63 it goes back to frame 0
 * and restarts the timer, so a 3-tick flash comes about every 63 ticks.
 */
package com.torrarex.blockcrasher_free.obj;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class Pbar extends Actor{

	public Sprite[] pbar = new Sprite[2];	
	private int animationTimer;
	private boolean animationAble;
	public int animation = 0;
	public float x,y;
	float tempWidth,tempHeight;

	public Pbar(float x , float y) {
		super();
		this.x = x;
		this.y = y;
		for(int i=0; i<2; i++){
			pbar[i] = atlas.createSprite("bar"+i);
			tempWidth = pbar[i].getWidth();
			tempHeight = pbar[i].getHeight();
			// The offsets come from the last sprite, bar1, and update's clamp uses them.
			xOffset = tempWidth/2;
			yOffset = tempHeight/2;
			pbar[i].flip(false, true);
			pbar[i].setPosition(x-tempWidth/2, y-tempHeight/2);
		}
	}

	@Override
	public void update(float deltaTime, float tempX , float tempY) {
		animation();
		// 画面の左右からはみ出さないように位置を制限
		if(tempX - xOffset < 12){
			tempX = 12 + xOffset;
		}
		if(tempX + xOffset > 468){
			tempX = 468 - xOffset;
		}
		x = tempX;
		// animation() runs first, so the frame moved here is the one that will be drawn; y is left
		// unchanged.
		pbar[animation].setPosition(tempX-xOffset, pbar[animation].getY());
	}
	private void animation(){
		animationTimer++;
		if(animationTimer==60){//60フレーム後にアニメーション開始
			animationAble=true;
		}
		if(animationTimer%3==0 && animationAble){//3フレームごとにアニメーション
			animation++;
			if(animation==2){
				animation = 0;
				animationTimer = 0;
				animationAble = false;
			}
		}
		
	}
}
