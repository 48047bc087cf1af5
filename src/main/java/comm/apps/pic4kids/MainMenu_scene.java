/*
 * Builds and runs the main menu scene: a parallax sky, four level buttons, sound, adult-menu and
 * more-games buttons, a sun that switches day and night, a butterfly that flies off when tapped,
 * medal badges and an exit panel. Every button writes its own code into the shared _is_down on a
 * down and acts on the up only if that code is still there. A timer firing 24 times a second
 * advances one phase, sun_rot, which rocks the sun and moon, bobs the level buttons and moves the
 * butterfly. Picking a level shows a loading overlay and passes the level number to the game scene
 * half a second later.
 */
package comm.apps.pic4kids;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

public class MainMenu_scene extends MainScene implements Scene.IOnSceneTouchListener {

	/**
	 * Code of the button that took the current press, or -1 for none: 1 to 4 level buttons, 6
	 * sound, 7 adult, 8 sun, 9 butterfly, 10 more games, 20 Yes, 21 No.
	 */
	int _is_down=-1;
	/**
	 * True by day; the sun's up handler flips it, and the butterfly can only be launched while it
	 * is true.
	 */
	boolean day_state=true;
	/**
	 * Animation phase in radians, shared by every moving sprite; the timer wraps it back to zero
	 * at 6.28.
	 */
	float sun_rot=0.0f;
	
	/**
	 * One Text per language for each label; all of them are attached, and set_menu_textes leaves
	 * only the current language visible.
	 */
	Text[] txt1 = new Text[Pics4kidsActivity.NUM_OF_LANGUAGES];
	Text[] txt2 = new Text[Pics4kidsActivity.NUM_OF_LANGUAGES];
	Text[] m1_text = new Text[Pics4kidsActivity.NUM_OF_LANGUAGES];
	Text[] m2_text = new Text[Pics4kidsActivity.NUM_OF_LANGUAGES];
	Text[] m3_text = new Text[Pics4kidsActivity.NUM_OF_LANGUAGES];
	Text[] m4_text = new Text[Pics4kidsActivity.NUM_OF_LANGUAGES];
	Text[] adult_text = new Text[Pics4kidsActivity.NUM_OF_LANGUAGES];
	Text[] more_games_text = new Text[Pics4kidsActivity.NUM_OF_LANGUAGES];
	Sprite back_spr1;
	Sprite clouds_spr;
	Sprite stars_spr;
	Sprite adult_but;
	Sprite more_games_but;
	Sprite sound_but;
	Sprite soundbut_crest;
	Sprite but1_spr;
	Sprite but2_spr;
	Sprite but3_spr;
	Sprite but4_spr;
	Sprite sunny_bot1_spr;
	Sprite sunny_bot2_spr;
	Sprite sunny_top_spr;
	Sprite mesyac_spr;
	Sprite butter_spr;
	Rectangle loading_rect;
	Rectangle ad_rect;
	Sprite menuback;
	Sprite but_yes;
	Sprite but_no;
	/**
	 * Horizontal offset of the right column: both right-hand level buttons sit at mh+192 = 650 px.
	 */
	final int mh=458;
	final int mv=303;
	boolean butter_let_fly=false;
	
	/**
	 * Index 0 holds bronze, 1 silver and 2 gold. The arrays are static, so check_medal_state can
	 * reach them without an instance, but each new scene overwrites them.
	 */
	static Sprite[] medal_g1 = new Sprite[3];
	static Sprite[] medal_g21 = new Sprite[3];
	static Sprite[] medal_g22 = new Sprite[3];
	static Sprite[] medal_g31 = new Sprite[3];
	static Sprite[] medal_g32 = new Sprite[3];
	static Sprite[] medal_g4 = new Sprite[3];
	
	/**
	 * Hides the black ad_rect after half a second. The handler is registered as repeating but
	 * unregisters itself on its first call, so it runs only once.
	 */
	public void checkAdRect(){
		registerUpdateHandler(new TimerHandler(0.5f,true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				MainMenu_scene.this.unregisterUpdateHandler(pTimerHandler);
				Pics4kidsActivity.myMainMenu_scene.ad_rect.setVisible(false);
			}
		}));
	}
	
	MainMenu_scene(){
		// Clear colour black, with the auto-parallax offset rising by 10 per second. The factors
		// below keep the backdrop still (0) and move the clouds (7) faster than the stars (4).
		AutoParallaxBackground backs = new AutoParallaxBackground(0f, 0f, 0f, 10);	
		
		back_spr1 = new Sprite(0,0,  GfxAssets.mTPackLib.get(0).get(GfxAssets.BACK1_ID));
		clouds_spr = new Sprite(0,0, GfxAssets.mTPackLib.get(0).get(GfxAssets.CLOUDS_ID));
		stars_spr = new Sprite(0,0, GfxAssets.mTPackLib.get(0).get(GfxAssets.STARS_ID));
		backs.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, back_spr1));
		backs.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(7.0f, clouds_spr));
		backs.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(4.0f, stars_spr));
		
		// Starts in day mode, so only the clouds layer shows.
		stars_spr.setVisible(false);
		
		this.setBackground(backs);
       
		// Right-aligned 5 px from the screen edge, with its bottom edge at y 763.
		adult_but = new Sprite(Pics4kidsActivity.CAMERA_WIDTH-GfxAssets.mTPackLib.get(0).get(GfxAssets.ADULT_BUT_ID).getWidth()-5, 763-GfxAssets.mTPackLib.get(0).get(GfxAssets.ADULT_BUT_ID).getHeight(), GfxAssets.mTPackLib.get(0).get(GfxAssets.ADULT_BUT_ID)) {

				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {
					// Leaves the adult menu only if this button took the down. This up path leaves
					// _is_down at 7.
					if (pSceneTouchEvent.isActionUp()&&_is_down==7) {
						adult_but.setScale(1.0f);
						Pics4kidsActivity.my_set_scene(Pics4kidsActivity.ADULT_MENU);
						return true;

					} else if (pSceneTouchEvent.isActionDown()) {
						_is_down=7;
						adult_but.setScale(0.8f);
						MusicSoundFuncs.PlayMainSound(GfxAssets.SOUND_CLICK);
						return true;
					}
					return false;
				}	
				
		};
		
		// Placed in the bottom-left corner, 5 px in from both edges.
		more_games_but = new Sprite(5, Pics4kidsActivity.CAMERA_HEIGHT-GfxAssets.mTPackLib.get(0).get(GfxAssets.MORE_GAMES_BUT_ID).getHeight()-5, GfxAssets.mTPackLib.get(0).get(GfxAssets.MORE_GAMES_BUT_ID)) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()&&_is_down==10) {
					more_games_but.setScale(1.0f);
		         	// Opens the store page through an ACTION_VIEW intent, started from the
		         	// activity stored in Pics4kidsActivity._main.
		         	Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=BBBBB+Software"));
		    		Pics4kidsActivity._main.startActivity(i);
					return true;

				} else if (pSceneTouchEvent.isActionDown()) {
					_is_down=10;
					MusicSoundFuncs.PlayMainSound(GfxAssets.SOUND_CLICK);
					more_games_but.setScale(0.8f);
					return true;
				}
				return false;
			}	
			
	};
		
		
		// Right edge 10 px in from the screen side. It sits above the height of the adult button,
		// with another 15 px taken off, so the two are stacked.
		sound_but = new Sprite(Pics4kidsActivity.CAMERA_WIDTH-GfxAssets.mTPackLib.get(0).get(GfxAssets.BUT_SOUND_ID).getWidth()-10, Pics4kidsActivity.CAMERA_HEIGHT-adult_but.getHeight()-10-5-GfxAssets.mTPackLib.get(0).get(GfxAssets.BUT_SOUND_ID).getHeight(), GfxAssets.mTPackLib.get(0).get(GfxAssets.BUT_SOUND_ID)) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()&&_is_down==6) {
					sound_but.setAlpha(1.0f);
					sound_but.setScale(1.0f);
					 // Flips the global sound flag, then SoundOnOff applies the new state. Unlike
					 // the adult and more-games buttons, this one clears _is_down on its own up.
					 if (MusicSoundFuncs.isSoundOn){MusicSoundFuncs.isSoundOn=false;} else MusicSoundFuncs.isSoundOn=true; 
					 MusicSoundFuncs.SoundOnOff();
					 _is_down=-1;
					return true;

				} else if (pSceneTouchEvent.isActionDown()) {
					_is_down=6;
					sound_but.setAlpha(0.8f);
					sound_but.setScale(0.8f);
					return true;
				}
				return false;
			}	
			
		};
		
		// Drawn as a child at the sound button's origin, so it moves and scales with the button.
		soundbut_crest = new Sprite(0, 0, GfxAssets.mTPackLib.get(0).get(GfxAssets.BUT_SOUND_NO_ID));
		sound_but.attachChild(soundbut_crest);
		
		// The down branch sets the pressed state but returns false, so the down is not consumed
		// here. Only a matching up with code 1 returns true and starts the level.
		but1_spr = new Sprite(172, 384, GfxAssets.mTPackLib.get(0).get(GfxAssets.MENU1_ID)) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					but1_spr.setScale(0.8f);
					_is_down=1;
				}
				else if (pSceneTouchEvent.isActionUp()&&_is_down==1){
					but1_spr.setScale(1.0f);
					_is_down=-1;

					LevelPicked(Pics4kidsActivity.GAME1);

					return true;
				}
				return false;
			}
	};
		
		but2_spr = new Sprite(mh+192, 51, GfxAssets.mTPackLib.get(0).get(GfxAssets.MENU2_ID)) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					but2_spr.setScale(0.8f);
					_is_down=2;
				}
				else if (pSceneTouchEvent.isActionUp()&&_is_down==2){
					but2_spr.setScale(1.0f);
					_is_down=-1;

					LevelPicked(Pics4kidsActivity.GAME2);
					return true;
				}
				return false;
			}
	};
	
	
		but3_spr = new Sprite(172, 51, GfxAssets.mTPackLib.get(0).get(GfxAssets.MENU3_ID)) {

		@Override
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
				final float pTouchAreaLocalX,
				final float pTouchAreaLocalY) {
			if (pSceneTouchEvent.isActionDown()) {
				but3_spr.setScale(0.8f);
				_is_down=3;
			}
			else if (pSceneTouchEvent.isActionUp()&&_is_down==3){
				but3_spr.setScale(1.0f);
				_is_down=-1;

				LevelPicked(Pics4kidsActivity.GAME3);
				return true;
			}
			return false;
		}
};
		
		
		but4_spr = new Sprite(mh+192, 384, GfxAssets.mTPackLib.get(0).get(GfxAssets.MENU4_ID)) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					but4_spr.setScale(0.8f);
					_is_down=4;
				}
				else if (pSceneTouchEvent.isActionUp()&&_is_down==4){
					but4_spr.setScale(1.0f);
					_is_down=-1;

					LevelPicked(Pics4kidsActivity.GAME4);
					return true;
				}
				return false;
			}
	};
		
		
		// Two copies of the same texture. The timer spins them in opposite directions to animate
		// the sun's lower part.
		sunny_bot1_spr = new Sprite(-54, -54, GfxAssets.mTPackLib.get(0).get(GfxAssets.SUN_BOT_ID));
	
		sunny_bot2_spr = new Sprite(-54, -54, GfxAssets.mTPackLib.get(0).get(GfxAssets.SUN_BOT_ID));
		
		
		sunny_top_spr = new Sprite(0, 0, GfxAssets.mTPackLib.get(0).get(GfxAssets.SUN_TOP_ID))
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()&&_is_down==8) {
					sunny_top_spr.setAlpha(1.0f);
					sunny_top_spr.setScale(1.0f);
					MusicSoundFuncs.PlayMainSound(GfxAssets.SOUND_CLICK);
					// toggle between day and night
					if (day_state){
						day_state=false;
				  		 back_spr1.setColor(0.4f, 0.4f, 0.4f);	
				  		 clouds_spr.setVisible(false);
				  		 stars_spr.setVisible(true);
				  		 mesyac_spr.setVisible(true);
				  		
				  		 sunny_bot1_spr.setVisible(false);
						 sunny_bot2_spr.setVisible(false);
						 butter_spr.setVisible(false);
						 
						 sunny_top_spr.setVisible(false);
				  		 
					}
					else {
						day_state=true;
				  		 back_spr1.setColor(1.0f, 1.0f, 1.0f);	
				  		 clouds_spr.setVisible(true);
				  		 stars_spr.setVisible(false);
				  		 mesyac_spr.setVisible(false);
				  		
				  		 sunny_bot1_spr.setVisible(true);
				  		 sunny_bot2_spr.setVisible(true);
				  		 butter_spr.setVisible(true);
				  		 
				  		 sunny_top_spr.setVisible(true);
					}
					
					return true;

				} else if (pSceneTouchEvent.isActionDown()) {
					_is_down=8;
					sunny_top_spr.setAlpha(0.8f);
					sunny_top_spr.setScale(0.8f);
					// The moon is shown slightly faded and shrunk.
					mesyac_spr.setAlpha(0.8f);
					mesyac_spr.setScale(0.8f);
					return true;
				}
				return false;
			}
		};
		
		// Created hidden and attached before any other sprite, so everything added later is drawn
		// over it.
		mesyac_spr = new Sprite(10, 0, GfxAssets.mTPackLib.get(0).get(GfxAssets.MESYAC_ID));
		mesyac_spr.setVisible(false);
		attachChild(mesyac_spr);
		
		// Starts at (1050, 3), the same point the timer resets it to after a flight.
		butter_spr = new Sprite(1050, 3, GfxAssets.mTPackLib.get(0).get(GfxAssets.BUTTERFLY_ID))
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()&&_is_down==9) {
					butter_spr.setAlpha(1.0f);
					butter_spr.setScale(1.0f);
					// At night the tap is taken but does nothing beyond undoing the pressed look.
					if (day_state){
						MusicSoundFuncs.PlayMainSound(GfxAssets.SOUND_CLICK);
						butter_let_fly=true;
					}
					return true;

				} else if (pSceneTouchEvent.isActionDown()) {
					_is_down=9;
					return true;
				}
				return false;
			}
		};
		
		// Builds and lays out the labels for every language once, so switching language later only
		// changes which labels are visible.
		for (int i=0;i<Pics4kidsActivity.NUM_OF_LANGUAGES;i++){
		
			m1_text[i] = new Text(0,0, GfxAssets.mStrokeFont,MyStrings.menu1_str[i]); 
			m2_text[i] = new Text(0,0, GfxAssets.mStrokeFont,MyStrings.menu2_str[i]); 
			m3_text[i] = new Text(0,0, GfxAssets.mStrokeFont,MyStrings.menu3_str[i]); 
			m4_text[i] = new Text(0,0, GfxAssets.mStrokeFont,MyStrings.menu4_str[i]); 
			adult_text[i] = new Text(0,0, GfxAssets.mStrokeFont,MyStrings.adult_str[i]); 
			more_games_text[i] = new Text(0,0, GfxAssets.mStrokeFont,MyStrings.more_games_str[i]); 
			
			// Each label is centred across its button, and its bottom is put 8 px below the
			// button's bottom edge (10 px on button 4). Both positions use the size before
			// scaling. The adult and more-games labels are centred on both axes.
			m1_text[i].setPosition((but1_spr.getWidth()-m1_text[i].getWidthScaled())/2,but1_spr.getHeight()-m1_text[i].getHeightScaled()+8);
			m2_text[i].setPosition((but2_spr.getWidth()-m2_text[i].getWidthScaled())/2,but2_spr.getHeight()-m2_text[i].getHeightScaled()+8);
			m3_text[i].setPosition((but3_spr.getWidth()-m3_text[i].getWidthScaled())/2,but3_spr.getHeight()-m3_text[i].getHeightScaled()+8);
			m4_text[i].setPosition((but4_spr.getWidth()-m4_text[i].getWidthScaled())/2,but4_spr.getHeight()-m4_text[i].getHeightScaled()+10);
			adult_text[i].setPosition((adult_but.getWidth()-adult_text[i].getWidthScaled())/2,(adult_but.getHeight()-adult_text[i].getHeightScaled())/2);
			more_games_text[i].setPosition((more_games_but.getWidth()-more_games_text[i].getWidthScaled())/2,(more_games_but.getHeight()-more_games_text[i].getHeightScaled())/2);

			m1_text[i].setScale(0.65f);
			m2_text[i].setScale(0.65f);
			m3_text[i].setScale(0.65f);
			m4_text[i].setScale(0.65f);
			adult_text[i].setScale(0.5f);
			more_games_text[i].setScale(0.4f);
		
			but1_spr.attachChild(m1_text[i]);
			but2_spr.attachChild(m2_text[i]);
			but3_spr.attachChild(m3_text[i]);
			but4_spr.attachChild(m4_text[i]);
			adult_but.attachChild(adult_text[i]);
			more_games_but.attachChild(more_games_text[i]);
		}
		
		// Attach order sets draw order. The loading overlay, the ad cover and finally the exit
		// panel are attached later, so they are drawn over all the buttons.
		attachChild(sound_but);	
		attachChild(adult_but);	
		attachChild(but4_spr);
		attachChild(but3_spr);
		attachChild(but2_spr);
		attachChild(but1_spr);
		attachChild(sunny_bot1_spr);
		attachChild(sunny_bot2_spr);
		attachChild(sunny_top_spr);	
		attachChild(butter_spr);	
		attachChild(more_games_but);	

		registerTouchArea(more_games_but);
		
		// Full-screen overlay shown during level loading. The loading image is centred at ((W - w)
		// / 2, (H - h) / 2).
		loading_rect = new Rectangle(0, 0, Pics4kidsActivity.CAMERA_WIDTH, Pics4kidsActivity.CAMERA_HEIGHT);
		loading_rect.setColor(0.2f,0.48f,0.58f);
		Sprite spr = new Sprite((loading_rect.getWidth()-GfxAssets.LoadingTR.getWidth())/2,(loading_rect.getHeight()-GfxAssets.LoadingTR.getHeight())/2, GfxAssets.LoadingTR);
		loading_rect.attachChild(spr);
		loading_rect.setVisible(false);
		attachChild(loading_rect);
		
		// Full-screen black cover, created hidden; checkAdRect hides it again after it has been
		// shown.
		ad_rect = new Rectangle(0, 0, Pics4kidsActivity.CAMERA_WIDTH, Pics4kidsActivity.CAMERA_HEIGHT);
		ad_rect.setColor(0f,0f,0f);
		attachChild(ad_rect);
		ad_rect.setVisible(false);
		
		// Yes and No are left out here; KeyPressed registers them only when the exit panel opens.
		registerTouchArea(sound_but);
		registerTouchArea(adult_but);
		registerTouchArea(but1_spr);
		registerTouchArea(but2_spr);
		registerTouchArea(but3_spr);
		registerTouchArea(but4_spr);
		registerTouchArea(sunny_top_spr);
		registerTouchArea(butter_spr);
		
		// Medals are pinned 70 px (60 on button 4) in from a button's bottom-right corner. Buttons 2
		// and 3 carry a second row 160 px up for their two sub-games.
		medal_g1[0] = new Sprite(but1_spr.getWidth()-70,but1_spr.getHeight()-70,GfxAssets.mTPackLib.get(0).get(GfxAssets.BRONZE_MEDAL_ID) );
		medal_g1[1] = new Sprite(but1_spr.getWidth()-70,but1_spr.getHeight()-70,GfxAssets.mTPackLib.get(0).get(GfxAssets.SILVER_MEDAL_ID) );
		medal_g1[2] = new Sprite(but1_spr.getWidth()-70,but1_spr.getHeight()-70,GfxAssets.mTPackLib.get(0).get(GfxAssets.GOLD_MEDAL_ID) );
		but1_spr.attachChild(medal_g1[0]);
		but1_spr.attachChild(medal_g1[1]);
		but1_spr.attachChild(medal_g1[2]);
		
		
		medal_g21[0] = new Sprite(but2_spr.getWidth()-70,but2_spr.getHeight()-160,GfxAssets.mTPackLib.get(0).get(GfxAssets.BRONZE_MEDAL_ID) );
		medal_g21[1] = new Sprite(but2_spr.getWidth()-70,but2_spr.getHeight()-160,GfxAssets.mTPackLib.get(0).get(GfxAssets.SILVER_MEDAL_ID) );
		medal_g21[2] = new Sprite(but2_spr.getWidth()-70,but2_spr.getHeight()-160,GfxAssets.mTPackLib.get(0).get(GfxAssets.GOLD_MEDAL_ID) );
		but2_spr.attachChild(medal_g21[0]);
		but2_spr.attachChild(medal_g21[1]);
		but2_spr.attachChild(medal_g21[2]);
		
		medal_g22[0] = new Sprite(but2_spr.getWidth()-70,but2_spr.getHeight()-70,GfxAssets.mTPackLib.get(0).get(GfxAssets.BRONZE_MEDAL_ID) );
		medal_g22[1] = new Sprite(but2_spr.getWidth()-70,but2_spr.getHeight()-70,GfxAssets.mTPackLib.get(0).get(GfxAssets.SILVER_MEDAL_ID) );
		medal_g22[2] = new Sprite(but2_spr.getWidth()-70,but2_spr.getHeight()-70,GfxAssets.mTPackLib.get(0).get(GfxAssets.GOLD_MEDAL_ID) );
		but2_spr.attachChild(medal_g22[0]);
		but2_spr.attachChild(medal_g22[1]);
		but2_spr.attachChild(medal_g22[2]);
		
		medal_g31[0] = new Sprite(but3_spr.getWidth()-70,but3_spr.getHeight()-160,GfxAssets.mTPackLib.get(0).get(GfxAssets.BRONZE_MEDAL_ID) );
		medal_g31[1] = new Sprite(but3_spr.getWidth()-70,but3_spr.getHeight()-160,GfxAssets.mTPackLib.get(0).get(GfxAssets.SILVER_MEDAL_ID) );
		medal_g31[2] = new Sprite(but3_spr.getWidth()-70,but3_spr.getHeight()-160,GfxAssets.mTPackLib.get(0).get(GfxAssets.GOLD_MEDAL_ID) );
		but3_spr.attachChild(medal_g31[0]);
		but3_spr.attachChild(medal_g31[1]);
		but3_spr.attachChild(medal_g31[2]);
		
		medal_g32[0] = new Sprite(but3_spr.getWidth()-70,but3_spr.getHeight()-70,GfxAssets.mTPackLib.get(0).get(GfxAssets.BRONZE_MEDAL_ID) );
		medal_g32[1] = new Sprite(but3_spr.getWidth()-70,but3_spr.getHeight()-70,GfxAssets.mTPackLib.get(0).get(GfxAssets.SILVER_MEDAL_ID) );
		medal_g32[2] = new Sprite(but3_spr.getWidth()-70,but3_spr.getHeight()-70,GfxAssets.mTPackLib.get(0).get(GfxAssets.GOLD_MEDAL_ID) );
		but3_spr.attachChild(medal_g32[0]);
		but3_spr.attachChild(medal_g32[1]);
		but3_spr.attachChild(medal_g32[2]);
	
		medal_g4[0] = new Sprite(but4_spr.getWidth()-60,but4_spr.getHeight()-60,GfxAssets.mTPackLib.get(0).get(GfxAssets.BRONZE_MEDAL_ID) );
		medal_g4[1] = new Sprite(but4_spr.getWidth()-60,but4_spr.getHeight()-60,GfxAssets.mTPackLib.get(0).get(GfxAssets.SILVER_MEDAL_ID) );
		medal_g4[2] = new Sprite(but4_spr.getWidth()-60,but4_spr.getHeight()-60,GfxAssets.mTPackLib.get(0).get(GfxAssets.GOLD_MEDAL_ID) );
		but4_spr.attachChild(medal_g4[0]);
		but4_spr.attachChild(medal_g4[1]);
		but4_spr.attachChild(medal_g4[2]);
		
		// Vertical medal scale, adjusted by the screen's height coefficient. For example, a
		// coefficient of 1.25 gives 0.5 vertically against 0.4 horizontally.
		float ms=0.4f*Pics4kidsActivity.y_rat_mult_coef;
		
		// A scale centre of (0, 0) shrinks each medal toward its top-left corner, so that corner
		// stays at its anchor. A 100 px medal placed at width-70 then reaches only to width-30.
		medal_g1[0].setScaleCenter(0, 0);
		medal_g1[1].setScaleCenter(0, 0);
		medal_g1[2].setScaleCenter(0, 0);
		
		medal_g21[0].setScaleCenter(0, 0);
		medal_g21[1].setScaleCenter(0, 0);
		medal_g21[2].setScaleCenter(0, 0);
		
		medal_g22[0].setScaleCenter(0, 0);
		medal_g22[1].setScaleCenter(0, 0);
		medal_g22[2].setScaleCenter(0, 0);
		
		medal_g31[0].setScaleCenter(0, 0);
		medal_g31[1].setScaleCenter(0, 0);
		medal_g31[2].setScaleCenter(0, 0);
		
		medal_g32[0].setScaleCenter(0, 0);
		medal_g32[1].setScaleCenter(0, 0);
		medal_g32[2].setScaleCenter(0, 0);
		
		medal_g4[0].setScaleCenter(0, 0);
		medal_g4[1].setScaleCenter(0, 0);
		medal_g4[2].setScaleCenter(0, 0);
		
		medal_g1[0].setScaleX(0.4f);
		medal_g1[1].setScaleX(0.4f);
		medal_g1[2].setScaleX(0.4f);
		
		medal_g21[0].setScaleX(0.4f);
		medal_g21[1].setScaleX(0.4f);
		medal_g21[2].setScaleX(0.4f);
		
		medal_g22[0].setScaleX(0.4f);
		medal_g22[1].setScaleX(0.4f);
		medal_g22[2].setScaleX(0.4f);
		
		medal_g31[0].setScaleX(0.4f);
		medal_g31[1].setScaleX(0.4f);
		medal_g31[2].setScaleX(0.4f);
		
		medal_g32[0].setScaleX(0.4f);
		medal_g32[1].setScaleX(0.4f);
		medal_g32[2].setScaleX(0.4f);
		
		medal_g4[0].setScaleX(0.4f);
		medal_g4[1].setScaleX(0.4f);
		medal_g4[2].setScaleX(0.4f);
		
		medal_g1[0].setScaleY(ms);
		medal_g1[1].setScaleY(ms);
		medal_g1[2].setScaleY(ms);
		
		medal_g21[0].setScaleY(ms);
		medal_g21[1].setScaleY(ms);
		medal_g21[2].setScaleY(ms);
		
		medal_g22[0].setScaleY(ms);
		medal_g22[1].setScaleY(ms);
		medal_g22[2].setScaleY(ms);
		
		medal_g31[0].setScaleY(ms);
		medal_g31[1].setScaleY(ms);
		medal_g31[2].setScaleY(ms);
		
		medal_g32[0].setScaleY(ms);
		medal_g32[1].setScaleY(ms);
		medal_g32[2].setScaleY(ms);
		
		medal_g4[0].setScaleY(ms);
		medal_g4[1].setScaleY(ms);
		medal_g4[2].setScaleY(ms);
		
		// Must follow the array setup above, because it dereferences every medal sprite.
		check_medal_state();
		
		// With binding enabled, the later events of a touch go to the area or listener that took
		// its down.
		this.setOnSceneTouchListener(this);
		this.setTouchAreaBindingEnabled(true);
		this.setOnSceneTouchListenerBindingEnabled(true);
		// animates the sun, the menu buttons and the butterfly
		this.registerUpdateHandler(new TimerHandler((1.0f/24f),true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				sun_rot+=0.1;
				if (sun_rot>=6.28){sun_rot=0.0f;}
				// 20·cos gives a sway between -20 and +20 degrees, +20 at phase 0. The moon copies
				// this angle, so it rocks the same way at night.
				sunny_top_spr.setRotation((float)(20*Math.cos(sun_rot)));
				mesyac_spr.setRotation(sunny_top_spr.getRotation());
				// Each button traces a small ellipse around a fixed centre. The phase shifts of 1,
				// 0.5 and -0.3 keep the buttons out of step. From the first tick these centres (y
				// 41 and 374) replace the constructor's y values.
				but2_spr.setPosition((float)((mh+192)+4*Math.sin(sun_rot)), (float)(41+2*Math.cos(sun_rot)));
				but3_spr.setPosition((float)(172-7*Math.sin(sun_rot+1f)), (float)(41+3*Math.cos(sun_rot+1f)));
				but1_spr.setPosition((float)(172-4*Math.sin(sun_rot+0.5f)), (float)(374+7*Math.cos(sun_rot+0.5f)));
				but4_spr.setPosition((float)((mh+192)+5*Math.sin(sun_rot-0.3f)), (float)(374+6*Math.cos(sun_rot-0.3f)));
				// The two lower sun parts turn 2 degrees per tick in opposite directions, about 48
				// degrees a second.
				sunny_bot1_spr.setRotation(sunny_bot1_spr.getRotation()+2f);
				sunny_bot2_spr.setRotation(sunny_bot2_spr.getRotation()-2f);
				
				// At rest the butterfly only wobbles in place. In flight, each tick moves it 0 to
				// 60 px left and -10 to +20 px down and shrinks it to about half size. Once x
				// drops to -200 or less, it jumps back to (1050, 3) and stops. At the average 30
				// px per tick, that takes about 42 ticks.
				if (!butter_let_fly){
					butter_spr.setRotation((float)(5*Math.cos(sun_rot)));
					butter_spr.setScale((float)(0.9f+0.03f*Math.sin(sun_rot)));
					} else if (butter_spr.getX()>(-200)){
						butter_spr.setPosition((float)(butter_spr.getX()-Math.random()*60),(float)(butter_spr.getY()+(-10+(Math.random()*30))));
						butter_spr.setRotation((float)(-20+(Math.cos(sun_rot)*20f)));
						butter_spr.setScale((float)(0.5f+0.03f*Math.sin(sun_rot)));
					}	else {
						butter_spr.setPosition(1050, 3);
						butter_let_fly=false;
					}
				
				
			}
		}));
		
		// The exit confirmation panel, hidden until Back is pressed. Its texts and buttons are
		// children, so hiding the panel hides them too.
		menuback = new Sprite(360,240, GfxAssets.mSubMenubackTR);
		
		for (int i=0;i<Pics4kidsActivity.NUM_OF_LANGUAGES;i++){
			txt1[i] = new Text(0,0, GfxAssets.mStrokeFont, MyStrings.ExitFromGame_str1[i]); 
			txt2[i] = new Text(0,0, GfxAssets.mStrokeFont,  MyStrings.ExitFromGame_str2[i]);
			
			// Centred across the panel, with the first line at y 30 and the second at y 130.
			txt1[i].setPosition((menuback.getWidth()-txt1[i].getWidth())/2, 30);
			txt2[i].setPosition((menuback.getWidth()-txt2[i].getWidth())/2, 130);
			
			menuback.attachChild(txt1[i]);
			menuback.attachChild(txt2[i]);
		}
		
		// The vertical centre of Yes sits on the panel's bottom edge: panel height minus half the
		// button height.
		but_yes = new Sprite(20, menuback.getHeightScaled()-GfxAssets.mSubMenuYesTR.getHeight()/2, GfxAssets.mSubMenuYesTR) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					_is_down=20;
					but_yes.setScale(0.7f);
					return true;

				} else if (pSceneTouchEvent.isActionUp()&&_is_down==20) {
					but_yes.setScale(1.0f);
					// Releases the loaded graphics, then ends the activity.
					GfxAssets.UnLoadGFX();
					Pics4kidsActivity._main.finish();
					_is_down=-1;
					return true;
				}
				return false;
			}
		};
		
		// Mirrors Yes, set 20 px in from the panel's right side.
		but_no = new Sprite(menuback.getWidth()-20-GfxAssets.mSubMenuNoTR.getWidth(), menuback.getHeightScaled()-GfxAssets.mSubMenuNoTR.getHeight()/2, GfxAssets.mSubMenuNoTR) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					_is_down=21;
					but_no.setScale(0.7f);
					return true;

				} else if (pSceneTouchEvent.isActionUp()&&_is_down==21) {

					// Reverses KeyPressed: Yes and No stop taking touches, the menu buttons take
					// touches again, and the panel hides. The sound, sun and butterfly were never
					// unregistered, so registering them here adds them again.
					MainMenu_scene.this.unregisterTouchArea(MainMenu_scene.this.but_no);
					MainMenu_scene.this.unregisterTouchArea(MainMenu_scene.this.but_yes);
					MainMenu_scene.this.registerTouchArea(MainMenu_scene.this.sound_but);
					MainMenu_scene.this.registerTouchArea(MainMenu_scene.this.adult_but);
					MainMenu_scene.this.registerTouchArea(MainMenu_scene.this.more_games_but);
					MainMenu_scene.this.registerTouchArea(MainMenu_scene.this.but1_spr);
					MainMenu_scene.this.registerTouchArea(MainMenu_scene.this.but2_spr);
					MainMenu_scene.this.registerTouchArea(MainMenu_scene.this.but3_spr);
					MainMenu_scene.this.registerTouchArea(MainMenu_scene.this.but4_spr);
					MainMenu_scene.this.registerTouchArea(MainMenu_scene.this.sunny_top_spr);
					MainMenu_scene.this.registerTouchArea(MainMenu_scene.this.butter_spr);
					menuback.setVisible(false);
					_is_down =-1;
					but_no.setScale(1.0f);
					return true;
				}
				return false;
			}
		};
		
		menuback.attachChild(but_yes);
		menuback.attachChild(but_no);
		
		attachChild(menuback);
		menuback.setVisible(false);
		
		set_menu_textes();
	}
	
	/**
	 * For every language index, shows the labels only when the index equals curr_language. If
	 * curr_language matches no index, every label is hidden. The menu scene held in
	 * Pics4kidsActivity must already exist, since its texts are updated too.
	 */
	public void set_menu_textes()
	{

			for (int i=0;i<Pics4kidsActivity.NUM_OF_LANGUAGES;i++) 
			{
				boolean is_curr_lang=(i==Pics4kidsActivity.curr_language);
				adult_text[i].setVisible(is_curr_lang);
				more_games_text[i].setVisible(is_curr_lang);
				m1_text[i].setVisible(is_curr_lang);
				m2_text[i].setVisible(is_curr_lang);
				m3_text[i].setVisible(is_curr_lang);
				m4_text[i].setVisible(is_curr_lang);
				txt1[i].setVisible(is_curr_lang);
				txt2[i].setVisible(is_curr_lang);
				
				// Menu state 0 shows the menu scene's first pair of texts and hides the second
				// pair; any other state does the reverse.
				if (Menu1.menu_state==0)
				{
					Pics4kidsActivity.mMenuScene.txt1[i].setVisible(is_curr_lang);
					Pics4kidsActivity.mMenuScene.txt2[i].setVisible(is_curr_lang);
					Pics4kidsActivity.mMenuScene.menu2_txt1[i].setVisible(false);
					Pics4kidsActivity.mMenuScene.menu2_txt2[i].setVisible(false);
				} else
				{
					Pics4kidsActivity.mMenuScene.menu2_txt1[i].setVisible(is_curr_lang);
					Pics4kidsActivity.mMenuScene.menu2_txt2[i].setVisible(is_curr_lang);
					Pics4kidsActivity.mMenuScene.txt1[i].setVisible(false);
					Pics4kidsActivity.mMenuScene.txt2[i].setVisible(false);
				}
				
			}
		
		
	}
	
	/**
	 * Hides all 18 medals, then shows at most one per game. A success of 1, 2 or 3 picks bronze,
	 * silver or gold; any other value, including 0, leaves that game without a medal.
	 */
	static void check_medal_state(){
		
		medal_g1[0].setVisible(false);
		medal_g1[1].setVisible(false);
		medal_g1[2].setVisible(false);
		
		medal_g21[0].setVisible(false);
		medal_g21[1].setVisible(false);
		medal_g21[2].setVisible(false);
		
		medal_g22[0].setVisible(false);
		medal_g22[1].setVisible(false);
		medal_g22[2].setVisible(false);
		
		medal_g31[0].setVisible(false);
		medal_g31[1].setVisible(false);
		medal_g31[2].setVisible(false);
		
		medal_g32[0].setVisible(false);
		medal_g32[1].setVisible(false);
		medal_g32[2].setVisible(false);
		
		medal_g4[0].setVisible(false);
		medal_g4[1].setVisible(false);
		medal_g4[2].setVisible(false);
		
		// For example, game1_success equal to 2 shows only medal_g1[1], the silver one.
		if (Pics4kidsActivity.game1_success==1)
		{
			medal_g1[0].setVisible(true);
		} else if (Pics4kidsActivity.game1_success==2)
		{
			medal_g1[1].setVisible(true);
		} else if (Pics4kidsActivity.game1_success==3)
		{
			medal_g1[2].setVisible(true);
		}
		
		if (Pics4kidsActivity.game21_success==1)
		{
			medal_g21[0].setVisible(true);
		} else if (Pics4kidsActivity.game21_success==2)
		{
			medal_g21[1].setVisible(true);
		} else if (Pics4kidsActivity.game21_success==3)
		{
			medal_g21[2].setVisible(true);
		}
		
		if (Pics4kidsActivity.game22_success==1)
		{
			medal_g22[0].setVisible(true);
		} else if (Pics4kidsActivity.game22_success==2)
		{
			medal_g22[1].setVisible(true);
		} else if (Pics4kidsActivity.game22_success==3)
		{
			medal_g22[2].setVisible(true);
		}
		
		if (Pics4kidsActivity.game31_success==1)
		{
			medal_g31[0].setVisible(true);
		} else if (Pics4kidsActivity.game31_success==2)
		{
			medal_g31[1].setVisible(true);
		} else if (Pics4kidsActivity.game31_success==3)
		{
			medal_g31[2].setVisible(true);
		}
		
		if (Pics4kidsActivity.game32_success==1)
		{
			medal_g32[0].setVisible(true);
		} else if (Pics4kidsActivity.game32_success==2)
		{
			medal_g32[1].setVisible(true);
		} else if (Pics4kidsActivity.game32_success==3)
		{
			medal_g32[2].setVisible(true);
		}
		
		if (Pics4kidsActivity.game4_success==1)
		{
			medal_g4[0].setVisible(true);
		} else if (Pics4kidsActivity.game4_success==2)
		{
			medal_g4[1].setVisible(true);
		} else if (Pics4kidsActivity.game4_success==3)
		{
			medal_g4[2].setVisible(true);
		}
		

	}
	
	/**
	 * Plays the click and calls changeMusic with -1 before the level loads. It also shows the
	 * loading overlay right away, so the overlay covers the menu before the load starts.
	 */
	void LevelPicked(final int level_num)
	{
		MusicSoundFuncs.PlayMainSound(GfxAssets.SOUND_CLICK);
		MusicSoundFuncs.changeMusic(-1);
		loading_rect.setVisible(true);
		// Waits half a second, then loads the level and hides the overlay. Like checkAdRect, it
		// unregisters itself on its first call, so the load happens once per pick.
		registerUpdateHandler(new TimerHandler(0.5f,true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				MainMenu_scene.this.unregisterUpdateHandler(pTimerHandler);
				Pics4kidsActivity.myGame_scene.LoadLevel(level_num);
				loading_rect.setVisible(false);
			}
		}));	
		
	}
	
	@Override
	public void KeyPressed(int KeyCode, KeyEvent e)
	{	
		
		// Back opens the exit dialog only once the game is loaded, and not again while it is open.
		// Only the level, adult and more-games buttons are disabled; the sound, sun and butterfly
		// stay touchable behind the panel.
		if (KeyCode == KeyEvent.KEYCODE_BACK && Pics4kidsActivity._GameLoaded && !menuback.isVisible()) {
				
				// Yes and No take touches only while the panel is open.
				registerTouchArea(MainMenu_scene.this.but_no);
				registerTouchArea(MainMenu_scene.this.but_yes);
				
				unregisterTouchArea(adult_but);
				unregisterTouchArea(more_games_but);
				unregisterTouchArea(but1_spr);
				unregisterTouchArea(but2_spr);
				unregisterTouchArea(but3_spr);
				unregisterTouchArea(but4_spr);
				
				
				menuback.setVisible(true);
		}
	}
	
	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent)
	{
		// On an up that reaches this listener, clears the pressed code and returns every button
		// and sun part to full scale and opacity. This undoes a pressed look left behind when the
		// finger lifts somewhere else.
		if (pSceneTouchEvent.isActionUp()) {
			_is_down =-1;
			sound_but.setScale(1.0f);
			adult_but.setScale(1.0f);
			but1_spr.setScale(1.0f);
			but2_spr.setScale(1.0f);
			but3_spr.setScale(1.0f);
			but4_spr.setScale(1.0f);
			sunny_bot1_spr.setScale(1.0f);
			sunny_bot2_spr.setScale(1.0f);
			sunny_top_spr.setScale(1.0f);
			mesyac_spr.setScale(1.0f);
			more_games_but.setScale(1.0f);
			
			but_yes.setScale(1.0f);
			but_no.setScale(1.0f);
			
			sound_but.setAlpha(1.0f);
			adult_but.setAlpha(1.0f);
			but1_spr.setAlpha(1.0f);
			but2_spr.setAlpha(1.0f);
			but3_spr.setAlpha(1.0f);
			but4_spr.setAlpha(1.0f);
			sunny_bot1_spr.setAlpha(1.0f);
			sunny_bot2_spr.setAlpha(1.0f);
			sunny_top_spr.setAlpha(1.0f);
			mesyac_spr.setAlpha(1.0f);
			more_games_but.setAlpha(1.0f);
			
						
			}	
		
		// Returns false, so the event is never marked as consumed here.
		return false;
	}

	
}
