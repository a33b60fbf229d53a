/*
 * Taps the main screen's bottom corners to toggle sound (0 on, 1 off, with the music following)
 * and vibration, and each change is saved at once. It then checks that both the exit button and
 * Back ask before leaving.
 */
package com.torrarex.blockcrasher_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.torrarex.blockcrasher_free.ui.Assets;

import org.junit.Test;

public class MainScreenTest extends Player {
	@Test
	public void soundAndVibrationToggle() throws Exception {
		phone.tap(37, 763);
		assertEquals(1, game.m_sound);
		assertFalse(Assets.bgm.isPlaying());
		assertEquals(1, saved("sound"));
		phone.tap(37, 763);
		assertEquals(0, game.m_sound);
		assertTrue(Assets.bgm.isPlaying());
		phone.tap(442, 763);
		assertEquals(1, game.m_vib);
		assertEquals(1, saved("vib"));
		phone.tap(442, 763);
		assertEquals(0, game.m_vib);
	}

	@Test
	public void exitButtonAndBackKeyAskBeforeLeaving() throws Exception {
		phone.tap(240, 701);
		phone.settle();
		assertEquals("EXIT", shadowOf(phone.dialog()).getTitle());
		// Declining closes the dialog and leaves the activity running.
		phone.answer(false);
		assertNull(phone.dialog());
		assertFalse(phone.activity.isFinishing());
		phone.back();
		phone.settle();
		assertEquals("END GAME?", shadowOf(phone.dialog()).getMessage());
		// Back asks its own question without leaving the main screen.
		assertEquals(game.mainScreen, game.getScreen());
	}
}
