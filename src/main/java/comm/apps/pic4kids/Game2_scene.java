/*
 * Runs a shape-and-picture level on top of Levele_class: nine randomly two-tone colored figures to
 * browse, plus a menu of four buttons that leads to a figure quest, a "find the part" picture
 * quest, an extra child scene, or a return to browsing. InitAll must run first; it fills the
 * shared base fields, builds the quest sprites and buttons, and assigns each figure its colors.
 * PrestartStartQuest slides the menu in. Each picture question runs StartQuest2, then a
 * down-then-up on the right part calls CongratQuest2, and a tap after that runs StartQuest2 again.
 * Shared state such as quest_state, curr_q2_idx and q12downs ties the touch handlers and timers
 * together.
 */
package comm.apps.pic4kids;

import android.content.pm.ActivityInfo;
import android.view.KeyEvent;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

public class Game2_scene extends Levele_class {

	/**
	 * Texture indices are used as mTPackLib.get(list).get(id), so each ID only has meaning
	 * together with its LIST constant. IDs are reused across lists; for example, 0 is BACK1_ID in
	 * LIST1 but FRUKTI_ID in LIST2.
	 */
	final int LIST1 = 0, BACK1_ID = 0, ROBOT_ID = 1, KORABL_ID = 2, GRIB_ID = 3, ZMEI_ID = 4, SHARIK_ID = 5, PIRAMIDA_ID = 6, ROMB_ID = 7, 
	GRIB_RECT_ID = 8, PIRAMIDA_RECT_ID = 9, KORABL_RECT_ID = 10;
	final int LIST2 = 1, FRUKTI_ID = 0, KOLCO_ID = 1, DOM_ID = 2, KVADRAT_ID = 3, KRUG_ID = 4, TREUGOLNIK_ID = 5, GRUZOVIK_ID = 6, POLUKRUG_ID = 7, 
	OVAL_ID = 8, FRUKTI_RECT_ID = 9, TRAPECIA_ID = 10, SHARIK_RECT_ID = 11, ZMEI_RECT_ID = 12, ROBOT_RECT_ID = 13;
	final int LIST3 = 2, GRUZOVIK_RECT_ID = 0, PRIMOUGOLNIK_ID = 1, DOM_RECT_ID = 2;
	
	/**
	 * Nine {list, id} pairs for the figures. InitAll hands this table to the base class as
	 * G_TR_ARR.
	 */
	int[][] G2_tr_arr_idxs = {{LIST2, KOLCO_ID}, {LIST2, KRUG_ID}, {LIST2, KVADRAT_ID}, {LIST2, OVAL_ID}, {LIST2, POLUKRUG_ID},
			{LIST3, PRIMOUGOLNIK_ID}, {LIST1, ROMB_ID}, {LIST2, TRAPECIA_ID}, {LIST2, TREUGOLNIK_ID}};
	/**
	 * Light RGB triples on a 0..255 scale, paired by index with fig_colors2. color_coef turns them
	 * into 0..1 values for setColor; for example, {255, 153, 51} becomes (1, 0.6, 0.2).
	 */
	final int[][] fig_colors1 = {{0, 153, 255},
			 {255, 153, 204}, {255, 255, 0}, {141, 199, 63},	{255, 0, 0},
			 {102, 102, 204}, {255, 153, 51},	{51, 204, 153},{255, 0, 255}};
	final int[][] fig_colors2 = {{0, 51, 102},
			 {153, 0, 51}, {102, 102, 0}, {0, 51, 0}, {102, 0, 0},
			 {0, 0, 102}, {102, 51, 0},  {0, 102, 51}, {102, 0, 102}};	
	/**
	 * Colors that the random assignment gave to each figure slot. ReColorObjs repaints from these,
	 * so the colors stay the same for the whole level.
	 */
	int[][] fig_colors1_sets = new int[9][3];
	int[][] fig_colors2_sets = new int[9][3];
	
	final int EXTENDED_OBJ_NUM = 9;
	/**
	 * Index i of this table, extended_tr_arr_idxs2, rect4q2, GfxAssets.quest22_strs and
	 * GfxAssets.quest22_sounds all describe the same picture question. The whole picture comes
	 * from this table, and its touchable part comes from extended_tr_arr_idxs2.
	 */
	int[][] extended_tr_arr_idxs = {{LIST1, ROBOT_ID}, {LIST1, SHARIK_ID}, {LIST1, KORABL_ID},
									{LIST1, PIRAMIDA_ID}, {LIST1, ZMEI_ID}, {LIST2, FRUKTI_ID},
									{LIST1, GRIB_ID}, {LIST2, DOM_ID}, {LIST2, GRUZOVIK_ID}};
	int[][] extended_tr_arr_idxs2 = {{LIST2, ROBOT_RECT_ID}, {LIST2, SHARIK_RECT_ID}, {LIST1, KORABL_RECT_ID},
									{LIST1, PIRAMIDA_RECT_ID}, {LIST2, ZMEI_RECT_ID}, {LIST2, FRUKTI_RECT_ID},
									{LIST1, GRIB_RECT_ID}, {LIST3, DOM_RECT_ID}, {LIST3, GRUZOVIK_RECT_ID}};
	/**
	 * The first two numbers of each row give the x and y of the touchable part relative to the
	 * whole picture. InitAll uses them as the part's starting position, and StartQuest2 adds them
	 * to the picture's position.
	 */
	int[][] rect4q2 = {{155, 255, 281, 284}, {558, 11, 234, 321}, {437, 378, 107, 109}, 
			{173, 0, 121, 137}, {0, 44, 258, 296}, {609, 156, 381, 371},{628, 260, 271, 137},{0, 0, 672, 232},
			{262, 0, 606, 343}};
	/**
	 * Marks which of the nine picture questions have been asked in the current round. It is
	 * cleared when QuestButs2 starts a round.
	 */
	boolean[] quest2_asked_idxs = new boolean[EXTENDED_OBJ_NUM];

	
	int total_q2_cnt = 0;
	
	int curr_q2_idx = 0;

	int G2_MAX_OBJ = 9;
	Sprite QuestButs1, QuestButs2, QuestButs3, QuestButs4;
	G2_add_scene add_scene2;

	/**
	 * Three layout file names are added to the inherited xmlfilename list when the scene is built,
	 * before InitAll runs.
	 */
	Game2_scene() {
		xmlfilename.add ("game2t_1.xml");
		xmlfilename.add ("game2t_2.xml");
		xmlfilename.add ("game2t_3.xml");
		
	};


    ChangeableText quest2Text;

    
    /**
     * The shared fields are filled before super.InitAll(). The coloring loop further down
     * dereferences sprs_rel[i], so it relies on that call having filled every slot of the array
     * allocated here.
     */
    @Override
	public void InitAll(){
		// Each value equals the highest ID declared for its list: 10 for LIST1, 13 for LIST2 and 2
		// for LIST3.
		max_tr[LIST1] = 10;
    	max_tr[LIST2] = 13;
    	max_tr[LIST3] = 2;
		
		font = GfxAssets.mStrokeFont2;
		MAX_OBJ = G2_MAX_OBJ;
		
		back_list_idx = LIST1;
		back_tr_idx = BACK1_ID;

		strs = GfxAssets.g2_strs;
		G_TR_ARR = G2_tr_arr_idxs;
		g_sounds = GfxAssets.g2_sounds;
		
		

		sprs = new Rectangle[G2_MAX_OBJ];
		idxs = new int[G2_MAX_OBJ];
		sprs_rel = new Sprite[G2_MAX_OBJ];
		obj_name_text = new Text[G2_MAX_OBJ];
		
		
		
		max_quest1_num = 8;
		// With MAX_OBJ at 9, a picture round asks 8 of the 9 extended questions.
		max_quest2_num = MAX_OBJ-1;
		
		super.InitAll();

		// Each picture question gets an invisible full-width container 630 high. Both sprites
		// start hidden, and StartQuest2 makes one pair visible at a time.
		for (int i=0;i<EXTENDED_OBJ_NUM;i++) {
			extended_rects[i] = new Rectangle(0,0,Pics4kidsActivity.CAMERA_WIDTH,630);
			extended_rects[i].setAlpha(0);
			extended_sprs_rel[i] = new Sprite(0,0,
					mTPackLib.get(extended_tr_arr_idxs[i][0]).get(extended_tr_arr_idxs[i][1]));
			extended_sprs_rel[i].setVisible(false);
			extended_rects[i].attachChild(extended_sprs_rel[i]);
			
			// Only this part sprite reacts to touch, and only while StartQuest2 has registered it.
			// A down followed by an up on it counts as the right answer.
			extended_sprs_rel2[i] = new Sprite(rect4q2[i][0],rect4q2[i][1],
					mTPackLib.get(extended_tr_arr_idxs2[i][0]).get(extended_tr_arr_idxs2[i][1])) {

				@Override
				public boolean onAreaTouched (TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (event.isActionUp() && q2_is_down) {
						CongratQuest2();
						q2_is_down = false;
				        return true;
				     
				    } else {
				    	if (event.isActionDown()) {
					        q2_is_down = true;
					        return true;
				    	}
				    }
					return false;			
				};
			};
			extended_sprs_rel2[i].setVisible(false);

			extended_rects[i].attachChild(extended_sprs_rel2[i]);			
			
			attachChild(extended_rects[i]);
		};

		// The text capacity is fixed by the length of this sample sentence, which is 26
		// characters.
		quest2Text = new ChangeableText(20, 10, font, "" , ("Where is the Russian doll?").length());
		attachChild(quest2Text);
		quest2Text.setVisible(false);
		
		

		// Gives each figure a distinct color index by rejection sampling. Math.round over 0..8
		// reaches the end indices half as often as the middle ones, and the loop retries until it
		// finds an unused index. Since MAX_OBJ figures share MAX_OBJ indices, every pass can still
		// find a free one.
		boolean[] gen_idxs = new boolean[MAX_OBJ];
		for (int i=0;i<MAX_OBJ;i++)
			gen_idxs[i]=false;
		for (int i=0;i<MAX_OBJ;i++){
			boolean found = false;
			while(!found){
		      int color_idx=(int)Math.round(Math.random()*(MAX_OBJ-1));
		      if (!gen_idxs[color_idx]){
		    	  
		    	  gen_idxs[color_idx] = true;
		    	  sprs_rel[i].setColor(fig_colors2[color_idx][0]*color_coef, fig_colors2[color_idx][1]*color_coef, fig_colors2[color_idx][2]*color_coef);
		    	  
		    	  fig_colors2_sets[i][0]=fig_colors2[color_idx][0];
		    	  fig_colors2_sets[i][1]=fig_colors2[color_idx][1];
		    	  fig_colors2_sets[i][2]=fig_colors2[color_idx][2];
		    	  Sprite withinspr;
		    	  withinspr = new Sprite(0,0,sprs_rel[i].getTextureRegion());
		    	  withinspr.setColor(fig_colors1[color_idx][0]*color_coef, fig_colors1[color_idx][1]*color_coef, fig_colors1[color_idx][2]*color_coef);
		    	  // A copy of the figure tinted with the light color is shrunk by 14 pixels in
		    	  // each dimension, so the dark base shows as a rim. For a 200 wide texture the
		    	  // horizontal scale is 186/200 = 0.93.
		    	  withinspr.setScale((withinspr.getWidth()-14)/withinspr.getWidth(),(withinspr.getHeight()-14)/withinspr.getHeight());

		    	  fig_colors1_sets[i][0]=fig_colors1[color_idx][0];
		    	  fig_colors1_sets[i][1]=fig_colors1[color_idx][1];
		    	  fig_colors1_sets[i][2]=fig_colors1[color_idx][2];
		    	  
		    	  // The ring gets a third, dark layer shrunk by 42 pixels. It is attached before
		    	  // the light layer, so child 0 is dark and child 1 is light. ReColorObjs and
		    	  // set_gray_spr depend on this child order.
		    	  if (sprs_rel[i].getTextureRegion() == mTPackLib.get(LIST2).get(KOLCO_ID)) {
		    		  Sprite withinspr2;
			    	  withinspr2 = new Sprite(0,0,sprs_rel[i].getTextureRegion());
			    	  withinspr2.setColor(fig_colors2[color_idx][0]*color_coef, fig_colors2[color_idx][1]*color_coef, fig_colors2[color_idx][2]*color_coef);
			    	  withinspr2.setScale((withinspr2.getWidth()-42)/withinspr2.getWidth(),(withinspr2.getHeight()-42)/withinspr2.getHeight());
		    		  sprs_rel[i].attachChild(withinspr2);
		    	  }
		    	  
		    	  sprs_rel[i].attachChild(withinspr);
		    	  
		    	  found = true;
		      }
			}
		};

		
		
		// All four menu buttons work the same way. A down stores the button's number in q12downs
		// and shrinks it to 0.7, and an up acts only if the same button received the down. This
		// one resets the figure quest counters and starts StartQuest.
		QuestButs1 = new Sprite(276,234,GfxAssets.QuestBut_find4) {
			@Override
			public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX,
                    float pTouchAreaLocalY) {
				if (event.isActionDown()) {
					q12downs = 1;
					QuestButs1.setScale(0.7f);
    				return true;
				}else if (event.isActionUp()&&(q12downs==1)) {
    				total_q1_cnt = 0;
					err_count = 0;
    				for (int i=0;i<MAX_OBJ;i++)
    				    	quest1_asked_idxs[i] = false;
    				StartQuest();
    				q12downs = -1;
    				QuestButs1.setScale(1f);
    				unregisterTouchArea(QuestButs1);
    				unregisterTouchArea(QuestButs2);
    				unregisterTouchArea(QuestButs3);
    				unregisterTouchArea(QuestButs4);
    				QuestButs1.setVisible(false);    				
    				QuestButs2.setVisible(false);
    				QuestButs3.setVisible(false);
    				QuestButs4.setVisible(false);
    		    	return true;
    	    	};
			return false;			
			}
		};
		QuestButs1.setVisible(false);
		QuestButs2 = new Sprite(702,234,GfxAssets.QuestBut_naidyfiguru) {
			@Override
			public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX,
                    float pTouchAreaLocalY) {
				if (event.isActionDown()) {
					q12downs = 2;
					QuestButs2.setScale(0.7f);
    				return true;
				}else if (event.isActionUp()&&(q12downs==2)) {
					// Starts a fresh picture round. The asked flags and counters are cleared
					// first, because StartQuest2 picks only questions that have not been asked.
					for (int i=0;i<EXTENDED_OBJ_NUM;i++)
			    	    	quest2_asked_idxs[i] = false;
					
					total_q2_cnt = 0;
					err_count = 0;
					StartQuest2();
		    		q12downs = -1;
		    		QuestButs2.setScale(1f);
		    		unregisterTouchArea(QuestButs1);
		    		unregisterTouchArea(QuestButs2);
		    		unregisterTouchArea(QuestButs3);
		    		unregisterTouchArea(QuestButs4);
		    		QuestButs1.setVisible(false);    				
		    		QuestButs2.setVisible(false);
		    		QuestButs3.setVisible(false);
		    		QuestButs4.setVisible(false);
		    		return true;
		    	};
			return false;			
			}
		};
		QuestButs2.setVisible(false);
		QuestButs3 = new Sprite(490,134,GfxAssets.QuestBut_igrayfigury) {
			@Override
			public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX,
                    float pTouchAreaLocalY) {
				if (event.isActionDown()) {
					q12downs = 3;
					QuestButs3.setScale(0.7f);
    				return true;
				}else if (event.isActionUp()&&(q12downs==3)) {
		    		
					
					// When check_rekl reports true, a black full-screen cover is shown for half a
					// second.
					if (Pics4kidsActivity.myGame_scene.check_rekl()) {
                        ad_rect.setVisible(true);
                        registerUpdateHandler(new TimerHandler(0.5f,true, new ITimerCallback(){
                            @Override
                            public void onTimePassed(TimerHandler pTimerHandler)
                            {
                                unregisterUpdateHandler(pTimerHandler);

                                ad_rect.setVisible(false);
                            };
                        }));
                    };
                    // Polls every 0.1 s until Pics4kidsActivity.ready_for_continue is set. It then
                    // locks the orientation to landscape, hides the menu and opens add_scene2 as a
                    // child scene. Setting child_scene_flag to 123 lets KeyPressed recognise that
                    // this child scene is open.
                    registerUpdateHandler(new TimerHandler(0.1f,true, new ITimerCallback(){
			            @Override
			            public void onTimePassed(TimerHandler pTimerHandler)
			            {
			                if (Pics4kidsActivity.ready_for_continue) {
			                	unregisterUpdateHandler(pTimerHandler);

			                	Pics4kidsActivity._main.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			                	
			                	q12downs = -1;
					    		QuestButs3.setScale(1f);
					    		unregisterTouchArea(QuestButs1);
					    		unregisterTouchArea(QuestButs2);
					    		unregisterTouchArea(QuestButs3);
					    		unregisterTouchArea(QuestButs4);
					    		QuestButs1.setVisible(false);    				
					    		QuestButs2.setVisible(false);
					    		QuestButs3.setVisible(false);
					    		QuestButs4.setVisible(false);
					    		child_scene_flag = 123;
					    		add_scene2.reset_pos();
								setChildScene(add_scene2,false,true,true);
			                	
			                };
			            };
			        }));					
    				return true;
    	    	};
			return false;			
			}
		};
		
		QuestButs4 = new Sprite(702,234,GfxAssets.QuestBut_lupa) {
			@Override
			public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX,
                    float pTouchAreaLocalY) {
				if (event.isActionDown()) {
					q12downs = 4;
					QuestButs4.setScale(0.7f);
    				return true;
				}else if (event.isActionUp()&&(q12downs==4)) {
		    		
					
					if (Pics4kidsActivity.myGame_scene.check_rekl()) {
                        ad_rect.setVisible(true);
                        registerUpdateHandler(new TimerHandler(0.5f,true, new ITimerCallback(){
                            @Override
                            public void onTimePassed(TimerHandler pTimerHandler)
                            {
                                unregisterUpdateHandler(pTimerHandler);

                                ad_rect.setVisible(false);
                            };
                        }));
                    };
                    // After the same wait as QuestButs3, this button returns to browsing mode. It
                    // clears update handlers, restores the colors, reshuffles with MixSpr, puts
                    // the strip back at the origin with only the right arrow shown, and calls
                    // startgame.
                    registerUpdateHandler(new TimerHandler(0.1f,true, new ITimerCallback(){
			            @Override
			            public void onTimePassed(TimerHandler pTimerHandler)
			            {
			                if (Pics4kidsActivity.ready_for_continue) {
			                	unregisterUpdateHandler(pTimerHandler);

			                	Pics4kidsActivity._main.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			                	
			                	QuestButs4.setScale(1f);
					    		unregisterTouchArea(QuestButs1);
					    		unregisterTouchArea(QuestButs2);
					    		unregisterTouchArea(QuestButs3);
					    		unregisterTouchArea(QuestButs4);
					    		QuestButs1.setVisible(false);    				
					    		QuestButs2.setVisible(false);
					    		QuestButs3.setVisible(false);
					    		QuestButs4.setVisible(false);
					    		
					    		 lev_this_scene.clearUpdateHandlers();
					    			
					    		  quest_state = NO_QUEST;
								  ReColorObjs();
								  quest_state = NO_QUEST;
								  qText.setVisible(false);
							      clear_quest_sounds();
							      quest_state = NO_QUEST;
							      obj_idx = 0;
							      prev_obj_idx = 0;
							      MixSpr();
							      sprs[idxs[0]].setScale(1f);
							      obj_name_text[idxs[0]].setPosition(obj_name_text[idxs[0]].getX(),630);
							      strip_entity.setPosition(0,0);
							      strip_entity.setVisible(true);
							      left_spr.setVisible(false);
							      right_spr.setVisible(true);
							      questText.setVisible(false);
							      sprs[idxs[0]].setScale(0f);
							      startgame();
			                };
			            };
			        }));					
    				return true;
    	    	};
			return false;			
			}
		};
		QuestButs4.setVisible(false);
		QuestButs3.setVisible(false);
		attachChild(QuestButs1);
		attachChild(QuestButs2);
		attachChild(QuestButs3);
		attachChild(QuestButs4);	
		
		add_scene2 = new G2_add_scene(mTPackLib,this);

    	add_soundbut_crest = add_scene2.soundbut_crest;


		init_all_completed = true;

        ad_rect = new Rectangle(0,0,Pics4kidsActivity.CAMERA_WIDTH,Pics4kidsActivity.CAMERA_HEIGHT);
		  ad_rect.setColor(0,0,0);
		  
		  this.attachChild(ad_rect);
		  ad_rect.setVisible(false);

	};
	
	/**
	 * Greys out a quest figure together with its tint layers. A ring has two child layers and any
	 * other figure has one, matching the layers InitAll attaches.
	 */
	@Override
	void set_gray_spr(int idx){
		
		if (quest_sprs_rel[idx].getTextureRegion()==mTPackLib.get(LIST2).get(KOLCO_ID)) {
			quest_sprs_rel[idx].setColor(0.5f, 0.5f, 0.5f);
			quest_sprs_rel[idx].getChild(0).setColor(0.5f, 0.5f, 0.5f);
			quest_sprs_rel[idx].getChild(1).setColor(0.5f, 0.5f, 0.5f);
		} else { 
			quest_sprs_rel[idx].setColor(0.5f, 0.5f, 0.5f);
			quest_sprs_rel[idx].getFirstChild().setColor(0.5f, 0.5f, 0.5f);
		};
	};
	
	/**
	 * Restores each figure's saved dark base and light inner colors at full alpha. For the ring,
	 * both the base and child 0 get the dark color, and child 1 gets the light one.
	 */
	void ReColorObjs(){
		
		for (int i=0;i<MAX_OBJ;i++) {
			if (sprs_rel[i].getTextureRegion()==mTPackLib.get(LIST2).get(KOLCO_ID)) {
				sprs_rel[i].setColor(fig_colors2_sets[i][0]*color_coef, fig_colors2_sets[i][1]*color_coef, fig_colors2_sets[i][2]*color_coef,1f);
				sprs_rel[i].getChild(0).setColor(fig_colors2_sets[i][0]*color_coef, fig_colors2_sets[i][1]*color_coef, fig_colors2_sets[i][2]*color_coef,1f);
				sprs_rel[i].getChild(1).setColor(fig_colors1_sets[i][0]*color_coef, fig_colors1_sets[i][1]*color_coef, fig_colors1_sets[i][2]*color_coef,1f);
			} else { 
				sprs_rel[i].setColor(fig_colors2_sets[i][0]*color_coef, fig_colors2_sets[i][1]*color_coef, fig_colors2_sets[i][2]*color_coef,1f);
				sprs_rel[i].getFirstChild().setColor(fig_colors1_sets[i][0]*color_coef, fig_colors1_sets[i][1]*color_coef, fig_colors1_sets[i][2]*color_coef,1f);
			};
		};
	};
	
	/**
	 * Hides the browsing arrows and parks every figure at x = CAMERA_WIDTH. If a quest type is
	 * already chosen, the quest restarts directly; otherwise the choice menu is shown.
	 */
	void PrestartStartQuest(){
		left_spr.setVisible(false);    				
		right_spr.setVisible(false);
		unregisterTouchArea(left_spr);
		unregisterTouchArea(right_spr);
		obj_name_text[idxs[obj_idx]].setPosition(obj_name_text[idxs[obj_idx]].getX(),800);
	    strip_entity.setPosition(0,0);
	    ReColorObjs();
	    
	    for (int i=0;i<MAX_OBJ;i++)
	    	sprs[i].setPosition(Pics4kidsActivity.CAMERA_WIDTH,0);
	    
	    if (quest_state>QUEST_TYPE_CHOSE) StartQuest();
	    else {
	    	QuestButs1.setVisible(true);    				
	    	QuestButs2.setVisible(true);
	    	QuestButs3.setVisible(true);
	    	QuestButs4.setVisible(true);
	    	
	    	registerTouchArea(QuestButs1);
	    	registerTouchArea(QuestButs2);
			registerTouchArea(QuestButs3);
			registerTouchArea(QuestButs4);
	    	
	    	quest_state = QUEST_TYPE_CHOSE;
	    	// The buttons start just outside the four corners, so the timer below can slide them
	    	// toward their places.
	    	QuestButs1.setPosition(-QuestButs3.getWidth()-10,Pics4kidsActivity.CAMERA_HEIGHT+10);
			QuestButs2.setPosition(Pics4kidsActivity.CAMERA_WIDTH+10,Pics4kidsActivity.CAMERA_HEIGHT+10);
			QuestButs3.setPosition(-QuestButs3.getWidth()-10,-10-QuestButs3.getHeight());
			QuestButs4.setPosition(Pics4kidsActivity.CAMERA_WIDTH+10,-10-QuestButs4.getHeight());

	        //обработчик сдвига кнопок выбора задания к их местам
	        registerUpdateHandler(new TimerHandler(1f/48f,true, new ITimerCallback(){
	            @Override
	            public void onTimePassed(TimerHandler pTimerHandler)
	            {
	                // At 48 ticks per second, each button moves 30 pixels sideways and 20 pixels
	                // vertically per tick until QuestButs3 reaches y 70, and then all four snap to
	                // their exact spots. For example, if QuestButs3 is 150 high it starts at y =
	                // -160 and needs 12 ticks, about a quarter second.
	                if (QuestButs3.getY()<70) {
	                	QuestButs1.setPosition(QuestButs1.getX()+30,QuestButs1.getY()-20);
	                	QuestButs2.setPosition(QuestButs2.getX()-30,QuestButs2.getY()-20);
	                	QuestButs3.setPosition(QuestButs3.getX()+30,QuestButs3.getY()+20);
	                	QuestButs4.setPosition(QuestButs4.getX()-30,QuestButs4.getY()+20);
						} else {
							unregisterUpdateHandler(pTimerHandler);
							QuestButs1.setPosition(276,390);
							QuestButs2.setPosition(702,390);
							QuestButs3.setPosition(276,70);
							QuestButs4.setPosition(702,70);
						};
	            };
	        }));
	    	};
	};
	/**
	 * Counts the 0.25 s ticks in CongratQuest2 before the reveal animation starts.
	 */
	int cq2_cnt;
	float color_coef = 1f/255f;
	/**
	 * Number of the menu button (1 to 4) that received the last down, or -1 when none did.
	 */
	int q12downs = -1;
	boolean q2_is_down = false;
	
	
	Rectangle[] extended_rects = new Rectangle[EXTENDED_OBJ_NUM];
	Sprite[] extended_sprs_rel = new Sprite[EXTENDED_OBJ_NUM];
	Sprite[] extended_sprs_rel2 = new Sprite[EXTENDED_OBJ_NUM];
	/**
	 * Hides and disarms the previous question, then shows progress as "asked-total" in the top
	 * right corner, for example "1-8" before the first question. Once total_q2_cnt reaches
	 * max_quest2_num, it shows the congratulation text and medals instead of asking a question.
	 */
	void StartQuest2(){
		
		extended_sprs_rel[curr_q2_idx].setVisible(false);
		extended_sprs_rel2[curr_q2_idx].setVisible(false);
		unregisterTouchArea(extended_sprs_rel2[curr_q2_idx]);
		
		qText.setVisible(true);
		
		qText.setText((total_q2_cnt+1)+"-"+max_quest2_num);
		qText.setPosition(Pics4kidsActivity.CAMERA_WIDTH-50-qText.getWidthScaled(),0);
		if (total_q2_cnt == max_quest2_num)	{
			quest2Text.setText(MyStrings.congrat_str[Pics4kidsActivity.curr_language]);
			quest2Text.setPosition((Pics4kidsActivity.CAMERA_WIDTH-quest2Text.getWidth())/2,650);
			show_medals(2);
	    } else {	
	    
		    	this.strip_entity.setVisible(false);
		    	int r_idx = 0;
		    	boolean found = false;
		    	while (!found) {
		    		// Same rejection sampling over EXTENDED_OBJ_NUM slots; it only ends if a free
		    		// slot exists, so callers must stop before every slot is taken or reset
		    		// quest2_asked_idxs first.
		    		int tmp_rand_idx = (int)Math.round(Math.random()*(EXTENDED_OBJ_NUM-1));
		    		if (!quest2_asked_idxs[tmp_rand_idx]) {
		    		      r_idx=tmp_rand_idx;
		    			  found = true;
		    		      total_q2_cnt++;
		    		      quest2_asked_idxs[tmp_rand_idx] = true;
		    		}		    			
		    	};

		    	curr_q2_idx = r_idx;
		    	extended_sprs_rel[r_idx].setVisible(true);
		    	// The picture is centered horizontally and within a 568-pixel band. Its touchable
		    	// part is placed relative to the picture using the rect4q2 offsets.
		    	extended_sprs_rel[r_idx].setPosition((Pics4kidsActivity.CAMERA_WIDTH-extended_sprs_rel[r_idx].getWidth())/2,(568-extended_sprs_rel[r_idx].getHeight())/2);
		    	extended_sprs_rel2[r_idx].setVisible(true);
		    	extended_sprs_rel2[r_idx].setPosition(extended_sprs_rel[r_idx].getX()+rect4q2[r_idx][0],extended_sprs_rel[r_idx].getY()+rect4q2[r_idx][1]);
		    	extended_rects[r_idx].setScaleX(1);
		    	// The container's vertical scale is set to its horizontal scale times
		    	// Pics4kidsActivity.y_rat_mult_coef.
		    	extended_rects[r_idx].setScaleY(extended_rects[r_idx].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
		    	extended_sprs_rel[r_idx].setScale(1f);
		    	extended_sprs_rel2[r_idx].setScale(1f);
		    	
		    	extended_sprs_rel[r_idx].setColor(1, 1, 1, 1); 
		    
		    	registerTouchArea(extended_sprs_rel2[r_idx]);
		    	
		    	quest2Text.setText(GfxAssets.BecomeGdeString(GfxAssets.quest22_strs[r_idx]));
				quest2Text.setPosition((Pics4kidsActivity.CAMERA_WIDTH-quest2Text.getWidth())/2,650);
				quest2Text.setVisible(true);
				
				// The chosen index is copied to a final local because the timer callback below
				// needs it.
				final int rand_idx_f = curr_q2_idx;
				quest_state = QUEST_START2;
				quest_state = QUEST_CHOSE_RIGHT_4Q2_STATE;
				PlayLangSound(GfxAssets.BecomePlaySound(GfxAssets.quest22_strs[r_idx]));
	    	    // The spoken question plays first. After the language-specific POKAJI_DELAY, the
	    	    // object's own sound plays and repeat_quest1_handler is started.
	    	    registerUpdateHandler(new TimerHandler(Pics4kidsActivity.POKAJI_DELAY[Pics4kidsActivity.curr_language],true, new ITimerCallback(){
	                @Override
	                public void onTimePassed(TimerHandler pTimerHandler)
	                {
	                  unregisterUpdateHandler(pTimerHandler);
	                  Levele_class.PlayLangSound(GfxAssets.quest22_sounds[rand_idx_f][Pics4kidsActivity.curr_language]);
	                  registerUpdateHandler(repeat_quest1_handler);
	                  repeat_q1_cnt = 0; 	
	                };
	            }));
		};		
	};
	/**
	 * Clears the pending question sounds, plays the congratulation sound and half-fades the
	 * picture. After two 0.25 s ticks it starts the reveal animation.
	 */
	void CongratQuest2(){
		quest_state = QUEST_START2;
		clear_quest_sounds();
                PlayCongratSound();
                quest2Text.setText(GfxAssets.quest22_strs[curr_q2_idx][Pics4kidsActivity.curr_language]);
				quest2Text.setPosition((Pics4kidsActivity.CAMERA_WIDTH-quest2Text.getWidth())/2,650);
				
				unregisterTouchArea(extended_sprs_rel2[curr_q2_idx]);

            	cq2_cnt = 0;
            	
            	extended_sprs_rel[curr_q2_idx].setColor(0.5f, 0.5f, 0.5f,0.5f);
            	
            	registerUpdateHandler(new TimerHandler(0.25f,true, new ITimerCallback(){
	 	           @Override
        		   public void onTimePassed(TimerHandler pTimerHandler)
            	   {
	            		// The first tick only raises cq2_cnt to 1, so the reveal begins on the
	            		// second tick, about 0.5 s after the answer.
	            		if (cq2_cnt>=1){
		            		unregisterUpdateHandler(pTimerHandler);
		            		
		            		final int target_x = (int)((Pics4kidsActivity.CAMERA_WIDTH-extended_sprs_rel2[curr_q2_idx].getWidth())/2);
		             		final int target_y = (int)((Pics4kidsActivity.CAMERA_HEIGHT-extended_sprs_rel2[curr_q2_idx].getHeight())/2-30);
		            		
		            		registerUpdateHandler(new TimerHandler(1f/48f,true, new ITimerCallback(){
		 	 	              @Override
		 	 	              public void onTimePassed(final TimerHandler pTimerHandler)
		 	 	              {
		            			   // On each tick the picture moves a tenth of the way toward x 0
		            			   // and 30 pixels down. The part moves a seventh of the way
		            			   // toward a point slightly above the screen center and grows by
		            			   // 0.015. Growing from 1 to 1.5 takes 34 ticks, about 0.7 s,
		            			   // after which the state becomes QUEST2_SHOW_RIGHT_STATE.
		            			   extended_sprs_rel[curr_q2_idx].setPosition(extended_sprs_rel[curr_q2_idx].getX()+(0-extended_sprs_rel[curr_q2_idx].getX())/10,extended_sprs_rel[curr_q2_idx].getY()+30);
		 	 	            	   extended_sprs_rel2[curr_q2_idx].setPosition(extended_sprs_rel2[curr_q2_idx].getX()+(target_x-extended_sprs_rel2[curr_q2_idx].getX())/7,extended_sprs_rel2[curr_q2_idx].getY()+(target_y-extended_sprs_rel2[curr_q2_idx].getY())/7);
		 	 	            	   if (extended_sprs_rel2[curr_q2_idx].getScaleX() < 1.5f)
		 	 	            		   extended_sprs_rel2[curr_q2_idx].setScale(extended_sprs_rel2[curr_q2_idx].getScaleX()+0.015f);
		 	 	            	   else {
		 	 	            		   extended_sprs_rel2[curr_q2_idx].setScale(1.5f);
		 	 	            		unregisterUpdateHandler(pTimerHandler);
		 	 	            		Levele_class.PlayLangSound(GfxAssets.quest22_sounds[curr_q2_idx][Pics4kidsActivity.curr_language]);
				                    quest_state = QUEST2_SHOW_RIGHT_STATE;
		            		   		registerUpdateHandler(pause_5_handler);
		 	 	            	   };
		 	 	              }
		            		 }));
	            		};            		
		 	 	    	cq2_cnt = cq2_cnt + 1;
	            	};
                }));
	};
	
	
	public boolean onSceneTouchEvent(final Scene pScene,
                                     final TouchEvent pSceneTouchEvent) {

			// An up that reaches this handler clears every pressed-button record and restores the
			// button sizes. During a picture question it counts as a wrong answer. After a reveal,
			// any up moves on to the next question.
			if (pSceneTouchEvent.isActionUp()) {
				
				q2_is_down = false;
				q12downs = -1;
	    		QuestButs1.setScale(1f);
	    		QuestButs2.setScale(1f);
	    		QuestButs3.setScale(1f);
	    		QuestButs4.setScale(1f);
				if (quest_state == QUEST_CHOSE_RIGHT_4Q2_STATE) {
					err_count = err_count + 1;
					PlayWrongSound();
				} else 
					if (quest_state == QUEST2_SHOW_RIGHT_STATE && pSceneTouchEvent.isActionUp()) {
				    	StartQuest2();
				    	
				    };

				
			};
        
        // While the choice menu is visible, the base class never sees the touch.
        if (this.QuestButs1.isVisible()) return false;
        
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    };
	
	/**
	 * Replays the current picture question in the same two steps as StartQuest2. It reads
	 * curr_q2_idx when the timer fires, not when the timer is created.
	 */
	void ask_again2(){
		PlayLangSound(GfxAssets.BecomePlaySound(GfxAssets.quest22_strs[curr_q2_idx]));
    	registerUpdateHandler(new TimerHandler(Pics4kidsActivity.POKAJI_DELAY[Pics4kidsActivity.curr_language],true, new ITimerCallback(){
            @Override
            public void onTimePassed(TimerHandler pTimerHandler)
            {
              unregisterUpdateHandler(pTimerHandler);
              Levele_class.PlayLangSound(GfxAssets.quest22_sounds[curr_q2_idx][Pics4kidsActivity.curr_language]);
            }
        }));
	};


	/**
	 * Returns to the choice menu from any quest. It hides the texts and medals, drops all update
	 * handlers, and then registers a fresh one-second timer that hides the black cover. It resets
	 * the counters, restores the figure colors and removes the current picture question before
	 * calling PrestartStartQuest.
	 */
	void 	menu2cl(){
		 	hide_medals();
		 	questText.setVisible(false);
		 	quest2Text.setVisible(false);
		 	qText.setVisible(false);
		 	clearUpdateHandlers();
		 	registerUpdateHandler(new TimerHandler(1f,true, new ITimerCallback(){
		            @Override
		            public void onTimePassed(TimerHandler pTimerHandler)
		            {
		              unregisterUpdateHandler(pTimerHandler);
		              Levele_class.ad_rect.setVisible(false);
		            };
		        }));
		 	total_q1_cnt = 0;
			err_count = 0;
			quest_state = NO_QUEST;
			ReColorObjs();
		  
		  if (curr_q2_idx>=0) {
		  extended_sprs_rel[curr_q2_idx].setVisible(false);
		  extended_sprs_rel2[curr_q2_idx].setVisible(false);
		  unregisterTouchArea(extended_sprs_rel2[curr_q2_idx]);
		  };
		  
		  
		  
		  PrestartStartQuest();
	};
	
	/**
	 * The back key is ignored until Pics4kidsActivity._GameLoaded is true. Each dangling else
	 * binds to the nearest if. If a child scene is open, flag 123 closes add_scene2 and restarts
	 * with new_start1, and any other child scene goes back through the menu scene. With no child
	 * scene, the action depends on quest_state and on whether the choice menu is visible.
	 */
	public void KeyPressed(int KeyCode, KeyEvent event){
	    if (KeyCode == KeyEvent.KEYCODE_BACK) {
	        if (Pics4kidsActivity._GameLoaded) {
	        	if (this.hasChildScene()) 
	        		if (child_scene_flag == 123) {
	        			QuestButs1.setVisible(false);
	        			QuestButs2.setVisible(false);
	        			QuestButs3.setVisible(false);
	        			QuestButs4.setVisible(false);
	        			add_scene2.back();
	        			new_start1();
	        			child_scene_flag = 0;
	        		} else
	        			Pics4kidsActivity.mMenuScene.back();	
	        else if (quest_state == QUEST_FINISHED) {
	      	    		// A finished quest and a running quest reach the base class back handling
	      	    		// with menu selection 0 and 1 respectively.
	      	    		child_scene_flag = 0;
	      	    		Pics4kidsActivity.mMenuScene.set_menu_0_1(0);
	      	    		super.KeyPressed(KeyCode, event);
	          		} else 
	          			if (quest_state > QUEST_TYPE_CHOSE){
	          				child_scene_flag = 0;
	          				Pics4kidsActivity.mMenuScene.set_menu_0_1(1);
	          				super.KeyPressed(KeyCode, event);
	          			} else 
	          				if (QuestButs1.isVisible()) {
	          					Pics4kidsActivity.mMenuScene.set_menu_0_1(0);
	          					super.KeyPressed(KeyCode, event);
	          				} else 
	          					new_start1();

	        };


	    };
	};
};
