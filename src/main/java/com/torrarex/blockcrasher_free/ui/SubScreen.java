/*
 * Shows a scrollable list of stage buttons and lets the player pick one. show builds every sprite
 * and sets the starting scroll, and render moves the list by a decaying scroll speed, clamps it
 * and draws it clipped to the list area. The touch handlers feed that speed and the position
 * through shared fields. A tap on an unlocked button stores the stage in bb and switches to the
 * shop screen, while the back key or the close button return to the main screen. show must run
 * before render or any touch, because the sprites and the scroll rectangle are created there.
 */
package com.torrarex.blockcrasher_free.ui;

import android.os.Handler;
import android.widget.ListView;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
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
import com.torrarex.blockcrasher_free.Logic;

public class SubScreen implements Screen, InputProcessor {
	ListView		substageList;

	Sprite[]		stageText			= new Sprite[2];				// 0:unlock,1:lock
	/**
	 * The length of this array sets the list size: it drives the scroll limit, the arrow test and
	 * the coming-soon row that follows the last button.
	 */
	Sprite[]		stageButton			= new Sprite[200];

	public final TweenManager	tweenManager		= new TweenManager();
	public float				tweenSpeed			= 1.7f;
	Sprite						background;
	private OrthographicCamera	cam;

	SpriteBatch					batch;

	private Vector3				touchUp;
	/**
	 * Holds the previous pointer y in x and the current pointer y in y, so x minus y is the latest
	 * drag step.
	 */
	private Vector3				target;

	private Vector3				tDown;
	private Vector3				tDrag;

	BlockBreak bb;
	Logic logic;

	Sprite stageTitle;
	/**
	 * List offset in camera units; button i is drawn at 251 + i*85 minus this value.
	 */
	private float	scrollStagePosY;

	Sprite[]	unlockNum=new Sprite[10];
	Sprite[]	lockNum=new Sprite[10];
	int stageNum;

	Handler handler;

	/**
	 * Pending offset that scrollLimit adds to scrollStagePosY and then clears.
	 */
	private float		scrollTouchY;
	private boolean	scrollTouch;

	private Rectangle	stageScrollRect;
	private Sprite	lock;
	private Sprite		stageButtonComingsoon;
	private Sprite	stageQuestion;
	private Sprite   stagearrow;
	private Sprite closeBtn;
	/**
	 * Units per frame that applyScrollSpeed adds to the scroll; a positive value moves the list so
	 * later stages come into view.
	 */
	private float scrollSpeed;

	public SubScreen(BlockBreak bb,SpriteBatch sb,OrthographicCamera cam) {
		this.cam=cam;
		this.bb=bb;
		batch=sb;
		logic=bb.logic;

		touchUp=new Vector3();

		target=new Vector3();
		tDown=new Vector3();
		tDrag=new Vector3();

	}

	@Override
	public boolean keyDown(int keycode) {
		switch(keycode){
			case Keys.BACK:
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
	public boolean touchDown(int x, int y, int pointer, int button) {

		// Every touch is unprojected into camera units, where the list rectangle and the sprite
		// bounds are defined.
		cam.unproject(tDown.set(x,y,0));
		target.set(tDown.y, tDown.y,0);

		if(stageScrollRect.contains(tDown.x,tDown.y)){
			scrollTouch=true;
		}

		if(closeBtn.getBoundingRectangle().contains(tDown.x,tDown.y)){
			bb.setScreen(bb.mainScreen);
		}

		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		cam.unproject(tDrag.set(x,y,0));
		target.set(target.y, tDrag.y,0);
		if(stageScrollRect.contains(tDown.x,tDown.y)){
			// Set only when the press began inside the list, so drags that start elsewhere leave
			// the momentum alone.
			scrollSpeed=target.x-target.y;
		}

		// scrollLimit clears scrollTouch, so this total offset from touch-down is applied only on
		// the first drag event. Later movement comes from scrollSpeed in render.
		if(scrollTouch)scrollTouchY = tDown.y - tDrag.y;
		scrollLimit();
		return false;
	}

	private void scrollLimit() {
		scrollStagePosY += scrollTouchY;
		scrollTouchY = 0;
		scrollTouch = false;

		if (scrollStagePosY < 0) {
			scrollStagePosY = 0;
		}
		// With 200 buttons the limit is 201*85-493 = 16592, the offset at which the coming-soon
		// row reaches the bottom of the 493-unit list window.
		if (scrollStagePosY + scrollTouchY > (stageButton.length+1)*85-493) {
			scrollStagePosY = (stageButton.length+1)*85-493;
		}
	}

	@Override
	public boolean mouseMoved(int x, int y) {

		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {

		cam.unproject(touchUp.set(x,y,0));

		// Clearing target means the next touchDown starts its drag step from its own y rather than
		// from the previous gesture.
		target.set(0,0,0);

		scrollLimit();



		// Movement under 5 units between down and up counts as a tap, not a scroll. Only taps in
		// the list area reach the buttons, as the clip hides them elsewhere.
		if (Math.abs(tDown.y - touchUp.y) < 5 && stageScrollRect.contains(touchUp.x, touchUp.y)) {

			// The buttons shown unlocked, up to stage m_clearstage + 1, are hit-tested. The first
			// hit sets the stage and leaves, so one tap selects at most one stage.
			for(int i=0;i<=bb.m_clearstage && i<stageButton.length;i++){
				if(stageButton[i].getBoundingRectangle().contains(touchUp.x,touchUp.y)){
					stageNum=i+1;

					logic.gamestats=Logic.start;
					bb.m_stage=stageNum;

					if(bb.m_sound==0){
						Assets.select.play();
					}
					bb.setScreen(bb.shopScreen);

					return false;
				}
			}

		}
		return false;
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


		// Only the colour buffer is cleared, and scrolling is applied before drawing, so each
		// frame shows the position it has just computed.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		cam.update();

		applyScrollSpeed();
		renderBackground();
		renderStageScroll();

		batch.begin();
		closeBtn.draw(batch);
		batch.end();
	}

	private void renderBackground(){
		batch.begin();

		bb.mainScreen.mainbutton[0].draw(batch);
		bb.mainScreen.white.draw(batch);
		stageTitle.draw(batch);
		// The arrow is hidden once the offset is within 85 of the limit: with 200 buttons that is
		// at 16507 or more.
		if(scrollStagePosY+scrollTouchY<stageButton.length*85-493){
			stagearrow.draw(batch);
		}

		batch.end();
	}

	private void rendersubstageButton(){
		batch.begin();
		for(int i=0;i<100;i++){
			stageButton[i].draw(batch);
		}
		batch.end();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {
		show();
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(this);

		stageTitle=Assets.atlas.createSprite("stage");
		stageTitle.flip(false, true);
		stageTitle.setPosition(240-stageTitle.getWidth()/2,150-stageTitle.getHeight()/2);

		// Starts with the last cleared stage two rows below the top; for example, m_clearstage 0
		// gives -170, which the first scrollLimit raises to 0.
		scrollStagePosY=(bb.m_clearstage-2)*85;
		scrollSpeed=0;

		for(int i=0;i<stageButton.length;i++){
			if(bb.m_clearstage>=i){
				stageButton[i]=Assets.atlas.createSprite("stagebg0");
			}else{
				stageButton[i]=Assets.atlas.createSprite("stagebg1");
			}
			stageButton[i].flip(false, true);
			// This position is provisional, since renderStageScroll sets every button's position
			// again each frame.
			stageButton[i].setPosition(240-stageButton[i].getWidth()/2,150+i*65);
		}

		for(int i=0;i<2;i++){
			stageText[i]=Assets.atlas.createSprite("stagetext"+i);
			stageText[i].flip(false, true);
		}
		lock=Assets.atlas.createSprite("lock");
		lock.flip(false, true);

		// Touch area of the list in camera units; touchDown and touchUp test it, and touchDragged
		// tests the press point against it.
		stageScrollRect=new Rectangle(0, 241, 480, 493);

		TextureRegion tr=Assets.atlas.findRegion("stagenum");

		for(int i=0;i<10;i++){
			// The stagenum region holds digits 0 to 9 as 18 by 24 cells: the top row is for
			// unlocked stages and the row below it for locked stages.
			unlockNum[i]=new Sprite(tr,i*18,0,18,24);
			unlockNum[i].flip(false, true);
			lockNum[i]=new Sprite(tr,i*18,24,18,24);
			lockNum[i].flip(false, true);
		}

		stagearrow=Assets.atlas.createSprite("stagearrow");
		stagearrow.flip(false, true);
		stagearrow.setPosition(393-stagearrow.getWidth()/2,696-stagearrow.getHeight()/2);

		stageButtonComingsoon=Assets.atlas.createSprite("stagebg1");
		stageButtonComingsoon.flip(false, true);

		stageQuestion=Assets.atlas.createSprite("comingsoon");
		stageQuestion.flip(false, true);
		stageQuestion.setScale(0.5f);

		closeBtn=Assets.shop.createSprite("close");
		closeBtn.flip(false, true);
		closeBtn.setPosition(420-closeBtn.getWidth()/2,100-closeBtn.getHeight()/2);

	}

	private void renderStageScroll() {

		Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
		// The scissor box is in screen pixels, so the layout numbers are multiplied by the scale
		// factors, and anything drawn outside the list window is cut off.
		Gdx.gl.glScissor((int)(134*bb.m_scaleDX), (int)(66*bb.m_scaleDY), (int)(218*bb.m_scaleDX), (int)(493*bb.m_scaleDY));

		batch.setProjectionMatrix(cam.combined);
		batch.begin();

		for(int i=0;i<stageButton.length;i++){
			stageButton[i].setPosition(240-stageButton[i].getWidth()/2,251+i*85-(scrollStagePosY+scrollTouchY));
			stageButton[i].draw(batch);
			renderStage(stageButton[i],i+1);
		}
		// The coming-soon row sits one slot after the last real button, at index
		// stageButton.length.
		stageButtonComingsoon.setPosition(240-stageButtonComingsoon.getWidth()/2,251+stageButton.length*85-(scrollStagePosY+scrollTouchY));
		stageButtonComingsoon.draw(batch);

		lock.setPosition(stageButtonComingsoon.getX()+27,stageButtonComingsoon.getY()+stageButtonComingsoon.getHeight()/2-lock.getHeight()/2);
		lock.draw(batch);

		for(int i=0;i<3;i++){
			stageQuestion.setPosition(stageButtonComingsoon.getX()+65+i*40,stageButtonComingsoon.getY()+stageButtonComingsoon.getHeight()/2-stageQuestion.getHeight()/2);
			stageQuestion.draw(batch);
		}

		batch.end();

		Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
	}


	private void renderStage(Sprite sp, int item) {
		// The stage number is drawn one decimal digit at a time; charAt minus 48 maps the
		// characters '0' to '9' to indices 0 to 9 of the digit sprites.
		String num=Integer.toString(item);
		int posx=0;
		for(int i=0;i<num.length();i++){
			if(bb.m_clearstage>=item-1){
				// Unlocked label: the text and the digits are centred together. For stage 12 the
				// two digits take 36 units, so the text starts (textWidth+36)/2 left of the button
				// centre.
				stageText[0].setPosition(sp.getX()+sp.getWidth()/2-(stageText[0].getWidth()+num.length()*18)/2,sp.getY()+sp.getHeight()/2-stageText[0].getHeight()/2);
				stageText[0].draw(batch);
				unlockNum[num.charAt(i)-48].setPosition(stageText[0].getX()+stageText[0].getWidth()+posx,sp.getY()+sp.getHeight()/2-12);
				unlockNum[num.charAt(i)-48].draw(batch);
			}else{
				// Locked label: fixed offsets put the text at +58 with the lock 5 units to its
				// left, and the digits start at +146.
				stageText[1].setPosition(sp.getX()+58,sp.getY()+sp.getHeight()/2-stageText[1].getHeight()/2);
				stageText[1].draw(batch);
				lock.setPosition(stageText[1].getX()-lock.getWidth()-5,sp.getY()+sp.getHeight()/2-lock.getHeight()/2);
				lock.draw(batch);
				lockNum[num.charAt(i)-48].setPosition(sp.getX()+146+posx,sp.getY()+sp.getHeight()/2-12);
				lockNum[num.charAt(i)-48].draw(batch);
			}
			posx+=18;
		}
	}

	private void applyScrollSpeed(){
		// Momentum runs only when no press in the list is pending, which skips the frame right
		// after a touch-down inside it.
		if(!scrollTouch){
			if(scrollSpeed>60)scrollSpeed=60;
			if(scrollSpeed<-60)scrollSpeed=-60;

			if(scrollSpeed>1){
				// The speed decays by 5% per frame; from the cap of 60 it drops below 1 after
				// about 80 frames and then snaps to 0 just below.
				scrollSpeed*=0.95f;
			}else if(scrollSpeed<-1){
				scrollSpeed*=0.95f;
			}
			if(scrollSpeed>=-1 && scrollSpeed<=1){
				scrollSpeed=0;
			}
			scrollStagePosY+=scrollSpeed;
		}
		// Runs every frame, so the offset stays within its limits even when no touch happens.
		scrollLimit();
	}

}
