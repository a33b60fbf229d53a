package com.torrarex.blockcrasher_free;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the store's billing, which can't be had here. Every purchase answers unpaid:
 * RESULT_CANCELED, so no gold is added.
 */
public class actPurchaseAND extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
