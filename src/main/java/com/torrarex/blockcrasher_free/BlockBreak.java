/*
 * Sets up the libGDX game and holds the player's data. create builds one SpriteBatch and a y-down
 * camera that every screen shares, registers the sprite tween accessor, and builds the Logic and
 * all seven screens. It then loads the saved data from the "blockbreak" preferences and shows the
 * loading screen. Screens and Logic reach each other and the player's data through this object's
 * public fields. Requests for the activity are posted to handler, which runs them on the Android
 * main thread instead of the render thread.
 */
package com.torrarex.blockcrasher_free;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.torrarex.blockcrasher_free.ui.Assets;
import com.torrarex.blockcrasher_free.ui.CoinshopScreen;
import com.torrarex.blockcrasher_free.ui.GameScreen;
import com.torrarex.blockcrasher_free.ui.LoadingScreen;
import com.torrarex.blockcrasher_free.ui.MainScreen;
import com.torrarex.blockcrasher_free.ui.MoreGames;
import com.torrarex.blockcrasher_free.ui.ShopScreen;
import com.torrarex.blockcrasher_free.ui.SubScreen;

/**
 * The game: owns the screens, the shared camera and batch, and the player's data. Screens talk to
 * the activity through handler, which runs on the UI thread.
 */
public class BlockBreak extends Game {
	/**
	 * Coins, read elsewhere as BlockBreak.gold; SaveData and LoadData keep it under the key
	 * "gold".
	 */
	public static int gold;
	/** Levels 0-5 of the fireball time, the bullet count and the paddle size. */
	public static int[] upgrade = new int[3];
	/** Stock 0-9 of fireballs, bullets and bombs. */
	public int[] item = new int[3];

	/**
	 * True in stage mode and false in endless mode; checkBestscore uses it to choose between
	 * m_stagebestscore and m_bestscore.
	 */
	public boolean stage;
	public int m_stage = 1;
	public int m_clearstage;
	/**
	 * One best score per stage at index m_stage - 1, so stage 3 is index 2; all 200 entries are
	 * saved as stagebestscore0 through stagebestscore199.
	 */
	public int[] m_stagebestscore = new int[200];
	public int m_bestscore, m_score, m_combo = 1, m_life;
	public int m_totblock, m_nonblock;
	/** 0 on, 1 off. */
	public int m_sound, m_vib;
	public int touchmode;

	public GameActivity gameActivity;
	public Handler handler;

	public SpriteBatch batch;
	public OrthographicCamera cam, textCam;
	public float m_scaleDX, m_scaleDY;
	public Assets assets;
	public Logic logic;

	public LoadingScreen loadingScreen;
	public MainScreen mainScreen;
	public SubScreen subScreen;
	public ShopScreen shopScreen;
	public CoinshopScreen coinshopScreen;
	public GameScreen gameScreen;
	public MoreGames moreGamesScreen;

	public BlockBreak(GameActivity activity) {
		gameActivity = activity;
		// Binding the handler to the main looper lets render-thread code post a message while the
		// activity call runs on the UI thread.
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// what 3 exits, 4 passes msg.obj to getItem as a String, and 5 starts an in-app
				// purchase; any other code is ignored.
				switch (msg.what) {
				case 3:
					gameActivity.onExit();
					break;
				case 4:
					gameActivity.getItem((String) msg.obj);
					break;
				case 5:
					gameActivity.inappPurchase();
					break;
				}
			}
		};
	}

	/**
	 * The context must be a GameActivity, or the cast throws ClassCastException.
	 */
	public void setActivity(Context context) {
		gameActivity = (GameActivity) context;
	}

	@Override
	public void create() {
		// The screens handle Back themselves.
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
		batch = new SpriteBatch();
		cam = new OrthographicCamera();
		// The y-down flag makes y grow downward over a 480 x 800 virtual screen, so atlas sprites
		// are flipped vertically when they are created; textCam keeps y pointing up for text.
		cam.setToOrtho(true, 480, 800);
		textCam = new OrthographicCamera();
		textCam.setToOrtho(false, 480, 800);
		// Ratios from real pixels to the 480 x 800 virtual screen; on a 1080 x 1920 display both
		// are 2.25.
		m_scaleDX = Gdx.graphics.getWidth() / 480f;
		m_scaleDY = Gdx.graphics.getHeight() / 800f;
		// This comes before any screen exists, so every sprite tween finds the accessor for the
		// Sprite class.
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());

		assets = new Assets();
		logic = new Logic(this);
		loadingScreen = new LoadingScreen(this, batch, cam);
		mainScreen = new MainScreen(this, batch, cam);
		subScreen = new SubScreen(this, batch, cam);
		shopScreen = new ShopScreen(this, batch, cam);
		coinshopScreen = new CoinshopScreen(this, batch, cam);
		gameScreen = new GameScreen(this, batch, cam);
		moreGamesScreen = new MoreGames(this, batch, cam);

		// Data loads after the screens are built and before the first screen is shown, so saved
		// gold and settings are in place when the loading screen starts.
		LoadData();
		setScreen(loadingScreen);
	}

	private Preferences prefs() {
		// Every save and load goes through this one preferences name, so the keys in SaveData and
		// LoadData must match.
		return Gdx.app.getPreferences("blockbreak");
	}

	public void SaveData() {
		Preferences p = prefs();
		p.putInteger("gold", gold);
		// The keys upgrade0..2 and item0..2 follow the array index.
		for (int i = 0; i < 3; i++) {
			p.putInteger("upgrade" + i, upgrade[i]);
			p.putInteger("item" + i, item[i]);
		}
		p.putInteger("sound", m_sound);
		p.putInteger("vib", m_vib);
		p.putInteger("bestscore", m_bestscore);
		p.putInteger("clearstage", m_clearstage);
		for (int i = 0; i < m_stagebestscore.length; i++) {
			p.putInteger("stagebestscore" + i, m_stagebestscore[i]);
		}
		// flush writes the puts to storage; without it they are not persisted.
		p.flush();
	}

	private void LoadData() {
		Preferences p = prefs();
		// getInteger gives 0 for a missing key, so a first launch starts with no gold, sound and
		// vibration on (0), and no scores.
		gold = p.getInteger("gold");
		for (int i = 0; i < 3; i++) {
			upgrade[i] = p.getInteger("upgrade" + i);
			item[i] = p.getInteger("item" + i);
		}
		m_sound = p.getInteger("sound");
		m_vib = p.getInteger("vib");
		m_bestscore = p.getInteger("bestscore");
		m_clearstage = p.getInteger("clearstage");
		for (int i = 0; i < m_stagebestscore.length; i++) {
			m_stagebestscore[i] = p.getInteger("stagebestscore" + i);
		}
	}

	@Override
	public void dispose() {
		// super.dispose hides the current screen; the shared assets are released after that.
		super.dispose();
		assets.dispose();
	}
}
