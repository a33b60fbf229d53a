/*
 * Opens the more-games screen and taps four banners 160 units apart. Each tap must start exactly
 * one https VIEW intent, and four distinct links show that no two banners share a target. The
 * start button returns to the main screen.
 */
package com.torrarex.blockcrasher_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class MoreGamesTest extends Player {
	@Test
	public void fourDifferentBannersOpenTheirLinksAndStartGoesBack() throws Exception {
		phone.tap(240, 598);
		assertEquals(game.moreGamesScreen, game.getScreen());
		Set<String> links = new HashSet<String>();
		for (int i = 0; i < 4; i++) {
			phone.tap(240, 170 + 160 * i);
			phone.settle();
			assertEquals(1, phone.started.size());
			assertTrue(phone.started.get(0).startsWith("android.intent.action.VIEW https://"));
			links.add(phone.started.remove(0));
		}
		assertEquals(4, links.size());
		phone.tap(400, 763);
		assertEquals(game.mainScreen, game.getScreen());
	}
}
