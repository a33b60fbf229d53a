/*
 * Plays through the stage list: a locked stage and a drag pick nothing, stage one opens the shop,
 * then the game, clears by bomb and Next moves on to stage two with the progress saved.
 */
package com.torrarex.blockcrasher_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;

import org.junit.Test;

public class StageTest extends Player {
	@Test
	public void stageOneFromTheListClearsAndNextPlaysStageTwo() throws Exception {
		phone.tap(240, 488);
		assertEquals(game.subScreen, game.getScreen());
		phone.tap(240, 371); // stage 2 is locked
		assertEquals(game.subScreen, game.getScreen());
		phone.tap(240, 286);
		assertEquals(game.shopScreen, game.getScreen());
		assertEquals(1, game.m_stage);
		phone.tap(240, 750);
		assertTrue(game.stage);

		byte[] level = Gdx.files.internal("data/levels/1").readBytes();
		int breakable = 0;
		for (byte cell : level) {
			// Cells above 1 count as breakable, and that count must match the game's block total.
			if (cell > 1) breakable++;
		}
		assertEquals(breakable, game.m_totblock);
		until(() -> logic.gamestats == Logic.playing, 400);

		// One bomb is given so the bomb button can clear the stage at once.
		game.item[2] = 1;
		phone.tap(413, 700); // bomb
		until(() -> logic.gamestats == Logic.clear, 200);
		// These frames let the clear screen finish before Next is tapped.
		phone.frames(120);
		phone.tap(240, 522); // next
		assertEquals(2, game.m_stage);
		assertEquals(1, game.m_clearstage);
		assertEquals(1, saved("clearstage"));
		assertEquals(Logic.start, logic.gamestats);
		assertEquals(game.gameScreen, game.getScreen());
	}

	@Test
	public void aDragOnTheStageListScrollsInsteadOfPicking() throws Exception {
		phone.tap(240, 488);
		// A ten-pixel slide over stage one's row must scroll the list without opening the shop.
		phone.drag(240, 286, 240, 296);
		assertEquals(game.subScreen, game.getScreen());
		phone.tap(240, 286);
		assertEquals(game.shopScreen, game.getScreen());
	}

	@Test
	public void aStageScrolledOutOfTheListCannotBePicked() throws Exception {
		// Five cleared stages unlock enough rows that stage 3 exists but sits under the title.
		game.m_clearstage = 5;
		phone.tap(240, 488);
		phone.tap(240, 200); // stage 3 lies here, clipped under the title
		assertEquals(game.subScreen, game.getScreen());
	}
}
