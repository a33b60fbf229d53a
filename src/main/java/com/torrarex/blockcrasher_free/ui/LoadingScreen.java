/*
 * Splash and loading screen driven by a frame counter rather than elapsed time. show() loads the
 * splash image and thirteen spinner and caption textures straight from internal files, then calls
 * assets.create() to queue the game assets. render() shows the splash for the first 119 frames and
 * then the spinner. From frame 201 it pumps the AssetManager each frame; once progress reaches 1
 * it fills the Assets fields, switches to the main screen and raises both ad flags in
 * GameActivity. hide() disposes the textures that show() made.
 */
package com.torrarex.blockcrasher_free.ui;

import android.os.Handler;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.torrarex.blockcrasher_free.BlockBreak;
import com.torrarex.blockcrasher_free.GameActivity;
import com.torrarex.blockcrasher_free.Global;

public class LoadingScreen implements Screen,InputProcessor{
	BlockBreak bb; //blockbreaker
	SpriteBatch batch;
	OrthographicCamera cam;
	public Handler handler;
	
	Sprite[] loading =new Sprite[13];
	Sprite localButton;
	private int loadTimer = 0;
	private int loadCount = 0;
	private Sprite ci;

	public LoadingScreen(BlockBreak game,SpriteBatch spritebatch,OrthographicCamera camera) {
		this.bb=game;
		this.batch = spritebatch;
		this.cam = camera;
		// Copies bb.handler at construction, so BlockBreak has to create its handler before this
		// screen.
		this.handler = bb.handler;
	}
	
	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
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
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public void dispose() {

	}

	@Override
	public void hide() {
		ci.getTexture().dispose();
		for (Sprite sprite : loading) sprite.getTexture().dispose();
	}

	@Override
	public void pause() {

	}

	@Override
	public void render(float delta) {
		if(loadTimer<120){
			Gdx.gl.glClearColor(255, 255, 255, 1);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		}else{
			Gdx.gl.glClearColor(0, 0, 0, 1);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		}

		
		// Counted per frame, not per second: at 60 fps the splash lasts about 2 s and asset
		// updates begin after about 3.3 s.
		loadTimer++;
		if(loadTimer<120){
			renderCi();
		}else{
			renderLoading();
		}
		if(loadTimer>200){
			bb.assets.manager.update();
			if(bb.assets.manager.getProgress()>=1){
				bb.assets.setAtlas();
				bb.setScreen(bb.mainScreen);
				GameActivity.InterstitialADShow = true;
				GameActivity.BannerADShow = true;
			}
		}
	}
	private void renderLoading() {
		// Advances the spinner every third frame and wraps after frame 11, so frames 0 to 11 cycle
		// every 36 frames; slot 12 is the caption drawn on top each time.
		if(loadTimer%3==0){
			loadCount=loadCount+1;
			if(loadCount>11){
				loadCount=0;
			}
		}
		batch.begin();

		loading[loadCount].draw(batch);

		loading[12].draw(batch);
		batch.end();
	}
	private void renderCi() {
		batch.begin();
		ci.draw(batch);
		batch.end();
	}
	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {

	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(this);
		ci = new Sprite(new Texture(Gdx.files.internal("ci0.png")));
		ci.flip(false, true); 
		ci.setPosition(240-ci.getWidth()/2,400-ci.getHeight()/2);
		
		//load image
		for(int jj=0;jj<13;jj++){
			loading[jj] = new Sprite(new Texture(Gdx.files.internal("loading"+jj+".png")));
			loading[jj].flip(false, true); 
			loading[jj].setPosition(240-loading[jj].getWidth()/2,400-loading[jj].getHeight()/2);
		}
		//loading words
		loading[12].setPosition(240-loading[12].getWidth()/2,400+loading[0].getHeight()/2);
		
		if(!Global.kr){
			// The first caption's texture is freed before the slot is replaced; the new caption
			// goes 20 units further out.
			loading[12].getTexture().dispose();
			loading[12] = new Sprite(new Texture(Gdx.files.internal("loading.png")));
			loading[12].flip(false, true); 
			loading[12].setPosition(240-loading[12].getWidth()/2,420+loading[0].getHeight()/2);
		}
	
		bb.assets.create();

	}

}
