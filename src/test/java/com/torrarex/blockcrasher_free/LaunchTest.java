/*
 * Runs without the Player base class so it can watch startup itself: splash, loading, and then the
 * main screen with its banner and music. It also checks that the activity's timer thread stops on
 * destroy and that the phone number is null without permission.
 */
package com.torrarex.blockcrasher_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;

import com.torrarex.blockcrasher_free.ui.Assets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void splashThenLoadingThenMainScreenWithBanner() throws Exception {
		Phone phone = new Phone();
		// The first 100 frames still show the loading screen; up to 1000 more give loading time to
		// finish.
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

	@Test
	public void destroyingTheActivityStopsItsTimer() throws Exception {
		// Threads that exist before setup are noted, so only a new thread named Timer-… counts;
		// java.util.Timer names its threads Timer-N.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
		Thread timer = null;
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().startsWith("Timer-") && !before.contains(thread)) timer = thread;
		}
		assertNotNull(timer);
		controller.destroy();
		// Waits up to one second for the timer thread to end after destroy.
		timer.join(1000);
		assertFalse(timer.isAlive());
	}

	@Test
	public void phoneNumberIsNullWithoutPhonePermission() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// With the permission denied, getPhoneNumber2 returns null rather than a number.
		shadowOf(context.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
		assertNull(GameActivity.getPhoneNumber2(context));
	}
}
