/*
 * Keeps a bullet's sprite centred on x with its top edge at y. Each update moves it 8 units up the
 * y-down screen.
 */
package com.torrarex.blockcrasher_free.obj;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.torrarex.blockcrasher_free.ui.Assets;

/**
 * A shot from the gun paddle; it flies straight up.
 */
public class Bullet {
	public Sprite mSprite;
	public float x, y;
	public boolean isDead;

	public Bullet(float x, float y) {
		this.x = x;
		this.y = y;
		mSprite = Assets.atlas.createSprite("bullet");
		mSprite.flip(false, true);
		mSprite.setPosition(x - mSprite.getWidth() / 2, y);
	}

	public void update() {
		y -= 8;
		mSprite.setPosition(x - mSprite.getWidth() / 2, y);
	}
}
