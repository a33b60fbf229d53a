/*
 * Represents a power-up that falls from the centre of the block that dropped it and cycles through
 * up to five rotation frames. Type 9 borrows the item7 frames, types 7 and 9 fall 3 px per update
 * instead of 2, and type 7 is drawn at 0.6 scale.
 */
package com.torrarex.blockcrasher_free.obj;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class Item extends Actor{
	
	public Sprite[] item = new Sprite[5];
	public int rotateNum = 0;
	float x,y;
	static final float accY = 2f;
	public int itemNum ;
	public boolean isEat;
	
	public Item(Block block) {
		super();
		x = block.x;
		y = block.y;
		itemNum = block.item;
		switch(itemNum){
		case 9:
			for(int i = 0 ; i < 5 ; i++){
				item[i] = atlas.createSprite("item7"+(i+1));
				item[i].setPosition(x-item[i].getWidth()/2, y);
			}
			break;
		case 8:
			// Type 8 creates only frame 0, and update never rotates it, so item[1..4] are never
			// read for it.
			item[0] = atlas.createSprite("item"+itemNum+"1");
			item[0].flip(false, true);
			item[0].setPosition(x-item[0].getWidth()/2, y);
			break;
		case 7:
			for(int i = 0 ; i < 5; i++){
				item[i] = atlas.createSprite("item"+itemNum+(i+1));
				item[i].setScale(0.6f);
				item[i].setPosition(x-item[i].getWidth()/2, y);
			}
			break;
		default:
			for(int i = 0 ; i < 5; i++){
				item[i] = atlas.createSprite("item"+itemNum+(i+1));
				item[i].setPosition(x-item[i].getWidth()/2, y);
			}
			break;
		}
	}
	public void update(){
		
		if(itemNum==7 || itemNum==9){
			y+=accY+1f;
		} else {
			y+=accY;
		}
		if(itemNum!=8){
			rotateNum++;
		}
		// rotateNum wraps from 4 back to 0, and only the frame about to be shown is moved.
		if(rotateNum>4)rotateNum=0;
		item[rotateNum].setPosition(x-item[rotateNum].getWidth()/2, y);
	}
	public float getY(){
		return y;
	}
}
