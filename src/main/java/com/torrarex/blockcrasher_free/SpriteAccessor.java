/*
 * Connects the tween engine to sprites. getValues fills returnValues for the requested tween type
 * and returns how many values it filled, and setValues writes the interpolated values back. CENTER
 * converts between the sprite's centre and its x, y corner using the current width and height.
 */
package com.torrarex.blockcrasher_free;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Lets the tween engine animate sprites. Types: 1 position x, y; 2 centre x, y; 3 scale x, y;
 * 5 alpha.
 */
public class SpriteAccessor implements TweenAccessor<Sprite> {
	public static final int POSITION = 1;
	public static final int CENTER = 2;
	public static final int SCALE = 3;
	public static final int ALPHA = 5;

	@Override
	public int getValues(Sprite target, int tweenType, float[] returnValues) {
		switch (tweenType) {
		case POSITION:
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			return 2;
		case CENTER:
			// A 20 x 20 sprite at (100, 50) reports the centre (110, 60).
			returnValues[0] = target.getX() + target.getWidth() / 2;
			returnValues[1] = target.getY() + target.getHeight() / 2;
			return 2;
		case SCALE:
			returnValues[0] = target.getScaleX();
			returnValues[1] = target.getScaleY();
			return 2;
		case ALPHA:
			returnValues[0] = target.getColor().a;
			return 1;
		default:
			return 0;
		}
	}

	@Override
	public void setValues(Sprite target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case POSITION:
			target.setPosition(newValues[0], newValues[1]);
			break;
		case CENTER:
			target.setPosition(newValues[0] - target.getWidth() / 2, newValues[1] - target.getHeight() / 2);
			break;
		case SCALE:
			target.setScale(newValues[0], newValues[1]);
			break;
		case ALPHA:
			target.setAlpha(newValues[0]);
			break;
		}
	}
}
