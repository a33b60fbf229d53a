/*
 * Hosts the BlockBreak game in a fullscreen Android activity and carries out ad requests that
 * other code signals through static flags. onCreate sets Global.kr from the device language,
 * places the game view in a RelativeLayout, builds the Ad helper on that layout, and then starts a
 * 20 ms timer. On each tick the timer posts Timer_Tick to the UI thread, which acts on the set
 * flags. The class also adds gold from purchase results and gift dialogs, asks before exiting, and
 * reads the line number or device id.
 */
package com.torrarex.blockcrasher_free;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class GameActivity extends AndroidApplication  {
	public static Ad ad;

	public static String[] pushItem;
    int color;
	public static boolean InterstitialADShow = false;
	public static boolean InterstitialADShowCount = false;
	public static boolean BannerADShow = false;
	public static boolean BannerADHide = false;
	public static boolean HalfADShow = false;
	public static boolean HalfADHide = false;
	public String[] gItem;
	public ListView subStageList;
	public RelativeLayout layout;
	public String snation;
	/**
	 * Each flag is a one-shot request: it can be set from any thread, then is acted on and reset
	 * here on the UI thread, so it fires once on the next tick. Show is checked before hide, so if
	 * both are set in one tick the ad ends up hidden.
	 */
	private Runnable Timer_Tick = new Runnable() {
		public void run() {
			if (InterstitialADShow == true) {
				ad.InterstitialShow();
				InterstitialADShow = false;
			}
			if (InterstitialADShowCount == true) {
				ad.InterstitialShowCnt(2);
				InterstitialADShowCount = false;
			}

			if (BannerADShow == true) {
				ad.BannerAdShow(true);
				BannerADShow = false;
			}
			if (BannerADHide == true) {
				ad.BannerAdShow(false);
				BannerADHide = false;
			}

			if (HalfADShow == true) {
				ad.HalfAdShow(true);
				HalfADShow = false;
			}
			if (HalfADHide == true) {
				ad.HalfAdShow(false);
				HalfADHide = false;
			}
		}
	};

	BlockBreak bb;
	String sUSIM;
	Timer myTimer;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		
		setContentView(R.layout.activity_main);

		
		// Any language other than "ko" leaves kr false, so onExit uses the English texts.
		Locale systemLocale = getResources().getConfiguration().locale;
		if (systemLocale.getLanguage().equals("ko"))
			Global.kr = true;
		else
			Global.kr = false;

		layout = new RelativeLayout(this);

		bb = new BlockBreak(this);
		
	
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
	    
		View gameView = initializeForView(bb, config);
		bb.setActivity(gameView.getContext());
		layout.addView(gameView);
		// This replaces the activity_main content set above; from here on the screen holds only
		// the layout with the game view.
		setContentView(layout);

		// Ad is built before the timer is scheduled, so Timer_Tick never runs while ad is still
		// null.
		ad = new Ad(this, layout); 
		
		// Polls every 20 ms from the start until onDestroy. TimerTask runs on a background thread,
		// so TimerMethod hands the work to the UI thread.
		myTimer = new Timer();
		myTimer.schedule(new TimerTask() {
			public void run() {
				TimerMethod();
			}
		}, 0, 20);
	}

	private void TimerMethod() {
		//이 부분은 타이머에 의해서 호출되는 부분입니다.
		//이 메소드의 내용이 타이머에 의해 호출된다는 말입니다. 
		this.runOnUiThread(Timer_Tick);
	}
	
	 public void onStart() {
	        super.onStart();
	    }

	    public void onStop() {
	    	super.onStop();
	    }

	    public void inappPurchase() {
			Intent it = new Intent(this, actPurchaseAND.class);
			// Request code 0; onActivityResult handles the result without checking that code.
			startActivityForResult(it, 0);
		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);

			// Only RESULT_OK adds gold, and a missing "gold" extra counts as 0. For example, gold
			// 100 with an extra of 50 becomes 150.
			if (resultCode == RESULT_OK) {
				BlockBreak.gold = BlockBreak.gold + data.getIntExtra("gold", 0);

			}

		}
	    
	    public void onPause() {
	    	super.onPause();
	    }
	    
	    public void onResume() {
	    	super.onResume();
	    }
	    
	    public void onDestroy() {
	    	// The timer is cancelled before super.onDestroy so no further Timer_Tick is posted to
	    	// the destroyed activity.
	    	myTimer.cancel();
	    	super.onDestroy();
	    }
	    
	    public void onExit() {
    		String title, message, yes, no;
			if (Global.kr) {
				title = "종료확인";
				message = "종료하시겠습니까?";
				yes = "예";
				no = "아니오";
			} else {
				title = "EXIT";
				message = "END GAME?";
				yes = "Exit";
				no = "Cancel";
			}
    		
		
			// The negative button has a null listener, so it only closes the dialog. The positive
			// button finishes the activity and ends the process.
			new AlertDialog.Builder(GameActivity.this)
			.setTitle(title)
			.setMessage(message)
			.setPositiveButton(yes,new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {  
					finish();
					System.gc();
					System.gc();
					System.exit(0);
				    android.os.Process.killProcess(android.os.Process.myPid());   						
				}  
			} 
			)
			.setNegativeButton(no, null).show(); 
    	
	    }
	   
	    
		
		
		public void GetGift() {
		}

	    /**
	     * Returns the line number. Falls back to the device id when the number is null or the
	     * query throws, for example a SecurityException without phone permission; null when the
	     * device id cannot be read either.
	     */
	    public static String getPhoneNumber2(Context context) {
	    	TelephonyManager tMgr =(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
	        String mPhoneNumber = null;
	        try {
		        if(tMgr.getLine1Number() == null) {
		        	mPhoneNumber = getDeviceId(context);
		        } else {
		        	mPhoneNumber = tMgr.getLine1Number();
		        }
	        } catch(Exception e) {
	        	try {
	        		mPhoneNumber = getDeviceId(context);
	        	} catch(Exception e2) {
	        	}
	        }
	        
			return mPhoneNumber;
	    }
	    /**
	     * Instance shortcut that passes this activity as the Context.
	     */
	    private String getPhoneNumber() {
			return getPhoneNumber2(this);
		}
	   
	    
	    public static String getDeviceId(Context context){
	        TelephonyManager tMgr =(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
	        // Without phone permission this can throw SecurityException. getPhoneNumber2 catches
	        // it, but direct callers must handle it.
	        String deviceId = tMgr.getDeviceId();
	        return deviceId;
	    }

	    public void getItem(String gold)
		{
			// A non-numeric gold string throws NumberFormatException here, before any dialog is
			// shown.
			final int giftGold = Integer.parseInt(gold);
			// The dialog cannot be cancelled, so the gift is added and saved only through the
			// confirm button, once per dialog.
			new AlertDialog.Builder(this).setCancelable(false).setTitle("선물 받기").setMessage(gold + "골드를 받았습니다.").setPositiveButton("확인", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
                            BlockBreak.gold += giftGold;
                            bb.SaveData();
                        }
					}).show();
		}
	    
	    public void linkBanner(String url) {
			// If no app can handle the URL, startActivity throws ActivityNotFoundException.
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(i);
		}
	
}
