/*
 * Runs the in-game shop screen: show() builds every sprite from the shop atlas, flips each one
 * vertically and places it, render() redraws the whole panel each frame, and touchDown() handles
 * the taps. Tapping one of three item or three upgrade slots sets selectItem or selectUpgrade, and
 * render() and the buy buttons read that selection. A buy spends BlockBreak.gold, raises the item
 * count or upgrade level and calls SaveData(); when gold is short, popup is set instead, which
 * offers a jump to the coin shop. touchDown() stores the tap position in tDown and touchUp() reads
 * it back, so a release only counts where the press landed.
 */
package com.torrarex.blockcrasher_free.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.torrarex.blockcrasher_free.BlockBreak;
import com.torrarex.blockcrasher_free.Global;

public class ShopScreen implements Screen,InputProcessor{

	BlockBreak bb;
	SpriteBatch batch;
	OrthographicCamera cam;
	Sprite panel;
	/**
	 * Slot arrays are indexed 0..2; index i lines up with upgradePrice[i], itemPrice[i],
	 * BlockBreak.upgrade[i] and bb.item[i].
	 */
	Sprite[] upgradeBtn = new Sprite[3];
	Sprite[] itemBtn = new Sprite[3];
	Sprite[] upgrade_icon = new Sprite[3];
	Sprite[] item_icon = new Sprite[3];
	Sprite select,btn_buy_item,btn_buy_upgrade;
	/**
	 * While true, render() also draws the popup, and touchDown() checks the accept button before
	 * running the usual hit tests.
	 */
	boolean popup = false;
	private Sprite close;
	Sprite goldshopBtn;
	int selectUpgrade = 0;
	int selectItem = 0;
	/**
	 * Items cost the same per unit at every count.
	 */
	private int[] itemPrice = new int[]{200,300,500};
	/**
	 * Base costs: an upgrade costs its base times the level it reaches, so upgrade 0 costs 750,
	 * 1500, 2250 and so on.
	 */
	private int[] upgradePrice = new int[]{750,1000,500};
	Sprite itembg,explainbg;
	private String[] itemExplain = new String[3];
	/**
	 * Four title sprites: 0 to 2 are shared by both sections in reverse slot order, and 3 is used
	 * only for upgrade slot 2.
	 */
	Sprite[] itemtitle = new Sprite[4];
	private Sprite itemText,upgradeText;
	private Sprite lv;
	private Sprite start,max;
	Sprite accept,popuppanel;
	/**
	 * World-space point of the last touchDown, reused by touchUp() rather than unprojected again.
	 */
	private Vector3 tDown;
	
	public ShopScreen(BlockBreak bb,SpriteBatch batch,OrthographicCamera cam) {
		this.bb = bb;
		this.batch = batch;
		this.cam = cam;
		tDown = new Vector3();
	}
	@Override
	public boolean keyDown(int keycode) {
		// Returns false even after switching screens, so the BACK key is not reported as handled.
		if(keycode == Input.Keys.BACK){
			bb.setScreen(bb.mainScreen);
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
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Converts the screen pixel into camera coordinates, where every sprite bound below is
		// placed.
		cam.unproject(tDown.set(screenX, screenY, 0));
		// Only the accept button reacts to the popup here; it clears the flag so the shop opens
		// without the popup when it comes back.
		if(popup){
			if(accept.getBoundingRectangle().contains(tDown.x,tDown.y)){
				popup = false;
				bb.coinshopScreen.setBeforeScreen(this);
				bb.setScreen(bb.coinshopScreen);
			}
		}
		if(close.getBoundingRectangle().contains(tDown.x, tDown.y)){
			if(bb.m_sound==0)Assets.select.play();
			bb.setScreen(bb.mainScreen);
		}
		// Returns right after a selection, so the tap that picks a slot can never also trigger a
		// buy.
		for(int i =0;i<3;i++){
			if(upgradeBtn[i].getBoundingRectangle().contains(tDown.x,tDown.y)){
				if(bb.m_sound==0)Assets.select.play();
				selectUpgrade = i;
				return false;
			}else if(itemBtn[i].getBoundingRectangle().contains(tDown.x, tDown.y)){
				if(bb.m_sound==0)Assets.select.play();
				selectItem = i;
				return false;
			}
		}
		
		// Buys one of the selected item while the count is below 9; if gold is short, the popup
		// opens.
		if(btn_buy_item.getBoundingRectangle().contains(tDown.x,tDown.y))
			if(bb.item[selectItem]<9)
				if(BlockBreak.gold>=itemPrice[selectItem]){
					if(bb.m_sound==0)Assets.gold.play();
					bb.item[selectItem]++;
					BlockBreak.gold-=itemPrice[selectItem];
					bb.SaveData();
				}else{
					popup = true;
				}
		// Upgrades stop at level 5; the price is the base times the next level.
		if(btn_buy_upgrade.getBoundingRectangle().contains(tDown.x,tDown.y))
			if(BlockBreak.upgrade[selectUpgrade]<5)
				if(BlockBreak.gold>=upgradePrice[selectUpgrade]*(BlockBreak.upgrade[selectUpgrade]+1)){
					if(bb.m_sound==0)Assets.gold.play();
					BlockBreak.upgrade[selectUpgrade]++;
					// level was already raised, so this is the price that was checked above
					BlockBreak.gold -= upgradePrice[selectUpgrade]*(BlockBreak.upgrade[selectUpgrade]);
					bb.SaveData();
				}else{
					popup = true;
				}
		// Fixed world-space hit area for the gold shortcut, built anew on each tap; it is not tied
		// to goldshopBtn's bounds.
		Rectangle plusBtn = new Rectangle(238,124,145,42);
		if(plusBtn.contains(tDown.x,tDown.y)){
			if(bb.m_sound==0)Assets.select.play();
			bb.setScreen(bb.coinshopScreen);
			bb.coinshopScreen.setBeforeScreen(this);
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
		// Starts the game only when the press that began this touch landed on start.
		if(start.getBoundingRectangle().contains(tDown.x,tDown.y)){
			// Moving tDown to the origin stops a later touchUp without a new press from reusing
			// the old point.
			tDown.set(0, 0, 0);
			if(bb.m_sound==0)Assets.select.play();
			bb.setScreen(bb.gameScreen);
		}
		return false;
	}
	
	@Override
	public void render(float delta) {
		// Clears the full window to black before the batch redraws everything.
		Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		Gdx.gl.glClearColor(0f, 0f, 0f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		// Draw order sets layering: the main screen button first, then the dimming sprite, then
		// the shop panel and its contents on top.
		bb.mainScreen.mainbutton[0].draw(batch);
		// The popup draws this dimming sprite itself, so it is skipped here to avoid dimming
		// twice.
		if(!popup){
		bb.mainScreen.white.draw(batch);}
		panel.draw(batch);
		itemText.draw(batch);
		upgradeText.draw(batch);
		goldshopBtn.draw(batch);
		close.draw(batch);
		// Shows the current gold at world position (326,136).
		bb.logic.renderText(BlockBreak.gold+"", 163*2, 68*2, 0.5f, 0, 0, 0, 1);
		
		// One background sprite is moved and drawn twice, once for the item row and once for the
		// upgrade row.
		itembg.setPosition(120*2-itembg.getWidth()/2, 120*2-itembg.getHeight()/2);
		itembg.draw(batch);
		itembg.setPosition(120*2-itembg.getWidth()/2, 266*2-itembg.getHeight()/2);
		itembg.draw(batch);
		
		explainbg.setPosition(94.5f*2-explainbg.getWidth()/2, 172*2-explainbg.getHeight()/2);
		explainbg.draw(batch);
		if(Global.kr){
		// Title index runs opposite to the slot: item slot 2 shows title 0, and slot 0 shows title
		// 2.
		switch(selectItem){
		case 2:itemtitle[0].setPosition(55*2-itemtitle[0].getWidth()/2, 161*2-itemtitle[0].getHeight()/2);itemtitle[0].draw(batch);break;
		case 1:itemtitle[1].setPosition(55*2-itemtitle[1].getWidth()/2, 161*2-itemtitle[1].getHeight()/2);itemtitle[1].draw(batch);break;
		case 0:itemtitle[2].setPosition(55*2-itemtitle[2].getWidth()/2, 161*2-itemtitle[2].getHeight()/2);itemtitle[2].draw(batch);break;
		}
		}else{
		switch(selectItem){
		case 2:itemtitle[0].setPosition(75, 161*2-itemtitle[0].getHeight()/2);itemtitle[0].draw(batch);break;
		case 1:itemtitle[1].setPosition(75, 161*2-itemtitle[1].getHeight()/2);itemtitle[1].draw(batch);break;
		case 0:itemtitle[2].setPosition(75, 161*2-itemtitle[2].getHeight()/2);itemtitle[2].draw(batch);break;
		}
		}
		// Explanation strings are filled in show(), so show() must run before the first render.
		bb.logic.renderTextLeft(itemExplain[selectItem], 34*2, 357, 0.5f, 0, 74, 122,1);
		explainbg.setPosition(94.5f*2-explainbg.getWidth()/2, 317*2-explainbg.getHeight()/2);
		explainbg.draw(batch);
		if(Global.kr){
		// Upgrade titles reuse titles 1 and 2 for slots 1 and 0, and slot 2 uses title 3.
		switch(selectUpgrade){
		case 2:itemtitle[3].setPosition(55*2-itemtitle[3].getWidth()/2, 307*2-itemtitle[3].getHeight()/2);itemtitle[3].draw(batch);break;
		case 1:itemtitle[1].setPosition(55*2-itemtitle[1].getWidth()/2, 307*2-itemtitle[1].getHeight()/2);itemtitle[1].draw(batch);break;
		case 0:itemtitle[2].setPosition(55*2-itemtitle[2].getWidth()/2, 307*2-itemtitle[2].getHeight()/2);itemtitle[2].draw(batch);break;
		}
		}else{
		switch(selectUpgrade){
		case 2:itemtitle[3].setPosition(75, 307*2-itemtitle[3].getHeight()/2);itemtitle[3].draw(batch);break;
		case 1:itemtitle[1].setPosition(75, 307*2-itemtitle[1].getHeight()/2);itemtitle[1].draw(batch);break;
		case 0:itemtitle[2].setPosition(75, 307*2-itemtitle[2].getHeight()/2);itemtitle[2].draw(batch);break;
		}
		}
		if(Global.kr){
		if(selectUpgrade==0){
			// Shown value is the level plus 3, so level 0 reads as 3 and level 5 as 8.
			bb.logic.renderTextLeft("현재 "+(BlockBreak.upgrade[0]+3)+"초\n업그레이드마다 1초씩 증가", 34*2, 316.5f*2, 0.5f, 0, 74, 122,1);
		}else if(selectUpgrade==1){
			bb.logic.renderTextLeft("현재 "+(BlockBreak.upgrade[1]+3)+"방\n업그레이드마다 1방씩 증가", 34*2, 316.5f*2, 0.5f, 0, 74, 122,1);
		}else if(selectUpgrade==2){
			bb.logic.renderTextLeft("업그레이드마다 2% 증가", 34*2, 316.5f*2, 0.5f, 0, 74, 122,1);
		}}else{
			if(selectUpgrade==0){
				bb.logic.renderTextLeft("now "+(BlockBreak.upgrade[0]+3)+"second\nupgrade is 1second add", 34*2, 316.5f*2, 0.5f, 0, 74, 122,1);
			}else if(selectUpgrade==1){
				bb.logic.renderTextLeft("now "+(BlockBreak.upgrade[1]+3)+"shooting\nupgrade is 1shooting add", 34*2, 316.5f*2, 0.5f, 0, 74, 122,1);
			}else if(selectUpgrade==2){
				bb.logic.renderTextLeft("size 2% up", 34*2, 316.5f*2, 0.5f, 0, 74, 122,1);
			}
		}
		// Each slot draws its button, icon, item count (digit row 1) and upgrade level (digit row
		// 0), spaced 125 units apart.
		for(int i =0;i<3;i++){
			upgradeBtn[i].draw(batch);
			itemBtn[i].draw(batch);
			upgrade_icon[i].draw(batch);
			item_icon[i].draw(batch);
			renderNum(bb.item[i]+"",143+125*i,426/2,15,19,1);
			lv.setPosition(125*i+110-lv.getWidth()/2, 559-lv.getHeight()/2);
			lv.draw(batch);
			renderNum(BlockBreak.upgrade[i]+"",134+125*i,559,15,19,0);
		}
		// One marker is drawn twice, once on the chosen item slot and once on the chosen upgrade
		// slot, using the same centres as the buttons in show().
		select.setPosition(115+125*selectItem-select.getWidth()/2, 240-select.getHeight()/2);
		select.draw(batch);
		select.setPosition(115+125*selectUpgrade-select.getWidth()/2, 532-select.getHeight()/2);
		select.draw(batch);
		
		btn_buy_item.draw(batch);
		// At the 9 cap the price is replaced by the max sprite, matching the buy check in
		// touchDown().
		if(bb.item[selectItem]<9)renderNum(itemPrice[selectItem]+"",192*2,730/2,15,19,0);
		else{max.setPosition(192*2-max.getWidth()/2, 730/2-max.getHeight()/2);max.draw(batch);}
		btn_buy_upgrade.draw(batch);
		// Shows the same price that touchDown() charges, base*(level+1), until level 5, when max
		// is shown instead.
		if(BlockBreak.upgrade[selectUpgrade]<5)renderNum(upgradePrice[selectUpgrade]*(BlockBreak.upgrade[selectUpgrade]+1)+"",192*2,1312/2,15,19,0);
		else{max.setPosition(192*2-max.getWidth()/2, 1312/2-max.getHeight()/2);max.draw(batch);}
		start.draw(batch);
		batch.end();
		// Drawn in its own batch after end(), so the popup always sits above the shop.
		if(popup){
			renderPopup();
		}
	}
	
	/**
	 * Covers the shop with the dimming sprite, then the popup panel and its accept button.
	 */
	private void renderPopup(){
		batch.begin();
		bb.mainScreen.white.draw(batch);
		popuppanel.draw(batch);
		accept.draw(batch);
		batch.end();
	}
	
	// Draws digits from the "number" strip: column is the digit, index picks the row.
	public void renderNum(String num,int x,int y,int width,int height,int index) {
		// Turns the row number into a pixel offset inside the strip; with height 19, row 1 starts
		// at y 19.
		if(index==0)index = 0;
		else 
			index*=height;
		// Looked up on every call, and a new Sprite is made for each digit on every frame.
		TextureRegion region = Assets.shop.findRegion("number");
		int posx = 0;
		Sprite spr = null;
		for (int i = 0; i < num.length(); i++) {
			// The digit value picks the column, so '7' with width 15 reads from x 105.
			switch (num.charAt(i)) {
			case '1':
				spr = new Sprite(region, width * 1, index, width, height);
				break;
			case '2':
				spr = new Sprite(region, width * 2, index, width, height);
				break;
			case '3':
				spr = new Sprite(region, width * 3, index, width, height);
				break;
			case '4':
				spr = new Sprite(region, width * 4, index, width, height);
				break;
			case '5':
				spr = new Sprite(region, width * 5, index, width, height);
				break;
			case '6':
				spr = new Sprite(region, width * 6, index, width, height);
				break;
			case '7':
				spr = new Sprite(region, width * 7, index, width, height);
				break;
			case '8':
				spr = new Sprite(region, width * 8, index, width, height);
				break;
			case '9':
				spr = new Sprite(region, width * 9, index, width, height);
				break;
			// Any other character, '0' included, uses column 0.
			default:
				spr = new Sprite(region, width * 0, index, width, height);
				break;
			}

			// Every branch of the switch assigns spr, so this check always passes.
			if (spr != null) {
				spr.flip(false, true);
				// Centres the string on x: "750" with width 15 starts at x-22, since 3*15/2 is
				// integer division.
				spr.setPosition(x - (num.length() * width / 2) + posx, y - spr.getHeight() / 2);
				spr.draw(batch);
				// Digits overlap a little: each step adds 15*0.8 = 12, and posx is truncated to
				// int.
				posx += (width * 0.8f);
			}
		}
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
	public void resize(int width, int height) {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void show() {
		// Runs each time the screen is shown: it takes input and rebuilds every sprite, so the
		// layout is reset on each visit.
		Gdx.input.setInputProcessor(this);
		// Global.kr picks the Korean or English strings and atlas regions throughout this method.
		if(Global.kr){
			itemExplain[0] = "벽돌을 뚫고 다니는 포탄";
			itemExplain[1] = "추가 폭탄 지원";
			itemExplain[2] = "등장한 모든 벽돌 제거";
		}else{
			itemExplain[0] = "super fire ball";
			itemExplain[1] = "bullet shooting";
			itemExplain[2] = "stage clear";
		}
		panel = Assets.shop.createSprite("shoppanel");
		panel.flip(false,true);
		panel.setPosition(120*2-panel.getWidth()/2, 400-panel.getHeight()/2);
		close = Assets.shop.createSprite("close");
		close.flip(false, true);
		close.setPosition(428-close.getWidth()/2, 140-close.getHeight()/2);
		itembg = Assets.shop.createSprite("shopitembg");
		itembg.flip(false,true);
		explainbg = Assets.shop.createSprite("shopexplainbg");
		explainbg.flip(false, true);
		start = Assets.shop.createSprite("start");
		start.flip(false,true);
		start.setPosition(240-start.getWidth()/2, 750-start.getHeight()/2);
		// Button and icon for slot i share the centre x 115+125*i; item icons sit at y 240,
		// upgrade icons at 520 above their buttons at 532.
		for(int i=0;i<3;i++){
			upgradeBtn[i] = Assets.shop.createSprite("shopupgradebtn");
			upgradeBtn[i].flip(false,true);
			upgradeBtn[i].setPosition(115+125*i-upgradeBtn[i].getWidth()/2, 532-upgradeBtn[i].getHeight()/2);
			upgrade_icon[i] = Assets.shop.createSprite("upgrade"+i);
			upgrade_icon[i].flip(false, true);
			upgrade_icon[i].setPosition(115+125*i-upgrade_icon[i].getWidth()/2, 520-upgrade_icon[i].getHeight()/2);
			
			itemBtn[i] = Assets.shop.createSprite("shopitembtn");
			itemBtn[i].flip(false,true);
			itemBtn[i].setPosition(115+125*i-itemBtn[i].getWidth()/2, 240-itemBtn[i].getHeight()/2);
			item_icon[i] = Assets.shop.createSprite("item"+i);
			item_icon[i].flip(false, true);
			item_icon[i].setPosition(115+125*i-item_icon[i].getWidth()/2, 240-item_icon[i].getHeight()/2);
			
		}
		if(Global.kr){		
		btn_buy_item = Assets.shop.createSprite("btn_buy");
		btn_buy_upgrade = Assets.shop.createSprite("btn_buy");
		}else{
			btn_buy_item = Assets.shop.createSprite("btn_buyen");
			btn_buy_upgrade = Assets.shop.createSprite("btn_buyen");
		}
		btn_buy_item.flip(false,true);
		btn_buy_item.setPosition(375-btn_buy_item.getWidth()/2, 347-btn_buy_item.getHeight()/2);
		btn_buy_upgrade.flip(false,true);
		btn_buy_upgrade.setPosition(375-btn_buy_upgrade.getWidth()/2, 637-btn_buy_upgrade.getHeight()/2);
		select = Assets.shop.createSprite("select");
		select.flip(false,true);
		
		goldshopBtn = Assets.shop.createSprite("goldbtn");
		goldshopBtn.flip(false, true);
		goldshopBtn.setPosition(270-goldshopBtn.getWidth()/2, 158-goldshopBtn.getHeight()/2);
		// Title sprites are only flipped here; render() positions them each frame depending on the
		// selection.
		for(int i=0;i<4;i++){
			if(Global.kr)itemtitle[i] = Assets.shop.createSprite("textitem"+i);
			else itemtitle[i] = Assets.shop.createSprite("textitem"+i+"en");
			itemtitle[i].flip(false,true);
		}
		
		if(Global.kr){
			upgradeText= Assets.shop.createSprite("titleupgrade");
			upgradeText.flip(false, true);
			upgradeText.setPosition(115-upgradeText.getWidth()/2, 430-upgradeText.getHeight()/2);
			itemText = Assets.shop.createSprite("titleitem");
			itemText.flip(false,true);
			itemText.setPosition(99-itemText.getWidth()/2, 143-itemText.getHeight()/2);
			popuppanel = Assets.shop.createSprite("popup");
			accept = Assets.shop.createSprite("accept");
		}else{
			upgradeText= Assets.shop.createSprite("titleupgradeen");
			upgradeText.flip(false, true);
			upgradeText.setPosition(119-upgradeText.getWidth()/2, 430-upgradeText.getHeight()/2);
			itemText = Assets.shop.createSprite("titleitemen");
			itemText.flip(false,true);
			itemText.setPosition(85-itemText.getWidth()/2, 141-itemText.getHeight()/2);
			popuppanel = Assets.shop.createSprite("popupen");
			accept = Assets.shop.createSprite("accepten");
		}
		lv = Assets.shop.createSprite("lv");
		lv.flip(false,true);
		max = Assets.shop.createSprite("max");
		max.flip(false, true);
		popuppanel.flip(false,true);
		popuppanel.setPosition(240-popuppanel.getWidth()/2, 410-popuppanel.getHeight()/2);
		accept.flip(false,true);
		// Accept is placed relative to the popup panel's y, so it must come after the panel is
		// positioned.
		accept.setPosition(240-accept.getWidth()/2, popuppanel.getY()+190-accept.getHeight()/2);
	}
}
