/*
 * Coin-shop overlay: draws the main menu's background and dimming layer, then a panel with five
 * purchase buttons and a close button from the coinshop and shop atlases. show() saves data, takes
 * input and rebuilds the sprites, so render() and touchDown() need it to have run. A button touch
 * stores its index 0 to 4 in Global and posts message 5 to the game's Android handler. Close or
 * Back returns to the screen that setBeforeScreen() stored.
 */
package com.torrarex.blockcrasher_free.ui;

import android.os.Message;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.torrarex.blockcrasher_free.BlockBreak;
import com.torrarex.blockcrasher_free.Global;

public class CoinshopScreen implements Screen,InputProcessor{
	Sprite[] coinshopbtn = new Sprite[5];
	Sprite panel;
	BlockBreak bb; //blockbreaker
	SpriteBatch batch;
	OrthographicCamera cam;
	private Sprite close;
	Vector3 tDown;

	/**
	 * Target of close and Back; setBeforeScreen() has to supply it before the shop is left.
	 */
	Screen beforescreen;
	
	public CoinshopScreen(BlockBreak game,SpriteBatch spritebatch,OrthographicCamera camera) {
		this.bb=game;
		this.batch = spritebatch;
		this.cam = camera;
		tDown = new Vector3();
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
		batch.begin();
		 // Reuses MainScreen's sprites, so MainScreen.show() must already have built them; later
		 // draws land on top: background, dark layer, panel, buttons, close.
		 bb.mainScreen.mainbutton[0].draw(batch);


		 bb.mainScreen.white.draw(batch);
		
		panel.draw(batch);
		for(int jj=0;jj<5;jj++){
			coinshopbtn[jj].draw(batch);
		}
		 close.draw(batch);
		 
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
		bb.SaveData();
		Gdx.input.setInputProcessor(this);
		// Global.kr chooses the region names: "gold0" to "gold4" and "goldpannel", otherwise the
		// same names with an "en" suffix.
		if(Global.kr){
			for(int jj=0;jj<5;jj++){
				coinshopbtn[jj] = bb.assets.coinshop.createSprite("gold"+jj);
				coinshopbtn[jj].flip(false, true); 
			}
			panel = bb.assets.coinshop.createSprite("goldpannel");
		}else{
			for(int jj=0;jj<5;jj++){
				coinshopbtn[jj] = bb.assets.coinshop.createSprite("gold"+jj+"en");
				coinshopbtn[jj].flip(false, true); 

			}
			panel = bb.assets.coinshop.createSprite("goldpannelen");
		}
		// Subtracting half the sprite size makes these numbers centres: three buttons at x 110,
		// 235 and 360 on y 370, and two at x 164 and 308 on y 506; a 90-wide button centred at 110
		// starts at x 65.
		coinshopbtn[0].setPosition(110-coinshopbtn[0].getWidth()/2, 370-coinshopbtn[0].getHeight()/2);
		coinshopbtn[1].setPosition(235-coinshopbtn[1].getWidth()/2, 370-coinshopbtn[1].getHeight()/2);
		coinshopbtn[2].setPosition(360-coinshopbtn[2].getWidth()/2, 370-coinshopbtn[2].getHeight()/2);
		coinshopbtn[3].setPosition(164-coinshopbtn[3].getWidth()/2, 506-coinshopbtn[3].getHeight()/2);
		coinshopbtn[4].setPosition(308-coinshopbtn[4].getWidth()/2, 506-coinshopbtn[4].getHeight()/2);
		
		// close button
		close = bb.assets.shop.createSprite("close");
		close.flip(false, true);
		close.setPosition(417-close.getWidth()/2, 206-close.getHeight()/2);
		
		panel.flip(false, true); 
		panel.setPosition(240-panel.getWidth()/2, 415-panel.getHeight()/2);
	}

	@Override
	public boolean keyDown(int keycode) {

		// back button
		if(keycode==Input.Keys.BACK){
			bb.setScreen(beforescreen);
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
		// Turns screen pixels into camera coordinates so they can be compared with sprite
		// rectangles; tDown is reused on every touch.
		cam.unproject(tDown.set(x, y, 0));
 		
		if(close.getBoundingRectangle().contains(tDown.x,tDown.y)){
			if(bb.m_sound == 0){
				Assets.select.play();
			}
			bb.setScreen(beforescreen);
		}
		// The close test does not return, so this loop still checks the same touch.
		for(int jj=0;jj<5;jj++){
			if(coinshopbtn[jj].getBoundingRectangle().contains(tDown.x,tDown.y)){
				if(bb.m_sound == 0){
					Assets.select.play();
				}
				// The index is written to Global before message 5 is queued, because the handler
				// processes the message later on its own looper.
				Global.setItemIndex(jj);
				bb.handler.sendMessage(Message.obtain(bb.handler,5));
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
	public void setBeforeScreen(Screen screen) {
		beforescreen = screen;
	}
}
