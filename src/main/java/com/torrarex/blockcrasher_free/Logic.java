/*
 * Runs the gameplay rules of a block-breaking game: each call to update advances effects, paddle,
 * the block grid, bullets, falling items and balls, then settles lives, game over and stage clear.
 * The grid is a BLOCK_Y by BLOCK_X array whose row 0 is the top; pushblock shifts every block down
 * one row and createblock or createblock_level fills row 0 again. Level files are read into the
 * grid or into a pattern buffer that endless mode feeds in one row at a time. Score, lives, gold
 * and sound settings live on the shared BlockBreak object, and reset, restart and clearall rebuild
 * the world between lives and stages.
 */
package com.torrarex.blockcrasher_free;

import android.util.Log;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Align;
import com.torrarex.blockcrasher_free.obj.Ball;
import com.torrarex.blockcrasher_free.obj.BallIncreaseEffect;
import com.torrarex.blockcrasher_free.obj.Block;
import com.torrarex.blockcrasher_free.obj.BlockEffect;
import com.torrarex.blockcrasher_free.obj.Bullet;
import com.torrarex.blockcrasher_free.obj.Contact;
import com.torrarex.blockcrasher_free.obj.Item;
import com.torrarex.blockcrasher_free.obj.Paddle;
import com.torrarex.blockcrasher_free.obj.Pbar;
import com.torrarex.blockcrasher_free.ui.Assets;

import java.util.ArrayList;

public class Logic {

	// screen state properties
	public static final int start = 1;
	public static final int playing = 2;
	public static final int pause = 3;
	public static final int clear = 4; // stageclear
	public static final int gameover = 5;
	public static final int nextmode = 6;
	public static final int nextstage = 7;
	public static final int bombexplosion = 8;

	/**
	 * Holds one of the screen state constants; update stops after the effect pass in gameover,
	 * pause, clear and bombexplosion.
	 */
	public int gamestats;

	/* Tween */
	public final TweenManager tweenManager = new TweenManager();
	public float tweenSpeed = 1.7F;

	public BlockBreak bb;
	/**
	 * Static but replaced by each new Logic, so it always points at the most recently built
	 * instance.
	 */
	public static Contact contact;

	// world properties
	public static boolean stopBall = false;
	public static int BLOCK_X = 13;
	public static int BLOCK_Y = 25;
	public Paddle paddle;
	public Pbar pbar;
	/**
	 * Starts at 1 so the first volley fires on the 16th shooting tick, not the first.
	 */
	int bullet_count = 1;
	int blockpush_count = 0;
	public int fireballcount = 0;
	public int playTime = 0;

	/**
	 * Indexed [row][column]; row BLOCK_Y - 1 is the bottom, and a block there when a push comes
	 * ends the game.
	 */
	public Block[][] blockArray = new Block[BLOCK_Y][BLOCK_X];
	/**
	 * Holds one level pattern for endless mode; createblock_level consumes its rows from the
	 * bottom row upward.
	 */
	public int[][] addBlockArray = new int[BLOCK_Y][BLOCK_X];
	/**
	 * Starts at 0, so the first endless push reads row 0 of a still-empty buffer and adds nothing;
	 * after it reaches -1 a random pattern is loaded.
	 */
	public int addBlockLineNum = 0;
	public float startposX = 0;
	public float startposY = 0;
	public int startdelay = 0;
	public float clearposx = 0;
	public int cleardelay = 0;
	/**
	 * Number of update ticks between pushes; checkBlockLine recomputes it on each tick.
	 */
	private int blockDropSpeed = 600;

	public ArrayList<Ball> balls;
	public ArrayList<Bullet> bullets;
	public ArrayList<Item> item;
	public ArrayList<BlockEffect> blockEffect;
	public ArrayList<BallIncreaseEffect> ballIncreaseEffect;

	/**
	 * Counts pushes done in stage mode, capped in update at 3 + m_stage / 30.
	 */
	public int pushblock_Count_Num = 0;
	float itemNum;

	public int ingameGetGold;

	/**
	 * Playable blocks in the loaded stage, the baseline for the stage-mode push threshold.
	 */
	private int tempTotblock;

	public Logic(BlockBreak _bb) {
		bb = _bb;
		balls = new ArrayList<Ball>();
		item = new ArrayList<Item>();
		bullets = new ArrayList<Bullet>();
		contact = new Contact(this);
		blockEffect = new ArrayList<BlockEffect>();
		ballIncreaseEffect = new ArrayList<BallIncreaseEffect>();
	}

	/**
	 * Effects keep animating even while paused or over, because their pass runs before the state
	 * check that returns early.
	 */
	public void update(float deltaTime, float paddlex, float paddley) {

		for (int i = 0; i < blockEffect.size(); i++) {
			blockEffect.get(i).update();
			if (blockEffect.get(i).isDead()) {
				blockEffect.remove(i);
			}
		}
		for (int i = 0; i < ballIncreaseEffect.size(); i++) {
			ballIncreaseEffect.get(i).update();
			if (ballIncreaseEffect.get(i).isDead()) {
				ballIncreaseEffect.remove(i);
			}
		}

		if ((gamestats == gameover) || (gamestats == pause)
				|| (gamestats == clear) || (gamestats == bombexplosion)) {
			return;
		}

		paddle.update(deltaTime, paddlex, paddley);
		pbar.update(deltaTime, paddlex, paddley);
		playTime++;

		checkBlockLine();

		blockpush_count++;

		if (fireballcount > 0) {
			fireballcount--;
		}
		if (fireballcount <= 0) {
			fireball_disable();
		}

		// Endless mode pushes every time the timer runs out. Stage mode pushes only while under
		// the cap (stage 65 gives 3 + 2 = 5 pushes) and only once fewer than two thirds of the
		// loaded blocks remain: with 60 loaded, pushing starts below 40.
		if (blockpush_count > blockDropSpeed) {
			if (bb.stage == false) {
				pushblock();
				createblock_level();
			} else {
				if (pushblock_Count_Num < 3 + bb.m_stage / 30) {
					if (bb.m_totblock < tempTotblock / 1.5) {
						pushblock();
						createblock();
						pushblock_Count_Num++;
					}
				}
			}
			blockpush_count = 0;
		}

		if (paddle.shootable == true) {
			bb.gameScreen.renderBullet = false;

			// With upgrade[1] at 0 the limit is 64, checked before firing, so volleys come at 16,
			// 32 and 48; each upgrade level adds one more volley of two bullets.
			if (bullet_count >= 64 + 16 * BlockBreak.upgrade[1]) {
				bullet_count = 1;
				paddle.shootable = false;
			}
			if ((bullet_count % 16 == 0)) {
				createbullet();
				bb.gameScreen.renderBullet = true;
			}
			bullet_count++;
		}

		for (int i = 0; i < bullets.size(); i++) {
			Bullet localbullet = bullets.get(i);
			localbullet.update();
			for (int j = 0; j < BLOCK_Y; j++) {
				for (int k = 0; k < BLOCK_X; k++) {
					if (blockArray[j][k] != null) {
						contact.contact_bullet(localbullet, blockArray[j][k]);
					}
				}
			}

			if (localbullet.isDead == true) {
				bullets.remove(i);
			}
		}

		for (int i = 0; i < item.size(); i++) {
			item.get(i).update();

			// contact_item sets the item's isEat or isDead flag, which the checks below act on.
			itemNum = contact.contact_item(paddle, item.get(i));
			if (item.get(i).isEat == true) {
				itemeat(item.get(i).itemNum);
				item.remove(i);
				continue;
			}
			if (item.get(i).isDead == true) {
				item.remove(i);
				continue;
			}
		}
		int len = balls.size();
		stopBall = false;
		for (int i = 0; i < len; i++) {
			Ball localball = balls.get(i);
			if (localball.isMoveable() == false) {
				stopBall = true;
			}
			// A dead ball is removed and the whole update ends here, so life loss and clear checks
			// wait for the next call.
			if (localball.isDead == true) {
				balls.remove(i);
				return;
			}

			localball.update(deltaTime, paddle.x, paddley);
			contact.contact(localball, localball.radius);

		}

		// A life is taken only while playing; reset then respawns ball and paddle. Below 0 lives
		// the game ends, the best score is saved and the die sound plays.
		if (balls.size() == 0) {
			if (gamestats == playing) {
				bb.m_life--;
				if (bb.m_sound == 0) {
					if (bb.m_life >= 0)
						Assets.die.play();
				}
			}
			reset();
			if (bb.m_life < 0) {
				gamestats = gameover;
				checkBestscore();
				bb.SaveData();
				if (bb.m_sound == 0) {
					Assets.die.play();
				}
			}
		}

		// Running out of blocks clears only stage mode; endless mode keeps pushing new rows.
		if (bb.m_totblock <= 0) {
			if (bb.stage) {
				gamestats = clear;
				checkBestscore();
				bb.gameScreen.clearEffect();
			}
		}

		// Shows the magnet while a ball is held or the paddle is in snap mode, unless the
		// start-of-life snap is active.
		if (!bb.gameScreen.startBallSnap && (stopBall || !paddle.moveable)) {
			bb.gameScreen.renderMagnet = true;
		} else {
			bb.gameScreen.renderMagnet = false;
		}
	}

	// drop speed follows the lowest row that still holds a block
	private void checkBlockLine() {
		// The loop below always assigns blockDropSpeed at least once, so it sets the final value.
		if (bb.stage) {
			blockDropSpeed = 600;
		}
		// Row numbers i run from 1 at the top; a lowest block in row 5 gives 5 * 60 = 300 ticks,
		// rows past 11 give 600, and an empty grid ends at i = 1, giving 60.
		for (int i = BLOCK_Y; i > 0; i--) {
			int erasecheck = 0;
			for (int j = 0; j < BLOCK_X; j++) {
				if (blockArray[i - 1][j] != null) {
					erasecheck++;
				}
			}

			if (erasecheck != 0) {
				if (i > 11) {
					blockDropSpeed = 600;
				} else {
					blockDropSpeed = i * 60;
				}
				break;
			} else {
				if (i > 11) {
					blockDropSpeed = 600;
				} else {
					blockDropSpeed = i * 60;
				}
			}
		}
	}

	/**
	 * Runs on every tick while fireballcount is 0, restoring the normal sprite and a tail height
	 * of 40 on each ball.
	 */
	private void fireball_disable() {
		for (int i = 0; i < balls.size(); i++) {
			Ball localBall = balls.get(i);
			localBall.fireball = false;
			localBall.ball = Assets.atlas.createSprite("ball");
			localBall.tailHeight = 40.0f;
		}
	}

	public void fireball_act() {
		for (int i = 0; i < balls.size(); i++) {
			Ball localBall = balls.get(i);
			localBall.fireball = true;
		}
		// Lasts 180 frames plus 60 per level of upgrade[0]. update counts this down and turns
		// fireball off on every frame once it reaches 0.
		fireballcount = 180 + 60 * BlockBreak.upgrade[0];
	}

	// item num
	// 0:nothing
	// 1:power up
	// 2:bullet
	// 3:snap ball
	// 4:extra ball
	// 5:bar increase
	// 6:bar decrease
	// 7:gold
	// 8:bomb
	// 9:gold x5

	public void itemeat(int num) {

		switch (num) {

		case 1:
			bb.gameScreen.powerupEffect();
			break;
		case 2:
			paddle.shootable = true;
			break;
		case 3:
			snapball();
			break;
		case 4:
			// createBall always adds a ball, so balls.get(0) exists here for placing the effect.
			createBall();
			ballIncreaseEffect.add(new BallIncreaseEffect(
					balls.get(0).x, balls.get(0).y));
			break;
		case 5:
			paddle.increasepaddle();
			break;
		case 6:
			paddle.decreasepaddle();
			break;
		case 7:
			BlockBreak.gold++;
			ingameGetGold++;
			if (bb.m_sound == 0) {
				Assets.gold.play();
			}
			break;
		case 8:
			bb.gameScreen.dropBomb();

			break;
		case 9:
			BlockBreak.gold = BlockBreak.gold + 5;
			ingameGetGold = ingameGetGold + 5;
			if (bb.m_sound == 0) {
				Assets.gold.play();
			}
			break;
		}
	}

	private void createbullet() {
		// Fires two bullets from y 560, at 24% and 72% of the width of the paddle's current
		// animation sprite.
		bullets.add(new Bullet(paddle.paddle[paddle.animation].getX()
				+ paddle.paddle[paddle.animation].getWidth() * 0.24f,
				560.0f));
		bullets.add(new Bullet(paddle.paddle[paddle.animation].getX()
				+ paddle.paddle[paddle.animation].getWidth() * 0.72f,
				560.0f));
	}

	/**
	 * Holds the paddle in place; the magnet flag is also recomputed on each playing tick in
	 * update.
	 */
	private void snapball() {
		paddle.moveable = false;
		paddle.animation = 0;
		bb.gameScreen.renderMagnet = true;
	}

	public void clearall() {

		paddle = null;
		pbar = null;
		clearball();
		clearblock();
		clearitem();
		clearbullet();

		blockpush_count = 0;
	}

	/**
	 * Same teardown as clearall, but then shows the game screen again to rebuild the stage.
	 */
	public void restart() {
		paddle = null;
		pbar = null;
		clearball();
		clearblock();
		clearitem();
		clearbullet();
		bb.gameScreen.show();

		blockpush_count = 0;
	}

	/**
	 * Keeps the block grid; paddle and pbar are set to null first so createPbar builds a fresh
	 * bar.
	 */
	public void reset() {
		clearball();
		paddle = null;
		pbar = null;
		clearitem();
		clearbullet();

		bb.gameScreen.paddlex = 240.0f;
		createBall();
		createPaddle();
		createPbar();

		blockpush_count = 0;
	}

	public void clearbullet() {
		bullets.clear();
	}

	// nextstage
	public void nextstage() {
		bb.m_stage++;
		// Past stage 200 play leaves for the sub screen; otherwise the state returns to start and
		// the screen is rebuilt.
		if (bb.m_stage > 200) {
			bb.SaveData();
			bb.setScreen(bb.subScreen);
		} else {
			bb.SaveData();
			gamestats = start;
			bb.gameScreen.show();
		}
	}

	public void pushblock() {
		for (int i = 0; i < BLOCK_X; i++) {
			// Checks the bottom row first, so a full grid ends the game without shifting anything.
			if (blockArray[BLOCK_Y - 1][i] != null) {
				gamestats = gameover;
				checkBestscore();
				bb.SaveData();
				return;
			}
		}
		// Walks from the bottom up so each row moves before the row above lands on it; row 0 ends
		// up empty for the caller to fill.
		for (int i = BLOCK_Y - 1; i > 0; i--) {
			for (int j = 0; j < BLOCK_X; j++) {
				if (blockArray[i - 1][j] != null) {
					blockArray[i][j] = blockArray[i - 1][j];
					blockArray[i - 1][j] = null;
					blockArray[i][j].y = blockArray[i][j].y
							+ 16.0f;
					blockArray[i][j].pushblock();
					blockArray[i][j].rePosition();
				} else
					blockArray[i][j] = null;
			}
		}
	}

	public void createblock() {
		if (bb.m_sound == 0) {
			Assets.increaseblock.play();
		}

		int rnd;
		for (int i = 0; i < BLOCK_X; i++) {
			// Draws types 3 to 11 and remaps 3 to 2, so type 2 comes up with chance 1/9 and type 3
			// never appears.
			rnd = MathUtils.random(3, 11);
			if (rnd == 3) {
				rnd = 2;
			}
			blockArray[0][i] = new Block(34.0f * i + 34.0f, 154.0f,
					34.0f, 17.0f, rnd, randomItem(), i, 0);
			bb.m_totblock++;
		}
	}

	public void createblock_level() {
		// Loads a random pattern from files 201 to 230 and restarts at its bottom row, so the
		// pattern rebuilds in its own shape as each push moves it down.
		if (addBlockLineNum < 0) {
			loadAddBlock(MathUtils.random(201, 230));
			addBlockLineNum = BLOCK_Y - 1;
		}
		if (bb.m_sound == 0) {
			Assets.increaseblock.play();
		}
		for (int i = 0; i < BLOCK_X; i++) {
			// Cells holding 0 stay empty in the new top row.
			if (addBlockArray[addBlockLineNum][i] == 0) {
			} else {
				blockArray[0][i] = new Block(34.0f * i + 34.0f,
						154.0f, 34.0f, 17.0f,
						addBlockArray[addBlockLineNum][i], randomItem(), i, 0);
				bb.m_totblock++;
			}
		}
		addBlockLineNum--;
	}

	private int randomItem() {
		int rnd_itemnum = 0;
		// playTime counts update ticks; every 2700 ticks the chance of a top or bottom item drops
		// by 5 points each, from 25% down to 5%, and the rest goes to the gold draw.
		if (playTime < 45 * 60) {
			double rnd = Math.random();
			if (rnd < 0.25) {
				rnd_itemnum = rndItemTop();
			} else if (rnd < 0.5) {
				rnd_itemnum = rndItemBot();
			} else {
				rnd_itemnum = rndItemGold();
			}
		} else if (playTime < 90 * 60) {
			double rnd = Math.random();
			if (rnd < 0.2) {
				rnd_itemnum = rndItemTop();
			} else if (rnd < 0.4) {
				rnd_itemnum = rndItemBot();
			} else {
				rnd_itemnum = rndItemGold();
			}
		} else if (playTime < 135 * 60) {
			double rnd = Math.random();
			if (rnd < 0.15) {
				rnd_itemnum = rndItemTop();
			} else if (rnd < 0.3) {
				rnd_itemnum = rndItemBot();
			} else {
				rnd_itemnum = rndItemGold();
			}
		} else if (playTime < 180 * 60) {
			double rnd = Math.random();
			if (rnd < 0.1) {
				rnd_itemnum = rndItemTop();
			} else if (rnd < 0.2) {
				rnd_itemnum = rndItemBot();
			} else {
				rnd_itemnum = rndItemGold();
			}
		} else {
			double rnd = Math.random();
			if (rnd < 0.05) {
				rnd_itemnum = rndItemTop();
			} else if (rnd < 0.1) {
				rnd_itemnum = rndItemBot();
			} else {
				rnd_itemnum = rndItemGold();
			}
		}

		return rnd_itemnum;
	}

	/**
	 * 5% gives item 9, 75% gives item 7 and 20% none; in the first band item 9 comes up 0.5 * 0.05
	 * = 2.5% of the time.
	 */
	private int rndItemGold() {
		double rnd = Math.random();
		int rnd_itemnum = 0;
		if (rnd < 0.05) {
			rnd_itemnum = 9;
		} else if (rnd < 0.8) {
			rnd_itemnum = 7;
		} else {
			rnd_itemnum = 0;
		}
		return rnd_itemnum;
	}

	/**
	 * 10% extra ball, 20% snap ball, 30% bar decrease, 40% nothing.
	 */
	private int rndItemBot() {
		double rnd = Math.random();
		int rnd_itemnum = 0;
		if (rnd < 0.1) {
			rnd_itemnum = 4;
		} else if (rnd < 0.3) {
			rnd_itemnum = 3;
		} else if (rnd < 0.6) {
			rnd_itemnum = 6;
		} else {
			rnd_itemnum = 0;
		}
		return rnd_itemnum;
	}

	/**
	 * 1% bomb, 3% bullet, 5% power up and 91% bar increase; this pool never returns 0.
	 */
	private int rndItemTop() {
		double rnd = Math.random();
		int rnd_itemnum = 0;
		if (rnd < 0.01) {
			rnd_itemnum = 8;
		} else if (rnd < 0.04) {
			rnd_itemnum = 2;
		} else if (rnd < 0.09) {
			rnd_itemnum = 1;
		} else {
			rnd_itemnum = 5;
		}
		return rnd_itemnum;
	}

	public void createBall() {
		Ball ball;
		// The first ball starts at 240, 580; each later ball copies the first ball's position,
		// starts moving and mirrors its horizontal speed.
		if (balls.size() == 0) {
			ball = new Ball(240, 580, 19.2f, this);
		} else {
			ball = new Ball(balls.get(0).x, balls.get(0).y, 19.2f, this);
			ball.moveable();
			ball.accX = -balls.get(0).accX;
			ball.accY = balls.get(0).accY;
		}
		balls.add(ball);
	}

	public void createItem(Block b) {
		item.add(new Item(b));
	}

	public void createPaddle() {
		paddle = new Paddle(240, 610, 96.0f, 19.2f);
	}

	public void createPbar() {
		if (pbar == null) {
			pbar = new Pbar(240, 768.0f);
		}
	}

	/**
	 * The file holds one byte per cell in row-major order, indexed BLOCK_X * y + x, so it needs at
	 * least BLOCK_Y * BLOCK_X bytes.
	 */
	public void loadLevel(int level) {
		FileHandle levelFile = Gdx.files.internal("data/levels/" + level);
		byte[] d = levelFile.readBytes();
		bb.m_totblock = 0;
		tempTotblock = 0;
		for (int y = 0; y < BLOCK_Y; y++) {
			for (int x = 0; x < BLOCK_X; x++) {
				blockArray[y][x] = null;
				if (d[BLOCK_X * y + x] == 0) {
					continue;
				} else {
					bb.m_totblock++;
					tempTotblock++;
					// Type 1 cells are built as blocks but counted in m_nonblock, not in the
					// totals that decide stage clear and pushing.
					if (d[BLOCK_X * y + x] == 1) {
						bb.m_nonblock++;
						bb.m_totblock--;
						tempTotblock--;
					}
					// Grid cells are 34 by 17 px; row y sits at 154 + 17 * y, and row 0 matches
					// the y that createblock uses.
					blockArray[y][x] = new Block(
							34.0f * x + 35.4f,
							137.0f + 17.0f * y + 17.0f, 34.0f,
							17.0f, d[BLOCK_X * y + x],
							randomItem(), x, y);
				}
			}
		}
		Log.i("myTag", "");
	}

	public void loadAddBlock(int level) {
		// Same byte layout as loadLevel, but it stores only the type codes and leaves the block
		// grid and counters untouched.
		FileHandle levelFile = Gdx.files.internal("data/levels/" + level);
		byte[] d = levelFile.readBytes();
		for (int y = 0; y < BLOCK_Y; y++) {
			for (int x = 0; x < BLOCK_X; x++) {
				addBlockArray[y][x] = 0;
				if (d[BLOCK_X * y + x] == 0) {
					continue;
				} else {
					addBlockArray[y][x] = d[BLOCK_X * y + x];
				}
			}
		}
	}

	public void clearball() {
		balls.clear();
	}

	public void clearblock() {
		for (int i = 0; i < BLOCK_Y; i++) {
			for (int j = 0; j < BLOCK_X; j++) {
				blockArray[i][j] = null;
			}
		}
	}

	public void clearitem() {
		item.clear();
	}

	/**
	 * Each block scores points times the current combo, and the combo then rises: three 10-point
	 * blocks from combo 1 give 10 + 20 + 30 = 60.
	 */
	public void allBlockDead() {
		for (int i = 0; i < BLOCK_Y; i++) {
			for (int j = 0; j < BLOCK_X; j++) {
				if (blockArray[i][j] != null) {
					blockArray[i][j].isDead = true;
					if (blockArray[i][j].item != 0) {
						createItem(blockArray[i][j]);
					}
					bb.m_score = bb.m_score
							+ (blockArray[i][j].points * bb.m_combo);
					bb.m_combo++;
					bb.m_totblock--;
				}
			}
		}
	}

	public void checkBestscore() {
		if (bb.stage) {
			// Stage best scores are stored per stage at index m_stage - 1.
			if (bb.m_score > bb.m_stagebestscore[bb.m_stage - 1]) {
				bb.m_stagebestscore[bb.m_stage - 1] = bb.m_score;
			}
		} else {
			if (bb.m_score > bb.m_bestscore) {
				bb.m_bestscore = bb.m_score;
			}
		}
	}

	// ===========================================================================
	// TEXT RENDERING
	// ===========================================================================
	// Render Text String
	public void renderText(String stxt, float fx, float fy, float fs, int r,
			int g, int b, float alf) {
		// Draws in the text camera's projection, then puts the world camera back so later sprite
		// drawing is unaffected.
		bb.textCam.update();
		bb.batch.setProjectionMatrix(bb.textCam.combined);
		// Colour channels come in as 0 to 255 and are scaled to 0 to 1 for libGDX.
		Assets.gtFont.setColor(new Color(r / 255f, g / 255f, b / 255f, alf));
		Assets.gtFont.getData().setScale(fs);
		// fy is measured from the top: 800 - fy turns it into the camera's bottom-up y, and the
		// text is centred on fx.
		Assets.gtFont.draw(bb.batch, stxt, fx, 800f - fy, 0.0f,
				Align.center, false);
		bb.batch.setProjectionMatrix(bb.cam.combined);
	}

	public void renderTextLeft(String stxt, float fx, float fy, float fs,
			int r, int g, int b, float alf) {
		bb.textCam.update();
		bb.batch.setProjectionMatrix(bb.textCam.combined);
		Assets.gtFont.setColor(new Color(r / 255f, g / 255f, b / 255f, alf));
		Assets.gtFont.getData().setScale(fs);
		// Same as renderText, but the text starts at fx instead of centring on it.
		Assets.gtFont.draw(bb.batch, stxt, fx, 800f - fy, 0.0f,
				Align.left, false);
		bb.batch.setProjectionMatrix(bb.cam.combined);
	}

}
