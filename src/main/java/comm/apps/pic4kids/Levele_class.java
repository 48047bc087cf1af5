/*
 * Runs one picture-vocabulary level on an AndEngine scene. A horizontal strip holds one full-width
 * panel per object, and the child browses it by swipe or arrow buttons while each object's word is
 * spoken. A quiz then shows four panels and asks for one of them by voice. LoadT must run first to
 * fill mTPackLib and the current-language sounds; InitAll then builds the sprites, Pre_startgame
 * enters browsing and new_start1 enters the quiz path. The field quest_state is the shared switch:
 * onSceneTouchEvent, the arrow sprites and the timers all branch on it, and each quiz step sets it
 * before the next step can act. Errors counted by FailQuest decide the medal that show_medals
 * awards after max_quest1_num questions.
 */
package comm.apps.pic4kids;

import android.view.KeyEvent;

import java.io.IOException;
import java.util.ArrayList;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.MathUtils;

/**
 * Implements both the scroll listener, which drags the strip, and the scene touch listener, which
 * routes touches by quest_state.
 */
public class Levele_class extends MainScene implements ScrollDetector.IScrollDetectorListener, Scene.IOnSceneTouchListener {

	/**
	 * For each object and language, an index into CurrLang_MySounds_snd for the spoken word:
	 * g_sounds[object][curr_language].
	 */
	int[][] g_sounds;

	/**
	 * Sounds of the current language only, filled by LoadT; static so the static Play and Stop
	 * helpers can reach them, and null until LoadT has run.
	 */
	public static Sound[] CurrLang_MySounds_snd;
	/**
	 * Name of each object per language, strs[object][curr_language]; a whole row is also passed to
	 * GfxAssets to build question text and sound, and is compared by reference with the MyStrings
	 * color rows.
	 */
	String[][] strs;
	/**
	 * For each object, {texture pack index, region index} into mTPackLib, read by add_sprs.
	 */
	int[][] G_TR_ARR;

	public static Rectangle ad_rect;
	Text[] obj_name_text;
	/**
	 * One transparent CAMERA_WIDTH by 630 rectangle per object, holding that object's picture from
	 * sprs_rel; scaling or moving the rectangle carries the picture with it, and the quiz reuses
	 * these same rectangles as its four choices.
	 */
	Rectangle[] sprs;
	Sprite[] sprs_rel;

	/**
	 * Parent of all panels; browsing moves it by CAMERA_WIDTH per step, so the panel at display
	 * position i shows when the strip's x is -i * CAMERA_WIDTH.
	 */
	Entity strip_entity = new Entity();

	/**
	 * Textures and region libraries at matching indexes, one per entry in xmlfilename, added in
	 * that order by LoadT.
	 */
	ArrayList<ITexture> mSheetT_List = new ArrayList<ITexture>();
	ArrayList<TexturePackTextureRegionLibrary> mTPackLib = new ArrayList<TexturePackTextureRegionLibrary>();

	ArrayList<String> xmlfilename = new ArrayList<String>();

	public boolean init_all_completed = false;

	public ArrayList<Sprite> dSprite = new ArrayList<Sprite>();
	public ArrayList<AnimatedSprite> dAnimatedSprite = new ArrayList<AnimatedSprite>();
	public ArrayList<Shape> dShape = new ArrayList<Shape>();
	public ArrayList<ParticleSystem> dParticle = new ArrayList<ParticleSystem>();

	/**
	 * Questions per quiz round; StartQuest shows the medals once total_q1_cnt reaches this value.
	 */
	int max_quest1_num = 0;
	int max_quest2_num = 0;
	int MAX_OBJ = 0;
	/**
	 * Horizontal drag since the last touch down, summed by onScroll; a value of 0 on release means
	 * the touch was a tap.
	 */
	int mCurrentX = 0;
	/**
	 * Display position currently centered, 0 to MAX_OBJ - 1; the object shown there is
	 * idxs[obj_idx].
	 */
	int obj_idx = 0;
	Sprite left_spr, right_spr, sound_but, soundbut_crest, add_soundbut_crest,
			quest_done_spr, gold_medal_spr, silver_medal_spr,
			bronze_medal_spr;
	int prev_obj_idx = 0;
	SurfaceScrollDetector mScrollDetector;
	/**
	 * Pack and region of the level background used by add_sprs.
	 */
	int back_list_idx, back_tr_idx;

	StrokeFont font;
	
	/**
	 * Slot 0 to 3 that holds the right answer in the current question; the starting 15 lies
	 * outside that range, so ask_again plays nothing before the first question.
	 */
	int quest_zad_chislo = 15;
	/**
	 * Object index shown in each of the four quiz slots.
	 */
	int[] quest_idxs = new int[4];
	
	ChangeableText questText, qText;
	Scene lev_this_scene;
	/**
	 * Which control is held down: 2 left arrow, 3 right arrow, 6 sound button, -1 none; a release
	 * acts only on the control that took the press.
	 */
	int _is_down = -1;
	int stars_cnt = 0;
	int curr_congr_sprs_idx = 0;
	
	/**
	 * Values of quest_state. Answers are accepted only in the two 4PIC states, NO_QUEST is
	 * browsing, and QUEST_TYPE_CHOSE swallows every touch.
	 */
	final int NO_QUEST = 0;
	final int QUEST_TYPE_CHOSE = 1;
	final int QUEST_START1 = 2;
	final int QUEST_4PIC_STATE = 3;
	final int QUEST_SHOW_RIGHT_STATE = 4;
	final int QUEST_START2 = 5;
	final int QUEST_CHOSE_RIGHT_4Q2_STATE = 6;
	final int QUEST2_SHOW_RIGHT_STATE = 7;
	final int QUEST2_4PIC_STATE = 8;
	final int QUEST_FINISHED = 9;
	Sprite[] star_bl_spr = new Sprite[4];
	
	int quest_state = QUEST_TYPE_CHOSE;
	int err_count = 0;
	TimerHandler medal_handler;
	TimerHandler blyamp_handler;
	TimerHandler pause_5_handler;
	boolean _is_moving = false;
	Rectangle[] quest_sprs = new Rectangle[4];
	Sprite[] quest_sprs_rel = new Sprite[4];
	TimerHandler repeat_quest1_handler;
	/**
	 * Seconds since the question was last asked; repeat_quest1_handler repeats the question when
	 * this reaches 15.
	 */
	int repeat_q1_cnt = 0;
	int total_q1_cnt = 0;
	/**
	 * Objects already asked in this round, indexed by object; cleared by onScroll when a new round
	 * starts.
	 */
	boolean[] quest1_asked_idxs;
	final Sprite[] congr_sprs = new Sprite[10];
	/**
	 * Random permutation of 0 to MAX_OBJ - 1 built by MixSpr: idxs[position] is the object shown
	 * at that display position.
	 */
	int[] idxs;
	int child_scene_flag = 0;
	/**
	 * f_cnt drives the wrong-answer wobble; medal_angle and medal_radius drive the medal's orbit.
	 */
	float f_cnt = 0,  medal_angle = 0, medal_radius = 0;

	/**
	 * Builds the level's sprites and timers. MAX_OBJ, strs, G_TR_ARR, font and the per-object
	 * arrays must already be set, and LoadT must already have run, because add_sprs reads
	 * mTPackLib and quest1_asked_idxs is sized from MAX_OBJ here.
	 */
	void InitAll() {

		lev_this_scene = this;

		Menu1.SetListener(this);
		mScrollDetector = new SurfaceScrollDetector(this);

		add_sprs();
		
		// Ticks once a second while registered; at the 15th tick it repeats the current question,
		// using the second quiz's repeat in the Q2 states, and starts counting again.
		repeat_quest1_handler = new TimerHandler(1,true, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				repeat_q1_cnt ++;
				if(repeat_q1_cnt == 15)
				{
					if(quest_state == QUEST2_4PIC_STATE || quest_state == QUEST_CHOSE_RIGHT_4Q2_STATE)
					{
						ask_again2();
					}
					else
					{
						ask_again();
					}
					repeat_q1_cnt  = 0;
				}
			}
		});
		
		// Fires once per registration: it unregisters itself on its first tick, 5 s after being
		// registered.
		pause_5_handler = new TimerHandler(5,true, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				unregisterUpdateHandler(pTimerHandler);
				if(quest_state == QUEST_SHOW_RIGHT_STATE)
				{
					// Moves the answer just shown out past the right edge before the next question
					// reuses the rectangles.
					quest_sprs[quest_zad_chislo].setPosition(Pics4kidsActivity.CAMERA_WIDTH,0);
					PrestartStartQuest();
				}
				else
				if(quest_state == QUEST2_SHOW_RIGHT_STATE)
				{
					StartQuest2();
				}
			}
		});
		
		quest1_asked_idxs = new boolean[MAX_OBJ];
		
		sound_but = new Sprite(5, 5,GfxAssets.mTPackLib.get(0).get(GfxAssets.BUT_SOUND_ID)) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// A release counts only if the press began on this button (_is_down 6), so sliding
				// onto it and lifting does nothing.
				if (pSceneTouchEvent.isActionUp() && _is_down == 6) {

					sound_but.setAlpha(1.0f);
					sound_but.setScale(1);

					if (MusicSoundFuncs.isSoundOn) {
						MusicSoundFuncs.isSoundOn = false;
					} else {
						MusicSoundFuncs.isSoundOn = true;
					}
					MusicSoundFuncs.SoundOnOff();

					if (!MusicSoundFuncs.isSoundOn) {
						soundbut_crest.setVisible(true);
					} else {
						soundbut_crest.setVisible(false);
					}

					_is_down = -1;

					return true;
				} else if (pSceneTouchEvent.isActionDown()) {
					_is_down = 6;

					sound_but.setAlpha(0.8f);
					sound_but.setScale(0.8f);
					return true;
				} else {
					return false;
				}
			}
		};

		soundbut_crest = new Sprite(0,0,GfxAssets.mTPackLib.get(0).get(GfxAssets.BUT_SOUND_NO_ID));
		sound_but.attachChild(soundbut_crest);
		attachChild(sound_but);
		registerTouchArea(sound_but);

		add_medals();
		// The text capacity is 26 characters, the length of the sample string.
		questText = new ChangeableText(20, 10, font, "", "Where is the Russian doll?".length());
		attachChild(questText);

		if (!MusicSoundFuncs.isSoundOn) {
			soundbut_crest.setVisible(true);
		} else {
			soundbut_crest.setVisible(false);
		}
		
		// Hidden progress counter such as "3-10"; StartQuest shows it and right-aligns it.
		qText = new ChangeableText(1120, 0, GfxAssets.mStrokeFont2, "15-15", "debug1: XXXXX"
				.length());
		qText.setScale(0.7f);
		qText.setVisible(false);
		attachChild(qText);
				
	}

	/**
	 * Creates the finish button, the three medals, four star sprites and ten congratulation
	 * sprites, all hidden at first: show_medals shows the medal and the congratulations, and a tap on
	 * a congratulation shows the stars.
	 */
	void add_medals() {
		// Finish button; any release on it unloads the level through myGame_scene, but it only
		// takes touches after show_medals registers it.
		quest_done_spr = new Sprite(Pics4kidsActivity.CAMERA_WIDTH - 130, 10,GfxAssets.mTPackLib.get(0).get(GfxAssets.BUT_GO_ID)) {

			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					Pics4kidsActivity.myGame_scene.UnLoadCurrentLevel();
					return true;
				}
				return false;
			}
		};

		gold_medal_spr = new Sprite(0, 0,GfxAssets.mTPackLib.get(0).get(GfxAssets.GOLD_MEDAL_ID));

		silver_medal_spr = new Sprite(0, 0,GfxAssets.mTPackLib.get(0).get(GfxAssets.SILVER_MEDAL_ID));

		bronze_medal_spr = new Sprite(0, 0,GfxAssets.mTPackLib.get(0).get(GfxAssets.BRONZE_MEDAL_ID));

		for (int i = 0; i < 4; i++) {
			star_bl_spr[i] = new Sprite(0, 0,GfxAssets.mTPackLib.get(0).get(GfxAssets.STAR_ID));
			attachChild(star_bl_spr[i]);
			star_bl_spr[i].setVisible(false);
		}

		// Star burst, ticking 24 times a second: each tick grows every star by 0.08, turns it 2 to
		// 7 degrees and pushes the four stars 8 px further out diagonally from the tapped sprite's
		// top-left corner. On the tick where stars_cnt is 10 it unregisters itself and hides the
		// stars, after eleven growth steps, from 0.2 to about 1.08 scale.
		blyamp_handler = new TimerHandler(1f / 24, true, new ITimerCallback() {

					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						if (stars_cnt == 10) {
							unregisterUpdateHandler(blyamp_handler);
							for (int i = 0; i < 4; i++) {
								star_bl_spr[i].setVisible(false);
							}
						}
						stars_cnt++;
						for (int i = 0; i < 4; i++) {
							star_bl_spr[i].setScale(star_bl_spr[i].getScaleX()
									+ 0.08f);
							star_bl_spr[i].setRotation((float) (star_bl_spr[i]
									.getRotation() + 2 + Math.random() * 5));
						}

						star_bl_spr[0].setPosition(
								congr_sprs[curr_congr_sprs_idx].getX()
										- stars_cnt * 8,
								congr_sprs[curr_congr_sprs_idx].getY()
										- stars_cnt * 8);
						star_bl_spr[1].setPosition(
								congr_sprs[curr_congr_sprs_idx].getX()
										- stars_cnt * 8,
								congr_sprs[curr_congr_sprs_idx].getY()
										+ stars_cnt * 8);
						star_bl_spr[2].setPosition(
								congr_sprs[curr_congr_sprs_idx].getX()
										+ stars_cnt * 8,
								congr_sprs[curr_congr_sprs_idx].getY()
										- stars_cnt * 8);
						star_bl_spr[3].setPosition(
								congr_sprs[curr_congr_sprs_idx].getX()
										+ stars_cnt * 8,
								congr_sprs[curr_congr_sprs_idx].getY()
										+ stars_cnt * 8);

					}

				});
		
		// Ten sprites spread across the width at x = 50 + 110 * i plus up to 20, parked 900 to
		// 1700 px down until show_medals moves them.
		for (int i = 0; i < 10; i++) {

			final int idx = i;

			congr_sprs[idx] = new Sprite(
					50 + 110 * idx + (float) Math.random() * 20, 900 + (int) (Math
							.random() * 800),GfxAssets.mTPackLib.get(0).get(21)) {

				@Override
				public boolean onAreaTouched(
						final TouchEvent pSceneTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {
					if (pSceneTouchEvent.isActionDown()) {
						MusicSoundFuncs.PlayMainSound(GfxAssets.SOUND_SHARIK_LOPNUL);
						blyamp_stars();
						congr_sprs[idx].setVisible(false);
						return true;
					} else {
						return false;
					}
				}

				// Restarts the burst at this sprite's center; unregistering first keeps
				// blyamp_handler from being registered twice when a second sprite is tapped during
				// a burst.
				private void blyamp_stars() {
					stars_cnt = 0;
					curr_congr_sprs_idx = idx;
					unregisterUpdateHandler(blyamp_handler);
					for (int i = 0; i < 4; i++) {
						star_bl_spr[i].setScale(0.2f);
						star_bl_spr[i].setPosition(
								congr_sprs[idx].getX() + congr_sprs[idx].getWidthScaled() / 2,
								congr_sprs[idx].getY() + congr_sprs[idx].getHeightScaled() / 2);
						star_bl_spr[i].setVisible(true);
					}
					registerUpdateHandler(blyamp_handler);
				}
			};

			attachChild(congr_sprs[i]);
			congr_sprs[i].setVisible(false);

		}

		attachChild(quest_done_spr);
		attachChild(gold_medal_spr);
		attachChild(silver_medal_spr);
		attachChild(bronze_medal_spr);

		hide_medals();

	}

	/**
	 * Repeats the current question: plays the question phrase built from the answer's name row,
	 * then, after the language's POKAJI_DELAY, plays the word itself from a one-shot timer. Both
	 * steps are skipped while quest_zad_chislo is outside 0 to 3.
	 */
	void ask_again() {
		if(quest_zad_chislo < 4)
		PlayLangSound(GfxAssets.BecomePlaySound(strs[quest_idxs[quest_zad_chislo]]));
		registerUpdateHandler(new TimerHandler(Pics4kidsActivity.POKAJI_DELAY[Pics4kidsActivity.curr_language],true, new ITimerCallback() {

					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						unregisterUpdateHandler(pTimerHandler);
						if(quest_zad_chislo < 4)
						PlayLangSound(g_sounds[quest_idxs[quest_zad_chislo]][Pics4kidsActivity.curr_language]);
					}
		}));
	}


	/**
	 * Enters browsing: stops quiz sounds and timers, reshuffles the display order, shows the strip
	 * at the first position with only the right arrow visible, then lets startgame grow the first
	 * panel from scale 0.
	 */
	public void Pre_startgame() {
		quest_state = NO_QUEST;
		qText.setVisible(false);
		clear_quest_sounds();
		quest_state = NO_QUEST;
		obj_idx = 0;
		prev_obj_idx = 0;
		MixSpr();
		sprs[idxs[0]].setScale(1);
		// The first object's name is raised to 630, its showing height, because MixSpr has just
		// lowered every name to 800.
		obj_name_text[idxs[0]].setPosition(obj_name_text[idxs[0]].getX(),630);
		strip_entity.setPosition(0, 0);
		strip_entity.setVisible(true);
		left_spr.setVisible(false);
		right_spr.setVisible(true);
		questText.setVisible(false);
		sprs[idxs[0]].setScale(0);
		startgame();
	}

	/**
	 * Enters the quiz path: the strip is hidden and touches are swallowed in QUEST_TYPE_CHOSE.
	 * PrestartStartQuest runs from an update handler on the third engine update, not directly from
	 * this method.
	 */
	void new_start1()
	{
		quest_state = NO_QUEST;
		strip_entity.setVisible(false);
		qText.setVisible(false);
		clear_quest_sounds();
		quest_state = QUEST_TYPE_CHOSE;
		obj_idx = 0;
		prev_obj_idx = 0;
		MixSpr();
				
		strip_entity.setPosition(0, 0);
		strip_entity.setVisible(false);
		left_spr.setVisible(false);
		right_spr.setVisible(false);
		questText.setVisible(false);
		setOnSceneTouchListener(this);
		setOnSceneTouchListenerBindingEnabled(true);
		
		registerUpdateHandler(new IUpdateHandler() {
			
			private int updates = 0;
			
			@Override
			public void reset() {	
			}
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				updates ++;
				if(updates > 2)
				{
					unregisterUpdateHandler(this);
					PrestartStartQuest();
				}
			}
		});
	}
	
	/**
	 * Hook run before each question; its body is empty in this class, so the calls from
	 * pause_5_handler, new_start1, the tap in QUEST_SHOW_RIGHT_STATE and onScroll do nothing in
	 * this class itself.
	 */
	void PrestartStartQuest()
	{
		
	}
	
	/**
	 * Grows the first panel by 0.05 in X per 1/48 s tick, so from 0 it reaches full size in 20
	 * ticks, about 0.4 s. It then speaks the word, snaps the scale to exactly 1 and enables touch
	 * through StartG2.
	 */
	public void startgame() {
		
		registerUpdateHandler(new TimerHandler(1f / 48,true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				if (sprs[idxs[0]].getScaleX() < 1) {
					sprs[idxs[0]].setScaleX(sprs[idxs[0]].getScaleX()
							+ 0.05f);
					// The Y scale is derived from X times y_rat_mult_coef to keep the aspect
					// correction.
					sprs[idxs[0]].setScaleY(sprs[idxs[0]].getScaleX()* Pics4kidsActivity.y_rat_mult_coef);
				}
				else
				{
					unregisterUpdateHandler(pTimerHandler);
					PlayLangSound(g_sounds[idxs[0]][Pics4kidsActivity.curr_language]);
					sprs[idxs[0]].setScaleX(1);
					sprs[idxs[0]].setScaleY(sprs[idxs[0]].getScaleX()* Pics4kidsActivity.y_rat_mult_coef);
					
					StartG2();
				}
			}
		}));

	}
	
	/**
	 * Scene touch routing and the arrow touch areas are enabled here, once the intro animation has
	 * finished.
	 */
	void StartG2()
	{
		setOnSceneTouchListener(this);
		setOnSceneTouchListenerBindingEnabled(true);
		registerTouchArea(left_spr);
		registerTouchArea(right_spr);
	}

	/**
	 * Builds idxs as a random permutation by drawing indexes until an unused one comes up;
	 * Math.round(random * (MAX_OBJ - 1)) spans 0 to MAX_OBJ - 1 inclusive, for example 0 to 4 for
	 * five objects. It then lays the panels out one camera width apart in display order and drops
	 * every name to y 800. idxs must already hold MAX_OBJ entries.
	 */
	void MixSpr() {
		boolean[] used_idxs = new boolean[MAX_OBJ];
		for (int i = 0; i < MAX_OBJ; i++) {
			used_idxs[i] = false;
		}
		for (int i = 0; i < MAX_OBJ; i++) {
			boolean used = true;
			while (used) {
				int rand = (int) Math.round(Math.random() * (MAX_OBJ - 1));
				if (!used_idxs[rand]) {
					used_idxs[rand] = true;
					used = false;
					idxs[i] = rand;
				}
			}
		}

		for (int i = 0; i < MAX_OBJ; i++) {
			obj_name_text[i].setPosition(obj_name_text[i].getX(),800);
			sprs[idxs[i]].setPosition(i * Pics4kidsActivity.CAMERA_WIDTH, 0);
		}
	}

	/**
	 * Creates each object's picture, centered in a 630-px-high area inside its transparent
	 * rectangle and starting at scale 0.2, and its current-language name parked at y 800. The
	 * strip is attached after the background, so it draws above it, and the arrows are attached
	 * last.
	 */
	void add_sprs() {
		Sprite zad_back_spr = new Sprite(0,0,mTPackLib.get(back_list_idx).get(back_tr_idx));
		attachChild(zad_back_spr);

		for (int i = 0; i < MAX_OBJ; i++) {
			
			sprs_rel[i] = new Sprite(0,0,mTPackLib.get(G_TR_ARR[i][0]).get(G_TR_ARR[i][1]));
			sprs_rel[i].setPosition(
					(Pics4kidsActivity.CAMERA_WIDTH - sprs_rel[i].getWidth()) / 2,
					(630 - sprs_rel[i]
							.getHeight()) / 2);

			sprs[i] = new Rectangle(0, 0, Pics4kidsActivity.CAMERA_WIDTH, 630);
			sprs[i].setAlpha(0);
			sprs[i].attachChild(sprs_rel[i]);
			sprs[i].setScaleX(0.2f);
			sprs[i].setScaleY(sprs[i].getScaleX() * Pics4kidsActivity.y_rat_mult_coef);
			strip_entity.attachChild(sprs[i]);

			obj_name_text[i] = new Text(0, 0, font, strs[i][Pics4kidsActivity.curr_language]);
			obj_name_text[i].setPosition((Pics4kidsActivity.CAMERA_WIDTH - obj_name_text[i].getWidth()) / 2 , 800);
			attachChild(obj_name_text[i]);
		}

		attachChild(strip_entity);

		// Left arrow, active only while quest_state is NO_QUEST: a press greys it, and a release
		// with _is_down still 2 plays a click and steps back one object.
		left_spr = new Sprite(10, 638,GfxAssets.LeftButTR) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if(quest_state == NO_QUEST)
				{
					if (pSceneTouchEvent.isActionDown()) {
						_is_down = 2;
						left_spr.setColor(0.7f,0.7f,0.7f);
						return true;
					} else if (pSceneTouchEvent.isActionUp()) {
						if (_is_down == 2) {
							MusicSoundFuncs.PlayMainSound(GfxAssets.SOUND_CLICK);
							_is_down = -1;
							ToLeftRight(1);
							left_spr.setColor(1f,1f,1f);
							return true;
						} else {
							return false;
						}
					} else {
						return false;
					}
				}
				else
					return false;
			}
		};

		// Right arrow, the mirror of the left one: it uses code 3 and steps forward with
		// ToLeftRight(-1).
		right_spr = new Sprite(Pics4kidsActivity.CAMERA_WIDTH - 130, 638,GfxAssets.RightButTR) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if(quest_state == NO_QUEST)
				{
					if (pSceneTouchEvent.isActionDown()) {
						_is_down = 3;
						right_spr.setColor(0.7f,0.7f,0.7f);
						return true;
					} else if (pSceneTouchEvent.isActionUp()) {
						if (_is_down == 3) {
							MusicSoundFuncs.PlayMainSound(GfxAssets.SOUND_CLICK);
							_is_down = -1;

							ToLeftRight(-1);
							right_spr.setColor(1f,1f,1f);
							return true;
						} else {
							return false;
						}
					} else {
						return false;
					}
				}
				else
					return false;
			}
		};

		attachChild(left_spr);
		attachChild(right_spr);


	}

	/**
	 * Highest region index to unload per pack, treated as inclusive by UnLoadT; LoadT creates it
	 * with one zero-filled entry per xml file.
	 */
	int max_tr[];
	/**
	 * Loads each texture pack listed in xmlfilename from gfx/, keeping its texture and region
	 * library at the same index, then creates every current-language sound from mfx/. The lists
	 * must be empty on entry, since mSheetT_List.get(i) assumes the i-th add landed at index i. A
	 * parse error is logged and stops pack loading at that file; a sound IO error stops sound
	 * loading and leaves the later entries null.
	 */
	void LoadT() {
		max_tr = new int[xmlfilename.size()];
		SoundFactory.setAssetBasePath("mfx/");
		try {
			for (int i = 0; i < xmlfilename.size(); i++) {
				final TexturePackLoader texturePackLoader = new TexturePackLoader(Pics4kidsActivity._main, "gfx/");
				final TexturePack pack = texturePackLoader.loadFromAsset(Pics4kidsActivity._main, xmlfilename.get(i));

				mSheetT_List.add(pack.getTexture());
				mTPackLib.add(pack
						.getTexturePackTextureRegionLibrary());

				Pics4kidsActivity.mEngine.getTextureManager().loadTexture(
						mSheetT_List.get(i));

			}
		} catch (final TexturePackParseException e) {
			Debug.e(e);
		}

		try {
			CurrLang_MySounds_snd = new Sound[GfxAssets.sound_arr_all_languages[Pics4kidsActivity.curr_language].length];
			for (int i = 0; i < GfxAssets.sound_arr_all_languages[Pics4kidsActivity.curr_language].length; i++) {
				CurrLang_MySounds_snd[i] = SoundFactory.createSoundFromAsset(
						Pics4kidsActivity.mEngine.getSoundManager(),
						Pics4kidsActivity._main, GfxAssets.sound_arr_all_languages[Pics4kidsActivity.curr_language][i]);
				CurrLang_MySounds_snd[i].setLooping(false);
			}

		} catch (final IOException e) {
			Debug.e(e);
		}

	}

	/**
	 * Frees the region buffers 0 to max_tr[j] and the texture of each pack, then empties the three
	 * lists so that the next LoadT starts again from index 0. It must run after LoadT, which sizes
	 * max_tr.
	 */
	void UnLoadT() {
		for (int j = 0; j < xmlfilename.size(); j++) {

			for (int i = 0; i <= max_tr[j]; i++) {
				BufferObjectManager.getActiveInstance()
						.unloadBufferObject(
								mTPackLib.get(j).get(i).getTextureBuffer());
			}
			Pics4kidsActivity.mEngine.getTextureManager().unloadTexture(
					mSheetT_List.get(j));
		}

		xmlfilename.clear();
		mSheetT_List.clear();
		mTPackLib.clear();
	}

	/**
	 * Slides the strip by one object: xsign 1 goes back and -1 goes forward. Nothing happens at
	 * either end or while a slide is running, since _is_moving stays set until the animation ends.
	 * Each 1/48 s tick moves the strip 50 px toward -obj_idx * CAMERA_WIDTH while the new panel
	 * grows by 0.035 from 0.2, the old one shrinks by 0.07 and the new name rises 7 px. With a
	 * width of 1000 that takes 20 moving ticks, and the final tick snaps every value and speaks
	 * the new word.
	 */
	void ToLeftRight(final int xsign) {
		if (_is_moving)
			return;

		if (xsign > 0) {
			if (obj_idx <= 0)
				return;
			else {
				prev_obj_idx = obj_idx;
				obj_idx--;
			}
		} else if (xsign < 0) {
			if (obj_idx >= MAX_OBJ - 1)
				return;
			else {
				prev_obj_idx = obj_idx;
				obj_idx++;
			}
		}
		
		_is_moving = true;

		// At the first object the left arrow is hidden and its touch area removed; the area is
		// registered again only if the arrow was hidden, so it is never added twice.
		if (obj_idx == 0) {
			left_spr.setVisible(false);
			unregisterTouchArea(left_spr);
		} else {
			if (!left_spr.isVisible()) {
				left_spr.setVisible(true);
				registerTouchArea(left_spr);
			}
		}

		if (obj_idx ==  MAX_OBJ - 1)
			right_spr.setVisible(false);
		else {
			if (!right_spr.isVisible()) {
				right_spr.setVisible(true);
				registerTouchArea(right_spr);
			}
		}

		sprs[idxs[obj_idx]].setScaleX(0.2f);
		sprs[idxs[obj_idx]].setScaleY(sprs[idxs[obj_idx]].getScaleX() * Pics4kidsActivity.y_rat_mult_coef);
		obj_name_text[idxs[obj_idx]].setPosition(obj_name_text[idxs[obj_idx]].getX(), 800);	

		registerUpdateHandler(new TimerHandler(1f / 48,true,new ITimerCallback() {
			
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				
				// The slide continues while the strip is short of its target in the direction of
				// travel: right of the target when going forward, left of it when going back.
				// Overshoot from the 50-px steps is corrected by the snap in the else branch.
				if((strip_entity.getX() > -obj_idx * Pics4kidsActivity.CAMERA_WIDTH && xsign < 0) || (strip_entity.getX() < -obj_idx * Pics4kidsActivity.CAMERA_WIDTH && xsign > 0))
				{
					strip_entity.setPosition(strip_entity.getX() + xsign * 50, 0);

					obj_name_text[idxs[obj_idx]].setPosition(
							obj_name_text[idxs[obj_idx]].getX(),
							obj_name_text[idxs[obj_idx]].getY() - 7.0f);
					obj_name_text[idxs[prev_obj_idx]].setScale(obj_name_text[idxs[prev_obj_idx]].getScaleX() - 0.035f);

					sprs[idxs[obj_idx]].setScaleX(sprs[idxs[obj_idx]].getScaleX()
							+ 0.035f);
					sprs[idxs[obj_idx]].setScaleY(sprs[idxs[obj_idx]].getScaleX() * Pics4kidsActivity.y_rat_mult_coef);

					sprs[idxs[prev_obj_idx]].setScaleX(sprs[idxs[prev_obj_idx]].getScaleX()
							- 0.07f);
					sprs[idxs[prev_obj_idx]].setScaleY(sprs[idxs[prev_obj_idx]].getScaleX() * Pics4kidsActivity.y_rat_mult_coef);
				}
				else
				{
					// start other Sound
					PlayLangSound(g_sounds[idxs[obj_idx]][Pics4kidsActivity.curr_language]);
					sprs[idxs[obj_idx]].setScaleX(1);
					sprs[idxs[obj_idx]].setScaleY(sprs[idxs[obj_idx]].getScaleX() * Pics4kidsActivity.y_rat_mult_coef);
					
					sprs[idxs[prev_obj_idx]].setScaleX(0.2f);
					sprs[idxs[prev_obj_idx]].setScaleY(sprs[idxs[prev_obj_idx]].getScaleX() * Pics4kidsActivity.y_rat_mult_coef);
					strip_entity.setPosition(-obj_idx * Pics4kidsActivity.CAMERA_WIDTH, 0);	
					obj_name_text[idxs[obj_idx]].setPosition(obj_name_text[idxs[obj_idx]].getX(),630);
					obj_name_text[idxs[prev_obj_idx]].setPosition(obj_name_text[idxs[prev_obj_idx]].getX(),800);	
					obj_name_text[idxs[prev_obj_idx]].setScale(1);
					unregisterUpdateHandler(pTimerHandler);
					_is_moving = false;
				}

			}
		}));

	}

	/**
	 * Sets up the next question, or the medals once total_q1_cnt equals max_quest1_num. It picks
	 * an object not yet asked this round, puts it in a random slot 0 to 3, fills the other three
	 * slots with distinct other objects and spins all four in from scale 0. quest_state becomes
	 * QUEST_4PIC_STATE only when they settle, so taps during the entry are ignored.
	 */
	void StartQuest()
	{

		left_spr.setVisible(false);
		right_spr.setVisible(false);
			
		unregisterTouchArea(left_spr);
		unregisterTouchArea(right_spr);
		
		strip_entity.setVisible(true);
		qText.setVisible(true);
		qText.setText(String.valueOf(total_q1_cnt+1)+"-"+String.valueOf(max_quest1_num));
		// Right-aligns the counter so its right edge stays at 1230 as the text widens.
		qText.setPosition(1230 - qText.getWidthScaled(), 0);
		
		if(total_q1_cnt == max_quest1_num)
		{
			questText.setText(MyStrings.congrat_str[Pics4kidsActivity.curr_language]);
			questText.setPosition((Pics4kidsActivity.CAMERA_WIDTH - questText.getWidth()) / 2, 650);
			
			int medal_idx = 0;
			
			// The medal slot depends on the runtime class: 1 for Game2_scene, 3 for Game3_scene
			// and 0 otherwise, matching the game_id cases in show_medals.
			if(this.getClass() == Game2_scene.class)
				medal_idx = 1;
			else
				if(this.getClass() == Game3_scene.class)
					medal_idx = 3;
			
			show_medals(medal_idx);
			return;
		}
		else
		{
			quest_state = this.QUEST_START1;
		}				
		
		obj_name_text[idxs[obj_idx]].setPosition(obj_name_text[idxs[obj_idx]].getX(), 800);
		
		// This starting value is always replaced, because the loop exits only on an unasked
		// object; max_quest1_num must not exceed MAX_OBJ or the search finds none.
		int answer_idx = idxs[obj_idx]; 
		while(true)
		{
			int rand = (int) Math.round(Math.random() * (MAX_OBJ - 1));
			if (!quest1_asked_idxs[rand]) {
				
				answer_idx = rand;
				break;
			}
		}
		
		total_q1_cnt++;
		
		quest1_asked_idxs[answer_idx] = true;
		
		// Distractors are kept distinct within this question only, so they can repeat across
		// questions; the search needs MAX_OBJ to be at least 4.
		boolean[] used_idxs = new boolean[MAX_OBJ];
		for (int i = 0; i < MAX_OBJ; i++) {
			used_idxs[i] = false;
		}
		
		quest_zad_chislo = (int) Math.round(Math.random() * 3);
		quest_sprs[quest_zad_chislo] = sprs[answer_idx];
		quest_sprs_rel[quest_zad_chislo] = sprs_rel[answer_idx];
		quest_idxs[quest_zad_chislo] = answer_idx;
		
		int add_cnt = 0;
		
		
		// Example: with the answer in slot 1, add_cnt fills slot 0, jumps from 1 to 2, then fills
		// slots 2 and 3.
		for (int i = 0; i < 3; i++) {
			boolean used = true;
			while (used) {
				int rand = (int) Math.round(Math.random() * (MAX_OBJ - 1));
				if (!used_idxs[rand] && rand != answer_idx) {
					used_idxs[rand] = true;
					used = false;
					// skip the slot taken by the right answer
					if(add_cnt == quest_zad_chislo)
						add_cnt++;
					quest_sprs[add_cnt] = sprs[rand];
					quest_sprs_rel[add_cnt] = sprs_rel[rand];
					quest_idxs[add_cnt] = rand;
					add_cnt++;
				}
			}
		}
		
		questText.setText(GfxAssets.BecomeGdeString(
				strs[quest_idxs[quest_zad_chislo]]));
		questText.setPosition((Pics4kidsActivity.CAMERA_WIDTH - questText.getWidth()) / 2, 650);
		questText.setVisible(true);

		quest_sprs[0].setScale(0);
		quest_sprs[1].setScale(0);
		quest_sprs[2].setScale(0);
		quest_sprs[3].setScale(0);
		
		// Slots form two rows of two in strip coordinates, with 0 and 2 on the left and 0 and 1 on
		// top, the same order the quadrant test in onSceneTouchEvent uses.
		quest_sprs[0].setPosition(-320,-167 + 10);
		quest_sprs[1].setPosition(320,-167 + 10);
		quest_sprs[2].setPosition(-320,187);
		quest_sprs[3].setPosition(320,187);
		
		// Grows all four slots by 0.02 per 1/48 s tick, taking 25 ticks to reach 0.5, while slot 0
		// turns 14 degrees a tick and the others are set 14 degrees either side of it.
		registerUpdateHandler(new TimerHandler(1f / 48,true, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {

				if (quest_sprs[0].getScaleX() < 0.5f) {
					quest_sprs[0]
							.setScaleX(quest_sprs[0].getScaleX()+
									0.02f);
					quest_sprs[0].setScaleY(quest_sprs[0].getScaleX() * Pics4kidsActivity.y_rat_mult_coef);
					
					quest_sprs[1]
							.setScaleX(quest_sprs[1].getScaleX()+
									0.02f);
					quest_sprs[1].setScaleY(quest_sprs[1].getScaleX() * Pics4kidsActivity.y_rat_mult_coef);
					
					quest_sprs[2]
							.setScaleX(quest_sprs[2].getScaleX()+
									0.02f);
					quest_sprs[2].setScaleY(quest_sprs[2].getScaleX() * Pics4kidsActivity.y_rat_mult_coef);
					
					quest_sprs[3]
							.setScaleX(quest_sprs[3].getScaleX()+
									0.02f);
					quest_sprs[3].setScaleY(quest_sprs[3].getScaleX() * Pics4kidsActivity.y_rat_mult_coef);
					
					quest_sprs[0].setRotation(quest_sprs[0].getRotation() + 14);
					quest_sprs[1].setRotation(quest_sprs[0].getRotation() - 14);
					quest_sprs[2].setRotation(quest_sprs[0].getRotation() + 14);
					quest_sprs[3].setRotation(quest_sprs[0].getRotation() - 14);
				} else {
					unregisterUpdateHandler(pTimerHandler);
					
					quest_sprs[0].setScale(0.5f);
					quest_sprs[0].setScaleY(quest_sprs[0].getScaleX() * Pics4kidsActivity.y_rat_mult_coef);
					quest_sprs[1].setScale(0.5f);
					quest_sprs[1].setScaleY(quest_sprs[1].getScaleX() * Pics4kidsActivity.y_rat_mult_coef);
					quest_sprs[2].setScale(0.5f);
					quest_sprs[2].setScaleY(quest_sprs[2].getScaleX() * Pics4kidsActivity.y_rat_mult_coef);
					quest_sprs[3].setScale(0.5f);
					quest_sprs[3].setScaleY(quest_sprs[3].getScaleX() * Pics4kidsActivity.y_rat_mult_coef);
					
					quest_sprs[0].setRotation(0);
					quest_sprs[1].setRotation(0);
					quest_sprs[2].setRotation(0);
					quest_sprs[3].setRotation(0);
					
					quest_state = QUEST_4PIC_STATE;
					
					PlayLangSound(GfxAssets.BecomePlaySound(strs[quest_idxs[quest_zad_chislo]]));

					// Color words use the language's POKAJI_DELAY_COLOR instead; rows are matched
					// by reference against the MyStrings color arrays, so only those exact array
					// objects count.
					float tmp_start_delay = Pics4kidsActivity.POKAJI_DELAY[Pics4kidsActivity.curr_language];
					if(strs[quest_idxs[quest_zad_chislo]] == MyStrings.white_str ||
							strs[quest_idxs[quest_zad_chislo]] == MyStrings.yellow_str ||
							strs[quest_idxs[quest_zad_chislo]] == MyStrings.brown_str ||
							strs[quest_idxs[quest_zad_chislo]] == MyStrings.red_str ||
							strs[quest_idxs[quest_zad_chislo]] == MyStrings.orange_str ||
							strs[quest_idxs[quest_zad_chislo]] == MyStrings.gray_str ||
							strs[quest_idxs[quest_zad_chislo]] == MyStrings.blue_str ||
							strs[quest_idxs[quest_zad_chislo]] == MyStrings.violet_str ||
							strs[quest_idxs[quest_zad_chislo]] == MyStrings.green_str ||
							strs[quest_idxs[quest_zad_chislo]] == MyStrings.black_str)
						tmp_start_delay = Pics4kidsActivity.POKAJI_DELAY_COLOR[Pics4kidsActivity.curr_language];
					
					registerUpdateHandler(new TimerHandler(tmp_start_delay,true, new ITimerCallback() {

								@Override
								public void onTimePassed(final TimerHandler pTimerHandler) {
									unregisterUpdateHandler(pTimerHandler);
									PlayLangSound(g_sounds[quest_idxs[quest_zad_chislo]][Pics4kidsActivity.curr_language]);
								}
					}));
					
					// The repeat timer starts only now, with its count reset, so the 15 s run from
					// the first asking.
					registerUpdateHandler(repeat_quest1_handler);
					repeat_q1_cnt = 0;
				}
			}
		}));
	}

	/**
	 * Stops every current-language sound and both quiz timers; anonymous one-shot timers already
	 * registered, such as the delayed word, keep running.
	 */
	void clear_quest_sounds()
	{
		StopAllLangSound();
		unregisterUpdateHandler(repeat_quest1_handler);
		unregisterUpdateHandler(pause_5_handler);
	}
	
	/**
	 * Handles a right answer; setting QUEST_START1 first makes further taps do nothing during the
	 * animation. Each 1/48 s tick the wrong choices drift a tenth of the way to x 0 and fall 25
	 * px, while the right one moves a seventh of the way to (0, 0) and grows by 0.015 from 0.5.
	 * After about 34 ticks it reaches 1, the word is spoken again and the 5 s pause starts.
	 */
	void CongratQuest()
	{
		quest_state = QUEST_START1;
		clear_quest_sounds();
		PlayCongratSound();

		questText.setText(strs[quest_idxs[quest_zad_chislo]][Pics4kidsActivity.curr_language]);
		questText.setPosition((Pics4kidsActivity.CAMERA_WIDTH - questText.getWidth()) / 2, 650);

		registerUpdateHandler(new TimerHandler(1f / 48,true, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {

				for (int i = 0; i < 4; i++) {
					if (i != quest_zad_chislo) {
						quest_sprs[i].setPosition(quest_sprs[i].getX()
								+ (0 - quest_sprs[i].getX()) / 10,quest_sprs[i].getY() + 25);
					} else {
						quest_sprs[i].setPosition(quest_sprs[i].getX()
								+ (0 - quest_sprs[i].getX()) / 7, quest_sprs[i]
								.getY() + (0 - quest_sprs[i].getY()) / 7);
						if (quest_sprs[i].getScaleX() < 1) {
							quest_sprs[i].setScaleX(quest_sprs[i]
									.getScaleX() + 0.015f);
							quest_sprs[i].setScaleY(quest_sprs[i].getScaleX() * Pics4kidsActivity.y_rat_mult_coef);
						} else {
							quest_sprs[i].setScale(1);
							quest_sprs[i].setScaleY(quest_sprs[i].getScaleX() * Pics4kidsActivity.y_rat_mult_coef);
							unregisterUpdateHandler(pTimerHandler);
							// Start again
							PlayLangSound(g_sounds[quest_idxs[quest_zad_chislo]][Pics4kidsActivity.curr_language]);
							// Entering this state lets a tap skip ahead, and pause_5_handler
							// moves on by itself after 5 s.
							quest_state = QUEST_SHOW_RIGHT_STATE;
							registerUpdateHandler(pause_5_handler);
						}
					}
				}
			}
		}));

	}
	
	/**
	 * Handles a wrong tap: it counts an error for the medal, restarts the 15 s repeat count and
	 * wobbles the tapped slot by 20 * cos(f_cnt) degrees. f_cnt steps by 0.5 per tick, so 22
	 * wobble ticks run before it reaches 11, above 10.99; then the wrong sound plays and the
	 * picture is greyed. The state stays QUEST_4PIC_STATE, so tapping the same wrong picture again
	 * counts another error.
	 */
	void FailQuest(final int idx) {
		err_count++;
		repeat_q1_cnt = 0;
		
		f_cnt = 0;

		registerUpdateHandler(new TimerHandler(1f / 48,true, new ITimerCallback() {
			
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {

				if(f_cnt >= 10.99)
				{
					unregisterUpdateHandler(pTimerHandler);
					quest_sprs[idx].setRotation(0);
					PlayWrongSound();
					set_gray_spr(idx);
				}
				else
				{
					quest_sprs[idx].setRotation((float) (20*Math.cos(f_cnt)));
				}
				f_cnt+=0.5f;
				
			}
		}));

	}
	
	/**
	 * Tints the inner picture to half grey at half alpha; the rectangle around it stays
	 * transparent.
	 */
	void set_gray_spr(int idx)
	{
		quest_sprs_rel[idx].setColor(0.5f, 0.5f, 0.5f, 0.5f);
	}
	
	/**
	 * Empty here; repeat_quest1_handler calls it in the two Q2 states.
	 */
	void ask_again2(){};

	/**
	 * Ends a round. The medal comes from err_count: 0 gives gold, rank 3; 1 to 3 give silver, rank
	 * 2; more give bronze, rank 1. The best rank is kept per game_id in Pics4kidsActivity and
	 * saved, and the ten sprites are sent up from below the screen at 5 to 15 px per tick and made
	 * tappable.
	 */
	void show_medals(final int game_id) {
		
		MusicSoundFuncs.changeMusic(1);
		
		clear_quest_sounds();
		
		qText.setVisible(false);
		clear_quest_sounds();
		quest_state = QUEST_FINISHED;
		Sprite medal_spr;

		int medal_rank = 0;
		
		if (err_count == 0) {
			medal_spr = gold_medal_spr;
			medal_rank = 3;
		} else {
			if (err_count <= 3) {
				medal_spr = silver_medal_spr;
				medal_rank = 2;
			} else {
				medal_spr = bronze_medal_spr;
				medal_rank = 1;
			}

		}
		
		// Only a better rank replaces the stored one; for example, a stored 3 survives a new
		// silver.
		if(game_id==0) {// 1 game
			if(medal_rank > Pics4kidsActivity.game1_success)
				Pics4kidsActivity.game1_success = medal_rank;
		} else if(game_id==1) { // 2 game
			if(medal_rank > Pics4kidsActivity.game21_success)
				Pics4kidsActivity.game21_success = medal_rank;
		} else if(game_id==2) { // 2 game
			if(medal_rank > Pics4kidsActivity.game22_success)
				Pics4kidsActivity.game22_success = medal_rank;
		} else if(game_id==3) { // 3 game
			if(medal_rank > Pics4kidsActivity.game31_success)
				Pics4kidsActivity.game31_success = medal_rank;
		} else if(game_id==4) { // 3 game
			if(medal_rank > Pics4kidsActivity.game32_success)
				Pics4kidsActivity.game32_success = medal_rank;
		} else if(game_id==5) { // 4 game
			if(medal_rank > Pics4kidsActivity.game4_success)
				Pics4kidsActivity.game4_success = medal_rank;
		}

		Pics4kidsActivity.SaveSuccess();

		medal_angle = 0;
		final float[] speed_tmp = new float[10];
		
		for (int i = 0; i < 10; i++) {
			congr_sprs[i].setPosition(
					50 + 110 * i + (float) Math.random() * 20,
					769 + (int)(Math.random() * 800));
			speed_tmp[i] = 5 + (float) (Math.random() * 10);
			congr_sprs[i].setScale(0.5f + (float) Math.random());
			congr_sprs[i].setVisible(true);
			registerTouchArea(congr_sprs[i]);
		}

		medal_spr.setScale(0);
		medal_spr.setVisible(true);
		
		medal_radius = 384;
		
		medal_spr.setVisible(true);
		medal_spr.setPosition((Pics4kidsActivity.CAMERA_WIDTH - medal_spr.getWidth()) / 2,
				(Pics4kidsActivity.CAMERA_HEIGHT - medal_spr.getHeight()) / 2);
		
		quest_done_spr.setVisible(true);
		registerTouchArea(quest_done_spr);
		
		// Spin-in: each tick adds 0.009 to the scale, 10 degrees of turn and 0.05 rad of orbit,
		// while the orbit radius shrinks by 3 px from 384 toward a floor of 30. Scale 1 comes
		// after 112 ticks, when the radius is 48; the medal then snaps to the center and
		// medal_handler takes over.
		registerUpdateHandler(new TimerHandler(1f / 48, true,new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				if (medal_spr.getScaleX() < 1) {
					medal_spr.setScale(medal_spr.getScaleX() + 0.009f);
					medal_spr.setRotation(medal_spr.getRotation() + 10);
					medal_spr.setScaleY(medal_spr.getScaleX() * Pics4kidsActivity.y_rat_mult_coef);
					medal_spr.setPosition(
							(float) ((Pics4kidsActivity.CAMERA_WIDTH - medal_spr.getWidth()) / 2 + medal_radius
									* Math.sin(medal_angle)),
							(float) ((Pics4kidsActivity.CAMERA_HEIGHT - medal_spr.getHeight()) / 2 + medal_radius
									* Math.cos(medal_angle)));

					if (medal_radius > 30)
						medal_radius -= 3;
					else
						medal_radius = 30;
					medal_angle += 0.05f;
				} else {
					
					medal_spr.setScaleX(1);
					medal_spr.setScaleY(medal_spr.getScaleX() * Pics4kidsActivity.y_rat_mult_coef);
					medal_spr.setRotation(0);
					
					medal_spr.setPosition((Pics4kidsActivity.CAMERA_WIDTH - medal_spr.getWidth()) / 2, (Pics4kidsActivity.CAMERA_HEIGHT - medal_spr.getHeight()) / 2);

					unregisterUpdateHandler(pTimerHandler);
					// Runs until hide_medals. The sprites rise at their own speeds and, once above
					// -140, wrap back to the bottom and are shown again even if popped; the medal
					// circles its center at the radius left from the spin-in, one turn per about
					// 63 ticks.
					medal_handler = new TimerHandler(1f / 48,true, new ITimerCallback() {

								@Override
								public void onTimePassed(final TimerHandler pTimerHandler) {
									for (int i = 0; i < 10; i++) {
										congr_sprs[i].setPosition(
												congr_sprs[i].getX(),
												congr_sprs[i].getY()
														- speed_tmp[i]);
										if (congr_sprs[i].getY() < -70 * 2) {
											congr_sprs[i].setPosition(
													congr_sprs[i].getX(), Pics4kidsActivity.CAMERA_HEIGHT);
											congr_sprs[i].setVisible(true);

										}
									}
									medal_angle += 0.1;
									if (medal_angle >= 6.28) {
										medal_angle = 0;
									}

									medal_spr.setPosition(
											(float) ((Pics4kidsActivity.CAMERA_WIDTH - medal_spr
													.getWidth()) / 2 + medal_radius
													* Math.sin(medal_angle)),
											(float) ((Pics4kidsActivity.CAMERA_HEIGHT - medal_spr
													.getHeight())
													/ 2 + medal_radius
													* Math.cos(medal_angle)));
								}
							});
					registerUpdateHandler(medal_handler);
				}
			}
		}));
	}

	/**
	 * Hides the finish button, medals and ten sprites, removes their touch areas and stops
	 * medal_handler; add_medals calls it so that all of them start hidden.
	 */
	void hide_medals() {
		quest_done_spr.setVisible(false);
		unregisterTouchArea(quest_done_spr);
		gold_medal_spr.setVisible(false);
		silver_medal_spr.setVisible(false);
		bronze_medal_spr.setVisible(false);
		unregisterUpdateHandler(medal_handler);
		for (int i = 0; i < 10; i++) {
			congr_sprs[i].setVisible(false);
			unregisterTouchArea(congr_sprs[i]);
		}
	}

	/**
	 * Routes scene touches by quest_state. While browsing, touches between y 140 and 628 drive the
	 * scroll detector and a release with no drag replays the current word, while releases
	 * elsewhere snap the strip back. In the 4PIC states a release picks a quadrant and counts as
	 * right or wrong; in QUEST_SHOW_RIGHT_STATE a release skips the 5 s wait.
	 */
	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent_local) {
		
		if(quest_state == QUEST_TYPE_CHOSE)
		{
			return true;
		}
		else
		if (quest_state == NO_QUEST) {
			// A new press starts a fresh drag from 0.
			if (pSceneTouchEvent_local.isActionDown())
				mCurrentX = 0;
			else if (pSceneTouchEvent_local.isActionUp()
					&& _is_down >= 0) {
				_is_down = -1;
				left_spr.setColor(1f,1f,1f);
				right_spr.setColor(1f,1f,1f);
				sound_but.setScale(1);
			}

			if(pSceneTouchEvent_local.getY() < 628 && pSceneTouchEvent_local.getY() > 140) {

				mScrollDetector.onTouchEvent(pSceneTouchEvent_local);
				
				if (pSceneTouchEvent_local.isActionUp() && mCurrentX == 0) {
					PlayLangSound(g_sounds[
							idxs[obj_idx]][Pics4kidsActivity.curr_language]);
				}
			}
			else
			{
				if(pSceneTouchEvent_local.isActionUp())
				{
					strip_entity.setPosition(-obj_idx * Pics4kidsActivity.CAMERA_WIDTH, 0);
					sprs[idxs[obj_idx]].setScaleX(1);
					sprs[idxs[obj_idx]].setScaleY(sprs[idxs[obj_idx]].getScaleX() * Pics4kidsActivity.y_rat_mult_coef);
				}
				
			}
		}

		else {
			// Outside browsing, a release that ends a control press is consumed here and is not
			// read as an answer.
			if (pSceneTouchEvent_local.isActionUp()
					&& _is_down >= 0) {
				_is_down = -1;
				left_spr.setColor(1f,1f,1f);
				right_spr.setColor(1f,1f,1f);
				sound_but.setScale(1);
				return true;
			}
			if(quest_state == QUEST_4PIC_STATE || quest_state == QUEST2_4PIC_STATE)
			{
				if(pSceneTouchEvent_local.isActionUp())
				{
					int pic_idx = -1;

					// Quadrants: right-top is 1, left-bottom 2, right-bottom 3, and everything
					// else is 0, including taps exactly on a midline; for example, a tap at (0.75
					// W, 0.25 H) is slot 1.
					if(pSceneTouchEvent_local.getX() > Pics4kidsActivity.CAMERA_WIDTH/2 && pSceneTouchEvent_local.getY() < Pics4kidsActivity.CAMERA_HEIGHT/2)
						pic_idx = 1;
					else
						if(pSceneTouchEvent_local.getX() < Pics4kidsActivity.CAMERA_WIDTH/2 && pSceneTouchEvent_local.getY() > Pics4kidsActivity.CAMERA_HEIGHT/2)
							pic_idx = 2;
						else
							if(pSceneTouchEvent_local.getX() > Pics4kidsActivity.CAMERA_WIDTH/2 && pSceneTouchEvent_local.getY() > Pics4kidsActivity.CAMERA_HEIGHT/2)
								pic_idx = 3;
							else
								pic_idx = 0;
					
					if(pic_idx == quest_zad_chislo)
					{
						if(quest_state == QUEST_4PIC_STATE)
							CongratQuest();
						else
							CongratQuest2();
					}
					else
					{
						FailQuest(pic_idx);
					}
				}
			}
			else
				if(quest_state == QUEST_SHOW_RIGHT_STATE)
				{
					if(pSceneTouchEvent_local.isActionUp())
					{
						// The same step as pause_5_handler, taken early: the answer leaves to the
						// right and PrestartStartQuest runs.
						quest_sprs[quest_zad_chislo].setPosition(Pics4kidsActivity.CAMERA_WIDTH,0);
						PrestartStartQuest();
					}					
				}
			
		}

		return false;
	}

	@Override
	public void KeyPressed(final int keyCode, final KeyEvent event) {

		// A second press while the menu is open closes it.
		if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (hasChildScene()) {
				Pics4kidsActivity.mMenuScene.back();
			} else {
				onPause();
			}
		}

	}

	/**
	 * Shows the menu as a child scene with modal update and touch, so the level keeps drawing
	 * beneath it while its timers and touches stop until back() closes the menu.
	 */
	public void onPause() {
		setChildScene(Pics4kidsActivity.mMenuScene, false, true, true);
	}

	/**
	 * ad_rect is static, so it is shared by every instance of this class.
	 */
	public void hide_rect() {
		ad_rect.setVisible(false);
	}

	/**
	 * Item 1 closes the menu. Item 2 closes it, then calls menu2cl when Menu1.menu_state is 1 or
	 * otherwise unloads the level; on both paths ad_rect is shown first when check_rekl returns
	 * true, and on the unload path the main menu's ad_rect is shown too.
	 */
	public boolean onMenuItemClicked(final int pMenuItemId) {
		switch (pMenuItemId) {
		case 1:
			Pics4kidsActivity.mMenuScene.back();
			return true;
		case 2:
			Pics4kidsActivity.mMenuScene.back();
			if (Menu1.menu_state == 1) {
				if (Pics4kidsActivity.myGame_scene.check_rekl()) {
					ad_rect.setVisible(true);
				}
				menu2cl();
			} else if (Pics4kidsActivity.myGame_scene.check_rekl()) {
				ad_rect.setVisible(true);
				Pics4kidsActivity.myMainMenu_scene.ad_rect.setVisible(true);
				Pics4kidsActivity.myGame_scene.UnLoadCurrentLevel();
			} else {
				Pics4kidsActivity.myGame_scene.UnLoadCurrentLevel();
			}
			return true;
		default:
			return false;
		}
	}

	/**
	 * Empty here; item 2 calls it when Menu1.menu_state is 1.
	 */
	void menu2cl() {}
	
	public void onMyAd() {}

	/**
	 * Follows the drag while the finger moves and decides on release. More than 100 px left steps
	 * forward, or, at the last object, resets the round and calls PrestartStartQuest. More than
	 * 100 px right steps back, and anything else snaps the strip back.
	 */
	@Override
	public void onScroll(final ScrollDetector pScollDetector,
			final TouchEvent pTouchEvent, final float pDistanceX,
			final float pDistanceY) {

		if (pTouchEvent.isActionUp()) {

			final float MoveLim = 100;

			if (mCurrentX < -MoveLim) {
				if (obj_idx < MAX_OBJ - 1) {
					ToLeftRight(-1);
				}
				else if (obj_idx ==  MAX_OBJ - 1) {
					// A fresh round: no questions asked, no errors, and every object askable
					// again.
					total_q1_cnt = 0; 
					err_count = 0;
					for(int i = 0;i<MAX_OBJ;i++)
					{
						quest1_asked_idxs[i] = false;
					}
					PrestartStartQuest();
				} else {
					strip_entity.setPosition(-obj_idx * Pics4kidsActivity.CAMERA_WIDTH, 0);
					sprs[idxs[obj_idx]].setScaleX(1);
					sprs[idxs[obj_idx]].setScaleY(sprs[idxs[obj_idx]].getScaleX() * Pics4kidsActivity.y_rat_mult_coef);
				}
			} else if (mCurrentX > MoveLim) {
				if (obj_idx > 0) {
					ToLeftRight(1);
				} else {
					strip_entity.setPosition(-obj_idx * Pics4kidsActivity.CAMERA_WIDTH, 0);
					sprs[idxs[obj_idx]].setScaleX(1);
					sprs[idxs[obj_idx]].setScaleY(sprs[idxs[obj_idx]].getScaleX() * Pics4kidsActivity.y_rat_mult_coef);
				}
			} else {
				strip_entity.setPosition(-obj_idx * Pics4kidsActivity.CAMERA_WIDTH, 0);
				sprs[idxs[obj_idx]].setScaleX(1);
				sprs[idxs[obj_idx]].setScaleY(sprs[idxs[obj_idx]].getScaleX() * Pics4kidsActivity.y_rat_mult_coef);
			}
		} else {
			// The compound assignment narrows each float distance to int, dropping its fraction.
			mCurrentX += pDistanceX;
			strip_entity.setPosition(-obj_idx * Pics4kidsActivity.CAMERA_WIDTH + mCurrentX, 0);

			// The panel shrinks with drag distance: a 250 px drag gives 1 - 0.08 * 5 = 0.6.
			sprs[idxs[obj_idx]].setScaleX(1 - Math.abs(0.08f * (mCurrentX / 50.0f)));
			sprs[idxs[obj_idx]].setScaleY(sprs[idxs[obj_idx]].getScaleX() * Pics4kidsActivity.y_rat_mult_coef);
		}
	}

	/**
	 * Plays one of four praise sounds chosen by Math.round(random * 3), which gives 0 to 3, after
	 * stopping the other three so that praises do not overlap. Nothing plays when sound is off,
	 * the app is paused or the chosen sound failed to load.
	 */
	public static void PlayCongratSound() {
		if(MusicSoundFuncs.isSoundOn && !Pics4kidsActivity._is_paused)
		{
			final int sound_idx = (int) (Math.round(Math.random() * 3));
			if (CurrLang_MySounds_snd[GfxAssets.correct_sounds[sound_idx][Pics4kidsActivity.curr_language]] != null) {
				for(int i = 0; i < 4;i++)
				{
					if(i != sound_idx)
						CurrLang_MySounds_snd[GfxAssets.correct_sounds[i][Pics4kidsActivity.curr_language]].stop();
				}
				
				CurrLang_MySounds_snd[GfxAssets.correct_sounds[sound_idx][Pics4kidsActivity.curr_language]].setLoopCount(0);
				CurrLang_MySounds_snd[GfxAssets.correct_sounds[sound_idx][Pics4kidsActivity.curr_language]].play();
			}
		}
	}
	
	/**
	 * Works like PlayCongratSound, for three wrong-answer sounds; MathUtils.random(0, 2) includes
	 * both ends.
	 */
	public static void PlayWrongSound() {
		if(MusicSoundFuncs.isSoundOn && !Pics4kidsActivity._is_paused)
		{
			final int sound_idx = MathUtils.random(0,2);
			if (CurrLang_MySounds_snd[GfxAssets.correct_sounds[sound_idx][Pics4kidsActivity.curr_language]] != null) {
				for(int i = 0; i < 3;i++)
				{
					if(i != sound_idx)
						CurrLang_MySounds_snd[GfxAssets.wrong_sounds[i][Pics4kidsActivity.curr_language]].stop();
				}
				
				CurrLang_MySounds_snd[GfxAssets.wrong_sounds[sound_idx][Pics4kidsActivity.curr_language]].setLoopCount(0);
				CurrLang_MySounds_snd[GfxAssets.wrong_sounds[sound_idx][Pics4kidsActivity.curr_language]].play();
			}
		}
	}
	
	/**
	 * Plays one current-language sound once. An index of -1 or past the end, or sounds not yet
	 * loaded, are ignored, and playback errors are only logged. Pausing first halts an earlier
	 * playback of the same sound.
	 */
	public static void PlayLangSound(final int idx) {
		if(MusicSoundFuncs.isSoundOn && !Pics4kidsActivity._is_paused)
		{
		
		if(CurrLang_MySounds_snd!= null && idx >= 0 && idx < CurrLang_MySounds_snd.length)
		{
		try{
			CurrLang_MySounds_snd[idx].pause();
			CurrLang_MySounds_snd[idx].setLoopCount(0);
			CurrLang_MySounds_snd[idx].setLooping(false);
			CurrLang_MySounds_snd[idx].play();
		}
		catch(Exception e){
			Debug.e(e);
			
		}
			
			
		}
		}
	}
	
	/**
	 * Unlike PlayLangSound, this expects the sounds to be loaded and idx to be within the array.
	 */
	public static void StopLangSound(final int idx) {
		
		
		if (CurrLang_MySounds_snd[idx]!=null) {
			CurrLang_MySounds_snd[idx].stop();
		}
	}
	
	/**
	 * Does nothing before LoadT has created the array, and skips entries that failed to load.
	 */
	public static void StopAllLangSound() {
		if(CurrLang_MySounds_snd!= null)
		{
			for( int i = 0;i<CurrLang_MySounds_snd.length;i++)
			{
				if (CurrLang_MySounds_snd[i]!=null) {
					CurrLang_MySounds_snd[i].stop();
				}
			}
		}
	}

	/**
	 * Empty here; pause_5_handler calls StartQuest2, and a right answer in QUEST2_4PIC_STATE calls
	 * CongratQuest2.
	 */
	void StartQuest2() {}
	void CongratQuest2() {}

}
