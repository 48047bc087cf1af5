/*
 * Runs a picture quiz scene with five question types, each built from its own table of
 * texture-pack rows, sound ids and per-language name strings, all kept in parallel arrays indexed
 * by game_type_quest. StartQuest picks a random type and an object not yet asked. For most types
 * it places the answer and three distractors in the four screen quadrants, and onSceneTouchEvent
 * maps the tapped quadrant to CongratQuest or FailQuest. The COLOR2 type instead shows one large
 * picture and waits for a tap on a small target sprite inside it, handled by StartQ2 and
 * CongratQuest2. quest_state is set by these methods and read by the touch handler and timers to
 * decide what a tap does. InitAll must run before Pre_startgame, since it builds the sprites,
 * timers and texts that every later method uses.
 */
package comm.apps.pic4kids;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;

public class Game4_scene extends Levele_class {
	
	/**
	 * Per quest type, the CAMERA_WIDTH by 630 rectangles that hold each object picture; built in
	 * init_all_sprs and indexed [type][object] like sprs_rel_g4.
	 */
	Rectangle [][]sprs_g4;
	/**
	 * Per quest type, the object picture sprites, each attached as a child of the rectangle with
	 * the same indexes in sprs_g4.
	 */
	Sprite [][]sprs_rel_g4;
	
	/**
	 * LIST1, LIST2 and LIST3 are the first index into mTPackLib; the ids declared under each are
	 * the second index within that list.
	 */
	final int    LIST1 = 0;
		final int   BACK_ID = 0;
		final int   ROBOT_ID = 1;
		final int   FRUKTI_ID = 2;
		final int   FRUKTI_RECT_ID = 3;
		final int   BARABAN_G1LOW_ID = 4;
		final int   KORABL_G1LOW_ID = 5;
		final int   VEDRO_G1LOW_ID = 6;
		final int   NEVALASHKA2_G1LOW_ID = 7;
		final int   PARAVOZ_G1LOW_ID = 8;
		final int   SAMOLET_G1LOW_ID = 9;
		final int   MASHINKA_G1LOW_ID = 10;
		final int   KUBIKI_G1LOW_ID = 11;
		final int   ROBOT_RECT_ID = 12;
		final int   UTKA_G1LOW_ID = 13;
		final int   POGREMUSHKA_G1LOW_ID = 14;
		final int   SHARIK_G1LOW_ID = 15;
		final int   KUKLA_G1LOW_ID = 16;
		final int   ULA_G1LOW_ID = 17;
		final int   MISHKA_G1LOW_ID = 18;
		final int   ZAIAC_G1LOW_ID = 19;
		final int   MATRESHKA_G1LOW_ID = 20;
		final int   PIRAMIDA_G1LOW_ID = 21;
		final int   RAKETA_G1LOW_ID = 22;
		final int   GRUZOVIK_G1LOW_ID = 23;
		final int   PRIMOUGOLNIK_G2LOW_ID = 24;

	final int LIST2= 1;
		final int PODV_LODKA_G1LOW_ID = 0;
		final int DYDKA_G1LOW_ID = 1;	
		final int VERTOLET_G1LOW_ID = 2;
		final int GORKA_G1LOW_ID = 3;
		final int GITARA_G1LOW_ID = 4;
		final int GOLOVOLOMKA_G1LOW_ID = 5;
		final int KORABL1_G3LOW_ID = 6;
		final int MASHINKA3_G3LOW_ID = 7;
		final int PTICA_G3LOW_ID = 8;
		final int RIBA_G3LOW_ID = 9;
		final int MOUSE_G3LOW_ID = 10;
		final int AKULA_G3LOW_ID = 11;
		final int VERTOLET1_G3LOW_ID = 12;
		final int UTKA_G3LOW_ID = 13;
		final int ZVEZDA_G3LOW_ID = 14;
		final int GUS_G3LOW_ID = 15;
		final int SOBAKA_G3LOW_ID = 16;
		final int ZAIC2_G3LOW_ID = 17;
		final int PTICA3_G3LOW_ID = 18;
		final int ZMEIA_G3LOW_ID = 19;
		final int MISHKA_G3LOW_ID = 20;
		final int SAMOLET_G3LOW_ID = 21;
		final int CHEREPAHA_G3LOW_ID = 22;
		final int OSMINOG_G3LOW_ID = 23;
		final int SLON_G3LOW_ID = 24;
		final int APELSIN_G3LOW_ID = 25;
		final int KRAB_G3LOW_ID = 26;
		final int SOBAKA2_G3LOW_ID = 27;
		final int PTICA2_G3LOW_ID = 28;
		final int KARANDASH_G3LOW_ID = 29;
		final int DELFIN_G3LOW_ID = 30;
		final int MATRESKA1_G3LOW_ID = 31;
		final int VOLK_G3LOW_ID = 32;
		final int ROMB_G2LOW_ID = 33;
		final int MIACH_G1LOW_ID = 34;
		final int PINGVIN_G3LOW_ID = 35;
		final int CLOUD_G3LOW_ID = 36;
		final int KOLCO_G2LOW_ID = 37;
		final int KRUG_G2LOW_ID = 38;
		final int KVADRAT_G2LOW_ID = 39;
		final int VEDRO_G3LOW_ID = 40;
		final int TREUGOLNIK_G2LOW_ID = 41;
		final int GUSENICA_G1LOW_ID = 42;
		final int DYDKA1_G3LOW_ID =43;
		
	final int LIST3= 2;
		final int KORABL_ID = 0;
		final int GRIB_ID = 1;
		final int ZMEI_ID = 2;
		final int SHARIK_ID = 3;
		final int PIRAMIDA_ID = 4;
		final int DOM_ID = 5;
		final int GRUZOVIK_ID = 6;
		final int GRUZOVIK_RECT_ID = 7;
		final int SHARIK_RECT_ID = 8;
		final int ZMEI_RECT_ID = 9;
		final int DOM_RECT_ID = 10;
		final int POLUKRUG_G2LOW_ID = 11;
		final int OVAL_G2LOW_ID = 12;
		final int TRAPECIA_G2LOW_ID = 13;
		final int GRIB_RECT_ID = 14;
		final int PIRAMIDA_RECT_ID = 15;
		final int KORABL_RECT_ID = 16;
		

	/**
	 * Each question table below is a list of {list, id} pairs into mTPackLib, and the matching
	 * MAX/NUM constant is how many rows init_all_sprs and StartQuest read from it.
	 */
	final int Q1_G1_MAX_OBJ = 26;
	/**
	 * Objects of quest type 0; row order must line up with GfxAssets.g1_sounds and g1_strs, since
	 * sprites, sounds and names are all looked up by the same object number.
	 */
	int [][]Q1_G1_tr_arr_idxs = {
			{LIST2,GITARA_G1LOW_ID},
			{LIST2,GUSENICA_G1LOW_ID},
			{LIST1,KORABL_G1LOW_ID},
			{LIST1,MASHINKA_G1LOW_ID},
			{LIST1,MISHKA_G1LOW_ID},
			{LIST1,PARAVOZ_G1LOW_ID},
			{LIST1,RAKETA_G1LOW_ID},
			{LIST1,ULA_G1LOW_ID},
			{LIST2,VERTOLET_G1LOW_ID},
			
			{LIST1,ZAIAC_G1LOW_ID},
			{LIST1,BARABAN_G1LOW_ID},
			{LIST2,DYDKA_G1LOW_ID},
			{LIST2,GORKA_G1LOW_ID},
			{LIST1,GRUZOVIK_G1LOW_ID},
			{LIST1,KUBIKI_G1LOW_ID},
			{LIST1,KUKLA_G1LOW_ID},
			{LIST1,MATRESHKA_G1LOW_ID},
			{LIST2,MIACH_G1LOW_ID},
			{LIST1,NEVALASHKA2_G1LOW_ID},
			{LIST1,PIRAMIDA_G1LOW_ID},
			{LIST2,PODV_LODKA_G1LOW_ID},
			{LIST1,POGREMUSHKA_G1LOW_ID},
			{LIST1,SAMOLET_G1LOW_ID},
			{LIST1,SHARIK_G1LOW_ID},
			{LIST1,UTKA_G1LOW_ID},
			{LIST1,VEDRO_G1LOW_ID},
	};
	
	
	/**
	 * Shapes for COLOR1_QUEST_TYPE; nine rows, matching the nine rows of fig_colors1 and
	 * fig_colors2 that RecolorG1 applies by row number.
	 */
	final int Q21_G2_MAX_OBJ = 9;
	int [][]Q21_G2_tr_arr_idxs = {
			{LIST2,KOLCO_G2LOW_ID},
			{LIST2,KRUG_G2LOW_ID},
			{LIST2,KVADRAT_G2LOW_ID},
			{LIST3,OVAL_G2LOW_ID},
			{LIST3,POLUKRUG_G2LOW_ID},
			{LIST1,PRIMOUGOLNIK_G2LOW_ID},
			{LIST2,ROMB_G2LOW_ID},
			{LIST3,TRAPECIA_G2LOW_ID},
			{LIST2,TREUGOLNIK_G2LOW_ID},
	};
	
/**
 * Pictures for COLOR2_QUEST_TYPE; row j pairs with row j of Q22_extended_tr_arr_idxs2 and of
 * rect4q2.
 */
final int Q22_EXTENDED_OBJ_NUM = 9;
int [][]Q22_extended_tr_arr_idxs = {
		{LIST1,ROBOT_ID},
		{LIST3,SHARIK_ID},
		{LIST3,KORABL_ID},
		{LIST3,PIRAMIDA_ID},
		{LIST3,ZMEI_ID},
		{LIST1,FRUKTI_ID},
		{LIST3,GRIB_ID},
		{LIST3,DOM_ID},
		{LIST3,GRUZOVIK_ID},
};
	
				
	/**
	 * Small target sprites for COLOR2 questions; row j becomes extended_sprs_rel2[j] and is placed
	 * over picture j.
	 */
	int [][]Q22_extended_tr_arr_idxs2 =  {
			{LIST1,ROBOT_RECT_ID},
			{LIST3,SHARIK_RECT_ID},
			{LIST3,KORABL_RECT_ID},
			{LIST3,PIRAMIDA_RECT_ID},
			{LIST3,ZMEI_RECT_ID},
			{LIST1,FRUKTI_RECT_ID},
			{LIST3,GRIB_RECT_ID},
			{LIST3,DOM_RECT_ID},
			{LIST3,GRUZOVIK_RECT_ID},
	};
	
/**
 * COLOR3_QUEST_TYPE uses one texture for all ten objects; RecolorG3 tints each row with its own
 * entry of GfxAssets.cols, so only the tint tells them apart.
 */
final int G3_MAX_OBJ = 10;	
	int [][] Q31_G3_tr_arr_idxs = {
			{LIST2,CLOUD_G3LOW_ID},
			{LIST2,CLOUD_G3LOW_ID},
			{LIST2,CLOUD_G3LOW_ID},
			{LIST2,CLOUD_G3LOW_ID},
			{LIST2,CLOUD_G3LOW_ID},
			{LIST2,CLOUD_G3LOW_ID},
			{LIST2,CLOUD_G3LOW_ID},
			{LIST2,CLOUD_G3LOW_ID},
			{LIST2,CLOUD_G3LOW_ID},
			{LIST2,CLOUD_G3LOW_ID},
	};
	
/**
 * Objects for COLOR4_QUEST_TYPE; init_all_sprs builds the first Q32_EXTENDED_OBJ_NUM rows of this
 * table.
 */
final int Q32_EXTENDED_OBJ_NUM = 29;
int [][]Q32_extended_tr_arr_idxs = {
		{LIST2,ZAIC2_G3LOW_ID},
		{LIST2,VEDRO_G3LOW_ID},
		{LIST2,KORABL1_G3LOW_ID},
		{LIST2,MASHINKA3_G3LOW_ID},
		{LIST2,PTICA_G3LOW_ID},
		{LIST2,AKULA_G3LOW_ID},
		{LIST2,KARANDASH_G3LOW_ID},
		{LIST2,RIBA_G3LOW_ID},
		{LIST2,MOUSE_G3LOW_ID},
		{LIST2,VERTOLET1_G3LOW_ID},
		{LIST2,UTKA_G3LOW_ID},
		{LIST2,ZVEZDA_G3LOW_ID},
		{LIST2,GUS_G3LOW_ID},
		{LIST2,SOBAKA_G3LOW_ID},
		{LIST2,PTICA3_G3LOW_ID},
		{LIST2,ZMEIA_G3LOW_ID},
		{LIST2,MISHKA_G3LOW_ID},
		{LIST2,DELFIN_G3LOW_ID},
		{LIST2,SLON_G3LOW_ID},
		{LIST2,APELSIN_G3LOW_ID},
		{LIST2,KRAB_G3LOW_ID},
		{LIST2,SOBAKA2_G3LOW_ID},
		{LIST2,PTICA2_G3LOW_ID},
		{LIST2,MATRESKA1_G3LOW_ID},
		{LIST2,OSMINOG_G3LOW_ID},
		{LIST2,CHEREPAHA_G3LOW_ID},
		{LIST2,SAMOLET_G3LOW_ID},
		{LIST2,VOLK_G3LOW_ID},
		{LIST2,PINGVIN_G3LOW_ID},
		{LIST2,DYDKA1_G3LOW_ID}
};


	/**
	 * Set when a press starts on a COLOR2 target sprite, so a release on the target counts as the
	 * right answer only after such a press; the scene touch handler clears it on release.
	 */
	boolean q2_is_down = false;
	/**
	 * Quest type numbers; type 0 has no constant. Each is an index into max_obj, G_TR_ARR_g4,
	 * g_sounds_g4 and strs_g4.
	 */
	final int COLOR1_QUEST_TYPE = 1;
	final int COLOR2_QUEST_TYPE = 2;
	final int COLOR3_QUEST_TYPE = 3;
	final int COLOR4_QUEST_TYPE = 4;

	/**
	 * Stripe colors for COLOR1 shapes as 0..255 RGB rows, one per shape index; RecolorG1 scales
	 * them by color_coef.
	 */
	final int [][]fig_colors1 = {
			{0,153,255},
			{255,153,204},
			{255,255,0},
			{141,199,63},
			{255,0,0},
			{102,102,204},
			{255,153,51},
			{51,204,153},
			{255,0,255},	
			
	};
	
			
	/**
	 * Body colors for COLOR1 shapes, paired by row with fig_colors1.
	 */
	final int [][]fig_colors2 = {
			{0,51,102},
			{153,0,51},
			{102,102,0},
			{0,51,0},
			{102,0,0},
			{0,0,102},
			{102,51,0},
			{0,102,51},
			{102,0,102},	
	};
	
	/**
	 * Maps 0..255 channels to the 0..1 floats that setColor takes, e.g. 153 * color_coef = 0.6.
	 */
	final float color_coef = (1f/255f);
		
	/**
	 * Number of quest types; every per-type array in this class has this many entries.
	 */
	final int TOTAL_QUEST_TYPES = 5;
	/**
	 * Questions per round; StartQuest ends the round with medals once total_g4_quest_cnt reaches
	 * this.
	 */
	final int MAX_QUEST_G4 = 15;
	
	/**
	 * One parent entity per quest type holding that type's rectangles; StartQuest makes only the
	 * current type's entity visible.
	 */
	Entity []g4_type_entity = new Entity[TOTAL_QUEST_TYPES];
	
	/**
	 * Type of the open question, 0..TOTAL_QUEST_TYPES-1, chosen at random in StartQuest.
	 */
	int game_type_quest = 0 ;
	/**
	 * Questions started in this round; drives the counter text and the end-of-round check.
	 */
	int total_g4_quest_cnt = 0;
	/**
	 * Marks objects already asked, per type; 100 columns leave room above the largest max_obj of
	 * 29. Cleared only in InitAll, so within a round StartQuest never asks the same object twice.
	 */
	boolean [][]quest_asked_idxs = new boolean[TOTAL_QUEST_TYPES][100];
	/**
	 * Objects per quest type, in the same type order as G_TR_ARR_g4, g_sounds_g4 and strs_g4.
	 */
	int [] max_obj = {Q1_G1_MAX_OBJ,Q21_G2_MAX_OBJ,  Q22_EXTENDED_OBJ_NUM,G3_MAX_OBJ,Q32_EXTENDED_OBJ_NUM};
	int [][][]G_TR_ARR_g4 = {Q1_G1_tr_arr_idxs,Q21_G2_tr_arr_idxs,
			Q22_extended_tr_arr_idxs, Q31_G3_tr_arr_idxs,Q32_extended_tr_arr_idxs
			};
	
	/**
	 * Sound ids indexed [type][object][language].
	 */
	int [][][] g_sounds_g4 = {GfxAssets.g1_sounds, GfxAssets.g2_sounds,GfxAssets.quest22_sounds, GfxAssets.g3_sounds, GfxAssets.quest32_sounds};
	/**
	 * Name strings indexed [type][object][language]. The per-object arrays are compared by
	 * reference, so two objects count as having the same name only when they share one array.
	 */
	String [][][] strs_g4 = {GfxAssets.g1_strs, GfxAssets.g2_strs, GfxAssets.quest22_strs, GfxAssets.g3_strs, GfxAssets.quest32_strs};
	
	
	/**
	 * Tappable target sprites of COLOR2 questions, one per picture; each is a touch area only from
	 * StartQ2 until CongratQuest2 removes it.
	 */
	Sprite [] extended_sprs_rel2 = new Sprite[Q22_EXTENDED_OBJ_NUM];
	
	/**
	 * Only queues three XML file names in the inherited xmlfilename list; sprites and timers are
	 * built later in InitAll.
	 */
	Game4_scene()  {
		super();
		xmlfilename.add("g4t_1.xml");
		xmlfilename.add("g4t_2.xml");
		xmlfilename.add("g4_t3.xml");
	}
	/**
	 * One-second ticks counted by repeat_quest1_handler since the question was last spoken; reset
	 * at each new question and each wrong answer.
	 */
	int g4_repeat_cnt = 0;
	
	/**
	 * Object index of the open COLOR2 question, read by that question's timers and touch handlers.
	 */
	int curr_q2_idx = 0;
	
	
/**
 * For each COLOR2 picture, StartQ2 uses the first two values as the target sprite's x and y offset
 * from the picture's top-left corner.
 */
int [][]rect4q2 = {
		{155,255,281,284},
		{558,11,234,321},
		{437,378,107,109},
		{173,0,121,137},
		{0,44,258,296,},
		{609,156,381,371,},
		{628,260,271,137},
		{0,0,672,232},
		{262,0,606,343},
};
	
	/**
	 * Builds the whole scene once: background, sound toggle, question counter, all quest sprites,
	 * the repeat and pause timers, medals and question text. It also clears quest_asked_idxs and
	 * sets init_all_completed. The two timers are only created here; StartQuest, StartQ2 and the
	 * congrat methods register them.
	 */
	@Override
		public void InitAll() {
		// These equal the largest id declared under LIST1, LIST2 and LIST3.
		max_tr[LIST1] = 24;
		max_tr[LIST2] = 43;
		max_tr[LIST3] = 16;
		
		Menu1.SetListener(this);
		Pics4kidsActivity.mMenuScene.set_menu_0_1(0);
		
		font = GfxAssets.mStrokeFont;
		
		attachChild(new Sprite(0f,0f,mTPackLib.get(back_list_idx).get(back_tr_idx)));
		
		
		// Sound toggle: a press sets _is_down to 6 and shrinks the button, and a release toggles
		// sound only while that mark is still set. The crest child is shown while sound is off.
		sound_but = new Sprite(0f,0f,GfxAssets.mTPackLib.get(0).get(GfxAssets.BUT_SOUND_ID)){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp())
				{
					if(_is_down == 6)
					{
						sound_but.setAlpha(1f);
						sound_but.setScale(1.0f);
						 
						if(MusicSoundFuncs.isSoundOn)
						{
							MusicSoundFuncs.isSoundOn = false;
						}
						else
						{
							MusicSoundFuncs.isSoundOn = true;
						}
						MusicSoundFuncs.SoundOnOff();
						
						if(!MusicSoundFuncs.isSoundOn)
						{
							soundbut_crest.setVisible(true);
						}
						else
						{
							soundbut_crest.setVisible(false);
						}
						
						// Cleared so that a later release is not read as the end of this press.
						_is_down =  -1;
						return true;
					}
				}
				else if(pSceneTouchEvent.isActionDown())
				{
					_is_down = 6;
					sound_but.setAlpha(0.8f);
					sound_but.setScale(0.8f);
					return true;
					
				}
			
				return false;
			}};
			
			soundbut_crest = new Sprite(0f,0f,GfxAssets.mTPackLib.get(0).get(GfxAssets.BUT_SOUND_NO_ID));
			sound_but.attachChild(soundbut_crest);
			
			attachChild(sound_but);
		 
			registerTouchArea(sound_but);
	
			// The last argument reserves room for 13 characters, enough for counters such as
			// 15-15.
			qText = new ChangeableText(1120f,0, GfxAssets.mStrokeFont2, "1-"+MAX_QUEST_G4, "debug1: XXXXX".length());
			qText.setScale(0.7f);
			attachChild(qText);
			
			// StartQuest replaces this text with total_g4_quest_cnt before the first question
			// shows.
			qText.setText((total_q1_cnt+1)+"-"+MAX_QUEST_G4);
			
			if(!MusicSoundFuncs.isSoundOn)
			{
				soundbut_crest.setVisible(true);
			}
			else
			{
				soundbut_crest.setVisible(false);
			}
			
			 // Must run before any StartQuest call, which indexes the arrays it fills.
			 init_all_sprs();
			
			 for (int i1 = 0; i1 < TOTAL_QUEST_TYPES; i1++) {
				for (int j = 0; j < 100; j++) {
					quest_asked_idxs[i1][j] = false;
				}
			}
			
			 repeat_quest1_handler = new TimerHandler(1f, true, new ITimerCallback() { 
					 @Override
					 public void onTimePassed(TimerHandler pTimerHandler) 
					 {
						 g4_repeat_cnt++;
						 // With a 1 s period, 15 ticks means an unanswered question is spoken
						 // again every 15 seconds.
						 if(g4_repeat_cnt==15)
						 {
							 ask_again();
							 g4_repeat_cnt = 0;
						 }
					 }
				 });  

			 pause_5_handler   = new TimerHandler(5f, true, new ITimerCallback() { 
					 @Override
					 public void onTimePassed(TimerHandler pTimerHandler) 
					 {
						 // Removes itself on its first tick, so each registration fires once, 5 s
						 // later.
						 unregisterUpdateHandler(pTimerHandler); 
					  
						 // If a tap already started the next question, quest_state has moved on
						 // and nothing happens here.
						 if(quest_state == QUEST_SHOW_RIGHT_STATE || quest_state == QUEST2_SHOW_RIGHT_STATE)
						 {
							 StartQuest();
						 }
							
					 }
				 });  
			 add_medals();
			 
			 // Text capacity is the length of this 26-character phrase.
			 questText = new ChangeableText(20f,10f, font, "", "Where is the Russian doll?".length());
				attachChild(questText);
				
				
				max_quest1_num = MAX_QUEST_G4;
				init_all_completed = true;
				
				// Full-screen black rectangle, attached last so it draws above every other child,
				// and hidden here.
				ad_rect = new Rectangle(0, 0,Pics4kidsActivity.CAMERA_WIDTH,Pics4kidsActivity.CAMERA_HEIGHT);
				ad_rect.setColor(0f, 0f, 0f);
				attachChild(ad_rect);
				ad_rect.setVisible(false);
					
		  	}
		  	  
		 /**
		  * Speaks the open question again: the question phrase now, then the object's name after a
		  * language-dependent delay, which is POKAJI_DELAY_COLOR when the name is one of the
		  * MyStrings color entries. COLOR2 questions are looked up by curr_q2_idx, the others by
		  * the answer index in quest_idxs[quest_zad_chislo].
		  */
		 @Override
		 void ask_again()
		 {
			if(game_type_quest==COLOR2_QUEST_TYPE)
			{
				PlayLangSound(GfxAssets.BecomePlaySound(strs_g4[game_type_quest][curr_q2_idx]));
			}
			else
			{
				PlayLangSound(GfxAssets.BecomePlaySound(strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]]));
			}
			 
			 float delay_val = Pics4kidsActivity.POKAJI_DELAY[Pics4kidsActivity.curr_language];
			 
			 // Color names are matched by array identity against the MyStrings color entries.
			 if( (game_type_quest!=COLOR2_QUEST_TYPE ) && ( 
					 (strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]] == MyStrings.white_str) ||
						(strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]] == MyStrings.yellow_str) ||
								
						(strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]] == MyStrings.brown_str) ||
						(strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]] == MyStrings.red_str) ||
						(strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]] == MyStrings.orange_str) ||
						(strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]] == MyStrings.gray_str) ||
						
						(strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]] == MyStrings.blue_str) ||
						(strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]] == MyStrings.violet_str) ||
						(strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]] == MyStrings.green_str) ||
						(strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]] == MyStrings.black_str)   )
			 )
			 {
				 delay_val = Pics4kidsActivity.POKAJI_DELAY_COLOR[Pics4kidsActivity.curr_language];
			 }
			 
			 // The name is taken now: the next question may have begun when the timer fires.
			 final int name_snd = g_sounds_g4[game_type_quest][game_type_quest==COLOR2_QUEST_TYPE ? curr_q2_idx : quest_idxs[quest_zad_chislo]][Pics4kidsActivity.curr_language];
            TimerHandler name_delay_handler   = new TimerHandler(delay_val, true, new ITimerCallback() { 
				 @Override
				 public void onTimePassed(TimerHandler pTimerHandler) 
				 {
					 unregisterUpdateHandler(pTimerHandler); 
					 PlayLangSound(name_snd);
				 }
			 }); 
	 
	         // The timer removes itself on its first tick, so the name plays once.
	         registerUpdateHandler(name_delay_handler);
		 
		 }
	 
		 /**
		  * For each quest type and object, creates the picture sprite from its {list, id} row,
		  * centers it in a CAMERA_WIDTH by 630 rectangle and groups the rectangles under the
		  * type's entity, which starts hidden. COLOR1 shapes get stripe children that RecolorG1
		  * and set_gray_spr reach by child index. COLOR2 rectangles also get their tappable target
		  * sprite.
		  */
		 void init_all_sprs()
		 {
			
			 sprs_rel_g4 = new Sprite[TOTAL_QUEST_TYPES][];
			 sprs_g4 = new Rectangle[TOTAL_QUEST_TYPES][];
			 
			 for(int i = 0; i <TOTAL_QUEST_TYPES ; i++)
			 {
				sprs_rel_g4[i] = new Sprite[max_obj[i]];
				sprs_g4[i] = new  Rectangle[max_obj[i]];
				g4_type_entity[i] = new Entity();
				for(int j = 0; j<max_obj[i]; j++)
				{
					sprs_rel_g4[i][j] = new Sprite(0f,0f,mTPackLib.get(G_TR_ARR_g4[i][j][0]).get(G_TR_ARR_g4[i][j][1]));
					
					
					// Centering example: a 230 px high picture gets y = (630 - 230) / 2 = 200.
					sprs_rel_g4[i][j].setPosition((Pics4kidsActivity.CAMERA_WIDTH - sprs_rel_g4[i][j].getWidth())/2f,(630f - sprs_rel_g4[i][j].getHeight())/2f );
					
					
					sprs_g4[i][j] =  new  Rectangle(0f,0f,Pics4kidsActivity.CAMERA_WIDTH,630f);
					sprs_g4[i][j].attachChild(sprs_rel_g4[i][j]);
					
					
					if(i==COLOR1_QUEST_TYPE)
					{
						// Same texture scaled to be 14 px smaller in each direction, e.g. a 200 px
						// wide shape gives x scale 186 / 200 = 0.93.
						Sprite stripe_spr = new Sprite(0f,0f,sprs_rel_g4[i][j].getTextureRegion());
						stripe_spr.setScale((stripe_spr.getWidth()-14f)/stripe_spr.getWidth(),
						                    (stripe_spr.getHeight()-14f)/stripe_spr.getHeight()
								            );
						
						// the ring shape gets an extra inner stripe
						if(sprs_rel_g4[i][j].getTextureRegion()==mTPackLib.get(LIST2).get(KOLCO_G2LOW_ID))
						{
							Sprite inner_stripe_spr = new Sprite(0f,0f,sprs_rel_g4[i][j].getTextureRegion());
							inner_stripe_spr.setScale((inner_stripe_spr.getWidth()-42f)/inner_stripe_spr.getWidth(),
			                    (inner_stripe_spr.getHeight()-42f)/inner_stripe_spr.getHeight()
					               );
							
							// Attached before the outer stripe, so for the ring child 0 is the 42
							// px smaller stripe and child 1 the 14 px smaller one.
							sprs_rel_g4[i][j].attachChild(inner_stripe_spr);
						}
						
						sprs_rel_g4[i][j].attachChild(stripe_spr);
					}
					else if(i==COLOR2_QUEST_TYPE)
					{
						// Target for picture j: a press sets q2_is_down and a release after it
						// calls CongratQuest2. It takes no touches until StartQ2 registers it.
						extended_sprs_rel2[j] = new Sprite(0f,0f,
								mTPackLib.get(Q22_extended_tr_arr_idxs2[j][0]).get(Q22_extended_tr_arr_idxs2[j][1])
								){
							
							public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
								if(pSceneTouchEvent.isActionUp() && q2_is_down)
						        {
									 CongratQuest2();
						  		 	 q2_is_down = false;
						  		 	 return true;
						        }
								else if(pSceneTouchEvent.isActionDown())
								{
									q2_is_down= true;
									return true;
								}
								
								return false;
							
						 }
						};
						sprs_g4[i][j].attachChild(extended_sprs_rel2[j]);
						
					}
					
					
					// Rectangles start transparent and at 0.2 X scale; StartQuest and StartQ2 set
					// their scale again before showing them.
					sprs_g4[i][j].setAlpha(0f);
					sprs_g4[i][j].setScaleX(0.2f);
					sprs_g4[i][j].setScaleY(sprs_rel_g4[i][j].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
					g4_type_entity[i].attachChild(sprs_g4[i][j]);
					
				}
				g4_type_entity[i].setVisible(false);
				attachChild(g4_type_entity[i]);
			 }
			
		 }
		 
		 /**
		  * Counts the 0.25 s ticks of CongratQuest2's wait timer.
		  */
		 int cq2_cnt = 0;
		 
		
		
		 /**
		  * Handles a right tap on a COLOR2 target: plays the congrat sound, shows the object's
		  * name, removes the target's touch area so it cannot fire twice and dims the picture.
		  * After one more 0.25 s tick it runs the closing animation.
		  */
		 void CongratQuest2()
		{
			quest_state = QUEST_START2;
			clear_quest_sounds();
			PlayCongratSound();
			
			questText.setText(strs_g4[game_type_quest][curr_q2_idx][Pics4kidsActivity.curr_language]);
			questText.setPosition((Pics4kidsActivity.CAMERA_WIDTH - questText.getWidth())/2f, 650f);
			
			unregisterTouchArea(extended_sprs_rel2[curr_q2_idx]);
			
			cq2_cnt = 0;
			
			 // Picture dimmed to half color and half alpha while the target grows.
			 sprs_rel_g4[game_type_quest][curr_q2_idx].setColor(0.5f, 0.5f, 0.5f, 0.5f);
			  
			 TimerHandler score_th = new TimerHandler(0.25f, true, new ITimerCallback() { 
						@Override
						public void onTimePassed(final TimerHandler pTimerHandler)   
						{
							// The first tick only counts, so the animation starts about 0.5 s
							// after the tap.
							if(cq2_cnt>=1)
							{
								
								unregisterUpdateHandler(pTimerHandler);
								// Target point: centered horizontally and 30 px above the screen's
								// vertical center.
								final int target_x = (int)(( Pics4kidsActivity.CAMERA_WIDTH - extended_sprs_rel2[curr_q2_idx].getWidth())/2f);
						  		final int target_y =(int)( (Pics4kidsActivity.CAMERA_HEIGHT - extended_sprs_rel2[curr_q2_idx].getHeight())/2f-30);
						    
						  		// Each tick of about 1/48 s drops the picture 30 px and slides it
						  		// 1/10 of the way to x = 0. The target moves 1/7 of the remaining
						  		// way to its target point and grows by 0.015, so going from 1.0 to
						  		// 1.5 takes about 34 ticks.
						  		TimerHandler anim_th   = new TimerHandler(0.020833334f, true, new ITimerCallback() { 
									 @Override
									 public void onTimePassed(final TimerHandler pTimerHandler2)   
									 { 
										sprs_rel_g4[game_type_quest][curr_q2_idx].setPosition(
												sprs_rel_g4[game_type_quest][curr_q2_idx].getX() + (0- sprs_rel_g4[game_type_quest][curr_q2_idx].getX())/10f,
												 sprs_rel_g4[game_type_quest][curr_q2_idx].getY()+30f
													);
										
									
										 extended_sprs_rel2[curr_q2_idx].setPosition(
												 extended_sprs_rel2[curr_q2_idx].getX()
											+	(target_x - extended_sprs_rel2[curr_q2_idx].getX())/7f ,
											    extended_sprs_rel2[curr_q2_idx].getY()+ 
										    (target_y- extended_sprs_rel2[curr_q2_idx].getY())/7f
												);
									     
										if(extended_sprs_rel2[curr_q2_idx].getScaleX() < 1.5f)
										{
											extended_sprs_rel2[curr_q2_idx].setScale( extended_sprs_rel2[curr_q2_idx].getScaleX()+0.015f);
										}
										else
										{
											extended_sprs_rel2[curr_q2_idx].setScale(1.5f);
											unregisterUpdateHandler(pTimerHandler2);
											PlayLangSound(g_sounds_g4[game_type_quest][curr_q2_idx][Pics4kidsActivity.curr_language]);
											// From here a tap, or pause_5_handler after 5 s,
											// starts the next question.
											quest_state = QUEST2_SHOW_RIGHT_STATE;
											registerUpdateHandler(pause_5_handler);
											
										}
									}
								});  
						  		registerUpdateHandler(anim_th);
							}
							
							cq2_cnt++;  
							}  
				});  
			
				registerUpdateHandler(score_th);
			
				
		
		}
	
		@Override
		public void new_start1()
	    {
			Pre_startgame();
	     }
	 
		/**
		 * Turns on scene touch handling and defers StartQuest to the sixth engine update; the
		 * handler then removes itself.
		 */
		@Override
		public void Pre_startgame()
		{
			setOnSceneTouchListener(this);
			setOnSceneTouchListenerBindingEnabled(true);
			 
			final IUpdateHandler preload_handler = new IUpdateHandler( ){
				private int updates = 0;
				public void onUpdate(final float pSecondsElapsed) {
					updates++;
					if(updates>5) {
						unregisterUpdateHandler(this);
						StartQuest();
					}
				}
				public void reset() {
				}
			};
	 
			registerUpdateHandler(preload_handler);
		}
		
		/**
		 * Colors the COLOR1 shapes: shape i gets body color fig_colors2[i] and stripe color
		 * fig_colors1[i]. For the ring, the body and child 0 take the body color and child 1 the
		 * stripe color, e.g. row {0,153,255} becomes (0, 0.6, 1). Running it at each COLOR1
		 * question also undoes the grey left by set_gray_spr.
		 */
		void RecolorG1()
		{
	      boolean [] is_used = new boolean[Q21_G2_MAX_OBJ];
	     
	     for(int i = 0; i<Q21_G2_MAX_OBJ; i++)
	     {
	         is_used[i] = false;
	     }
	 
	      for(int i = 0; i<Q21_G2_MAX_OBJ; i++)
	      {
	       boolean done = false;
	         while(!done)
	         {
	             int idx = (int)(Math.round(Math.random()*8));
	             if(!is_used[idx])
	             {
	                 is_used[idx]  = true;
	                 if(sprs_rel_g4[game_type_quest][i].getTextureRegion()==mTPackLib.get(LIST2).get(KOLCO_G2LOW_ID) )
	                 {
	                	 sprs_rel_g4[game_type_quest][i].setColor(fig_colors2[i][0]*color_coef, fig_colors2[i][1]*color_coef, fig_colors2[i][2]*color_coef,1f);
	                	 
	                	 sprs_rel_g4[game_type_quest][i].getChild(0).setColor(fig_colors2[i][0]*color_coef, fig_colors2[i][1]*color_coef, fig_colors2[i][2]*color_coef,1f);
	                	 
	                	 sprs_rel_g4[game_type_quest][i].getChild(1).setColor(fig_colors1[i][0]*color_coef, fig_colors1[i][1]*color_coef, fig_colors1[i][2]*color_coef,1f);
	                 }
	                
	                 else
	                 {
	                	 sprs_rel_g4[game_type_quest][i].setColor(fig_colors2[i][0]*color_coef, fig_colors2[i][1]*color_coef, fig_colors2[i][2]*color_coef,1f);
	                	 sprs_rel_g4[game_type_quest][i].getFirstChild().setColor(fig_colors1[i][0]*color_coef, fig_colors1[i][1]*color_coef, fig_colors1[i][2]*color_coef,1f);
	                	   
	                 }
	                 done =true;          
	            }
	         }
	     }
	 }
	 
		/**
		 * Tints each COLOR3 object with its GfxAssets.cols row; reapplying the tints at each
		 * COLOR3 question clears any grey from set_gray_spr.
		 */
		void RecolorG3()
		{
			for(int i = 0; i<max_obj[game_type_quest]; i++)
		     {
				sprs_rel_g4[game_type_quest][i].setColor(GfxAssets.cols[i][0], GfxAssets.cols[i][1], GfxAssets.cols[i][2],1f);	                   
		     }
		}
	 
	 /**
	  * Opens a COLOR2 question for picture idx: resets picture and target to full size and white,
	  * places the target by rect4q2, registers it as a touch area, and shows and speaks the
	  * question. After POKAJI_DELAY it speaks the name and restarts the 15-second repeat timer.
	  * Until the target is tapped, quest_state stays QUEST_CHOSE_RIGHT_4Q2_STATE, in which any
	  * other release counts as an error.
	  */
	 void StartQ2(int idx)
	 {
		 sprs_rel_g4[game_type_quest][idx].setVisible(true);
		 // Centered in the upper 568 px rather than the 630 px used in init_all_sprs.
		 sprs_rel_g4[game_type_quest][idx].setPosition((Pics4kidsActivity.CAMERA_WIDTH - sprs_rel_g4[game_type_quest][idx].getWidth())/2f,(568f - sprs_rel_g4[game_type_quest][idx].getHeight())/2f );
		 
		 extended_sprs_rel2[idx].setVisible(true);
		 
		 sprs_rel_g4[game_type_quest][idx].setScale(1.0f);
			
			extended_sprs_rel2[idx].setScale(1f);
			// Offsets are added to the picture's centered position, so the target always lands on
			// the same spot of the picture.
			extended_sprs_rel2[idx].setPosition(sprs_rel_g4[game_type_quest][idx].getX()+rect4q2[idx][0], sprs_rel_g4[game_type_quest][idx].getY()+rect4q2[idx][1]);
			
			sprs_g4[game_type_quest][idx].setScaleX(1.0f);
			sprs_g4[game_type_quest][idx].setScaleY(sprs_g4[game_type_quest][idx].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
			
			sprs_rel_g4[game_type_quest][idx].setColor(1f,1f,1f,1f );
			registerTouchArea(extended_sprs_rel2[idx]);
			
			sprs_g4[game_type_quest][idx].setVisible(true);
			questText.setText(GfxAssets.BecomeGdeString(strs_g4[game_type_quest][idx]));
			questText.setPosition((Pics4kidsActivity.CAMERA_WIDTH - questText.getWidth())/2f, 650f);
			questText.setVisible(true);
			curr_q2_idx = idx;
			quest_state = QUEST_START2;
			
			quest_state = QUEST_CHOSE_RIGHT_4Q2_STATE;
			
			PlayLangSound(GfxAssets.BecomePlaySound(strs_g4[game_type_quest][idx]));
			
	
			 registerUpdateHandler(new TimerHandler(Pics4kidsActivity.POKAJI_DELAY[Pics4kidsActivity.curr_language], true, new ITimerCallback() { 
					 @Override
					 public void onTimePassed(TimerHandler pTimerHandler) 
					 {
						 unregisterUpdateHandler(pTimerHandler); 
						 PlayLangSound(g_sounds_g4[game_type_quest][curr_q2_idx][Pics4kidsActivity.curr_language]); 
						 
						 // Unregister first so the repeat timer is never registered twice.
						 unregisterUpdateHandler(repeat_quest1_handler);
						 registerUpdateHandler(repeat_quest1_handler);
						 g4_repeat_cnt = 0; 
					 	}
				 })); 
	     }
		 /**
		  * Starts the next question. A type counts as used up once all but one of its objects were
		  * asked. A random type that is not used up is chosen, recolored if it is COLOR1 or
		  * COLOR3, and made the only visible type. After MAX_QUEST_G4 questions the round ends
		  * with medals. Otherwise it picks an unasked object, hands COLOR2 to StartQ2 and, for
		  * other types, fills the four quadrant slots and animates them in.
		  */
		 void StartQuest() 
		 {
			 clear_quest_sounds();
			 int i, j;
			 
			 boolean []max_reached = new boolean[TOTAL_QUEST_TYPES];
			 
			 for(i = 0; i<TOTAL_QUEST_TYPES; i++)
			 { 
				 max_reached[i] = false; 
			 }
			 
			  for(i = 0; i<TOTAL_QUEST_TYPES; i++)
			  { 
				  int count = 0; 
				  
				  for(j = 0; j<max_obj[i]; j++)
				  {
					  if(quest_asked_idxs[i][j])
					  {
						  count++;
					  }
				  }
				  
				  // Example: a type with 9 objects is skipped once 8 of them have been asked.
				  if(count==max_obj[i]-1)
				  {
					  max_reached[i] = true;
				  }
			  }
			 
			 do
			 {
			 	// round(random * 4) yields 0..4, so any quest type can come up.
			 	game_type_quest = (int)(Math.round(Math.random() * (TOTAL_QUEST_TYPES-1)));
			 }while(max_reached[game_type_quest]);
			 
			 if(game_type_quest== COLOR1_QUEST_TYPE)
			 {
				 RecolorG1();
			 }
				 else if(game_type_quest== COLOR3_QUEST_TYPE)
					 {
					 RecolorG3();
					 }
			 
			 // Hides every rectangle of the type; only the four placed below are shown again.
			 for(i = 0; i<max_obj[game_type_quest]; i++)
			 {
				 sprs_g4[game_type_quest][i].setVisible(false);	
			 }
			                    
			 for(i = 0; i<TOTAL_QUEST_TYPES; i++)
			 {
				
			 	if(i!=game_type_quest)
			 	{
			 		g4_type_entity[i].setVisible(false);
			 	}
			    else
			    {
			    	g4_type_entity[i].setVisible(true);
			    }
			 }
			                    
			 qText.setText((total_g4_quest_cnt+1)+"-"+max_quest1_num);
				qText.setPosition(1230f-qText.getWidthScaled(),0);	
		 
			 if(total_g4_quest_cnt==MAX_QUEST_G4)
				{
				 questText.setText(MyStrings.congrat_str[Pics4kidsActivity.curr_language]);
				 questText.setPosition((Pics4kidsActivity.CAMERA_WIDTH - questText.getWidth())/2f, 650f);
				 show_medals(5);
				 return;
				}	
			 
			 quest_state = QUEST_START1;
			 int idx = 0;
			 while(true)
			 {
				 // Draws at random until an object not yet asked in this type turns up.
				 idx = (int)(Math.round(Math.random() * (max_obj[game_type_quest]-1)));
				 if(quest_asked_idxs[game_type_quest][idx]==false) break;
			 }
			                
			 total_g4_quest_cnt++;
			 quest_asked_idxs[game_type_quest][idx] = true;
			                 
			 if(game_type_quest==COLOR2_QUEST_TYPE)
			 {                     
				 StartQ2(idx);
			     return;                    
			 }
			                 
			                 
			 boolean [] taken_idxs = new boolean[max_obj[game_type_quest]];
			 for(i = 0; i<max_obj[game_type_quest]; i++)
			 {
			 	taken_idxs[i] = false;                    
			 }
			 
			                 
			 // Slot 0..3 of the right answer; slot numbers match the quadrant numbers in
			 // onSceneTouchEvent.
			 quest_zad_chislo = (int)(Math.round(Math.random()*3));
			 
			 quest_sprs[quest_zad_chislo] = sprs_g4[game_type_quest][idx];
			 quest_sprs_rel[quest_zad_chislo] = sprs_rel_g4[game_type_quest][idx];
			 quest_idxs[quest_zad_chislo] = idx;
			 
			 // Fills the three other slots in order, skipping the answer's slot; with the answer
			 // in slot 1, j fills 0, jumps over 1, then fills 2 and 3. A distractor must be
			 // unused, not the answer, and must not share the answer's name array.
			 for(i = 0, j=0; i<3; i++)
			 {
			         
			 	 boolean done = false;
			     while(!done)  
			     {
			    	 	idx  = (int)(Math.round(Math.random() * (max_obj[game_type_quest]-1)));
			         	if(taken_idxs[idx]==false && 
			    		 (idx!=quest_idxs[quest_zad_chislo]) &&  (strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]]!=strs_g4[game_type_quest][idx])
			         	)
			    	 {
			    	 	taken_idxs[idx] = true;
			    	 	 
			    	 	
			    	 	// In this type every object with the same name as the chosen distractor is
			    	 	// also marked taken, so no two distractors share a name.
			    	 	if(game_type_quest== COLOR4_QUEST_TYPE)
			    	 	{
			    	 		 
			    	 		for(int ii = 0; ii<max_obj[game_type_quest]; ii++)
							 {
			    	 			if(strs_g4[game_type_quest][idx] ==strs_g4[game_type_quest][ii] )
			    	 			{
			    	 				taken_idxs[ii] = true;
			    	 			} 
							 }
			    	 		
			    	 	}
			    	 	
			    	 	if(j==quest_zad_chislo)
			          	{
			    	 		j++;
			          	}
			    	 	quest_sprs[j] = sprs_g4[game_type_quest][idx];
			    	 	
			    	 	quest_sprs_rel[j] = sprs_rel_g4[game_type_quest][idx];
			    	 	quest_idxs[j] = idx;
			    	 	j++;
			    	 	done = true;
			         }
			       }
			    }
			             
			    questText.setText(GfxAssets.BecomeGdeString(strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]]));
			    questText.setPosition((Pics4kidsActivity.CAMERA_WIDTH - questText.getWidth())/2f, 650f);
			    questText.setVisible(true); 
			    
			     for(j = 0;j<4;j++)
			    {
			         quest_sprs[j].setScale(0f);
			         quest_sprs[j].setVisible(true);
			         quest_sprs_rel[j].setAlpha(1f);
			         // COLOR1 and COLOR3 keep the tints just set by the Recolor methods; other
			         // types go back to white, which also removes grey left by an earlier wrong
			         // answer.
			         if((game_type_quest!=COLOR1_QUEST_TYPE)&&(game_type_quest!=COLOR3_QUEST_TYPE) )
			         {
			         	quest_sprs_rel[j].setColor(1f,1f,1f);                     
			         }
			    } 
			                    
			    // Slot offsets: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right.
			    quest_sprs[0].setPosition(-320f, -157f); 
			    quest_sprs[1].setPosition(320f, -157f);              
			    quest_sprs[2].setPosition(-320f, 187f);
			    quest_sprs[3].setPosition(320f, 187f); 
			   
			    
			    // Each tick of about 1/48 s adds 0.04 scale and 14 degrees of rotation, so from
			    // scale 0 the pictures spin in over about 25 ticks. Then scale and rotation are
			    // set exactly, the question is spoken and quadrant taps are accepted.
			    TimerHandler anim_th = new TimerHandler(0.020833334f, true, new ITimerCallback() { 
			    	
					 @Override
					 public void onTimePassed(final TimerHandler pTimerHandler)   
					 { 
					
						if(quest_sprs[0].getScaleX() <  1.0f)
						{
							for(int k=0; k<4; k++)
							{
								
								quest_sprs[k].setScaleX(quest_sprs[k].getScaleX() + 0.04f);
								// Y scale is X scale times y_rat_mult_coef, to make up for
								// the screen's aspect ratio.
								quest_sprs[k].setScaleY(quest_sprs[k].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
								quest_sprs[k].setRotation(quest_sprs[k].getRotation()+14); 
								 
							}
						}
						else
						{
							unregisterUpdateHandler(pTimerHandler);
							for(int q1=0; q1<4; q1++)
							{
								quest_sprs[q1].setScale(1.0f);
								quest_sprs[q1].setScaleY(quest_sprs[q1].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
								quest_sprs[q1].setRotation(0f);                                
							}
							PlayLangSound(GfxAssets.BecomePlaySound(strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]]));
							// Only in this state are quadrant taps judged.
							quest_state = QUEST_4PIC_STATE;
							
							float delay_val = Pics4kidsActivity.POKAJI_DELAY[Pics4kidsActivity.curr_language];
							if(	 (strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]] == MyStrings.white_str) ||
									(strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]] == MyStrings.yellow_str) ||
											
									(strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]] == MyStrings.brown_str) ||
									(strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]] == MyStrings.red_str) ||
									(strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]] == MyStrings.orange_str) ||
									(strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]] == MyStrings.gray_str) ||
									
									(strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]] == MyStrings.blue_str) ||
									(strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]] == MyStrings.violet_str) ||
									(strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]] == MyStrings.green_str) ||
									(strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]] == MyStrings.black_str)   
								)
							 {
								 delay_val = Pics4kidsActivity.POKAJI_DELAY_COLOR[Pics4kidsActivity.curr_language];
							 }
							 
							
							final int name_snd = g_sounds_g4[game_type_quest][quest_idxs[quest_zad_chislo]][Pics4kidsActivity.curr_language];
				           TimerHandler name_delay_handler   = new TimerHandler(delay_val, true, new ITimerCallback() { 
								 @Override
								 public void onTimePassed(TimerHandler pTimerHandler) 
								 {
									 unregisterUpdateHandler(pTimerHandler); 
									 PlayLangSound(name_snd);
								
								 }});
					          registerUpdateHandler(name_delay_handler);
					          
					          // Unregister first so only one repeat timer runs.
					          unregisterUpdateHandler(repeat_quest1_handler);
					          registerUpdateHandler(repeat_quest1_handler);
					          g4_repeat_cnt = 0; 
        			
						}
					}
				});  
			    
			    registerUpdateHandler(anim_th);
			          
			    
			    }
	 		    /**
	 		     * Acts on releases only. A release that ends a sound-button press just restores
	 		     * the button; otherwise quest_state decides. In a COLOR2 question a tap off the
	 		     * target is an error; while a right answer is shown, a tap skips the 5 s pause; in
	 		     * a four-picture question the tap's quadrant is compared with the answer slot.
	 		     */
	 		    @Override
				public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent)
				{
					if(pSceneTouchEvent.isActionUp())
					{
						  
						
						// _is_down still marks a press that began on the sound button.
						if(_is_down>=0)   
						{
							_is_down = -1;
							sound_but.setScale(1f);
							return true;
						}						
						
						// quadrant of the touch: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right
						int res_quad = 0;
						
						// Any release ends a pending press on a COLOR2 target.
						if(q2_is_down) q2_is_down = false;
			        	  
						if(quest_state == QUEST_CHOSE_RIGHT_4Q2_STATE)
				    	{
							// A wrong COLOR2 tap only counts the error and plays the wrong sound;
							// nothing is greyed.
							err_count++;
				    		PlayWrongSound();
				    		return false;
				    	}
				        else if(quest_state == QUEST2_SHOW_RIGHT_STATE)
				        {
				        	StartQuest();
				        	return false;
				        }
				    	else if((quest_state==QUEST_4PIC_STATE)&&(game_type_quest!=COLOR2_QUEST_TYPE) )
				    	{	
				    		// Split at x 640 and y 384, e.g. a release at (700, 100) is quadrant
				    		// 1; points on either dividing line stay in quadrant 0.
				    		if(pSceneTouchEvent.getX() > 640f && pSceneTouchEvent.getY() < 384f)
				    		{
				    			res_quad = 1;
				    		}
				    		else if(pSceneTouchEvent.getX() < 640f && pSceneTouchEvent.getY() > 384f)
				    		{
				    			res_quad = 2;
				    		}
				    		else if(pSceneTouchEvent.getX() > 640f && pSceneTouchEvent.getY() > 384f)
				    		{
				    			res_quad = 3;
				    		}
				    		
				    		// Right slot goes to CongratQuest; any other slot to FailQuest, which
				    		// wobbles and greys the tapped picture.
				    		if(res_quad == quest_zad_chislo)
				    		{
				    			CongratQuest();
				    		}
				    		else
				    		{
				    			FailQuest(res_quad);
				    		}
				    	}
				    	else if( quest_state==QUEST_SHOW_RIGHT_STATE)
				        {
				        	StartQuest();
				        	return false;
				        }
						
					 }
							 
				 	return false;
			}
		 
		 
		 /**
		  * Phase of the wrong-answer wobble, reset by each FailQuest and stepped by 0.5 per tick.
		  */
		 float f_cnt = 0f;
		 
		 
		 /**
		  * Stops spoken sounds and the repeat and pause timers, so nothing from the previous
		  * question fires during the next one.
		  */
		 void clear_quest_sounds()
		 {
		    StopAllLangSound();
			unregisterUpdateHandler(repeat_quest1_handler);
			unregisterUpdateHandler(pause_5_handler);
		 }
		 
		 /**
		  * Right answer in a four-picture question: shows the name and, each tick, moves the three
		  * wrong pictures 1/5 of the way to x = 0 while dropping them 35 px. The right one moves
		  * 1/7 of the way to the center and grows by 0.015 up to 1.5, about 34 ticks. It then
		  * speaks the name, enters QUEST_SHOW_RIGHT_STATE and starts the 5 s pause.
		  */
		 @Override
		 void CongratQuest()
		{
			quest_state = QUEST_START1;
			clear_quest_sounds();
			PlayCongratSound();
			
			questText.setText(strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]][Pics4kidsActivity.curr_language]);
			questText.setPosition((Pics4kidsActivity.CAMERA_WIDTH - questText.getWidth())/2f, 650f);
			 
		    TimerHandler anim_th = new TimerHandler(0.020833334f, true, new ITimerCallback() { 
					 @Override
					 public void onTimePassed(TimerHandler pTimerHandler) 
					 {
						 for(int i = 0; i<4; i++)
						 {
							if(i!=quest_zad_chislo)
							{
								 quest_sprs[i].setPosition(quest_sprs[i].getX() +(0- quest_sprs[i].getX())/5f,quest_sprs[i].getY()+35f);
							}
							else
							{					                    
								 quest_sprs[i].setPosition(quest_sprs[i].getX() +(0- quest_sprs[i].getX())/7f,quest_sprs[i].getY() +(0- quest_sprs[i].getY())/7f);
								
								if(quest_sprs[i].getScaleX() < 1.5f)
								{
									quest_sprs[i].setScaleX( quest_sprs[i].getScaleX()+0.015f);
									quest_sprs[i].setScaleY(quest_sprs[i].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
								}
								else
								{
									quest_sprs[i].setScale(1.5f);
									quest_sprs[i].setScaleY(quest_sprs[i].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
									unregisterUpdateHandler(pTimerHandler);
									PlayLangSound(g_sounds_g4[game_type_quest][quest_idxs[quest_zad_chislo]][Pics4kidsActivity.curr_language]);
									quest_state = QUEST_SHOW_RIGHT_STATE;
									
									 registerUpdateHandler(pause_5_handler);
									
								}
							}
						}
					
					}
				});  
					       
					registerUpdateHandler(anim_th);
			
		}
		 
		 /**
		  * Wrong quadrant idx: counts the error, restarts the 15 s repeat count and wobbles that
		  * picture by 20 * cos(f_cnt) degrees with f_cnt going 0, 0.5, 1 and so on. At f_cnt = 11,
		  * the 23rd tick, it straightens the picture, plays the wrong sound and greys it, leaving
		  * the question open.
		  */
		 @Override
		 void FailQuest(final int idx)
		{
			err_count++;
			g4_repeat_cnt = 0;
			 f_cnt =0f; 
			  
			 TimerHandler anim_th = new TimerHandler(0.020833334f, true, new ITimerCallback() { 
					 @Override
					 public void onTimePassed(TimerHandler pTimerHandler) 
					 { 
						 if(f_cnt>=10.99)
						 {
							 unregisterUpdateHandler(pTimerHandler);
							 quest_sprs[idx].setRotation(0f);
							PlayWrongSound();
							set_gray_spr(idx);
						 }         					
						 else
						 {
							 
							 quest_sprs[idx].setRotation((float)(20*Math.cos(f_cnt)));
						 }
						 
						 f_cnt+=0.5f;
						}});  
					   
					   registerUpdateHandler(anim_th);
			}
		 
		 /**
		  * Greys slot i to half color and half alpha. COLOR1 shapes also grey their stripe
		  * children, two for the ring and one for the other shapes, because those children carry
		  * their own colors.
		  */
		 @Override
		void set_gray_spr(int i)
		{
			if(game_type_quest==COLOR1_QUEST_TYPE) 
			{
				 if(quest_sprs_rel[i].getTextureRegion()==mTPackLib.get(LIST2).get(KOLCO_G2LOW_ID ))
                 {	
					 
                	 quest_sprs_rel[i].setColor(0.5f, 0.5f, 0.5f, 0.5f);
                	 quest_sprs_rel[i].getChild(0).setColor(0.5f, 0.5f, 0.5f, 0.5f);
	                 quest_sprs_rel[i].getChild(1).setColor(0.5f, 0.5f, 0.5f, 0.5f);
                 }
				 else
				 {
					 quest_sprs_rel[i].setColor(0.5f, 0.5f, 0.5f, 0.5f);
	               	 quest_sprs_rel[i].getFirstChild().setColor(0.5f, 0.5f, 0.5f, 0.5f);
				 }
			}
			else
			{
				quest_sprs_rel[i].setColor(0.5f, 0.5f, 0.5f, 0.5f);
			}
			
		}
	 
	 
}
