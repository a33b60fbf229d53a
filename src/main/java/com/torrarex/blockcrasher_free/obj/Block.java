package com.torrarex.blockcrasher_free.obj;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.torrarex.blockcrasher_free.Logic;
import com.torrarex.blockcrasher_free.ui.Assets;

/**
 * One grid cell's block, centred on x, y. blocknum 1 is unbreakable, 2 hard (3 once hit), 3 and
 * up normal.
 */
public class Block {
	public float x, y, height;
	public float xOffset, yOffset;
	public Sprite block;
	public int blocknum, item;
	public int points = 10;
	public boolean isDead, bcontact;
	public int blockcnt;
	/** Frames a struck unbreakable block shows. */
	public Sprite[] sprBlock1 = new Sprite[4];
	private int xIndex, yIndex;

	public Block(float x, float y, float width, float height, int blocknum, int item, int xIndex, int yIndex) {
		this.x = x;
		this.y = y;
		this.height = height;
		this.xOffset = width / 2;
		this.yOffset = height / 2;
		this.blocknum = blocknum;
		this.item = item;
		this.xIndex = xIndex;
		this.yIndex = yIndex;
		block = Assets.atlas.createSprite("b" + blocknum);
		block.flip(false, true);
		if (blocknum == 1) {
			for (int i = 0; i < sprBlock1.length; i++) {
				sprBlock1[i] = Assets.atlas.createSprite("b1hit" + i);
				sprBlock1[i].flip(false, true);
			}
		}
		rePosition();
	}

	public int getXindex() {
		return xIndex;
	}

	public int getYindex() {
		return yIndex;
	}

	public void rePosition() {
		block.setPosition(x - block.getWidth() / 2, y - block.getHeight() / 2);
		if (blocknum == 1) {
			for (Sprite frame : sprBlock1) {
				frame.setPosition(x - frame.getWidth() / 2, y - frame.getHeight() / 2);
			}
		}
	}

	/** Logic has moved this block one row down. */
	public void pushblock() {
		yIndex++;
		Logic.contact.contact_endline(this);
	}
}
