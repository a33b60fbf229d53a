/*
 * Buys a 200-gold fireball out of 1000 gold, saves, zeroes gold in memory and relaunches. It then
 * checks that gold 800, sound off, one fireball and the stage data come back from the preferences.
 */
package com.torrarex.blockcrasher_free;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PersistenceTest extends Player {
	@Test
	public void savedDataIsThereAfterTheActivityIsRecreated() throws Exception {
		BlockBreak.gold = 1000;
		phone.tap(37, 763); // sound off, saved
		phone.tap(240, 385);
		phone.tap(375, 347); // a fireball for 200
		game.m_clearstage = 7;
		game.m_stagebestscore[6] = 1234;
		game.SaveData();
		BlockBreak.gold = 0;

		launch();
		assertEquals(800, BlockBreak.gold);
		assertEquals(1, game.m_sound);
		assertEquals(1, game.item[0]);
		assertEquals(7, game.m_clearstage);
		assertEquals(1234, game.m_stagebestscore[6]);
	}
}
