/*
 * Plays stage 1 and endless through touches and taps: the held ball follows the paddle until
 * release, and each item kind caught on the paddle takes effect. It also checks that the item
 * buttons spend stock and how pause, resume and quit behave, including across activity
 * interruptions.
 */
package com.torrarex.blockcrasher_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.torrarex.blockcrasher_free.obj.Ball;
import com.torrarex.blockcrasher_free.obj.Block;

import org.junit.Test;

public class PlayTest extends Player {
	@Test
	public void paddleFollowsTheTouchAndReleaseLaunchesTheBallThatBreaksBlocks() throws Exception {
		startStage1();
		phone.touch(MotionEvent.ACTION_DOWN, 100, 650);
		phone.frames(2);
		// ACTION_DOWN moves the paddle centre to the touch x, and the held ball rides at the same
		// x until ACTION_UP launches it.
		assertEquals(100, logic.paddle.x, 0.5f);
		Ball ball = logic.balls.get(0);
		assertFalse(ball.isMoveable());
		assertEquals(100, ball.x, 0.5f);
		phone.touch(MotionEvent.ACTION_UP, 100, 650);
		phone.frames(1);
		assertTrue(ball.isMoveable());
		until(() -> game.m_score > 0, 300);
		// The first broken block scores 10 at combo 1, raises the combo to 2 and leaves one star
		// burst.
		assertEquals(10, game.m_score);
		assertEquals(2, game.m_combo);
		assertEquals(1, logic.blockEffect.size());
	}

	/** Drops an item of the given kind onto the paddle. */
	private void catchItem(int kind) throws Exception {
		// The block is made at the paddle's x and y 590, so the item it drops lands on the paddle
		// in the next frame.
		logic.createItem(new Block(logic.paddle.x, 590, 34, 17, 3, kind, 0, 0));
		phone.frames(1);
	}

	@Test
	public void eachCaughtItemTakesEffect() throws Exception {
		startStage1();
		catchItem(2);
		assertTrue(logic.paddle.shootable);
		catchItem(3);
		// Item 3 stops the paddle from moving.
		assertFalse(logic.paddle.moveable);
		catchItem(4);
		assertEquals(2, logic.balls.size());
		catchItem(5);
		// Items 5 and 6 set the paddle states to 1 and 2, and tempWidth grows over the frames that
		// follow.
		assertEquals(1, logic.paddle.states);
		float width = logic.paddle.tempWidth;
		phone.frames(3);
		assertTrue(logic.paddle.tempWidth > width);
		catchItem(6);
		assertEquals(2, logic.paddle.states);
		catchItem(7);
		// Item 7 gives 1 gold and item 9 gives 5, so gold goes from 1 to 6, and ingameGetGold
		// counts both.
		assertEquals(1, BlockBreak.gold);
		catchItem(9);
		assertEquals(6, BlockBreak.gold);
		assertEquals(6, logic.ingameGetGold);
		catchItem(1);
		phone.frames(2);
		assertTrue(logic.fireballcount > 0);
		assertTrue(logic.balls.get(0).fireball);
		catchItem(8);
		phone.frames(2);
		assertEquals(Logic.bombexplosion, logic.gamestats);
	}

	@Test
	public void itemButtonsUseStock() throws Exception {
		startStage1();
		game.item[0] = 1;
		game.item[1] = 1;
		// The buttons at x 67, 240 and 413 spend bullets (item[1]), fireballs (item[0]) and bombs
		// (item[2]). The bomb tap here has no stock, so play goes on.
		phone.tap(67, 700);
		assertTrue(logic.paddle.shootable);
		assertEquals(0, game.item[1]);
		// Twenty frames give the gun paddle time to fire.
		phone.frames(20);
		assertFalse(logic.bullets.isEmpty());
		phone.tap(240, 700);
		assertEquals(0, game.item[0]);
		assertTrue(logic.fireballcount > 0);
		phone.tap(413, 700);
		assertEquals(Logic.playing, logic.gamestats);
	}

	@Test
	public void pauseResumeAndQuit() throws Exception {
		startEndless();
		phone.tap(465, 92);
		assertEquals(Logic.pause, logic.gamestats);
		phone.settle();
		// The pause ad is shown through the UI thread, so settle runs before the check.
		assertEquals(View.VISIBLE, GameActivity.ad.half.getVisibility());
		phone.tap(240, 590);
		assertEquals(Logic.playing, logic.gamestats);
		// Back during play pauses as well; from pause, (240, 670) quits to the main screen.
		phone.back();
		assertEquals(Logic.pause, logic.gamestats);
		phone.tap(240, 670);
		assertEquals(game.mainScreen, game.getScreen());
	}

	/** game.pause() and game.resume() are what the render thread calls when the activity pauses and resumes. */
	@Test
	public void anInterruptionPausesPlayButKeepsTheBombAndTheClearScreen() throws Exception {
		startStage1();
		game.pause();
		game.resume();
		// An interruption during play leaves the game paused, and (240, 590) resumes it.
		assertEquals(Logic.pause, logic.gamestats);
		phone.frames(1);
		phone.tap(240, 590);
		game.item[2] = 1;
		phone.tap(413, 700);
		until(() -> logic.gamestats == Logic.bombexplosion, 100);
		game.pause();
		game.resume();
		// During the bomb explosion and on the clear screen, an interruption keeps the state
		// instead of pausing.
		assertEquals(Logic.bombexplosion, logic.gamestats);
		until(() -> logic.gamestats == Logic.clear, 200);
		game.pause();
		assertEquals(Logic.clear, logic.gamestats);
	}
}
