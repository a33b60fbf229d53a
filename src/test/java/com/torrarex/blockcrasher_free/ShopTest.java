/*
 * Drives the shop through taps on the phone and checks that each purchase takes gold, raises stock
 * or upgrade level and saves these values, that capped stock or level takes nothing more, and that
 * a short purse leads to the coin shop and back.
 */
package com.torrarex.blockcrasher_free;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ShopTest extends Player {
	@Test
	public void buyingTakesGoldRaisesStockAndLevelUpToTheCaps() throws Exception {
		BlockBreak.gold = 3000;
		phone.tap(240, 385);
		phone.tap(365, 240); // bomb
		phone.tap(375, 347); // buy item
		assertEquals(1, game.item[2]);
		assertEquals(2500, BlockBreak.gold);
		assertEquals(1, saved("item2"));
		phone.tap(115, 532); // fireball time
		phone.tap(375, 637); // buy upgrade
		phone.tap(375, 637);
		assertEquals(2, BlockBreak.upgrade[0]);
		// Gold after one bomb was 2500, so the upgrade's first level costs 750 and its second
		// 1500, leaving 250.
		assertEquals(2500 - 750 - 1500, BlockBreak.gold);
		assertEquals(2, saved("upgrade0"));
		assertEquals(250, saved("gold"));

		// Gold is ample here, so only the caps, nine bombs and level five, can stop both buys.
		BlockBreak.gold = 100000;
		game.item[2] = 9;
		BlockBreak.upgrade[0] = 5;
		phone.tap(375, 347);
		phone.tap(375, 637);
		assertEquals(9, game.item[2]);
		assertEquals(5, BlockBreak.upgrade[0]);
		assertEquals(100000, BlockBreak.gold);
	}

	@Test
	public void tooLittleGoldBringsThePopupWhoseAcceptOpensTheCoinShop() throws Exception {
		phone.tap(240, 385);
		// With the default gold too short, this buy fails and stock stays at 0.
		phone.tap(375, 347);
		assertEquals(0, game.item[0]);
		phone.tap(240, 450); // accept
		assertEquals(game.coinshopScreen, game.getScreen());
		phone.tap(417, 206); // close
		assertEquals(game.shopScreen, game.getScreen());
	}
}
