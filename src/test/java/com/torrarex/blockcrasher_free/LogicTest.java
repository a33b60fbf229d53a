/*
 * Checks Logic's grid and scoring rules on an empty stage 1: pushing rows down, clearing all
 * blocks, best scores per mode, the end of the stage list, and the fireball time.
 */
package com.torrarex.blockcrasher_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.torrarex.blockcrasher_free.obj.Block;

import org.junit.Before;
import org.junit.Test;

public class LogicTest extends Player {
	@Before
	public void emptyStage() throws Exception {
		startEmptyStage1();
	}

	private Block put(int row, int column) {
		// Places a normal block (5) at x 34 * column + 35.4, y 154 + 17 * row, so row 10, column 3
		// sits at (137.4, 324).
		Block block = new Block(34 * column + 35.4f, 154 + 17 * row, 34, 17, 5, 0, column, row);
		logic.blockArray[row][column] = block;
		return block;
	}

	@Test
	public void pushblockMovesRowsDownAndEndsAtTheBottomRowOrTheEndLine() {
		Block block = put(10, 3);
		// One push moves the block from row 10 to row 11 and raises its own yIndex to match.
		logic.pushblock();
		assertNull(logic.blockArray[10][3]);
		assertSame(block, logic.blockArray[11][3]);
		assertEquals(11, block.getYindex());
		assertEquals(Logic.playing, logic.gamestats);

		// A block pushed from row 22 to row 23 meets the end line, and the game is over.
		put(22, 0);
		logic.pushblock();
		assertEquals(Logic.gameover, logic.gamestats);

		logic.clearblock();
		logic.gamestats = Logic.playing;
		// A block already in row 24, the bottom row, stays in place and ends the game.
		Block last = put(24, 5);
		logic.pushblock();
		assertEquals(Logic.gameover, logic.gamestats);
		assertSame(last, logic.blockArray[24][5]);
	}

	@Test
	public void allBlockDeadScoresEachBlockWithTheGrowingCombo() {
		put(1, 1);
		put(1, 2).item = 7;
		put(2, 1);
		int blocks = game.m_totblock;
		// Three blocks at combo 1 score 10, 20 and 30 as the combo rises to 4, and only the block
		// with item 7 drops an item.
		logic.allBlockDead();
		assertEquals(10 + 20 + 30, game.m_score);
		assertEquals(4, game.m_combo);
		assertEquals(blocks - 3, game.m_totblock);
		assertEquals(1, logic.item.size());
	}

	@Test
	public void bestScoresAreKeptPerMode() {
		game.m_stage = 3;
		game.m_score = 500;
		logic.checkBestscore();
		assertEquals(500, game.m_stagebestscore[2]);
		assertEquals(0, game.m_bestscore);
		game.m_score = 100;
		logic.checkBestscore();
		assertEquals(500, game.m_stagebestscore[2]);
		game.stage = false;
		logic.checkBestscore();
		assertEquals(100, game.m_bestscore);
	}

	@Test
	public void nextStagePast200LeavesForTheStageList() {
		// Stage 200 is the last of the 200 best-score slots, so the next stage goes back to the
		// stage list.
		game.m_stage = 200;
		logic.nextstage();
		assertSame(game.subScreen, game.getScreen());
	}

	@Test
	public void fireballLastsOneSecondLongerPerTimeUpgrade() {
		// upgrade[1] leaves the time alone: the base is 180, and one level of upgrade[0] adds 60.
		BlockBreak.upgrade[1] = 3;
		logic.fireball_act();
		assertEquals(180, logic.fireballcount);
		BlockBreak.upgrade[0] = 1;
		logic.fireball_act();
		assertEquals(240, logic.fireballcount);
	}
}
