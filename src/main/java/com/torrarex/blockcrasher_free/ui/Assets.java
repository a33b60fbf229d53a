/*
 * Keeps the game's shared atlases, fonts, sounds and music in static fields filled from one libGDX
 * AssetManager. create() builds the manager, gives it a resolution-aware atlas loader and queues
 * every file through load(). The caller then has to pump manager.update() until getProgress()
 * reaches 1, and only then does setAtlas() copy the loaded objects into the fields. dispose()
 * calls methods on those fields, so it needs setAtlas() to have filled them first.
 */
package com.torrarex.blockcrasher_free.ui;

import android.util.Log;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Assets {
	public static TextureAtlas atlas; //atlas
	public static TextureAtlas shop;
	public static TextureAtlas coinshop;
	public static TextureAtlas banner;
	public static AssetManager manager;
	
	public static BitmapFont gtFont;
	public static BitmapFont gtFont2;
	
	public static Sound edge,increaseblock,die;
	/**
	 * Only slots 1 to 9 are ever queued, filled and disposed, matching files s1.ogg to s9.ogg;
	 * slot 0 stays null.
	 */
	public static Sound[] s = new Sound[10];
	public static Sound bomb,gun,fireball,gold,select;
	public static Music bgm;
	/**
	 * Only queues the files, so nothing is readable until the manager finishes; each path and type
	 * here must match the one setAtlas() passes to get().
	 */
	public void load(){
		Log.i("myTag","Assets_load");
		manager.load("data/gt.fnt",BitmapFont.class);
		manager.load("data/gt2.fnt",BitmapFont.class);
		manager.load("data/bb1.pack",TextureAtlas.class);
		manager.load("data/shop.pack",TextureAtlas.class);
		manager.load("data/coinshop.pack",TextureAtlas.class);
		manager.load("data/banner.pack",TextureAtlas.class);
		
		manager.load("data/sound/edge.ogg",Sound.class);
		manager.load("data/sound/increaseblock.ogg",Sound.class);
		manager.load("data/sound/die.ogg",Sound.class);
		for(int jj=1;jj<10;jj++){
			manager.load("data/sound/s"+jj+".ogg",Sound.class);
		}
		manager.load("data/sound/bomb.ogg",Sound.class);
		manager.load("data/sound/gun.ogg",Sound.class);
		manager.load("data/sound/fireball.ogg",Sound.class);
		manager.load("data/sound/gold.ogg",Sound.class);
		manager.load("data/sound/bomb.ogg",Sound.class);
		manager.load("data/sound/select.ogg",Sound.class);
		manager.load("data/sound/bgm.ogg",Music.class);
	}
	
	public void create(){
		Log.i("myTag","Asset_create");
		// With a single resolution listed, the resolver picks the ".480x800" entry whatever the
		// screen size.
		ResolutionFileResolver.Resolution[] resolutions= new ResolutionFileResolver.Resolution[] { new ResolutionFileResolver.Resolution(480, 800, ".480x800") };
		ResolutionFileResolver resolver = new ResolutionFileResolver(new InternalFileHandleResolver(), resolutions);
		manager = new AssetManager();
		// Only atlas loading goes through the resolver; fonts, sounds and music keep the manager's
		// default loaders.
		manager.setLoader(TextureAtlas.class, new TextureAtlasLoader(resolver)); 
				
		// The manager has to exist before load() queues into it, which is why this call comes
		// last.
		load();
	}
	
	public void dispose(){
		Log.i("myTag","Asset_dispose");
		atlas.dispose();
		shop.dispose();
		coinshop.dispose();
		banner.dispose();
		gtFont.dispose();
		gtFont2.dispose();
		
		edge.dispose();
		increaseblock.dispose();
		die.dispose();
		for(int jj=1;jj<10;jj++){
			s[jj].dispose();
		}
		bomb.dispose();
		gun.dispose();
		fireball.dispose();
		gold.dispose();
		select.dispose();
		bgm.dispose();
		manager.dispose();
	}
	public void setAtlas(){
		Log.i("myTag","Asset_setAtlas");
		// Before loading completes, the call does nothing and the fields keep their old values;
		// LoadingScreen only calls it once progress is 1.
		if(manager.getProgress()>=1){
			gtFont = manager.get("data/gt.fnt",BitmapFont.class);
			gtFont2 = manager.get("data/gt2.fnt",BitmapFont.class);
			atlas = manager.get("data/bb1.pack",TextureAtlas.class);
			shop = manager.get("data/shop.pack",TextureAtlas.class);
			coinshop = manager.get("data/coinshop.pack",TextureAtlas.class);
			banner = manager.get("data/banner.pack",TextureAtlas.class);
			
			edge = manager.get("data/sound/edge.ogg",Sound.class);
			increaseblock = manager.get("data/sound/increaseblock.ogg",Sound.class);
			die = manager.get("data/sound/die.ogg",Sound.class);
			for(int jj=1;jj<10;jj++){
				s[jj] = manager.get("data/sound/s"+jj+".ogg",Sound.class);
			}
			bomb= manager.get("data/sound/bomb.ogg",Sound.class);
			gun = manager.get("data/sound/gun.ogg",Sound.class);
			fireball = manager.get("data/sound/fireball.ogg",Sound.class);
			gold = manager.get("data/sound/gold.ogg",Sound.class);
			select = manager.get("data/sound/select.ogg",Sound.class);
			bgm = manager.get("data/sound/bgm.ogg",Music.class);
		}
	}
}
