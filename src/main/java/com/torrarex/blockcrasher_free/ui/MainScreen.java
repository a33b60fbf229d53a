/*
 * Main menu screen. show() takes input, builds sprites from atlas regions "main0" to "main11"
 * (skipping 5) and places them on a 480x800 layout. It also sends item code 106 entries to the
 * Android handler as message 4, starts looping music when sound is on, and builds the dark layer,
 * close button and info panel. render() draws the background, the sound and vibration icons
 * matching bb.m_sound and bb.m_vib, the menu buttons, and the popup when it is open. touchDown()
 * either closes the popup or toggles and saves settings, or sets BlockBreak state and switches
 * screen.
 */
package com.torrarex.blockcrasher_free.ui;

import android.os.Message;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.torrarex.blockcrasher_free.BlockBreak;
import com.torrarex.blockcrasher_free.GameActivity;
import com.torrarex.blockcrasher_free.Logic;

public class MainScreen implements Screen,InputProcessor{
	/**
	 * Slot 0 is the full-screen background, 2/6 and 3/7 are the sound and vibration icons, 4 is
	 * only hit-tested as the info hotspot, and 8 to 11 are menu buttons; slot 5 stays null.
	 */
	Sprite[] mainbutton = new Sprite[12];
	Sprite white;
	
	BlockBreak bb; //blockbreaker
	SpriteBatch batch;
	OrthographicCamera cam;

	Vector3 touchDown;
	float showtime = 0.5f;
	/**
	 * While true, render adds the info panel and touches test only the close button.
	 */
	private boolean popup;
	private Sprite close;
	private Sprite info;
	
	public MainScreen(BlockBreak game,SpriteBatch spritebatch,OrthographicCamera camera) {
		this.bb=game;
		this.batch = spritebatch;
		this.cam = camera;
		touchDown = new Vector3();
	}
	
	@Override
	public void dispose() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void render(float delta) {
		// No clear colour is set here, so GL keeps whichever was set last, such as LoadingScreen's
		// black.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		showtime-=delta;

		batch.begin();
		renderBackground();
		renderButton();
		if(popup){
			renderInfo();
		}
		batch.end();
	}


	private void renderInfo() {
		white.draw(batch);
		info.draw(batch);
		close.draw(batch);
	}

	/**
	 * During the popup the dark layer is drawn later, in renderInfo(), so it covers the buttons as
	 * well.
	 */
	private void renderBackground() {
		mainbutton[0].draw(batch); // main back
		if(!popup){
			white.draw(batch);
		}
		mainbutton[1].draw(batch);
		
	}
	private void renderButton(){
		// sound button
		if(bb.m_sound == 0){
			mainbutton[2].draw(batch);
		}else{
			mainbutton[6].draw(batch);
		}
		//vib button
		if(bb.m_vib == 0){
			mainbutton[3].draw(batch);
		}else{
			mainbutton[7].draw(batch);
		}

		mainbutton[8].draw(batch);
		mainbutton[9].draw(batch);
		mainbutton[10].draw(batch);
		mainbutton[11].draw(batch);
	}

	@Override
	public void resize(int width, int height) {
	
	}

	@Override
	public void resume() {
		// Rebuilds every sprite, resends the item messages and restarts the music if it stopped.
		show();
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(this);

			// main background
		for(int jj=0;jj<12;jj++){
			if(jj==5)continue;
			mainbutton[jj] = bb.assets.atlas.createSprite("main"+jj); //set sprite
			mainbutton[jj].flip(false, true); 
		}

		// The background is stretched to 480x800; the rest keep their region size and are centred
		// by subtracting half of it, except sprite 4, whose far edge sits at 800.
		mainbutton[0].setBounds(0, 0, 480, 800);
		mainbutton[4].setPosition(240-mainbutton[4].getWidth()/2, 800-mainbutton[4].getHeight());
		mainbutton[2].setPosition(37-mainbutton[2].getWidth()/2, 763-mainbutton[2].getHeight()/2);
		mainbutton[6].setPosition(37-mainbutton[6].getWidth()/2, 763-mainbutton[6].getHeight()/2);
		mainbutton[3].setPosition(442-mainbutton[3].getWidth()/2, 763-mainbutton[3].getHeight()/2);
		mainbutton[7].setPosition(442-mainbutton[3].getWidth()/2, 763-mainbutton[3].getHeight()/2);
		mainbutton[1].setPosition(240-mainbutton[1].getWidth()/2, 200-mainbutton[1].getHeight()/2);
		mainbutton[8].setPosition(240-mainbutton[8].getWidth()/2, 385-mainbutton[8].getHeight()/2);
		mainbutton[9].setPosition(240-mainbutton[9].getWidth()/2, 488-mainbutton[9].getHeight()/2);
		mainbutton[10].setPosition(240-mainbutton[10].getWidth()/2, 598-mainbutton[10].getHeight()/2);
		mainbutton[11].setPosition(240-mainbutton[11].getWidth()/2, 701-mainbutton[11].getHeight()/2);
		
		
		if(bb.gameActivity.gItem!=null){
			for(int jj=0;jj<bb.gameActivity.gItem.length;jj++){
				// Entries have the form "code:value"; only code 106 sends its value as the message
				// object. Both lists are rescanned on every show(), so the same entries are sent
				// again each time.
				String[] item = bb.gameActivity.gItem[jj].split(":");
				if(item[0].equals("106")){
					bb.handler.sendMessage(Message.obtain(bb.handler,4,item[1]));
				}
			}
		}
		if(GameActivity.pushItem!=null){
			for(int jj=0;jj<GameActivity.pushItem.length;jj++){
				String[] item = GameActivity.pushItem[jj].split(":");
				if(item[0].equals("106")){
					bb.handler.sendMessage(Message.obtain(bb.handler,4,item[1]));
				}
			}
		}
		
		if(bb.m_sound == 0){
			// The isPlaying() check keeps the track from restarting when the player comes back
			// from another screen.
			if(!Assets.bgm.isPlaying()){
				Assets.bgm.setLooping(true);
				Assets.bgm.play();
			}
		}
		
	
		white = bb.assets.shop.createSprite("white");
		// Tinted black at 40% alpha to form the dimming layer.
		white.setColor(0, 0, 0, 0.4f);
		white.setBounds(0, 0, 480, 800);
		
		close = bb.assets.shop.createSprite("close");
		close.flip(false, true);
		close.setPosition(400-close.getWidth()/2,320-close.getHeight()/2);
		
		info = bb.assets.atlas.createSprite("info");
		info.flip(false, true);
		info.setPosition(240-info.getWidth()/2,420-info.getHeight()/2);
	}

	@Override
	public boolean keyDown(int keycode) {
		// back button
		if(keycode==Input.Keys.BACK){
			Message msg= Message.obtain(bb.handler,3);
			bb.handler.sendMessage(msg);
		}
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
	public boolean touchDown(int x, int y, int pointer, int button) {
		cam.unproject(touchDown.set(x, y, 0));
		if(popup){
			if(close.getBoundingRectangle().contains(touchDown.x,touchDown.y)){
				popup=false;
			}
		}else{
			// This is overwritten on every touch outside the popup, so it becomes true only when
			// the info hotspot is hit; the other checks still run for the same touch.
			popup = mainbutton[4].getBoundingRectangle().contains(touchDown.x,touchDown.y);
			
			// sound
			if( mainbutton[2].getBoundingRectangle().contains(touchDown.x,touchDown.y)){
				if(bb.m_sound == 0){
					bb.m_sound = 1;
					Assets.bgm.stop();
				}else{
					bb.m_sound = 0;
					Assets.bgm.setLooping(true);
					Assets.bgm.play();
				}
				bb.SaveData();
			}else if( mainbutton[6].getBoundingRectangle().contains(touchDown.x,touchDown.y)){
					if(bb.m_sound == 0){
						bb.m_sound = 1;
					}else{
						bb.m_sound = 0;
					}
				bb.SaveData();
			}
			// vibration
			else if(bb.m_vib == 0 && mainbutton[3].getBoundingRectangle().contains(touchDown.x,touchDown.y)){
				if(bb.m_vib == 0){
					bb.m_vib = 1;
				}else{
					bb.m_vib = 0;
				}
				bb.SaveData();
			}else if(bb.m_vib == 1 &&  mainbutton[7].getBoundingRectangle().contains(touchDown.x,touchDown.y)){
				if(bb.m_vib == 0){
					bb.m_vib = 1;
				}else{
					bb.m_vib = 0;
				}
				bb.SaveData();
			}else{
				// mode 1
				if(mainbutton[8].getBoundingRectangle().contains(touchDown.x,touchDown.y)){
					if(bb.m_sound == 0){
						Assets.select.play();
					}
					// Mode 1 resets gamestats to start and clears stage and clearBlock before opening
					// the shop.
					bb.logic.gamestats=Logic.start;
					bb.stage=false;
					bb.gameScreen.clearBlock=false;
					bb.setScreen(bb.shopScreen);
				}
				// mode 2
				if(mainbutton[9].getBoundingRectangle().contains(touchDown.x,touchDown.y)){
					if(bb.m_sound == 0){
						Assets.select.play();
					}
					bb.stage=true;

					bb.setScreen(bb.subScreen);
				}
				// mode 3 stage
				if(mainbutton[10].getBoundingRectangle().contains(touchDown.x,touchDown.y)){
					if(bb.m_sound == 0){
						Assets.select.play();
					}
					bb.stage=true;
					bb.setScreen(bb.moreGamesScreen);
				}
				
				// exit button
				if(mainbutton[11].getBoundingRectangle().contains(touchDown.x,touchDown.y)){
					if(bb.m_sound == 0){
						Assets.select.play();
					}
				
					// This is the same message 3 as the Back key, queued for the handler to
					// process later.
					Message msg= Message.obtain(bb.handler,3);
					bb.handler.sendMessage(msg);
				}
			}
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
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}
}
