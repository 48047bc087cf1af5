/*
 * Sets up one picture level on top of the shared level base by mapping 26 objects to textures
 * spread over four texture lists, then adds three choice buttons that appear before a quest
 * starts. PrestartStartQuest slides the buttons in from the screen edges. The first button resets
 * the level and calls startgame, the second calls StartQuest, and the third opens add_scene1 as a
 * child scene; the first and third go through check_rekl and then poll ready_for_continue before
 * acting. The button handlers and onSceneTouchEvent share q12downs to track which button is held.
 * KeyPressed reads quest_state, child_scene_flag and button visibility to decide where the back
 * key leads.
 */
package comm.apps.pic4kids;

import android.content.pm.ActivityInfo;
import android.view.KeyEvent;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;

/**
 * Most of the quest, scrolling and texture logic is inherited; this subclass fills the base fields
 * in InitAll and overrides the quest-start, menu-return and key hooks.
 */
public class Game1_scene extends Levele_class implements ScrollDetector.IScrollDetectorListener,
		Scene.IOnSceneTouchListener {
	Sprite QuestButs1;
	Sprite QuestButs2;
	Sprite QuestButs3;

	final int LIST1 = 0;
	final int BACK1_ID = 0;
	final int BACK2_ID = 1;
	final int BARABAN_ID = 2;
	final int NEVALASHKA2_ID = 3;
	final int KORABL_ID = 4;
	final int RAKETA_ID = 5;
	final int GUSENICA_ID = 6;
	final int Q11_ID = 7;
	final int Q13_ID = 8;
	final int Q12_ID = 9;
	final int WATER_ID = 10;
	final int PARTICLE_FIRE_ID = 11;

	final int LIST2 = 1;
	final int VEDRO_ID = 0;
	final int PARAVOZ_ID = 1;
	final int SAMOLET_ID = 2;
	final int UTKA_ID = 3;
	final int POGREMUSHKA_ID = 4;
	final int SHARIK_ID = 5;
	final int KUKLA_ID = 6;
	final int ULA_ID = 7;
	final int MISHKA_ID = 8;
	final int ZAIAC_ID = 9;
	
	final int LIST3 = 2;
	final int MATRESHKA_ID = 0;
	final int MASHINKA_ID = 1;
	final int PODV_LODKA_ID = 2;
	final int DYDKA_ID = 3;
	final int KUBIKI_ID = 4;
	final int VERTOLET_ID = 5;
	final int PIRAMIDA_ID = 6;
	final int GRUZOVIK_ID = 7;
	final int GITARA_ID = 8;
	
	final int LIST4 = 3;
	final int GORKA_ID = 0;
	final int MIACH_ID = 1;
	
	G1_add_scene add_scene1;

	// {texture list, texture index} for each object
	 int[][] G1_tr_arr_idxs = { 
			 	{LIST3,GITARA_ID}, {LIST1,GUSENICA_ID}, {LIST1,KORABL_ID}, {LIST3,MASHINKA_ID}, {LIST2,MISHKA_ID}, {LIST2,PARAVOZ_ID}, {LIST1,RAKETA_ID},
				{LIST2,ULA_ID}, {LIST3,VERTOLET_ID}, {LIST2,ZAIAC_ID}, {LIST1,BARABAN_ID}, {LIST3,DYDKA_ID}, {LIST4,GORKA_ID}, {LIST3,GRUZOVIK_ID}, {LIST3,KUBIKI_ID},
				{LIST2,KUKLA_ID}, {LIST3,MATRESHKA_ID}, {LIST4,MIACH_ID}, {LIST1,NEVALASHKA2_ID}, {LIST3,PIRAMIDA_ID}, {LIST3,PODV_LODKA_ID}, {LIST2,POGREMUSHKA_ID}, {LIST2,SAMOLET_ID},{LIST2,SHARIK_ID},{LIST2,UTKA_ID},{LIST2,VEDRO_ID}
	};

	/**
	 * Must equal the row count of G1_tr_arr_idxs (7 + 8 + 11 = 26), because InitAll sizes every
	 * per-object array from it and the loops run to MAX_OBJ.
	 */
	final int G1_MAX_OBJ = 26;

	// which quest button is currently pressed, -1 for none
	int q12downs = -1;

	/**
	 * Only registers file names; the textures that InitAll reads from mTPackLib exist only after
	 * LoadT, which Game_scene.LoadLevel calls before InitAll.
	 */
	Game1_scene() {
		super();
		xmlfilename.add("game1t_1.xml");
		xmlfilename.add("game1t_2.xml");
		xmlfilename.add("game1t_3.xml");
		xmlfilename.add("game1t_4.xml");
	}

	/**
	 * The base fields are filled before super.InitAll so it can use them. The buttons are attached
	 * after it, so they draw above the level content, and ad_rect is attached last so it covers
	 * everything.
	 */
	@Override
	public void InitAll() {

		// Highest texture index per list: the last *_ID of LIST1 to LIST4.
		max_tr[LIST1] = 11;
		max_tr[LIST2] = 9;
		max_tr[LIST3] = 8;
		max_tr[LIST4] = 1;
		font = GfxAssets.mStrokeFont;
		MAX_OBJ = G1_MAX_OBJ;
		back_list_idx = LIST1;
		back_tr_idx = BACK1_ID;
		strs = GfxAssets.g1_strs;
		G_TR_ARR = G1_tr_arr_idxs;
		g_sounds = GfxAssets.g1_sounds;
		sprs = new Rectangle[MAX_OBJ];
		idxs = new int[MAX_OBJ];
		sprs_rel = new Sprite[MAX_OBJ];
		obj_name_text = new Text[G1_MAX_OBJ];
		max_quest1_num = 10;
		
		// A release counts only if this same button received the press (q12downs == 1), so a
		// finger that slides onto the button and lifts does nothing.
		QuestButs1 = new Sprite(276, 234, mTPackLib.get(LIST1).get(Q12_ID)) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					q12downs = 1;
					QuestButs1.setScale(0.7f);
					return true;

				} else if (pSceneTouchEvent.isActionUp() && q12downs == 1) {
					if (Pics4kidsActivity.myGame_scene.check_rekl()) {
						ad_rect.setVisible(true);
						// The repeating timer removes itself on its first tick, so the black cover
						// shows for a single 0.5 s.
						registerUpdateHandler(new TimerHandler(0.5f, true,
										new ITimerCallback() {

											@Override
											public void onTimePassed(
													final TimerHandler pTimerHandler) {
												unregisterUpdateHandler(pTimerHandler);
												ad_rect.setVisible(false);
											}

										}));
					}

					// Checks the flag every 0.1 s and runs the reset once, on the first tick that
					// finds it true.
					registerUpdateHandler(new TimerHandler(0.1f, true,
																new ITimerCallback() {

														@Override
														public void onTimePassed(
																final TimerHandler pTimerHandler) {
															// wait until the game may continue
															if (Pics4kidsActivity.ready_for_continue) {
																unregisterUpdateHandler(pTimerHandler);
																Pics4kidsActivity._main.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
																q12downs = -1;
																QuestButs1
																		.setScale(1f);
																// Removes every update handler of the scene before
																// the level is rebuilt.
																lev_this_scene
																		.clearUpdateHandlers();
																unregisterTouchArea(QuestButs1);
																unregisterTouchArea(QuestButs2);
																unregisterTouchArea(QuestButs3);

																QuestButs1
																		.setVisible(false);
																QuestButs2
																		.setVisible(false);
																QuestButs3
																		.setVisible(false);
																quest_state = NO_QUEST;
																ReColorObjs();
																quest_state = NO_QUEST;
																qText.setVisible(false);
																clear_quest_sounds();
																quest_state = NO_QUEST;
																obj_idx = 0;
																prev_obj_idx = 0;
																MixSpr();
																sprs[idxs[0]]
																		.setScale(1);
																// Brings the first object's name back to y 630 from
																// the y 800 set in PrestartStartQuest.
																obj_name_text[idxs[0]]
																		.setPosition(
																				obj_name_text[idxs[0]]
																						.getX(),
																				630);
																strip_entity
																		.setPosition(
																				0,
																				0);
																strip_entity
																		.setVisible(true);
																left_spr
																		.setVisible(false);
																right_spr
																		.setVisible(true);
																questText
																		.setVisible(false);
																sprs[idxs[0]]
																		.setScale(0);
																startgame();

															}
														}

													}));

					return true;
				}
				return false;
			}
		};
		// All three buttons stay hidden and unregistered until PrestartStartQuest shows them.
		QuestButs1.setVisible(false);

		// Second button starts the quest directly with counters and asked-object flags reset,
		// without an ad check.
		QuestButs2 = new Sprite(702, 234, mTPackLib.get(LIST1).get(Q11_ID)) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					q12downs = 2;
					QuestButs2.setScale(0.7f);
					return true;

				} else if (pSceneTouchEvent.isActionUp() && q12downs == 2) {
					total_q1_cnt = 0;
					err_count = 0;
					// Resets quest1_asked_idxs for every object before StartQuest.
					for (int i = 0; i < MAX_OBJ; i++)
						quest1_asked_idxs[i] = false;
					StartQuest();
					q12downs = -1;
					QuestButs2.setScale(1f);

					// Unregistering all three keeps a later tap from starting a second quest while
					// the buttons are hidden.
					unregisterTouchArea(QuestButs1);
					unregisterTouchArea(QuestButs2);
					unregisterTouchArea(QuestButs3);

					QuestButs1.setVisible(false);
					QuestButs2.setVisible(false);
					QuestButs3.setVisible(false);

					return true;
				}
				return false;
			}
		};
		QuestButs2.setVisible(false);

		// Follows the first button's press and wait sequence, but ends by opening add_scene1
		// instead of restarting the level.
		QuestButs3 = new Sprite(490, 134, GfxAssets.QuestBut_igrushki) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					q12downs = 3;
					QuestButs3.setScale(0.7f);
					return true;

				} else if (pSceneTouchEvent.isActionUp() && q12downs == 3) {
					if (Pics4kidsActivity.myGame_scene.check_rekl()) {
						ad_rect.setVisible(true);
						registerUpdateHandler(new TimerHandler(0.5f, true,
										new ITimerCallback() {

											@Override
											public void onTimePassed(
													final TimerHandler pTimerHandler) {
												unregisterUpdateHandler(pTimerHandler);
												ad_rect.setVisible(false);
											}

										}));
					}
					registerUpdateHandler(new TimerHandler(0.1f, true,
																new ITimerCallback() {

														@Override
														public void onTimePassed(
																final TimerHandler pTimerHandler) {
															// wait until the game may continue
															if (Pics4kidsActivity.ready_for_continue) {
																unregisterUpdateHandler(pTimerHandler);
																Pics4kidsActivity._main.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
																q12downs = -1;
																QuestButs3
																		.setScale(1f);

																unregisterTouchArea(QuestButs1);
																unregisterTouchArea(QuestButs2);
																unregisterTouchArea(QuestButs3);

																QuestButs1
																		.setVisible(false);
																QuestButs2
																		.setVisible(false);
																QuestButs3
																		.setVisible(false);
																
																// KeyPressed uses 123 to tell that the open child
																// scene is add_scene1 rather than a menu.
																child_scene_flag = 123;
																setChildScene(add_scene1, false, true, true);

															}
														}

													}));
					return true;
				}
				return false;
			}
		};
		QuestButs3.setVisible(false);

		super.InitAll();
		attachChild(QuestButs1);
		attachChild(QuestButs2);
		attachChild(QuestButs3);

		// Built after super.InitAll and handed this scene, so add_scene1 can refer back to a fully
		// initialised level.
		add_scene1 = new G1_add_scene(mTPackLib, this);
		add_soundbut_crest = add_scene1.soundbut_crest;
		// Game_scene.KeyPressed forwards keys only once this is true, so back presses during setup
		// are ignored.
		init_all_completed = true;
		
		// Full-screen black cover, hidden except briefly after check_rekl returns true.
		ad_rect = new Rectangle(0, 0, Pics4kidsActivity.CAMERA_WIDTH, Pics4kidsActivity.CAMERA_HEIGHT);
		ad_rect.setColor(0, 0, 0);
		this.attachChild(ad_rect);
		ad_rect.setVisible(false);
		
	}

	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		// A release anywhere clears the press state and restores all button scales, so a button
		// pressed and released off its area does not stay shrunk.
		if (pSceneTouchEvent.isActionUp()) {
			q12downs = -1;
			QuestButs1.setScale(1f);
			QuestButs2.setScale(1f);
			QuestButs3.setScale(1f);

			sound_but.setScale(1);
			
			
		}

		// The three buttons are shown and hidden together, so one visibility check stands for all
		// of them. While they are shown, the base scene gets no touches.
		if (QuestButs1.isVisible())
			return false;
		else
			return super.onSceneTouchEvent(pScene, pSceneTouchEvent);

	}

	

	/**
	 * Sets the tint of every main and related sprite back to white (1, 1, 1), which needs all
	 * MAX_OBJ entries of sprs and sprs_rel to be filled.
	 */
	void ReColorObjs() {
		for (int i = 0; i < MAX_OBJ; i++) {
			sprs[i].setColor(1, 1, 1);
			sprs_rel[i].setColor(1, 1, 1, 1);
		}

	}

	/**
	 * Hides the arrows, pushes the current name down to y 800 and parks every object at x =
	 * CAMERA_WIDTH. A quest_state already past QUEST_TYPE_CHOSE skips the buttons and calls
	 * StartQuest at once.
	 */
	@Override
	void PrestartStartQuest() {
		left_spr.setVisible(false);
		right_spr.setVisible(false);
		unregisterTouchArea(left_spr);
		unregisterTouchArea(right_spr);
		obj_name_text[idxs[obj_idx]].setPosition(
				obj_name_text[idxs[obj_idx]].getX(), 800);
		strip_entity.setPosition(0, 0);
		ReColorObjs();
		for (int i = 0; i < MAX_OBJ; i++) {
			sprs[i].setPosition(Pics4kidsActivity.CAMERA_WIDTH, 0);
		}
		if (quest_state > QUEST_TYPE_CHOSE) {
			StartQuest();
		} else {
			QuestButs1.setVisible(true);
			QuestButs2.setVisible(true);
			QuestButs3.setVisible(true);
			registerTouchArea(QuestButs1);
			registerTouchArea(QuestButs2);
			registerTouchArea(QuestButs3);

			quest_state = QUEST_TYPE_CHOSE;
			// slide the quest buttons in from the screen edges
			QuestButs1.setPosition(-20 - QuestButs1.getWidth(), 390);
			QuestButs2.setPosition(1300, 390);
			QuestButs3.setPosition(QuestButs3.getX(), -10 - QuestButs3
					.getHeight());
			// Each 1/48 s tick moves button 1 right 30, button 2 left 30 and button 3 down 20. The
			// loop stops on button 3 alone: with a height of 100 it starts at y -110 and reaches
			// 70 after 9 ticks, by which time button 1 has moved 270. Every button then snaps to
			// its exact final position.
			registerUpdateHandler(new TimerHandler(1.0f / 48f, true,
					new ITimerCallback() {

						@Override
						public void onTimePassed(
								final TimerHandler pTimerHandler) {

							if (QuestButs3.getY() < 70) {
								QuestButs1.setPosition(
										QuestButs1.getX() + 30, QuestButs1
												.getY());
								QuestButs2.setPosition(
										QuestButs2.getX() - 30, QuestButs2
												.getY());
								QuestButs3.setPosition(
										QuestButs3.getX(), QuestButs3
												.getY() + 20);
							} else {
								unregisterUpdateHandler(pTimerHandler);
								QuestButs1.setPosition(276, 390);
								QuestButs2.setPosition(702, 390);
								QuestButs3.setPosition(QuestButs3.getX(), 70);

							}

						}
					}));

		}
	}

	/**
	 * Clearing all handlers stops any running slide or polling timer. Setting NO_QUEST makes
	 * PrestartStartQuest show the choice buttons again instead of starting a quest.
	 */
	@Override
	void menu2cl() {
		hide_medals();
		questText.setVisible(false);
		qText.setVisible(false);
		clearUpdateHandlers();
		registerUpdateHandler(new TimerHandler(1.0f, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(
							final TimerHandler pTimerHandler) {
						unregisterUpdateHandler(pTimerHandler);
						ad_rect.setVisible(false);
					}

				}));
		total_q1_cnt = 0;
		err_count = 0;
		quest_state = NO_QUEST;
		PrestartStartQuest();
	}

	@Override
	public void KeyPressed(int keyCode, KeyEvent event) {
		// Only the back key is handled, and only after the game has loaded.
		if (keyCode == KeyEvent.KEYCODE_BACK && Pics4kidsActivity._GameLoaded) {

				if (hasChildScene()) {
					// Puts the buttons back at their off-screen slide start positions before
					// closing add_scene1 and restarting the level.
					if (child_scene_flag == 123) {
						QuestButs1.setPosition(-20 - QuestButs1.getWidth(), 390);
						QuestButs2.setPosition(1300, 390);
						QuestButs3.setPosition(QuestButs3.getX(), -10 - QuestButs3
							.getHeight());
						add_scene1.back();
						new_start1();
					child_scene_flag = 0;
					} else{	
						Pics4kidsActivity.mMenuScene.back();
					}
				} else if (quest_state == QUEST_FINISHED) {
					child_scene_flag = 0;
					Pics4kidsActivity.mMenuScene.set_menu_0_1(0);
					

					super.KeyPressed(keyCode, event);
				} else if (quest_state > QUEST_TYPE_CHOSE) {
					child_scene_flag = 0;
					Pics4kidsActivity.mMenuScene.set_menu_0_1(1);

					super.KeyPressed(keyCode, event);

				} else if (QuestButs1.isVisible()) {
					child_scene_flag = 0;
					Pics4kidsActivity.mMenuScene.set_menu_0_1(0);

					super.KeyPressed(keyCode, event);
				} else {
					new_start1();
				}
		}
	}

}
