package com.torrarex.blockcrasher_free;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad network, which can't be had here: plain views laid over the game instead of
 * ads, and a count for the every-n-th interstitial. Nothing goes over the network.
 */
public class Ad {
	public final TextView banner, half, interstitial;
	private int interstitialCalls;

	public Ad(Activity activity, RelativeLayout layout) {
		// The banner takes the top 75 pixels that the screens leave free; the half-screen ad sits
		// above the pause menu.
		banner = add(activity, layout, "AD", RelativeLayout.LayoutParams.MATCH_PARENT, 75);
		half = add(activity, layout, "AD", 300, 250);
		RelativeLayout.LayoutParams place = (RelativeLayout.LayoutParams) half.getLayoutParams();
		place.addRule(RelativeLayout.CENTER_HORIZONTAL);
		place.topMargin = 150;
		interstitial = add(activity, layout, "AD - tap to close", RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		interstitial.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				v.setVisibility(View.GONE);
			}
		});
	}

	private static TextView add(Activity activity, RelativeLayout layout, String text, int width, int height) {
		TextView view = new TextView(activity);
		view.setText(text);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.BLACK);
		view.setBackgroundColor(Color.LTGRAY);
		view.setVisibility(View.GONE);
		layout.addView(view, new RelativeLayout.LayoutParams(width, height));
		return view;
	}

	public void BannerAdShow(boolean show) {
		banner.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void HalfAdShow(boolean show) {
		half.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void InterstitialShow() {
		interstitial.setVisibility(View.VISIBLE);
	}

	/** Shows the interstitial on every n-th call. */
	public void InterstitialShowCnt(int n) {
		interstitialCalls++;
		if (interstitialCalls % n == 0) {
			InterstitialShow();
		}
	}
}
