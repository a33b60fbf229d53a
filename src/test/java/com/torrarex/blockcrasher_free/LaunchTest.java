package com.torrarex.blockcrasher_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.torrarex.blockcrasher_free.ui.Assets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void splashThenLoadingThenMainScreenWithBanner() throws Exception {
		Phone phone = new Phone();
		phone.frames(100);
		assertEquals(phone.game.loadingScreen, phone.game.getScreen());
		for (int i = 0; i < 1000 && phone.game.getScreen() == phone.game.loadingScreen; i++) {
			phone.frames(1);
		}
		assertEquals(phone.game.mainScreen, phone.game.getScreen());
		phone.settle();
		assertEquals(View.VISIBLE, GameActivity.ad.banner.getVisibility());
		assertTrue(Assets.bgm.isPlaying());
	}
}
