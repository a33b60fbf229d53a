package com.torrarex.blockcrasher_free.obj;

/**
 * The star burst a broken block leaves: five frames, three updates each.
 */
public class BlockEffect {
	public float x, y;
	private int timer;

	public BlockEffect(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void update() {
		timer++;
	}

	public int getAnimation() {
		return Math.min(timer / 3, 4);
	}

	public boolean isDead() {
		return timer >= 15;
	}
}
