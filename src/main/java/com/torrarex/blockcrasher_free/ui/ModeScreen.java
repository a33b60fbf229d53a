/*
 * A libGDX screen that draws a background, a title and eighteen mode-button sprites from the
 * shared atlas, and takes its own input. show() builds and places every sprite. render() clears
 * the frame and draws through the batch passed in by the game object. touchUp maps the touch into
 * camera space; a hit on the first button sets the game's touch mode and opens the sub screen. The
 * back key returns to the main screen, and touchUp reads sprites that exist only after show() has
 * run.
 */
package com.torrarex.blockcrasher_free.ui;

import android.os.Handler;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.torrarex.blockcrasher_free.BlockBreak;

public class ModeScreen implements Screen, InputProcessor{

	public Handler handler;
	SpriteBatch batch;
	BlockBreak bb;	
	private OrthographicCamera cam;
	Vector3 touchUp;
	Sprite background;
	Sprite modeTitle;
	Sprite[] modeButton = new Sprite[18];
	
	
	public ModeScreen(BlockBreak _bb, SpriteBatch _batch, OrthographicCamera _cam) {		
		bb = _bb;
		batch = _batch;		
		cam = _cam;

		touchUp =  new Vector3();
		handler = _bb.handler;
	}	
	
	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(this);				
		
		background = Assets.atlas.createSprite("main1");
		background.flip(false, true);
		background.setPosition(0, 183);
				
		modeTitle = Assets.atlas.createSprite("mode");
		modeTitle.flip(false, true);
		// Centres the title across a 480-unit-wide layout; a 200-unit-wide title lands at x = 140.
		modeTitle.setPosition((480 - modeTitle.getWidth())/2, 78);
						
		for (int i=0; i<modeButton.length; i++) {
			modeButton[i] = Assets.atlas.createSprite("mode" + i);
			modeButton[i].flip(false, true);
			
			// buttons 9..17 share the layout of buttons 0..8
			if (i<9) {
				// Integer division turns the index into a row: i = 4 gives 4/3 = 1, so y = 1*140 +
				// 210 = 350; i = 0..2 sit at y = 210.
				modeButton[i].setPosition(122f, (i/3)*140f + 210f);
			} else {
				// Subtracting 9 first puts i = 13 on the same row as i = 4, at y = 350.
				modeButton[i].setPosition(122f, ((i-9)/3)*140f + 210f);
			}
			
		}		
				
		Gdx.input.setInputProcessor(this);
	}
	
	private void renderModebutton() {
	}
	
	private void renderBackground() {
		background.draw(batch);
		modeTitle.draw(batch);
	}
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		cam.update();		
		batch.begin();		
			renderBackground();
			renderModebutton();		
		batch.end();
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		show();		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		
	}

	@Override
	public boolean keyDown(int keycode) {
		// Only the back key triggers anything, and the method still returns false, so the key
		// counts as unhandled.
		if (keycode == Keys.BACK) {
			bb.setScreen(bb.mainScreen);
		}
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Converts pixel coordinates to camera coordinates so they can be compared with sprite
		// bounds; the one stored vector is reused on every event.
		cam.unproject(touchUp.set(screenX, screenY, 0));
		
		if (modeButton[0].getBoundingRectangle().contains(touchUp.x, touchUp.y)) {
			// The select sound plays only when m_sound is 0.
			if (bb.m_sound == 0) Assets.select.play();
			// The mode value is stored before the screen switch.
			bb.touchmode = 1;
			bb.setScreen(bb.subScreen);
		}
				
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

}
