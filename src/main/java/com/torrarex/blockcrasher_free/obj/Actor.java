package com.torrarex.blockcrasher_free.obj;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.torrarex.blockcrasher_free.ui.Assets;

/**
 * Base of the game objects: the game atlas, a position, half sizes and a dead flag.
 */
public class Actor {
	protected TextureAtlas atlas = Assets.atlas;
	public Vector2 position = new Vector2();
	public float xOffset, yOffset;
	public boolean isDead;

	public void update(float deltaTime, float x, float y) {
	}
}
