/*
 * A screen that shows four banners chosen at random from eight store links, plus a start button
 * that leads back to the main screen. show() loads the sprites, calls setRandomBanner to fill
 * rndBanner with distinct indices, and places a banner for each slot. touchDown records in
 * touchTarget which sprite was pressed. touchUp acts only when the release lands on that same
 * sprite: a banner opens its link through gameActivity.linkBanner, and the start button switches
 * to the main screen. The start button plays the select sound on press, not on release.
 */
package com.torrarex.blockcrasher_free.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.torrarex.blockcrasher_free.BlockBreak;
import com.torrarex.blockcrasher_free.Global;

public class MoreGames implements Screen, InputProcessor {

	SpriteBatch batch;
	BlockBreak bb;	
	Sprite bg, start;	
	Sprite[] banner = new Sprite[4];
	private Sprite bg0;		
	Vector3 tUp, tDown;
	/**
	 * Holds the sprite hit by the last press, or null, so touchUp can require that press and
	 * release land on the same sprite.
	 */
	Object touchTarget;
	/**
	 * The array length sets the size of rndBanner and the range of the random draw. It must be at
	 * least banner.length, or setRandomBanner cannot find enough distinct values.
	 */
	String[] url = new String[] {
		"https://play.google.com/store/apps/details?id=com.example.moregames.app1",
		"https://play.google.com/store/apps/details?id=com.example.moregames.app2",
		"https://play.google.com/store/apps/details?id=com.example.moregames.app3",
		"https://play.google.com/store/apps/details?id=com.example.moregames.app4",
		"https://play.google.com/store/apps/details?id=com.example.moregames.app5",
		"https://play.google.com/store/apps/details?id=com.example.moregames.app6",
		"https://play.google.com/store/apps/details?id=com.example.moregames.app7",
		"https://play.google.com/store/apps/details?id=com.example.moregames.app8"
	};
	
	/**
	 * Maps a banner slot to a url index; only the first banner.length entries are filled.
	 */
	int[] rndBanner = new int[url.length];
	OrthographicCamera cam;
	
	public MoreGames(BlockBreak bb, SpriteBatch batch, OrthographicCamera _cam) {
		this.bb = bb;
		this.batch = batch;
		cam = _cam;
		tDown = new Vector3();
		tUp = new Vector3();
	}
	
	@Override
	public boolean keyDown(int keycode) {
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
		cam.unproject(tDown.set(screenX, screenY, 0));
		touchTarget = null;
		
		if (start.getBoundingRectangle().contains(tDown.x, tDown.y)) {
			touchTarget = start;
			if (bb.m_sound == 0) Assets.select.play();
		}
		
		// Banners are tested after the start button, so if areas overlap a banner wins, and a
		// later banner wins over an earlier one.
		for (int i=0; i<banner.length; i++) {
			if (banner[i].getBoundingRectangle().contains(tDown.x, tDown.y)) {
				touchTarget = banner[i];					
			}
		}		
		
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		cam.unproject(tUp.set(screenX, screenY, 0));
		
		for (int i=0; i<banner.length; i++) {
			if (banner[i].getBoundingRectangle().contains(tUp.x, tUp.y)) {
				// Compares by identity: pressing one banner and releasing on another opens
				// nothing.
				if (touchTarget == banner[i]) {
					bb.gameActivity.linkBanner(url[rndBanner[i]]);
					// Returning here skips the start-button test below.
					return false;
				}
			}
		}
		
		if (start.getBoundingRectangle().contains(tUp.x, tUp.y)) {
			if (touchTarget == start) bb.setScreen(bb.mainScreen);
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

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(this);
		bg = Assets.atlas.createSprite("background");
		bg.flip(false, true);
		// The background starts below a 75-unit strip, pushed down by Global.adSpace.
		bg.setBounds(0, 75+Global.adSpace, 480, 725);
		
		bg0 = Assets.banner.createSprite("bg");
		bg0.flip(false, true);
		bg0.setBounds(0, 725, 480, 75);
		
		
		start = Assets.banner.createSprite("start");
		start.flip(false, true);
		start.setScale(0.6f);
		// Centres the unscaled sprite size on (400, 763); a 100-unit-wide sprite gets x = 350.
		start.setPosition(400 - start.getWidth()/2, 763 - start.getHeight()/2);
		
		setRandomBanner();
		
		for (int i=0; i<banner.length; i++) {
			banner[i] = Assets.banner.createSprite("Banner"+rndBanner[i]);
			banner[i].flip(false, true);
			// Each slot is centred on x = 240 and placed 160 units apart; slot 2 lands at y = 420
			// + Global.adSpace.
			banner[i].setPosition(240 - banner[i].getWidth()/2, 100 + i*160 + Global.adSpace);
		}		
	}

	// picks distinct random url indices for every banner slot
	private void setRandomBanner() {
		boolean search;
		int i = 0;
		// A slot keeps being redrawn until it differs from all earlier slots: drawing 5, then 5
		// again, repeats slot 1; a draw of 2 then moves on to slot 2.
		while (true) {		
			search = false;
			// Both bounds are inclusive, so with eight urls the draw is from 0 to 7.
			rndBanner[i] = MathUtils.random(0, url.length-1);
			for (int j=0; j<i; j++) {
				if (rndBanner[j] == rndBanner[i]) {					
					search = true;
				}
			}
			
			if (search == false) i++;
			if (i==banner.length) break;					
		}				
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void render(float delta) {
		// The viewport is reset to the full backbuffer size on every frame before clearing to
		// opaque black.
		Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		Gdx.gl.glClearColor(0.0f,0.0f,0.0f,1.0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		batch.begin();
			bg.draw(batch);
			bg0.draw(batch);
			start.draw(batch);
			for (int i=0; i<banner.length; i++) banner[i].draw(batch);
		batch.end();
		
	}

	@Override
	public void dispose() {
		
	}

}
