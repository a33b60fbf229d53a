package com.torrarex.blockcrasher_free.obj;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.torrarex.blockcrasher_free.Logic;
import com.torrarex.blockcrasher_free.ui.Assets;

/**
 * A ball moves accX, accY per frame (speed √32). Held, it rides on the paddle until launched.
 */
public class Ball {
	public float x, y;
	public float accX = 4, accY = -4;
	public float radius;
	public Sprite ball, tail;
	public float tailHeight = 40.0f;
	public boolean fireball, isDead, moveable;
	private boolean burning;
	private Logic logic;

	public Ball(float x, float y, float radius, Logic logic) {
		this.x = x;
		this.y = y;
		this.radius = radius;
		this.logic = logic;
		ball = Assets.atlas.createSprite("ball");
		tail = Assets.atlas.createSprite("tail");
		tail.flip(false, true);
	}

	public boolean isMoveable() {
		return moveable;
	}

	public void moveable() {
		moveable = true;
	}

	public void snapball() {
		moveable = false;
	}

	public void update(float deltaTime, float paddleX, float paddleY) {
		if (fireball != burning) {
			burning = fireball;
			if (fireball) ball = Assets.atlas.createSprite("fireball");
		}
		if (moveable) {
			x += accX;
			y += accY;
		} else {
			x = paddleX;
			y = 580;
		}
		ball.setPosition(x - ball.getWidth() / 2, y - ball.getHeight() / 2);
		// The tail trails behind the ball, opposite to its movement.
		tail.setBounds(x - ball.getWidth() / 2, y, ball.getWidth(), tailHeight);
		tail.setOrigin(ball.getWidth() / 2, 0);
		tail.setRotation(MathUtils.atan2(-accY, -accX) * MathUtils.radiansToDegrees - 90);
		if (moveable) {
			Logic.contact.contact(this, logic.paddle);
		}
		// Struck unbreakable blocks play their frames; dead blocks leave the grid as a star burst.
		for (int j = 0; j < Logic.BLOCK_Y; j++) {
			for (int k = 0; k < Logic.BLOCK_X; k++) {
				Block block = logic.blockArray[j][k];
				if (block == null) continue;
				if (block.bcontact && ++block.blockcnt >= block.sprBlock1.length) {
					block.blockcnt = 0;
					block.bcontact = false;
				}
				if (moveable) {
					Logic.contact.contact_block(this, block);
				}
				if (block.isDead) {
					logic.blockArray[j][k] = null;
					logic.blockEffect.add(new BlockEffect(block.x, block.y));
				}
			}
		}
	}
}
