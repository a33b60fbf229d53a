package com.torrarex.blockcrasher_free.obj;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.torrarex.blockcrasher_free.ui.Assets;

/**
 * The mark shown for half a second where an extra ball appears.
 */
public class BallIncreaseEffect {
	private Sprite sprite;
	private int timer;

	public BallIncreaseEffect(float x, float y) {
		sprite = Assets.atlas.createSprite("ballincrease");
		sprite.flip(false, true);
		sprite.setPosition(x - sprite.getWidth() / 2, y - sprite.getHeight() / 2);
	}

	public void update() {
		timer++;
	}

	public boolean isDead() {
		return timer >= 30;
	}

	public Sprite getSprite() {
		return sprite;
	}
}
