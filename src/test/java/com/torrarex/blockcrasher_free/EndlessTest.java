/*
 * Plays an endless run through the real screens: the countdown into play with 3 lives, rows moving
 * down over time, and then losing every ball. The fourth loss takes m_life to -1 and ends the
 * game, which records the score as the saved best. Retry then resets the score and lives.
 */
package com.torrarex.blockcrasher_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EndlessTest extends Player {
	/**
	 * Index of the lowest row that holds a block, or -1 for an empty grid; a larger value means
	 * the rows were pushed down.
	 */
	private int lowestRow() {
		for (int y = Logic.BLOCK_Y - 1; y >= 0; y--) {
			for (int x = 0; x < Logic.BLOCK_X; x++) {
				if (logic.blockArray[y][x] != null) return y;
			}
		}
		return -1;
	}

	@Test
	public void countsDownPlaysFeedsRowsAndEndsWhenTheLivesAreGone() throws Exception {
		phone.tap(240, 385);
		assertEquals(game.shopScreen, game.getScreen());
		phone.tap(240, 750);
		assertEquals(game.gameScreen, game.getScreen());
		assertFalse(game.stage);
		assertEquals(Logic.start, logic.gamestats);
		until(() -> logic.gamestats == Logic.playing, 400);
		assertEquals(3, game.m_life);

		int row = lowestRow();
		until(() -> lowestRow() > row, 700);

		for (int lives = 3; lives >= 0; lives--) {
			loseBall(40);
			assertEquals(lives - 1, game.m_life);
		}
		assertEquals(Logic.gameover, logic.gamestats);
		assertTrue(game.m_score > 0);
		assertEquals(game.m_score, game.m_bestscore);
		assertEquals(game.m_score, saved("bestscore"));

		phone.tap(175, 522); // retry
		assertEquals(Logic.start, logic.gamestats);
		assertEquals(0, game.m_score);
		assertEquals(3, game.m_life);
	}
}
