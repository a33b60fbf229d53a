/*
 * Checks that pushed items open a dialog and give 300 gold only after the player confirms, and
 * that the gold is saved at once.
 */
package com.torrarex.blockcrasher_free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class GiftTest extends Player {
	@Before
	@Override
	public void launch() throws Exception {
		// Set before super.launch so the activity sees the entries at start; @After clears the
		// static so other tests launch without them.
		GameActivity.pushItem = new String[] {"101:5", "106:300"};
		super.launch();
	}

	@After
	public void noMorePush() {
		GameActivity.pushItem = null;
	}

	@Test
	public void pushedGoldIsGivenWhenConfirmed() throws Exception {
		phone.settle();
		assertEquals("300골드를 받았습니다.", shadowOf(phone.dialog()).getMessage());
		assertEquals(0, BlockBreak.gold);
		phone.answer(true);
		assertEquals(300, BlockBreak.gold);
		assertEquals(300, saved("gold"));
	}
}
