package com.torrarex.blockcrasher_free;

import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.torrarex.blockcrasher_free.obj.Ball;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Launches the game on the phone stand-in and plays it as a person would. */
@RunWith(RobolectricTestRunner.class)
public abstract class Player {
	Phone phone;
	BlockBreak game;
	Logic logic;

	@Before
	public void launch() throws Exception {
		phone = new Phone();
		game = phone.game;
		logic = game.logic;
		until(() -> game.getScreen() == game.mainScreen, 1000);
	}

	/** Plays frames until the condition holds; fails after max frames. */
	void until(BooleanSupplier condition, int max) throws Exception {
		for (int i = 0; i < max && !condition.getAsBoolean(); i++) {
			phone.frames(1);
		}
		assertTrue("not reached in " + max + " frames", condition.getAsBoolean());
	}

	/** From the main screen: stage list, stage 1, the shop's start, and the countdown. */
	void startStage1() throws Exception {
		phone.tap(240, 488);
		phone.tap(240, 286);
		startFromShop();
	}

	/** Stage 1 under way with an empty grid, score 0 and combo 1, for the rules. */
	void startEmptyStage1() throws Exception {
		startStage1();
		logic.clearblock();
		game.m_score = 0;
		game.m_combo = 1;
	}

	void startEndless() throws Exception {
		phone.tap(240, 385);
		startFromShop();
	}

	private void startFromShop() throws Exception {
		phone.tap(240, 750);
		until(() -> logic.gamestats == Logic.playing, 400);
	}

	/** Launches the held ball from x, then keeps the paddle away from the lowest ball till a life goes. */
	void loseBall(float x) throws Exception {
		int lives = game.m_life;
		phone.touch(MotionEvent.ACTION_DOWN, x, 650);
		phone.touch(MotionEvent.ACTION_UP, x, 650);
		for (int i = 0; i < 3000 && game.m_life == lives && logic.gamestats == Logic.playing; i++) {
			Ball lowest = null;
			for (Ball ball : logic.balls) {
				if (lowest == null || ball.y > lowest.y) lowest = ball;
			}
			float away = lowest == null || lowest.x < 240 ? 440 : 40;
			phone.touch(MotionEvent.ACTION_DOWN, away, 650);
			phone.frames(1);
			phone.touch(MotionEvent.ACTION_UP, away, 650);
		}
	}

	int saved(String key) {
		return Gdx.app.getPreferences("blockbreak").getInteger(key);
	}
}
