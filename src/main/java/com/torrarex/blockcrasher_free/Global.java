/*
 * Holds process-wide static state for the game: the Korean-language flag, a purchase flag, a
 * selected item index and an ad space value.
 */
package com.torrarex.blockcrasher_free;

public class Global {
	protected static String GAMECODE = "16";
	protected static String TELECOM = "GMT";
	public static boolean kr = false;
	private static boolean bBuyItem = false;
	private static int itemIndex = 0;
	
	public static int adSpace;
	
	public static void setBuy(boolean bval) {
		bBuyItem = bval;
	}
	
	public static boolean getBuy() {
		return bBuyItem;
	}

	public static void setItemIndex(int bval) {
		itemIndex = bval;
	}
	
	public static int getItemIndex() {
		return itemIndex;
	}


}
