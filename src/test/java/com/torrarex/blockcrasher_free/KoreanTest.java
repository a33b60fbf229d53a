/*
 * Runs under the ko locale so that Global.kr is set. It walks the coin shop, shop, play, pause and
 * quit paths, so each screen has to load its Korean art.
 */
package com.torrarex.blockcrasher_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "ko")
public class KoreanTest extends Player {
	@Test
	public void koreanScreensFindTheirArt() throws Exception {
		assertTrue(Global.kr);
		phone.tap(240, 385);
		phone.tap(300, 145);
		assertEquals(game.coinshopScreen, game.getScreen());
		phone.tap(417, 206);
		phone.tap(240, 750);
		until(() -> logic.gamestats == Logic.playing, 400);
		phone.tap(465, 92);
		phone.tap(240, 670);
		assertEquals(game.mainScreen, game.getScreen());
	}
}
