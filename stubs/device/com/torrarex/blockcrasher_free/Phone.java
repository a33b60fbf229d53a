package com.torrarex.blockcrasher_free;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Stand-in for the phone (not part of the app). Nothing draws on these machines, so this is the
 * device: a GL20 that draws nothing but answers as a driver does, the render thread that calls
 * libGDX's own AndroidGraphics.onSurfaceChanged and onDrawFrame, a frame every 16 ms of
 * Robolectric's clock, a finger and a Back key on the game view, and the host that hands started
 * activities their turn. GameActivity itself is launched by Robolectric as Android launches it.
 */
public class Phone {
	public final GameActivity activity;
	public final BlockBreak game;
	/** What the game started since the last step: links, and the purchase with its answer. */
	public final List<String> started = new ArrayList<String>();
	private final AndroidGraphics graphics;
	private final View view;
	private final GL10 gl10;
	private int ids;
	private int framesSinceLoading = 30;

	public Phone() throws Exception {
		// Music loads as a day-long track: Robolectric's looping restart tangles the main queue.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(86_400_000, 0));
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		game = activity.bb;
		graphics = (AndroidGraphics) activity.getGraphics();
		view = graphics.getView();
		gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
				(proxy, method, args) -> null);
		graphics.setGL20((GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
				(proxy, method, args) -> gl(method, args)));
		graphics.onSurfaceChanged(gl10, 480, 800);
	}

	/** The driver's answers: fresh ids, shaders compiled and programs linked, nothing drawn. */
	private Object gl(Method method, Object[] args) {
		String name = method.getName();
		Class<?> type = method.getReturnType();
		if (name.startsWith("glGen") || name.startsWith("glCreate")) {
			if (type == int.class) return ++ids;
			IntBuffer out = (IntBuffer) args[1];
			for (int i = 0; i < (Integer) args[0]; i++) out.put(out.position() + i, ++ids);
			return null;
		}
		if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
			int pname = (Integer) args[1];
			((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
			return null;
		}
		if (type == int.class) return 0;
		if (type == boolean.class) return false;
		if (type == float.class) return 0f;
		if (type == String.class) return "";
		return null;
	}

	/** Draws n frames, 16 ms of the clock apart, and runs the activity's messages between them. */
	public void frames(int n) throws Exception {
		for (int i = 0; i < n; i++) {
			long start = System.nanoTime();
			graphics.onDrawFrame(gl10);
			// A loader thread's job fits in a frame, as on a phone, however slow this machine is;
			// while loading goes on, the loader gets the time to take up the job just handed to it.
			long pickUp = framesSinceLoading < 30 ? 2_000_000L : 100_000L;
			boolean loading = false;
			for (int state; (state = loaders()) != 0; LockSupport.parkNanos(100_000)) {
				long waited = System.nanoTime() - start;
				if (state == 2) loading = true;
				if ((state == 1 && waited > pickUp) || waited > 1_000_000_000L) break;
			}
			framesSinceLoading = loading ? 0 : framesSinceLoading + 1;
			// The clock the backend reads moves on a frame; the activity's messages run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	/** 0 without libGDX loader threads, 1 with all of them idle, 2 while one works. */
	private int loaders() {
		Thread[] threads = new Thread[Thread.activeCount() + 16];
		int found = 0;
		for (int i = Thread.enumerate(threads) - 1; i >= 0; i--) {
			if (threads[i].getName().equals("AssetManager")) {
				if (threads[i].getState() == Thread.State.RUNNABLE) return 2;
				found = 1;
			}
		}
		return found;
	}

	/** Lets the activity's 20 ms timer and messages act, and gives started activities their turn. */
	public void settle() throws Exception {
		Thread.sleep(30);
		idle();
		ShadowActivity host = shadowOf(activity);
		Intent intent;
		while ((intent = host.getNextStartedActivity()) != null) {
			if (intent.getComponent() != null && intent.getComponent().getClassName().equals(actPurchaseAND.class.getName())) {
				ActivityController<actPurchaseAND> purchase = Robolectric.buildActivity(actPurchaseAND.class, intent).setup();
				ShadowActivity answer = shadowOf(purchase.get());
				host.receiveResult(intent, answer.getResultCode(), answer.getResultIntent());
				started.add("actPurchaseAND for pack " + Global.getItemIndex() + ": "
						+ (answer.getResultCode() == android.app.Activity.RESULT_OK ? "paid" : "unpaid"));
			} else {
				started.add(intent.getAction() + " " + intent.getData());
			}
		}
		idle();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	public void tap(float x, float y) throws Exception {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	/** Presses at the first point, slides to the second over ten frames and lets go. */
	public void drag(float x1, float y1, float x2, float y2) throws Exception {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frames(1);
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(1);
	}

	public void back() throws Exception {
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(1);
	}

	/** The dialog on screen, if any. */
	public AlertDialog dialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** Presses the dialog's yes (positive) or no (negative) button. */
	public void answer(boolean yes) throws Exception {
		dialog().getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		settle();
	}

	private static final String[] STATES = {"", "start", "playing", "pause", "clear", "gameover", "nextmode", "nextstage", "bombexplosion"};

	/** What a player sees. */
	public String describe() {
		StringBuilder s = new StringBuilder();
		s.append("screen=").append(game.getScreen().getClass().getSimpleName());
		if (game.getScreen() == game.gameScreen) {
			s.append(" state=").append(STATES[game.logic.gamestats]).append(" lives=").append(game.m_life);
		}
		s.append(" score=").append(game.m_score)
				.append(" best=").append(game.stage ? game.m_stagebestscore[Math.min(game.m_stage, 200) - 1] : game.m_bestscore)
				.append(" gold=").append(BlockBreak.gold)
				.append(" mode=").append(game.stage ? "stage " + game.m_stage : "endless")
				.append(" cleared=").append(game.m_clearstage)
				.append(" items(fire,gun,bomb)=").append(game.item[0]).append(',').append(game.item[1]).append(',').append(game.item[2])
				.append(" upgrades(time,shots,size)=").append(BlockBreak.upgrade[0]).append(',').append(BlockBreak.upgrade[1]).append(',').append(BlockBreak.upgrade[2]);
		AlertDialog dialog = dialog();
		if (dialog != null) {
			s.append("\n  dialog: ").append(shadowOf(dialog).getTitle()).append(" - ").append(shadowOf(dialog).getMessage());
		}
		for (String line : started) {
			s.append("\n  started: ").append(line);
		}
		started.clear();
		return s.toString();
	}
}
