/*
 * Goes from the shop to the coin shop and taps a pack there; this only starts a purchase that is
 * logged as unpaid and leaves gold at 0. A RESULT_OK answer from the purchase activity carrying
 * 1000 gold is what credits it.
 */
package com.torrarex.blockcrasher_free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.Arrays;

import org.junit.Test;

public class CoinShopTest extends Player {
	@Test
	public void packTapStartsThePurchaseAndOnlyAPaidAnswerAddsGold() throws Exception {
		phone.tap(240, 385);
		phone.tap(300, 145); // + gold
		assertEquals(game.coinshopScreen, game.getScreen());
		phone.tap(235, 370);
		phone.settle();
		assertEquals(Arrays.asList("actPurchaseAND for pack 1: unpaid"), phone.started);
		assertEquals(0, BlockBreak.gold);

		// This second pack tap starts the purchase activity on the next frame, with item index 4
		// recorded in Global.
		phone.tap(308, 506);
		phone.frames(1);
		Intent purchase = shadowOf(phone.activity).getNextStartedActivity();
		assertEquals(actPurchaseAND.class.getName(), purchase.getComponent().getClassName());
		assertEquals(4, Global.getItemIndex());
		shadowOf(phone.activity).receiveResult(purchase, Activity.RESULT_OK, new Intent().putExtra("gold", 1000));
		assertEquals(1000, BlockBreak.gold);
	}
}
