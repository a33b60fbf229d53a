package com.torrarex.blockcrasher_free;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (not part of the app): launches GameActivity on the Phone stand-in and plays
 * the steps given in -Dsteps, separated by ';': "tap X Y", "drag X1 Y1 X2 Y2", "back",
 * "frames N", "yes" / "no" (a dialog's buttons). Coordinates are the 480 x 800 world the screens
 * use. After each step it prints what a player sees.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		Phone phone = new Phone();
		for (String step : System.getProperty("steps", "frames 300").split(";")) {
			String[] w = step.trim().split("\\s+");
			switch (w[0]) {
			case "tap":
				phone.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "drag":
				phone.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
				break;
			case "back":
				phone.back();
				break;
			case "frames":
				phone.frames(Integer.parseInt(w[1]));
				break;
			case "yes":
			case "no":
				phone.answer(w[0].equals("yes"));
				break;
			default:
				throw new IllegalArgumentException("unknown step: " + step);
			}
			phone.settle();
			System.out.println("[" + step.trim() + "] " + phone.describe());
		}
	}
}
