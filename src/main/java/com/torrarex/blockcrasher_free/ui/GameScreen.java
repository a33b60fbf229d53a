/*
 * Runs one round of the block-breaking game as a libGDX screen. It handles touch and Back-key
 * input, moves the paddle, launches balls and spends items, and each frame draws the scene before
 * advancing the shared Logic object. logic.gamestats acts as the state machine: start, playing,
 * pause, bombexplosion, clear, gameover and nextstage decide which taps count and which overlay is
 * drawn. show builds every sprite, so it must run before render or any touch handler. The intro is
 * a chain of tween callbacks on logic.tweenManager: stageEffect (stage mode only), then
 * countdown3, countdown2, countdown1 and startTextEffect, whose completion lets renderStart switch
 * to playing.
 */
package com.torrarex.blockcrasher_free.ui;

import android.util.Log;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.torrarex.blockcrasher_free.BlockBreak;
import com.torrarex.blockcrasher_free.GameActivity;
import com.torrarex.blockcrasher_free.Global;
import com.torrarex.blockcrasher_free.Logic;
import com.torrarex.blockcrasher_free.SpriteAccessor;
import com.torrarex.blockcrasher_free.obj.Ball;
import com.torrarex.blockcrasher_free.obj.BallIncreaseEffect;
import com.torrarex.blockcrasher_free.obj.Block;
import com.torrarex.blockcrasher_free.obj.Contact;
import com.torrarex.blockcrasher_free.obj.Item;

/**
 * Serves as both the Screen and the InputProcessor, so show registers this same instance to
 * receive touches.
 */
public class GameScreen implements Screen, InputProcessor {

	// ゲーム本体
	BlockBreak bb;

	// スプライトバッチオブジェクト
	SpriteBatch batch;

	// パドルのX座標
	public float paddlex = 240;
	/**
	 * Recreated from the current logic on every show.
	 */
	static Contact contact;
	Sprite lifeball = null;

	/**
	 * Refreshed from the reported frame rate at the start of each drawn frame.
	 */
	int fps = 60;

	// ボタン
	Sprite[] submenu = new Sprite[5];
	/**
	 * Index 0 spends bb.item[1] (gun), index 1 spends bb.item[0] (fireball) and index 2 spends
	 * bb.item[2] (bomb). The counts drawn in renderitembutton follow the same mapping.
	 */
	Sprite[] itembtn = new Sprite[3];
	/**
	 * The clear popup and the game-over panel share these buttons, so each render method sets
	 * their positions again before drawing them.
	 */
	private Sprite btnRetry, btnNext, btnAccept, pause;
	Sprite[] topbar = new Sprite[3];
	Sprite[] topbar_title = new Sprite[3];
	Sprite background;
	Sprite bg0, bg1;
	
	/**
	 * touchDragged sets this from the direction of the latest drag step, and touchUp uses it to
	 * choose the sign of a launched ball's accX.
	 */
	boolean launchLeft = false;
	/**
	 * Starts at 240, the horizontal centre of the 480-wide view.
	 */
	float lastDragX = 240;
	
	// クリア効果
	private Sprite clearText;
	private Sprite[] clearEffect = new Sprite[4];
	/**
	 * clearEffectNum cycles through 0 to 3. renderclear advances it once every 4 rendered frames.
	 */
	private int clearEffectNum, clearEffectTimer = 0;
	private Sprite panelClear, titleGameover, titleStageclear, textBestscore,
			textStagebestscore, imgCoin;
	/**
	 * Ten digit glyphs, each 65 by 73 pixels, cut side by side from one atlas region.
	 */
	private Sprite[] startStageNum = new Sprite[10];
	/**
	 * Set by the completion of startTextEffect. renderStart reads it once, switches to playing,
	 * and clears it.
	 */
	private boolean start = false;
	private boolean startTextRender;
	private Sprite startText;
	/**
	 * Each flag is true only while its countdown tween runs, and it selects which digit
	 * renderStart draws.
	 */
	private boolean startTimer3, startTimer2, startTimer1 = false;
	/**
	 * Stays false while the clear text animates, and the clearEffect completion sets it. Until
	 * then the popup is not drawn and touchDown ignores the popup buttons.
	 */
	private boolean clear = false;
	/**
	 * Set by the Next button. show then keeps the score, but only outside stage mode.
	 */
	public boolean clearBlock = false;

	// カメラ
	OrthographicCamera cam;
	OrthographicCamera GUIcam;
	// タッチした座標
	Vector3 touchDown;
	Vector3 touchDrag;
	/**
	 * x holds the previous horizontal touch position and y the latest one. getBallControl returns
	 * their clamped difference.
	 */
	public Vector3 ballControl;

	// フォント
	BitmapFont fnt;
	BitmapFont fnt2;

	// テクスチャアトラス
	TextureAtlas atlas, bbg, bg;

	// ゲームオブジェクト
	Logic logic;

	// ランダム変数
	int rnd;
	public static boolean paddlechange=false;

	// コンストラクタ
	public GameScreen(final BlockBreak game, SpriteBatch batch,
			OrthographicCamera orthcam) {
		// ブロックブレーカーのインスタンスを取得
		this.bb = game;
		// スプライトバッチのインスタンスを取得
		this.batch = batch;
		// 2Dカメラのインスタンスを取得
		this.cam = orthcam;
		GUIcam = new OrthographicCamera(480, 800);

		// 画像座標のベクター3生成
		touchDown = new Vector3();
		touchDrag = new Vector3();
		ballControl = new Vector3();

		// The same Logic instance that render reaches through bb.logic to update its tweens.
		logic = bb.logic;

	}

	/** キー押下処理 **/
	@Override
	public boolean keyDown(int keycode) {
		// Back pauses the game only while playing. Game over and the other states ignore the key.
		if (logic.gamestats != Logic.gameover) {
			if (keycode == Keys.BACK) {
				// バックボタン処理
				if (logic.gamestats == Logic.playing) {
					logic.gamestats = Logic.pause;
					// Paired with HalfADHide, which is raised on Resume and in hide.
					GameActivity.HalfADShow = true;
				}
			}
		}
		return false;
	}

	/** キータイプ処理 **/
	@Override
	public boolean keyTyped(char character) {
		// 未使用
		return false;
	}

	/** キー離し処理 **/
	@Override
	public boolean keyUp(int keycode) {
		// 未使用
		return false;
	}

	/** スクロール処理 **/
	@Override
	public boolean scrolled(float amountX, float amountY) {
		// 未使用
		return false;
	}

	/** タッチ押下処理 **/
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// Converts screen pixels into the 480x800 y-down space that render gives cam. The pointer
		// index goes through unproject in z, and the z == 0 test below reads it.
		cam.unproject(touchDown.set(x, y, pointer));
		// Both components hold the same x, so a new touch begins with a ball-control difference of
		// zero.
		ballControl.set(touchDown.x, touchDown.x, 0);
		
		// ポーズ処理
		if (pause.getBoundingRectangle().contains(touchDown.x, touchDown.y))
			if (logic.gamestats == Logic.playing) {
				logic.gamestats = Logic.pause;//ゲーム停止
				GameActivity.HalfADShow = true;
			}

		// Popup buttons respond only after the clear animation has finished and set clear.
		if (logic.gamestats == Logic.clear && clear) {
			if (btnRetry.getBoundingRectangle().contains(touchDown.x,
					touchDown.y)) {
				// クリア画面(Retry)
				if (bb.m_sound == 0) {
					Assets.select.play();
				}
				// ゲームスタート待ち状態に
				logic.restart();
				logic.gamestats = Logic.start;
				GameActivity.InterstitialADShowCount = true;
				bb.m_score = 0;
				return false;
			}else if (btnNext.getBoundingRectangle().contains(touchDown.x, touchDown.y)) {
				// ゲームクリア画面(Next)
				logic.clearall();
				// クリア済みステージを更新(最大200)
				if (bb.stage && bb.m_clearstage < bb.m_stage) {
					// Only progress is recorded, and the value is capped. For example, m_stage 201
					// stores 200.
					bb.m_clearstage = bb.m_stage;
					if (bb.m_clearstage > 200) bb.m_clearstage = 200;
				}
				bb.SaveData();
				// On the next render, the nextstage state skips drawing and calls logic.nextstage.
				logic.gamestats = Logic.nextstage; // ステージ切り替え処理へ
				clearBlock = true;
			}
			// Accept clears balls, blocks and items before returning to the main screen, so
			// nothing carries over into the next show.
			if (btnAccept.getBoundingRectangle().contains(touchDown.x, touchDown.y)) {
				// ゲームクリア画面(Accept)
				if (bb.m_sound == 0) {
					Assets.select.play();
				}
				logic.clearball();
				logic.clearblock();
				logic.clearitem();
				bb.setScreen(bb.mainScreen);
				GameActivity.InterstitialADShowCount = true;
				return false;
			}

		}

		// On game over, submenu[2] and btnRetry both retry, and submenu[4] and btnAccept both
		// return to the main menu.
		if (logic.gamestats == Logic.gameover) {
			if (submenu[2].getBoundingRectangle().contains(touchDown.x, touchDown.y)) {
				// ゲームオーバー画面(Retry)
				if (bb.m_sound == 0) {
					Assets.select.play();
				}
				logic.restart();
				logic.gamestats = Logic.start;
				GameActivity.InterstitialADShowCount = true;
				bb.m_score = 0;
				return false;
			}
			if (submenu[4].getBoundingRectangle().contains(touchDown.x, touchDown.y)) {
				// ゲームオーバー画面(Quit)
				if (bb.m_sound == 0) {
					Assets.select.play();
				}
				logic.clearball();
				logic.clearblock();
				logic.clearitem();
				bb.setScreen(bb.mainScreen);
				GameActivity.InterstitialADShowCount = true;
				return false;
			}
			if (btnRetry.getBoundingRectangle().contains(touchDown.x,touchDown.y)) {
				// ゲームオーバー画面(Retry)
				if (bb.m_sound == 0) {
					Assets.select.play();
				}
				// ゲームスタート待ち状態に
				logic.restart();
				logic.gamestats = Logic.start;
				GameActivity.InterstitialADShowCount = true;
				bb.m_score = 0;
				return false;
			}
			if (btnAccept.getBoundingRectangle().contains(touchDown.x,touchDown.y)) {
				// ゲームオーバー画面(Accept)
				if (bb.m_sound == 0) {
					Assets.select.play();
				}
				logic.clearball();
				logic.clearblock();
				logic.clearitem();
				bb.setScreen(bb.mainScreen);
				GameActivity.InterstitialADShowCount = true;
				return false;
			}
		}
		// The hit areas of Resume (submenu[3]) and Quit (submenu[4]) come from the positions that
		// renderpause sets at y 560 and 640.
		if (logic.gamestats == Logic.pause) {
			if (submenu[3].getBoundingRectangle().contains(touchDown.x, touchDown.y)) {
				// ポップアップ(Resume)
				if (bb.m_sound == 0) {Assets.select.play();}
				logic.gamestats = Logic.playing;
				GameActivity.HalfADHide = true;
				return false;
			}
			if (submenu[4].getBoundingRectangle().contains(touchDown.x, touchDown.y)) {
				// ポップアップ(Quit)
				if (bb.m_sound == 0) {Assets.select.play();}
				logic.clearball();
				logic.clearblock();
				logic.clearitem();
				bb.setScreen(bb.mainScreen);
				GameActivity.InterstitialADShowCount = true;
				return false;
			}
		}
		if (logic.gamestats == Logic.playing) {
			// アイテムボタン監視
			if (logic.gamestats == Logic.playing) {
				// Gun Power Up
				if (itembtn[0].getBoundingRectangle().contains(touchDown.x, touchDown.y)
						&& !logic.paddle.shootable) {
					// すでに Gun を手に持っている時は無効にする。
					if (bb.item[1] > 0) {
						// The gun is spent only when none is active and the count is positive.
						// Either way the tap returns early, so it never moves the paddle.
						if (bb.m_sound == 0) {
							Assets.gun.play();
						}
						logic.paddle.shootable = true;
						bb.item[1]--;
					}
					return false;
				}
				// FireBall Power Up
				if (itembtn[1].getBoundingRectangle().contains(touchDown.x, touchDown.y)
						&& logic.fireballcount < 1) {
					// すでに FireBall を使用している時は無効にする。
					if (bb.item[0] > 0) {
						if (bb.m_sound == 0) {
							Assets.fireball.play();
						}
						// powerupEffect calls logic.fireball_act from its START callback, so the
						// fireball begins as the banner starts to slide in. The fireballcount < 1
						// guard blocks a second use while one is active.
						powerupEffect();
						bb.item[0]--;
					}
					return false;
				}
				// Bomb
				if (itembtn[2].getBoundingRectangle().contains(touchDown.x, touchDown.y)) {
					// Once dropBomb's START callback runs, the state leaves playing, so this whole
					// branch stays closed during the fall and the blast.
					if (bb.item[2] > 0) {
						if (bb.m_sound == 0) {
							Assets.bomb.play();
						}
						bb.item[2]--;
						dropBomb();
					}
					return false;
				}
			}

			// Only a touch whose z tests zero moves the paddle.
			if (touchDown.z == 0) {
				paddlex = touchDown.x;
			}
			Log.i("myTag", touchDown.x + "," + touchDown.y);
		}
		return false;
	}

	/** タッチドラッグ処理 **/
	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		// Drags take the same path through unproject as touchDown, so the coordinates are
		// comparable.
		cam.unproject(touchDrag.set(x, y, pointer));
		if (touchDrag.z == 0) {
			paddlex = touchDrag.x;
			// Shifts the last x into the x slot and stores the new drag x in y. Example: previous
			// 200 and now 203 give a control of 3, which getBallControl clamps to 2.
			ballControl.set(ballControl.y, touchDrag.x, 0);
		}
		// Example: lastDragX 240 and a drag to 250 give -10, so the launch goes right. Zero
		// movement counts as left.
		if(lastDragX - touchDrag.x < 0)
		{
			launchLeft = false;
		}else
		{
			launchLeft = true;
		}
		lastDragX = touchDrag.x;
		return false;
	}

	/** タッチ移動処理 **/
	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		// 未使用
		return false;
	}

	/** タッチ離し処理 **/
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		// Releasing a touch in gameover or start does nothing. In every other state, including
		// pause and clear, it launches any ball that is not yet moving.
		if (logic.gamestats == Logic.gameover) {
		} else if (logic.gamestats == Logic.start) {

		} else
		// 停止中のボールを発射
		{
			for (int i = 0; i < logic.balls.size(); ++i) {
				if (!logic.balls.get(i).isMoveable()) {
					// Only the sign of accX changes. Its magnitude is kept.
					if (launchLeft)			
						logic.balls.get(i).accX = -Math.abs(logic.balls.get(i).accX);
					else
						logic.balls.get(i).accX = Math.abs(logic.balls.get(i).accX);
					logic.balls.get(i).moveable();
				}
			}
			// Clearing the snap hides the drag guide in renderpbar and lets renderpaddle draw the
			// magnet.
			startBallSnap = false;
		}
		return false;
	}

	/** ディスポーズ処理 **/
	@Override
	public void dispose() {
		// 未使用
	}

	// ハイドした時のAD
	@Override
	public void hide() {
		GameActivity.HalfADHide = true;
	}

	@Override
	public void pause() {
		// ポーズ処理
		if (logic.gamestats == Logic.playing) {
			// An interruption during play leaves the round paused, with the half-size
			// ad requested. The countdown, a bomb, the clear screen and game over keep their state.
			logic.gamestats = Logic.pause;
			GameActivity.HalfADShow = true;
		}
	}


	@Override
	public void render(float delta) {
		// The nextstage state draws nothing for the frame and only advances to the next stage.
		if (logic.gamestats != Logic.nextstage)
		{
			// Drawing order sets the stacking: the background first, then paddle, blocks, effects,
			// buttons, bar and balls, with the state overlays last.
			fps = Gdx.graphics.getFramesPerSecond();
			// ゲーム画面を消去
			Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

			renderbackground();
			
			renderpaddle();

			renderblock();

			renderBlockeffect();

			renderitembutton();

			renderpbar();

			renderball();

			if (logic.gamestats != Logic.clear) {
				// クリア状態の時はアイテムの描画をスキップ
				if (logic.item.size() > 0) {
					renderItem();
				}
			}

			renderItemeffect();

			if (logic.bullets.size() > 0) {
				renderbullet();
			}

			// The update runs after this frame's objects are drawn, so each frame shows positions
			// from the previous update. It receives the paddle x and the last drag y.
			logic.update(delta, paddlex, touchDrag.y);

			// カメラを設定
			cam.setToOrtho(true, 480, 800);
			cam.position.set(240, 400, 0);
			cam.update();

			batch.setProjectionMatrix(cam.combined);
			batch.begin();
			// 生存中ライフの描画
			for (int i = 0; i < bb.m_life; i++) {
				lifeball.setPosition(24 + 44 * i, 97);
				lifeball.draw(batch);
			}
			batch.end();

			// Overlays are drawn after the scene, so they cover it.
			if (logic.gamestats == Logic.start) {
				renderStart();
			}
			if (logic.gamestats == Logic.gameover) {
				rendergameover();
			}
			if (logic.gamestats == Logic.pause) {
				renderpause();
			}
			if (logic.gamestats == Logic.clear)
				renderclear();

			// This collapses the drag speed to zero once per frame, so getBallControl reports
			// movement only for frames in which a drag event arrived.
			ballControl.set(ballControl.y, ballControl.y, 0);
			// Tweens advance in every state except nextstage, including pause. The intro and
			// banner animations run at tweenSpeed times real time.
			bb.logic.tweenManager.update(bb.logic.tweenSpeed * delta);
		} else
		{
			// 次のステージへ
			logic.nextstage();
		}

	}

	private void renderBlockeffect() {
		batch.begin(); 
		for (int i = 0; i < logic.blockEffect.size(); i++) {
			
			// The star frame comes from the effect's animation index. It is centred on the
			// effect's point, then shifted 10 left and 3 down.
			star[logic.blockEffect.get(i).getAnimation()].setPosition(logic.blockEffect.get(i).x - (star[logic.blockEffect.get(i).getAnimation()].getWidth() / 2)-10, logic.blockEffect.get(i).y - (star[logic.blockEffect.get(i).getAnimation()].getHeight() / 2)+3);
			star[logic.blockEffect.get(i).getAnimation()].draw(batch);
		}
		batch.end();
	}

	private void renderItemeffect() {
		batch.begin();
		// Drawn every frame. Between powerup animations it rests just left of the screen, so it is
		// not visible.
		powerupText.draw(batch);
		
		for(BallIncreaseEffect ballEffect : logic.ballIncreaseEffect)
		{
			if(!ballEffect.isDead())
			{
				ballEffect.getSprite().draw(batch);
			}
		}
		
		batch.end();
		// The bomb is drawn only in bombexplosion, which dropBomb's timeline sets when it starts.
		if (logic.gamestats == Logic.bombexplosion) renderBombEffect();
	}

	private void renderBombEffect() {
		batch.begin();
		// The explosion is counted in rendered frames, not time. Four frames at one step per 5
		// renders take about 20 renders. After the last frame, play returns to playing and every
		// block is killed.
		if (!explosion) {
			// Until the tween completes, the falling icon is drawn. After that, the explosion
			// frames replace it.
			bombIcon.draw(batch);
		} else {
			bomb[explosionAnimation].draw(batch);
			explosionTimer++;

			if (explosionTimer % 5 == 0) {
				explosionAnimation++;
				if (explosionAnimation > 3) {
					explosionAnimation = 0;
					explosion = false;
					logic.gamestats = Logic.playing;
					logic.allBlockDead();
				}

			}
		}
		batch.end();
	}

	/**
	 * Shows the white overlay, the stage label, whichever countdown digit is active, and the start
	 * text.
	 */
	private void renderStart() {
		batch.begin();
		bb.mainScreen.white.draw(batch);
		// In endless mode stageEffect never runs, so the label stays at its start position left of
		// the screen.
		renderStage(bb.m_stage);

		if (startTimer1)
			startCountdown[0].draw(batch);
		if (startTimer2)
			startCountdown[1].draw(batch);
		if (startTimer3)
			startCountdown[2].draw(batch);

		if (startTextRender)
			startText.draw(batch);

		batch.end();
		// Checked after drawing, so the frame in which the intro ends still shows the overlay.
		if (start) {
			logic.gamestats = Logic.playing;
			start = false;
		}
	}

	private void renderitembutton() {
		batch.begin();
		itembg.draw(batch);
		itembtn[0].draw(batch);
		// Counts are centred under the button centres at x 67, 240 and 413.
		bb.shopScreen.renderNum("" + bb.item[1], 67, 730, 15, 19, 0);
		itembtn[1].draw(batch);
		bb.shopScreen.renderNum("" + bb.item[0], 240, 730, 15, 19, 0);
		itembtn[2].draw(batch);
		bb.shopScreen.renderNum("" + bb.item[2], 413, 730, 15, 19, 0);

		batch.end();
	}

	/**
	 * Two muzzle flashes are drawn at 24% and 72% of the current paddle frame's width, at y 570.
	 */
	private void renderbullet() {
		batch.begin();
		for (int i = 0; i < logic.bullets.size(); i++) {
			logic.bullets.get(i).mSprite.draw(batch);
		}
		if (renderBullet) {
			bulletFire
					.setPosition(
							logic.paddle.paddle[logic.paddle.animation]
									.getX()
									+ (logic.paddle.paddle[logic.paddle.animation]
											.getWidth() * 0.24f)
									- bulletFire.getWidth() / 2 + 2, 570);
			
			bulletFire.draw(batch);
			bulletFire
					.setPosition(
							logic.paddle.paddle[logic.paddle.animation]
									.getX()
									+ (logic.paddle.paddle[logic.paddle.animation]
											.getWidth() * 0.72f)
									- bulletFire.getWidth() / 2 + 2, 570);
			bulletFire.draw(batch);
		}
		batch.end();
	}

	private void renderItem() {
		batch.begin();
		for (int i = 0; i < logic.item.size(); i++) {
			Item localitem = logic.item.get(i);
			// rotateNum chooses which rotation frame of the item is drawn.
			localitem.item[localitem.rotateNum].draw(batch);
		}
		batch.end();
	}

	private void renderpbar() {
		batch.begin();
		logic.pbar.pbar[logic.pbar.animation].draw(batch);
		// The guide is centred on the bar while the ball is still snapped, before the first
		// launch.
		if (startBallSnap) {
			dragGuide.setPosition(logic.pbar.x - (dragGuide.getWidth() / 2),
					logic.pbar.y - (dragGuide.getHeight() / 2));
			dragGuide.draw(batch);
		}
		batch.end();
	}

	// ゲームクリア
	private void renderclear() {
		batch.begin();
		if (!clear) {
			// クリア文字の表示
			clearText.draw(batch);
			clearEffect[clearEffectNum].draw(batch);
		}

		// Counts every frame in both phases. Example: timer values 4, 8, 12 and 16 show frames 1,
		// 2, 3 and back to 0.
		clearEffectTimer++;
		
		if (clearEffectTimer % 4 == 0) {
			clearEffectNum++;
			if (clearEffectNum > 3) {
				clearEffectNum = 0;
			}
		}
		cam.update();
		if (clear) {
			// クリア画面の表示
			panelClear.draw(batch);
			titleStageclear.draw(batch);
			renderStagenum();
			// Stage best scores are indexed from zero, so stage 1 reads entry 0.
			logic.renderText(
					Integer.toString(bb.m_stagebestscore[bb.m_stage - 1]),
					242, 358, 0.6f, 0xFF, 0xFF, 0xFF, 1.0f);
			renderGetcoin();
			imgCoin.draw(batch);
			btnRetry.setPosition(111 - btnRetry.getWidth() / 2,
					522 - btnRetry.getHeight() / 2);
			btnRetry.draw(batch);
			btnNext.setPosition(240 - btnRetry.getWidth() / 2,
					522 - btnNext.getHeight() / 2);
			btnNext.draw(batch);
			btnAccept.setPosition(369 - btnAccept.getWidth() / 2,
					522 - btnAccept.getHeight() / 2);
			btnAccept.draw(batch);
			renderScore(240, 279);
		}
		batch.end();

	}

	/**
	 * Draws the gold earned this round. numStage[10] sits fixed at centre (241,440), and the
	 * digits follow it with a step of 0.8 glyph widths. Each character is used as an array index,
	 * so the value must be non-negative. Example: with 21-pixel glyphs, 125 puts its digits at
	 * +21, +37.8 and +54.6.
	 */
	private void renderGetcoin() {
		String getcoin = Integer.toString(logic.ingameGetGold);
		numStage[10].draw(batch);
		float posx = numStage[10].getWidth();
		for (int i = 0; i < getcoin.length(); i++) {
			int digit = getcoin.charAt(i) - '0';

			numStage[digit].setPosition(numStage[10].getX() + posx, numStage[10]
					.getY());
			numStage[digit].draw(batch);
			posx += numStage[0].getWidth() * 0.8f;
		}

	}

	/**
	 * The digits and the label are centred together around x 240. posx is truncated to an int each
	 * step. Example for stage 12: posx goes 0, 16, 32, then 37 after the 5-pixel gap where the
	 * label starts.
	 */
	private void renderStagenum() {
		String stage = Integer.toString(bb.m_stage);
		int posx = 0;
		for (int i = 0; i < stage.length(); i++) {
			int digit = stage.charAt(i) - '0';

			numStage[digit].setPosition(
					240 - (stage.length() * numStage[0].getWidth()) / 2
							- textStagebestscore.getWidth() / 2 + posx,
							335 - numStage[0].getHeight() / 2);
			numStage[digit].draw(batch);
			posx = (int) (posx + (numStage[0].getWidth()) * 0.8);
		}
		posx += 5;
		textStagebestscore
				.setPosition(
						240 - (stage.length() * numStage[0].getWidth()) / 2
								- textStagebestscore.getWidth() / 2 + posx,
								335 - textStagebestscore.getHeight() / 2);
		textStagebestscore.draw(batch);

	}

	/**
	 * Centres the score on x with 33-pixel steps and no overlap. Example: 450 at x 240 starts at
	 * 240 - 99/2 = 190.5.
	 */
	private void renderScore(float x, float y) {
		String score = Integer.toString(bb.m_score);
		int posx = 0;
		for (int i = 0; i < score.length(); i++) {
			int digit = score.charAt(i) - '0';

			numresult[digit].setPosition(
					x - (score.length() * numresult[0].getWidth()) / 2 + posx,
					y - numresult[0].getHeight() / 2);
			numresult[digit].draw(batch);
			posx = (int) (posx + (numresult[0].getWidth()));
		}

	}

	// ポーズ画面
	private void renderpause() {
		batch.begin();
		// 背景スクリーンの描画
		bb.mainScreen.white.draw(batch);
		// メニューボタンの描画
		submenu[1].setPosition(240 - submenu[1].getWidth() / 2, 255
				- submenu[1].getHeight() / 2 + 220);
		submenu[1].draw(batch);
		submenu[3].setPosition(240 - submenu[3].getWidth() / 2, 560);
		submenu[3].draw(batch);
		submenu[4].setPosition(240 - submenu[4].getWidth() / 2, 640);
		submenu[4].draw(batch);
		batch.end();
	}

	// ゲームオーバー状態
	private void rendergameover() {
		batch.begin();
		// ゲームオーバー画面の表示
		panelClear.draw(batch);
		titleGameover.draw(batch);
		// Stage mode shows that stage's best score. Endless mode shows the overall best.
		if (bb.stage) {
			renderStagenum();
			logic.renderText(
					Integer.toString(bb.m_stagebestscore[bb.m_stage - 1]), 242,
					358, 0.6f, 0xFF, 0xFF, 0xFF, 1.0f);
		} else {
			textBestscore.draw(batch);
			logic.renderText(Integer.toString(bb.m_bestscore), 242, 358, 0.6f,
					0xFF, 0xFF, 0xFF, 1.0f);
		}
		renderGetcoin();
		imgCoin.draw(batch);
		btnRetry.setPosition(175 - btnRetry.getWidth() / 2,
				522 - btnRetry.getHeight() / 2);
		btnRetry.draw(batch);
		btnAccept.setPosition(305 - btnAccept.getWidth() / 2,
				522 - btnAccept.getHeight() / 2);
		btnAccept.draw(batch);
		renderScore(240, 279);
		batch.end();
	}

	/**
	 * Walks the grid row by row, skipping null and dead cells. A blocknum 1 block that has been
	 * hit draws the sprBlock1 frame for its blockcnt instead of its normal sprite.
	 */
	private void renderblock() {

		batch.begin();
		// ブロックの描画
		for (int y = 0; y < Logic.BLOCK_Y; y++) {
			for (int x = 0; x < Logic.BLOCK_X; x++) {
				if (logic.blockArray[y][x] != null) {
					Block localBlock = logic.blockArray[y][x];
					if (!localBlock.isDead) {
						if (localBlock.blocknum == 2) {
							// 耐久ブロックス描画
							if (localBlock.bcontact) {
								localBlock.block.draw(batch);
							} else {
								localBlock.block.draw(batch);
							}

						} else if (localBlock.blocknum == 1) {
							// 耐久ブロック1段画像
							if (localBlock.bcontact) {
								localBlock.sprBlock1[localBlock.blockcnt]
										.draw(batch);
							} else {
								localBlock.block.draw(batch);
							}
						} else {
							// 通常描画
							localBlock.block.draw(batch);
						}
					}
				}
			}
		}
		batch.end();
	}

	public boolean renderMagnet = false;
	private Sprite[] bomb = new Sprite[4];
	private int explosionAnimation;
	private Sprite bombIcon;
	private Sprite bulletFire;
	/**
	 * Counts rendered frames during the bomb explosion, with one animation step every 5 counts.
	 */
	private int explosionTimer = 1;
	private boolean explosion;
	private Sprite dragGuide;
	/**
	 * Cleared by the first touchUp and set again by show.
	 */
	public boolean startBallSnap = true;
	public boolean renderBullet = false;
	/**
	 * Indices 0 to 9 are digit glyphs. Index 10 is the fixed leading glyph used by renderGetcoin.
	 */
	private Sprite[] numStage = new Sprite[11];
	private Sprite stageText;
	private Sprite[] numresult = new Sprite[11];
	/**
	 * Five 60x55 frames: three on the first row of the region and two on the second.
	 */
	public Sprite[] star= new Sprite[5];
	private Sprite powerupText;
	private Sprite itembg;
	private Sprite[] paddleChangeEffect = new Sprite[7];
	private int paddleChangeAnimationTimer = 1;
	private int paddleChangeAnimation;
	/**
	 * The magnet is drawn only after launch. The gun paddle is repositioned to paddlex at y 610
	 * each frame.
	 */
	private void renderpaddle() {
		batch.begin();
		if (renderMagnet && !startBallSnap) {
			logic.paddle.magnet.draw(batch);
			logic.paddle.magnet_light[logic.paddle.magnetAnimation].draw(batch);
		}

		if (logic.paddle != null)
			logic.paddle.paddle[logic.paddle.animation].draw(batch);

		if (logic.paddle.shootable) {
			logic.paddle.gunpaddle(paddlex, 610);
			logic.paddle.gunpaddle.draw(batch);
		}
		// The animation advances one frame every 3 renders. After frame 6 it wraps to 0 and clears
		// the flag, and frame 0 is still drawn on that render.
		if(paddlechange){
			paddleChangeAnimationTimer++;
			if(paddleChangeAnimationTimer%3==0){
				paddleChangeAnimation++;
				if(paddleChangeAnimation>6){
					paddleChangeAnimation=0;
					paddlechange=false;
				}
			}
			paddleChangeEffect[paddleChangeAnimation].setPosition(logic.paddle.x-paddleChangeEffect[paddleChangeAnimation].getWidth()/2, logic.paddle.y-paddleChangeEffect[paddleChangeAnimation].getHeight()/2);
			paddleChangeEffect[paddleChangeAnimation].draw(batch);
		}
		batch.end();
	}

	/**
	 * The score, best score and gold values sit at x 93, 241 and 389, under the matching top-bar
	 * sprites.
	 */
	private void renderbackground() {

		batch.begin();

		background.draw(batch);
		
		// バーの描画とテキストの描画
		for (int i = 0; i < 3; i++) {
			topbar[i].draw(batch);
			topbar_title[i].draw(batch);
		}
		// ポーズ画像の描画
		pause.draw(batch);
		// スコアの描画
		logic.renderText("" + bb.m_score, 93, 109, 0.5f, 0, 0, 0, 1.0f); 
		if (bb.stage)
			logic.renderText("" + bb.m_stagebestscore[bb.m_stage - 1], 241, 109, 0.5f, 0, 0, 0, 1.0f); 
		else
			logic.renderText("" + bb.m_bestscore, 241, 109, 0.5f, 0, 0, 0, 1.0f); 
		logic.renderText("" + BlockBreak.gold, 389, 109, 0.5f, 0, 0, 0, 1.0f);
		
		batch.end();

		// Leaves cam's matrix on the batch for the draw calls that follow.
		batch.setProjectionMatrix(cam.combined);
	}

	/**
	 * Each live ball gets its own begin/end. The tail is drawn only for a fireball that is moving.
	 */
	private void renderball() {
		int len = logic.balls.size();
		for (int i = 0; i < len; i++) {
			Ball localball = logic.balls.get(i);
			if (!localball.isDead) {
				batch.setProjectionMatrix(cam.combined);
				batch.begin();
				if (localball.fireball) {
					if (localball.isMoveable()) {
						localball.tail.draw(batch);
					}
				}
				localball.ball.draw(batch);
				batch.end();
			}
		}
	}

	@Override
	public void resize(int width, int height) {}

	@Override
	public void resume() {}

	@Override
	public void show() {
		// Clears every intro and clear flag, so a returning screen replays the full countdown.
		start = false;
		startTextRender = false;
		startTimer1 = false;
		startTimer2 = false;
		startTimer3 = false;
		clear = false;

		// ブロックの出現数管理を初期化
		logic.pushblock_Count_Num = 0;
		// ゲーム内取得ゴールドをクリア
		logic.ingameGetGold = 0;
		// ブロック追加ライン数を初期化
		logic.addBlockLineNum = -1;

		// ボールをパドルに固定した状態で開始
		startBallSnap = true;
		// ボール停止フラグを設定
		Logic.stopBall = true;
		// パドルマグネットを禁止
		renderMagnet = false;
		logic.playTime = 0;

		// 当たり判定のインスタンス
		contact = new Contact(logic);

		// スコアをゼロにして開始
		if (bb.stage || !clearBlock) {
			bb.m_score = 0;
		}
		bb.m_combo = 1;
		// Each round starts with the three lives the life row draws.
		bb.m_life = 3;

		// フォントをキャッシュから読み込み
		fnt = Assets.gtFont;
		// 入力コントローラをセット
		Gdx.input.setInputProcessor(this);

		// テクスチャアトラス作成
		atlas = Assets.atlas;

		// 背景
		rnd = MathUtils.random(0, 3);
		Assets.manager.load("data/bg" + rnd + ".pack", TextureAtlas.class);
		Assets.manager.load("data/bbg" + rnd + ".pack", TextureAtlas.class);

		lifeball = atlas.createSprite("life");

		// 弾丸の初期化をする。
		logic.clearbullet();
		// ボールの生成
		logic.createBall();
		// パドルの生成
		logic.createPaddle();
		// pbar　の生成
		if (logic.pbar == null)
			logic.createPbar();

		// ステージ表示
		if (bb.stage)
			logic.loadLevel(bb.m_stage);
		else {
			// ロングプレイ用にブロック配置をランダムにする。
			logic.loadLevel(MathUtils.random(1, 50));
		}

		// The first loop fills indices 0 to 4. When Global.kr is false, the three button sprites
		// are then replaced by their English versions.
		for (int i = 0; i < 5; i++) {
			submenu[i] = atlas.createSprite("submenu" + i);
			submenu[i].flip(false, true);
		}

		// Retry と　Quit
		if (!Global.kr) {
			submenu[2] = Assets.atlas.createSprite("submenu2en");
			submenu[2].flip(false, true);
			submenu[3] = Assets.atlas.createSprite("submenu3en");
			submenu[3].flip(false, true);
			submenu[4] = Assets.atlas.createSprite("submenu4en");
			submenu[4].flip(false, true);
		}
		itembtn[0] = atlas.createSprite("btn0");
		itembtn[0].flip(false, true);
		// The three buttons are spaced 173 pixels apart around x 240 at y 700, matching the count
		// positions in renderitembutton.
		itembtn[0].setPosition(
				240 - itembtn[0].getWidth() / 2 - 173,
				700 - itembtn[0].getHeight() / 2);
		itembtn[1] = atlas.createSprite("btn1");
		itembtn[1].flip(false, true);
		itembtn[1].setPosition(240 - itembtn[1].getWidth() / 2,
								700 - itembtn[1].getHeight() / 2);
		itembtn[2] = atlas.createSprite("btn2");
		itembtn[2].flip(false, true);
		itembtn[2].setPosition(
				240 - itembtn[2].getWidth() / 2 + 173,
				700 - itembtn[2].getHeight() / 2);
		
		
		itembg = Assets.atlas.createSprite("itembg");
		itembg.flip(false, true);
		// Bottom-aligned with the 800-pixel view.
		itembg.setPosition(240 - itembg.getWidth() / 2,800 - itembg.getHeight());

		
		createBg();

		topbar[0] = atlas.createSprite("topbar0");
		topbar[1] = atlas.createSprite("topbar1");
		topbar[2] = atlas.createSprite("topbar0");
		topbar[0].flip(false, true);
		topbar[1].flip(false, true);
		topbar[2].flip(false, true);
		topbar[0].setPosition(93 - topbar[0].getWidth() / 2,
				103 - topbar[0].getHeight() / 2);
		topbar[1].setPosition(241 - topbar[1].getWidth() / 2,
				103 - topbar[1].getHeight() / 2);
		topbar[2].setPosition(389 - topbar[2].getWidth() / 2,
				103 - topbar[2].getHeight() / 2);

		topbar_title[0] = atlas.createSprite("titlescore");
		topbar_title[1] = atlas.createSprite("titlebestscore");
		topbar_title[2] = atlas.createSprite("titlegold");
		topbar_title[0].flip(false, true);
		topbar_title[1].flip(false, true);
		topbar_title[2].flip(false, true);
		topbar_title[0].setPosition(93 - topbar_title[0].getWidth() / 2,
				92 - topbar_title[0].getHeight() / 2);
		topbar_title[1].setPosition(241 - topbar_title[1].getWidth() / 2,
				92 - topbar_title[1].getHeight() / 2);
		topbar_title[2].setPosition(389 - topbar_title[2].getWidth() / 2,
				92 - topbar_title[2].getHeight() / 2);

		pause = Assets.atlas.createSprite("pause");
		pause.flip(false, true);
		pause.setPosition(465 - (pause.getWidth()) / 2,
				92 - (pause.getHeight()) / 2);
		
		clearText = atlas.createSprite("clear");
		clearText.flip(false, true);
		clearText.setPosition(240 - clearText.getWidth() / 2, 310 - clearText.getHeight() / 2);
		clearText.setScale(3);
		// Starts at three times its size and fully transparent. clearEffect shrinks it to 1 and
		// fades it in.
		clearText.setColor(1, 1, 1, 0);
		for (int i = 0; i < 4; i++) {
			// Four 216x214 frames stacked vertically, starting at i times 214. Their scale goes
			// from 6 to 2 in clearEffect.
			clearEffect[i] = new Sprite(atlas.findRegion("cleareffect"), 0, i * 214, 216, 214);
			clearEffect[i].flip(false, true);
			clearEffect[i].setPosition(240 - clearEffect[i].getWidth() / 2, 310 - clearEffect[i].getHeight() / 2);
			clearEffect[i].setScale(6);
			clearEffect[i].setColor(1, 1, 1, 0);
		}
		stageText = atlas.createSprite("startstage");
		stageText.flip(false, true);
		// Starts left of the screen, 250 pixels further out than its width. stageEffect slides it
		// in from there.
		stageText.setPosition(-250 - stageText.getWidth(),
				(420 - stageText.getHeight() / 2));
		TextureRegion tr = atlas.findRegion("startstagenum");
		for (int i = 0; i < 10; i++) {
			startStageNum[i] = new Sprite(tr, i * 65, 0, 65, 73);
			startStageNum[i].flip(false, true);
		}
		for (int i = 0; i < 3; i++) {
			// startCountdown[i] shows the number i+1. Each begins at scale 2, and its countdown
			// tween takes it to scale 3 and alpha 0.4.
			startCountdown[i] = atlas.createSprite("" + (i + 1));
			startCountdown[i].flip(false, true);
			startCountdown[i].setPosition((240) - startCountdown[i].getWidth() / 2, 420 - startCountdown[i].getHeight() / 2);
			startCountdown[i].setScale(2);
		}
		startText = atlas.createSprite("start");
		startText.flip(false, true);
		startText.setPosition(240 - startText.getWidth() / 2,
				(420 - startText.getHeight() / 2));
		// Scale 0 keeps it invisible until startTextEffect grows it to 0.5.
		startText.setScale(0);

		powerupText = atlas.createSprite("powerup");
		powerupText.flip(false, true);
		powerupText.setPosition(0 - powerupText.getWidth(),(420 - powerupText.getHeight() / 2));

		// Stage mode shows the stage number before the countdown. Endless mode goes straight to 3.
		if (bb.stage) {
			// ステージ番号表示の後にカウントダウン
			stageEffect();
		} else {
			// カウントダウン開始
			countdown3();
		}
		

		for (int i = 0; i < 4; i++) {
			bomb[i] = atlas.createSprite("bomb" + i);
			bomb[i].flip(false, true);
			// Every explosion frame is centred at (240,420) and drawn at double size.
			bomb[i].setPosition(240 - bomb[i].getWidth() / 2, 420 - bomb[i].getHeight() / 2);
			bomb[i].setScale(2);
		}
		bombIcon = atlas.createSprite("item81");
		bombIcon.flip(false, true);
		
		bulletFire = atlas.createSprite("bulletfire");
		bulletFire.flip(false, true);
		dragGuide = atlas.createSprite("drag");
		dragGuide.flip(false, true);
		createClearPopup();

		for (int i = 0; i < 5; i++) {
			
			if(i < 3){
				star[i]= new Sprite(atlas.findRegion("effect00"),i*60, 0,60,55);
				star[i].flip(false, true);
			}else{
				star[i]= new Sprite(atlas.findRegion("effect00"),(i-3)*60, 55,60,55);
				star[i].flip(false, true);
			}
		}
		
		for (int i = 0; i < 7;i++){
			paddleChangeEffect[i] = atlas.createSprite("changeeffect"+i);
			paddleChangeEffect[i].flip(false, true);
		}
	}

	/**
	 * Builds the sprites shared by the clear and game-over panels. Global.kr picks between the two
	 * button sets.
	 */
	private void createClearPopup() {
		panelClear = Assets.atlas.createSprite("panelclear");
		panelClear.flip(false, true);
		panelClear.setPosition(
				240 - panelClear.getWidth() / 2,
				357 - panelClear.getHeight() / 2);

		// Retry と　Quit
		if (Global.kr) {
			btnAccept = Assets.atlas.createSprite("btnaccept");
			btnAccept.flip(false, true);
			btnNext = Assets.atlas.createSprite("btnnext");
			btnNext.flip(false, true);
			btnRetry = Assets.atlas.createSprite("btnretry");
			btnRetry.flip(false, true);
		} else
		{
			btnAccept = Assets.atlas.createSprite("btnaccepten");
			btnAccept.flip(false, true);
			btnNext = Assets.atlas.createSprite("btnnexten");
			btnNext.flip(false, true);
			btnRetry = Assets.atlas.createSprite("btnretryen");
			btnRetry.flip(false, true);
		}
		titleGameover = Assets.atlas.createSprite("titlegameover");
		titleGameover.flip(false, true);
		titleGameover.setPosition(
				239 - titleGameover.getWidth() / 2,
				191 - titleGameover.getHeight() / 2);

		titleStageclear = Assets.atlas.createSprite("titlestageclear");
		titleStageclear.flip(false, true);
		titleStageclear.setPosition(
				239 - titleStageclear.getWidth() / 2,
				191 - titleStageclear.getHeight() / 2);

		textBestscore = Assets.atlas.createSprite("textbestscore");
		textBestscore.flip(false, true);
		textBestscore.setPosition(
				240 - textBestscore.getWidth() / 2,
				335 - textBestscore.getHeight() / 2);

		textStagebestscore = Assets.atlas.createSprite("textstagebestscore");
		textStagebestscore.flip(false, true);

		imgCoin = Assets.atlas.createSprite("imgcoin");
		imgCoin.flip(false, true);
		imgCoin.setPosition(234 - imgCoin.getWidth() / 2,
				436 - imgCoin.getHeight() / 2);

		// numStage cells are 21x23 and numresult cells 33x35, each cut side by side from its
		// region.
		for (int i = 0; i < 11; i++) {
			numStage[i] = new Sprite(atlas.findRegion("numstage"), i * 21, 0,
					21, 23);
			numStage[i].flip(false, true);
			numresult[i] = new Sprite(atlas.findRegion("numresult"), i * 33, 0,
					33, 35);
			numresult[i].flip(false, true);
		}
		numStage[10].setPosition(241 - numStage[10].getWidth() / 2,
				440 - numStage[10].getHeight() / 2);

	}

	/**
	 * Drawn at double scale, centred on the 480x800 view.
	 */
	private void createBg() {
		background = atlas.createSprite("background");
		background.setScale(2);
		background.flip(false, true);
		background.setPosition(240 - background.getWidth() / 2,
				400 - background.getHeight() / 2);
	}

	/**
	 * Each digit sits at the label's right edge plus 58 pixels per earlier digit, vertically
	 * centred on the label.
	 */
	private void renderStage(int number) {
		String num = Integer.toString(number);
		int posx = 0;
		for (int i = 0; i < num.length(); i++) {
			stageText.draw(batch);
			startStageNum[num.charAt(i) - '0']
					.setPosition(
							stageText.getX() + stageText.getWidth() + posx,
							stageText.getY() + stageText.getHeight() / 2
									- startStageNum[num.charAt(i) - '0']
											.getHeight() / 2);
			startStageNum[num.charAt(i) - '0'].draw(batch);
			posx += 58;
		}
	}

	// ステージ番号表示エフェクト
	public void stageEffect() {
		TweenCallback callbackEffect = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				switch (type) {
				case TweenCallback.COMPLETE:
					countdown3();

					break;
				default:
					break;
				}
			}
		};
		// 1,左からイン
		Timeline.createSequence()
				.push(Tween
						.to(stageText, SpriteAccessor.POSITION, 0.5f)
						.target(240 - stageText.getWidth() / 2 - Integer.toString(bb.m_stage).length()*58 / 2,
								420 - stageText.getHeight() / 2)
						.ease(Quad.INOUT))
				// 2,待機
				.push(Tween
						.to(stageText, SpriteAccessor.POSITION, 1f)
						.target(240 - stageText.getWidth() / 2 - Integer.toString(bb.m_stage).length()*58 / 2,
								420 - stageText.getHeight() / 2)
						.ease(Quad.INOUT))

				// 3,右にアウト
				.push(Tween
						.to(stageText, SpriteAccessor.POSITION, 0.5f)
						.target((480), 420 - stageText.getHeight() / 2)
						.ease(Quad.INOUT)).repeat(0, 0).setCallback(callbackEffect)
				.setCallbackTriggers(170).start(logic.tweenManager);

	}

	// カウントダウン 3 アニメーション処理
	Sprite[] startCountdown = new Sprite[3];

	/**
	 * Fades the digit 3 to alpha 0.4 while scaling it to 3 over 0.5 seconds. START makes
	 * renderStart draw it, and COMPLETE hides it and hands over to countdown2.
	 */
	public void countdown3() {
		TweenCallback callbackEffect = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				switch (type) {
				case TweenCallback.START:
					startTimer3 = true;
					break;
				case TweenCallback.COMPLETE:
					startTimer3 = false;
					countdown2();
					break;
				default:
					break;
				}
			}
		};

		Timeline.createSequence().beginParallel()
				.push(Tween.to(startCountdown[2], SpriteAccessor.ALPHA, 0.5f)
						.target(0.4f).ease(Quad.INOUT))
				.push(Tween.to(startCountdown[2], SpriteAccessor.SCALE, 0.5f).target(3, 3)
						.ease(Quad.INOUT)).end().repeat(0, 0)
				.setCallback(callbackEffect)
				.setCallbackTriggers(170)
				.start(logic.tweenManager);
	}

	// カウントダウン 2 アニメーション処理
	public void countdown2() {
		TweenCallback callbackEffect = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				switch (type) {
				case TweenCallback.START:
					startTimer2 = true;
					break;
				case TweenCallback.COMPLETE:
					startTimer2 = false;
					countdown1();
					break;
				default:
					break;
				}
			}
		};

		Timeline.createSequence().beginParallel()
				.push(Tween.to(startCountdown[1], SpriteAccessor.ALPHA, 0.5f)
						.target(0.4f).ease(Quad.INOUT))
				.push(Tween.to(startCountdown[1], SpriteAccessor.SCALE, 0.5f).target(3, 3)
						.ease(Quad.INOUT)).end().repeat(0, 0)
				.setCallback(callbackEffect)
				.setCallbackTriggers(170)
				.start(logic.tweenManager);
	}

	// カウントダウン 1 アニメーション処理
	public void countdown1() {
		TweenCallback callbackEffect = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				switch (type) {
				case TweenCallback.START:
					startTimer1 = true;
					break;
				case TweenCallback.COMPLETE:
					startTimer1 = false;
					// Returns all three digits to opaque and unscaled, then starts the start-text
					// animation.
					startCountdown[0].setColor(1, 1, 1, 1);
					startCountdown[0].setScale(1);
					startCountdown[1].setColor(1, 1, 1, 1);
					startCountdown[1].setScale(1);					
					startCountdown[2].setColor(1, 1, 1, 1);
					startCountdown[2].setScale(1);
					startTextRender = true;
					startTextEffect();
					break;
				default:
					break;
				}
			}
		};

		Timeline.createSequence().beginParallel()
				.push(Tween.to(startCountdown[0], SpriteAccessor.ALPHA, 0.5f)
						.target(0.4f).ease(Quad.INOUT))
				.push(Tween.to(startCountdown[0], SpriteAccessor.SCALE, 0.5f).target(3, 3)
						.ease(Quad.INOUT)).end().repeat(0, 0)
				.setCallback(callbackEffect)
				.setCallbackTriggers(170)
				.start(logic.tweenManager);
	}

	// start文字エフェクト
	public void startTextEffect() {
		TweenCallback callbackEffect = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				switch (type) {
				case TweenCallback.COMPLETE:
					startTextRender = false;
					start = true;

					break;
				default:
					break;
				}
			}
		};

		Timeline.createSequence()
				.push(Tween.to(startText, SpriteAccessor.SCALE, 0.5f).target(0.5f, 0.5f)
						.ease(Quad.INOUT))
				.push(Tween.to(startText, SpriteAccessor.SCALE, 1f).target(0.5f, 0.5f)
						.ease(Quad.INOUT)).repeat(0, 0).setCallback(callbackEffect)
				.setCallbackTriggers(170)
				.start(logic.tweenManager);
	}

	// パワーアップの効果文字
	public void powerupEffect() {
		TweenCallback callbackEffect = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				switch (type) {
				case TweenCallback.START:
					logic.fireball_act();
					break;

				case TweenCallback.COMPLETE:
					powerupText.setPosition(0 - powerupText.getWidth(),
							(420 - powerupText.getHeight() / 2));
					break;
				default:
					break;
				}
			}
		};

		Timeline.createSequence()
				// 1,左からイン
				.push(Tween
						.to(powerupText, SpriteAccessor.POSITION, 0.5f)
						.target(240 - powerupText.getWidth() / 2,
								(420 - powerupText.getHeight() / 2))
						.ease(Quad.INOUT))
				// 2,待機
				.push(Tween
						.to(powerupText, SpriteAccessor.POSITION, 1f)
						.target(240 - powerupText.getWidth() / 2,
								(420 - powerupText.getHeight() / 2))
						.ease(Quad.INOUT))

				// 3,右にアウト
				.push(Tween
						.to(powerupText, SpriteAccessor.POSITION, 0.5f)
						.target((480), 420 - powerupText.getHeight() / 2)
						.ease(Quad.INOUT)).repeat(0, 0).setCallback(callbackEffect)
				.setCallbackTriggers(170).start(logic.tweenManager);
	}

	// クリア文字エフェクト
	public void clearEffect() {
		TweenCallback callbackEffect = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				switch (type) {
				case TweenCallback.COMPLETE:
					clear = true;

					break;
				default:
					break;
				}
			}
		};

		Timeline.createSequence()
				.beginParallel()
				// 1,縮小とフェードイン
				.push(Tween.to(clearText, SpriteAccessor.SCALE, 0.5f).target(1, 1)
						.ease(Quad.INOUT))
				.push(Tween.to(clearEffect[0], SpriteAccessor.SCALE, 0.5f)
						.target(2, 2).ease(Quad.INOUT))
				.push(Tween.to(clearEffect[1], SpriteAccessor.SCALE, 0.5f)
						.target(2, 2).ease(Quad.INOUT))
				.push(Tween.to(clearEffect[2], SpriteAccessor.SCALE, 0.5f)
						.target(2, 2).ease(Quad.INOUT))
				.push(Tween.to(clearEffect[3], SpriteAccessor.SCALE, 0.5f)
						.target(2, 2).ease(Quad.INOUT))
				.push(Tween.to(clearText, SpriteAccessor.ALPHA, 0.5f).target(1)
						.ease(Quad.INOUT))
				.push(Tween.to(clearEffect[0], SpriteAccessor.ALPHA, 0.5f)
						.target(1).ease(Quad.INOUT))
				.push(Tween.to(clearEffect[1], SpriteAccessor.ALPHA, 0.5f)
						.target(1).ease(Quad.INOUT))
				.push(Tween.to(clearEffect[2], SpriteAccessor.ALPHA, 0.5f)
						.target(1).ease(Quad.INOUT))
				.push(Tween.to(clearEffect[3], SpriteAccessor.ALPHA, 0.5f)
						.target(1).ease(Quad.INOUT)).end()

				// 2,待機
				.push(Tween.to(clearText, SpriteAccessor.SCALE, 1f).target(1, 1)
						.ease(Quad.INOUT)).repeat(0, 0).setCallback(callbackEffect)
				.setCallbackTriggers(170).start(logic.tweenManager);
	}

	/**
	 * Moves the icon's centre from above the screen to (240,420) over 1 second. Completion parks
	 * the icon again and sets explosion, which hands drawing over to the explosion frames.
	 */
	public void dropBomb() {
		TweenCallback callbackEffect = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				switch (type) {
				case TweenCallback.START:
					// ボムの初期位置
					bombIcon.setPosition(
							240 - bombIcon.getWidth() / 2,
							0 - bombIcon.getHeight());
					// Entering bombexplosion as the fall starts makes renderItemeffect draw it.
					logic.gamestats = Logic.bombexplosion;
					break;
				case TweenCallback.COMPLETE:
					// ボムの初期位置
					bombIcon.setPosition(240-bombIcon.getWidth() / 2, 0 - bombIcon.getHeight());
					explosion = true;
					break;
				default:
					break;
				}
			}
		};

		Timeline.createSequence()
				// 1,上から中央へ落下
				.push(Tween
						.to(bombIcon, SpriteAccessor.CENTER, 1f)
						.target(240, 420f)
						.ease(Quad.INOUT)).repeat(0, 0).setCallback(callbackEffect)
				.setCallbackTriggers(170)
				.start(logic.tweenManager);

	}
	
	/**
	 * Returns the horizontal drag since the last frame, clamped to the range -2 to 2. Because
	 * render collapses x into y each frame, the result is 0 when no drag event arrived. Example: x
	 * 100 and y 97 give -3, which becomes -2.
	 */
	public float getBallControl()
	{
		
		float control = ballControl.y - ballControl.x;
		if(control > 2) control = 2;
		if(control < -2) control = -2;
		
		return control;
	}

}
