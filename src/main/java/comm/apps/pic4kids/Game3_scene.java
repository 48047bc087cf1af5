/*
 * Runs the third picture game's screen and adds a second quiz mode on top of the shared level
 * logic in Levele_class. InitAll builds a hidden layer of extended picture tiles and four menu
 * buttons: quiz 1, quiz 2, a G3_add_scene child scene, and a restart of the main game. Quiz 2
 * rounds flow from StartQuest2, which picks a target and three distractors and animates them in. A
 * correct answer goes to CongratQuest2, and a touch in QUEST2_SHOW_RIGHT_STATE starts the next
 * round. These methods share the inherited quest_state, quest_sprs, quest_idxs and
 * quest_zad_chislo. KeyPressed routes the back key by child_scene_flag and quest_state.
 */
package comm.apps.pic4kids;

import android.content.pm.ActivityInfo;
import android.view.KeyEvent;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.util.Debug;

public class Game3_scene extends Levele_class implements  ScrollDetector.IScrollDetectorListener  ,Scene.IOnSceneTouchListener
{

	/**
	 * Index constants name a texture list (LISTn) or a texture within that list; a {list, texture}
	 * pair looks up a region through mTPackLib.get(list).get(texture), as the build loop in
	 * InitAll does.
	 */
	final int LIST1=0;
	final int BACK3_ID=0;
	final int ZAIC2_ID=1;
	final int VEDRO_ID=2;
	final int KORABL1_ID=3;
	final int MASHINKA3_ID=4;
	final int PTICA_ID=5;
	final int AKULA_ID=6;
	final int KARANDASH_ID=7;
	final int APELSIN_S_ID=8;
	
	final int LIST2=1;
	final int RIBA_ID=0;
	final int MOUSE_ID=1;
	final int VERTOLET1_ID=2;
	final int UTKA_ID=3;
	final int ZVEZDA_ID=4;
	final int GUS_ID=5;
	final int SOBAKA_ID=6;
	final int PTICA3_ID=7;
	final int ZMEIA_ID=8;
	final int MISHKA_ID=9;
	final int DELFIN_ID=10;
	
	final int LIST3=2;
	final int SAMOLET_ID=0;
	final int CHEREPAHA_ID=1;
	final int OSMINOG_ID=2;
	final int SLON_ID=3;
	final int APELSIN_ID=4;
	final int KRAB_ID=5;
	final int SOBAKA2_ID=6;
	final int PTICA2_ID=7;
	final int MATRESKA1_ID=8;
	
	final int LIST4=3;
	final int VOLK_ID=0;
	final int PINGVIN_ID=1;
	final int CLOUD_ID=2;
	final int DYDKA1_ID=3;
	
	/**
	 * Ten {list, texture} pairs become G_TR_ARR for the main object set, whose size MAX_OBJ is set
	 * from G3_MAX_OBJ, so this table must have at least that many rows.
	 */
	final int G3_MAX_OBJ=10;
	int[][] G3_tr_arr_idxs = 
		{
		{LIST4,CLOUD_ID},{LIST4,CLOUD_ID},{LIST4,CLOUD_ID},{LIST4,CLOUD_ID},{LIST4,CLOUD_ID},
		{LIST4,CLOUD_ID},{LIST4,CLOUD_ID},{LIST4,CLOUD_ID},{LIST4,CLOUD_ID},{LIST4,CLOUD_ID}
		};

	final int EXTENDED_OBJ_NUM=29;
	
	/**
	 * A row's position here is the quiz-2 object index: quest32_strs, quest32_sounds and
	 * quest2_asked_idxs are all indexed by the same number, so reordering rows changes which name
	 * and sound go with each picture.
	 */
	int[][] extended_tr_arr_idxs = 
		{
		{LIST1,ZAIC2_ID},{LIST1,VEDRO_ID},{LIST1,KORABL1_ID},{LIST1,MASHINKA3_ID},{LIST1,PTICA_ID},{LIST1,AKULA_ID},{LIST1,KARANDASH_ID},
		{LIST2,RIBA_ID},{LIST2,MOUSE_ID},{LIST2,VERTOLET1_ID},{LIST2,UTKA_ID},{LIST2,ZVEZDA_ID},{LIST2,GUS_ID},{LIST2,SOBAKA_ID},{LIST2,PTICA3_ID},{LIST2,ZMEIA_ID},{LIST2,MISHKA_ID},{LIST2,DELFIN_ID},
		{LIST3,SLON_ID},{LIST3,APELSIN_ID},{LIST3,KRAB_ID},{LIST3,SOBAKA2_ID},{LIST3,PTICA2_ID},{LIST3,MATRESKA1_ID},
		{LIST3,OSMINOG_ID},
		{LIST3,CHEREPAHA_ID},
		{LIST3,SAMOLET_ID},
		{LIST4,VOLK_ID},{LIST4,PINGVIN_ID},{LIST4,DYDKA1_ID}
		};

	G3_add_scene add_scene3;
	/**
	 * One flag per extended object, set once that object has been the quiz-2 target; the quiz-2
	 * button clears them all before the first round.
	 */
	boolean[] quest2_asked_idxs = new boolean[EXTENDED_OBJ_NUM];
	int total_q2_cnt=0;
	/**
	 * Holds the extended index of the current quiz-2 target, which ask_again2 uses to replay its
	 * sounds; it stays -1 until StartQuest2 first picks a target.
	 */
	int curr_q2_idx=-1;
	int G2_MAX_OBJ=9;
	float color_coef=0.003921569f;
	/**
	 * Remembers which button (1 to 4) took the last press, or -1 for none, so that a release
	 * starts an action only on the button that was pressed; any release on the scene resets it.
	 */
	int q12downs=-1;
	/**
	 * Each extended picture sprite is centred inside a full-width rectangle of the same index, and
	 * that rectangle is the part that is moved and scaled.
	 */
	Sprite[] extended_sprs_rel=new Sprite[EXTENDED_OBJ_NUM];
	Rectangle[] extended_sprs=new Rectangle[EXTENDED_OBJ_NUM];
	Sprite QuestButs1,QuestButs2,QuestButs3,QuestButs4;
	
	ChangeableText quest2Text;
	Entity quest2_entity=new Entity();
	/**
	 * The four XML names are added in order before InitAll runs.
	 */
	Game3_scene()
	{
		super();
		xmlfilename.add("game3t_1.xml");
		xmlfilename.add("game3t_2.xml");
		xmlfilename.add("game3t_3.xml");
		xmlfilename.add("game3t_4.xml");
		
	}
	
	
	/**
	 * Sizes, tables and arrays are assigned before super.InitAll(), which runs with them in place;
	 * the sprs_rel loop after it needs super.InitAll to have filled the array, because this method
	 * only allocates it with null slots.
	 */
	@Override
	public void InitAll()
	{		
		

		max_tr[LIST1]=8;
		max_tr[LIST2]=10;
		max_tr[LIST3]=8;
		max_tr[LIST4]=3;
		
		font=GfxAssets.mStrokeFont;
		MAX_OBJ=G3_MAX_OBJ;
		back_list_idx=LIST1;
		back_tr_idx=BACK3_ID;

		strs=GfxAssets.g3_strs;
		G_TR_ARR=G3_tr_arr_idxs;
		g_sounds=GfxAssets.g3_sounds;		
			
		// The four per-object arrays have exactly MAX_OBJ slots, so the object count and the array
		// sizes stay in step.
		sprs=new Rectangle[MAX_OBJ];
		idxs=new int[MAX_OBJ];
		sprs_rel=new Sprite[MAX_OBJ];
		obj_name_text=new Text[MAX_OBJ];		
		
		max_quest1_num=8;
		max_quest2_num=8;
		
		super.InitAll();
		
		// Tints each main relative sprite with palette row jj of GfxAssets.cols, so cols needs at
		// least MAX_OBJ rows of three channels.
		for(int jj=0;jj<MAX_OBJ;jj++)
		 {
			sprs_rel[jj].setColor(GfxAssets.cols[jj][0],GfxAssets.cols[jj][1],GfxAssets.cols[jj][2],1.0f);
		 }
		
		for(int ji=0;ji<EXTENDED_OBJ_NUM;ji++)
		 {
			extended_sprs_rel[ji]=new Sprite(0,0,mTPackLib.get(extended_tr_arr_idxs[ji][0]).get(extended_tr_arr_idxs[ji][1]));
			// Centres the picture in a CAMERA_WIDTH × 630 box. For example, a 300 px wide picture
			// on a 1280 px camera sits at x = (1280-300)/2 = 490.
			extended_sprs_rel[ji].setPosition((Pics4kidsActivity.CAMERA_WIDTH-extended_sprs_rel[ji].getWidth())/2,(630-extended_sprs_rel[ji].getHeight())/2);
			extended_sprs[ji]=new Rectangle(0,0,Pics4kidsActivity.CAMERA_WIDTH,630);
			extended_sprs[ji].attachChild(extended_sprs_rel[ji]);
			// The rectangle's own fill gets alpha 0 and a small starting scale. The Y scale is
			// derived from the X scale times y_rat_mult_coef so the aspect stays corrected for the
			// screen ratio.
			extended_sprs[ji].setAlpha(0.0f);
			extended_sprs[ji].setScaleX(0.2f);
			extended_sprs[ji].setScaleY(extended_sprs[ji].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
			quest2_entity.attachChild(extended_sprs[ji]);
		 } 
		
		attachChild(quest2_entity);
		quest2_entity.setVisible(false);
		
		// The text buffer capacity is the character length of this English sentence, which caps
		// how long any quiz-2 prompt set on it can be.
		quest2Text=new ChangeableText(20,10,font,"","Where is the Russian doll?".length());
		attachChild(quest2Text);
		quest2Text.setVisible(false);
		
		// Quiz-1 button: a press shrinks it to 0.7 and records q12downs=1. A release with q12downs
		// still 1 resets the quiz-1 counters and flags, starts the quiz, and removes all four
		// buttons from touch handling and view.
		QuestButs1=new Sprite(276,234,GfxAssets.QuestBut_find4){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				 { 
					q12downs=1;
					QuestButs1.setScale(0.7f);return true; }
				else if(pSceneTouchEvent.isActionUp()&&(q12downs==1))
				 { 
					// Counters and asked flags must be cleared before StartQuest so it starts from
					// the first question, with all MAX_OBJ objects available again.
					total_q1_cnt=0;
					err_count=0;
					for(int jj=0;jj<MAX_OBJ;jj++)
					 {
						// All MAX_OBJ (10) flags are cleared, one per object in the main set.
						quest1_asked_idxs[jj]=false;
					 }
					StartQuest();
					q12downs=-1;
					QuestButs1.setScale(1.0f);
					// All four buttons are unregistered as well as hidden, so invisible buttons
					// cannot catch touches during the quiz.
					unregisterTouchArea(QuestButs1);
					unregisterTouchArea(QuestButs2);
					unregisterTouchArea(QuestButs3);
					unregisterTouchArea(QuestButs4);
					QuestButs1.setVisible(false);
					QuestButs2.setVisible(false);
					QuestButs3.setVisible(false);
					QuestButs4.setVisible(false);
					return true;
				 }
				return false;
			}
		};
		
		
		QuestButs1.setVisible(false);
		
		QuestButs2=new Sprite(702,234,GfxAssets.QuestBut_find4){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				 { 
					q12downs=2;
					QuestButs2.setScale(0.7f);return true; }
				else if(pSceneTouchEvent.isActionUp()&&(q12downs==2))
				 { 
					for(int jj=0;jj<EXTENDED_OBJ_NUM;jj++)
					 {
						quest2_asked_idxs[jj]=false;
					 }					
					total_q2_cnt=0;
					err_count=0;
					StartQuest2();
					q12downs=-1;
					QuestButs2.setScale(1.0f);
					unregisterTouchArea(QuestButs1);
					unregisterTouchArea(QuestButs2);
					unregisterTouchArea(QuestButs3);
					unregisterTouchArea(QuestButs4);
					QuestButs1.setVisible(false);
					QuestButs2.setVisible(false);
					QuestButs3.setVisible(false);
					QuestButs4.setVisible(false);
					return true;
				 }
				return false;
			}
		};
		
		QuestButs2.setVisible(false);

		QuestButs1.attachChild(new Text(128,90,GfxAssets.mStrokeFont,"1"));
		QuestButs2.attachChild(new Text(120,90,GfxAssets.mStrokeFont,"2"));

		QuestButs3=new Sprite(490,134,GfxAssets.QuestBut_risuem){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				 { 
					q12downs=3;
					QuestButs3.setScale(0.7f);
					return true; }
				else if(pSceneTouchEvent.isActionUp()&&(q12downs==3))
				 {
					// When check_rekl() returns true, the black full-screen ad_rect is shown. A
					// one-shot 0.5 s timer, which unregisters itself on its first tick, hides it
					// again.
					if(Pics4kidsActivity.myGame_scene.check_rekl())
					 {
						ad_rect.setVisible(true);
						final TimerHandler t_t1=new TimerHandler(0.5f, true, new ITimerCallback() {
							@Override
							public void onTimePassed(TimerHandler pTimerHandler)
							 {
								unregisterUpdateHandler(pTimerHandler);
								ad_rect.setVisible(false);
							 }
							});		

						registerUpdateHandler(t_t1);						 
					 }

					 // Polls every 0.1 s until Pics4kidsActivity.ready_for_continue is true. Only
					 // then does it lock landscape orientation, hide the menu and open the child
					 // scene; the poller unregisters itself first so this runs once.
					 registerUpdateHandler(new TimerHandler(0.1f,true,new ITimerCallback(){
							@Override
							public void onTimePassed(TimerHandler pTimerHandler)
							 {
								if(Pics4kidsActivity.ready_for_continue)
					        	  {
									unregisterUpdateHandler(pTimerHandler);
					                Pics4kidsActivity._main.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

					                q12downs=-1;
									QuestButs3.setScale(1.0f);
									unregisterTouchArea(QuestButs1);
									unregisterTouchArea(QuestButs2);
									unregisterTouchArea(QuestButs3);
									unregisterTouchArea(QuestButs4);
									QuestButs1.setVisible(false);
									QuestButs2.setVisible(false);
									QuestButs3.setVisible(false);
									QuestButs4.setVisible(false);
									// Clears whatever the previous visit left on the child scene's
									// back_rect before it is shown again.
									if(add_scene3.back_rect.getChildCount()>0)
									add_scene3.back_rect.detachChildren();
									// Flag value 123 tells KeyPressed that add_scene3 is the open
									// child scene, so a back press closes it through
									// add_scene3.back().
									child_scene_flag=123;
									setChildScene(add_scene3,false, true,true);

					        	  }
							 }
					     }));					
					return true;
				 }
				return false;
			}
		};
		
		// Restart button: it uses the same ad overlay and ready_for_continue wait as the
		// child-scene button, then resets the main game instead of opening a child scene.
		QuestButs4=new Sprite(702,234,GfxAssets.QuestBut_lupa){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				 { 
					q12downs=4;
					QuestButs4.setScale(0.7f);return true; }
				else if(pSceneTouchEvent.isActionUp()&&(q12downs==4))
				 {
					if(Pics4kidsActivity.myGame_scene.check_rekl())
					 {
						ad_rect.setVisible(true);
						final TimerHandler t_t1=new TimerHandler(0.5f, true, new ITimerCallback() {
							@Override
							public void onTimePassed(TimerHandler pTimerHandler)
							 {
								unregisterUpdateHandler(pTimerHandler);
								ad_rect.setVisible(false);
							 }
							});		

						registerUpdateHandler(t_t1);						 
					 }

					 registerUpdateHandler(new TimerHandler(0.1f,true,new ITimerCallback(){
							@Override
							public void onTimePassed(TimerHandler pTimerHandler)
							 {
								if(Pics4kidsActivity.ready_for_continue)
					        	  {
									unregisterUpdateHandler(pTimerHandler);
					                Pics4kidsActivity._main.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

									QuestButs4.setScale(1.0f);
									unregisterTouchArea(QuestButs1);
									unregisterTouchArea(QuestButs2);
									unregisterTouchArea(QuestButs3);
									unregisterTouchArea(QuestButs4);
									QuestButs1.setVisible(false);
									QuestButs2.setVisible(false);
									QuestButs3.setVisible(false);
									QuestButs4.setVisible(false);
									
									//restart the main game
									lev_this_scene.clearUpdateHandlers();
									quest_state=NO_QUEST;
									ReColorObjs();
									quest_state=NO_QUEST;
									qText.setVisible(false);
									clear_quest_sounds();	

									//initialize starting position
									quest_state=NO_QUEST;obj_idx=0;prev_obj_idx=0;				
									// MixSpr reorders idxs, so idxs[0] is read only after it. The
									// first shown object's label is parked at y 630 and the strip
									// is reset to its origin before startgame.
									MixSpr();  
									sprs[idxs[0]].setScale(1.0f);
									obj_name_text[idxs[0]].setPosition(obj_name_text[idxs[0]].getX(),630);		
									strip_entity.setPosition(0, 0);
									strip_entity.setVisible(true);
									left_spr.setVisible(false);
					     	     	right_spr.setVisible(true);	
					     	     	questText.setVisible(false);	
					     	     	sprs[idxs[0]].setScale(0);
					     	     	startgame();
					        	  }
							 }
					     }));					
					return true;
				 }
				return false;
			}
		};
		
		QuestButs4.setVisible(false);
		
		QuestButs3.setVisible(false);
		attachChild(QuestButs1);
		attachChild(QuestButs2);
		attachChild(QuestButs3);
		attachChild(QuestButs4);
		
		add_scene3=new G3_add_scene(mTPackLib,this);
		add_soundbut_crest=add_scene3.soundbut_crest;
		
		init_all_completed=true;

		ad_rect=new Rectangle(0,0,Pics4kidsActivity.CAMERA_WIDTH,Pics4kidsActivity.CAMERA_HEIGHT);
		ad_rect.setColor(0.0f,0.0f,0.0f);
		attachChild(ad_rect);
		ad_rect.setVisible(false);

		
	}    
    
    /**
     * Gives every main rectangle a white colour and gives each relative sprite its palette tint
     * again, undoing colour changes made during a quiz.
     */
    void ReColorObjs()
   	{
   		for(int jj=0;jj<MAX_OBJ;jj++)
   		 {
   			sprs[jj].setColor(1f,1f,1f);
			sprs_rel[jj].setColor(GfxAssets.cols[jj][0],GfxAssets.cols[jj][1],GfxAssets.cols[jj][2],1.0f);
   		 }
   		return;
   	}
	/**
	 * Reached from menu2cl and the base class. It hides navigation and parks all main sprites
	 * off-screen to the right at x = CAMERA_WIDTH. It then resumes a running quiz, or shows the
	 * four-button menu when quest_state is at or below QUEST_TYPE_CHOSE.
	 */
	@Override
	void PrestartStartQuest()
	{
		qText.setVisible(false);
		left_spr.setVisible(false);
		right_spr.setVisible(false);
		
		unregisterTouchArea(left_spr);
		unregisterTouchArea(right_spr);
		
		// Moves the current object's label to y 800, below the visible area, so it does not
		// overlap the quiz.
		obj_name_text[idxs[obj_idx]].setPosition(obj_name_text[idxs[obj_idx]].getX(),800);		
		strip_entity.setVisible(true);
		strip_entity.setPosition(0,0);
		quest2_entity.setVisible(false);
		
		this.ReColorObjs();
		for(int jj=0;jj<MAX_OBJ;jj++){sprs[jj].setPosition(Pics4kidsActivity.CAMERA_WIDTH, 0);}
		
		// Any state above QUEST_TYPE_CHOSE means a quiz is in progress. QUEST2_SHOW_RIGHT_STATE
		// resumes quiz 2; every other such state resumes quiz 1.
		if(quest_state>QUEST_TYPE_CHOSE)	
		 {
			if(quest_state==QUEST2_SHOW_RIGHT_STATE) 
			 {
				StartQuest2();
			 }
			else
			 {
				StartQuest();
			 }
		 }
		else
		 {
			QuestButs1.setVisible(true);
			QuestButs2.setVisible(true);
			QuestButs3.setVisible(true);
			QuestButs4.setVisible(true);
			registerTouchArea(QuestButs1);
			registerTouchArea(QuestButs2);
			registerTouchArea(QuestButs3);
			registerTouchArea(QuestButs4);
			quest_state=QUEST_TYPE_CHOSE;
			// The buttons start just outside the four corners: 1 bottom-left, 2 bottom-right, 3
			// top-left, 4 top-right. QuestButs1's start X uses QuestButs3's width.
			QuestButs1.setPosition(-QuestButs3.getWidth()-10,778);
			QuestButs2.setPosition(1290,778);
			QuestButs3.setPosition(-QuestButs3.getWidth()-10,-10-QuestButs3.getHeight());
			QuestButs4.setPosition(1290,-10-QuestButs4.getHeight());
			
	        // Fly-in at 48 ticks per second. Each tick moves 1 and 3 right by 30, 2 and 4 left by
	        // 30, 1 and 2 up by 20, and 3 and 4 down by 20. It stops once QuestButs3 reaches y 70
	        // and snaps all four to their final grid. For a button 110 px high, starting at y -120
	        // takes ceil(190/20) = 10 ticks, about 0.2 s.
	        final TimerHandler t_t3=new TimerHandler(1.0f/48, true, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler)
				 {
					if(QuestButs3.getY()<70)
					 {
						QuestButs1.setPosition(QuestButs1.getX()+30,QuestButs1.getY()-20);
						QuestButs2.setPosition(QuestButs2.getX()-30,QuestButs2.getY()-20);
						QuestButs3.setPosition(QuestButs3.getX()+30,QuestButs3.getY()+20);
						QuestButs4.setPosition(QuestButs4.getX()-30,QuestButs4.getY()+20);						
					 }
					else
					 {
						unregisterUpdateHandler(pTimerHandler);		
						QuestButs1.setPosition(276,390);
						QuestButs2.setPosition(702,390);
						QuestButs3.setPosition(276,70);
						QuestButs4.setPosition(702,70);
					 }
				 }
				});
		        
			registerUpdateHandler(t_t3);
		 }
	}
	
	/**
	 * Runs one quiz-2 round. It hides the main strip, parks all extended tiles off-screen and
	 * un-tints them, updates the counter and ends the quiz after max_quest2_num targets. Otherwise
	 * it chooses one target and three distractors, places them in four slots and animates them in.
	 */
	@Override
	void StartQuest2()
	{

		left_spr.setVisible(false);
		right_spr.setVisible(false);
		strip_entity.setVisible(false);
		for(int jj=0;jj<EXTENDED_OBJ_NUM;jj++)
		 {
			extended_sprs[jj].setPosition(Pics4kidsActivity.CAMERA_WIDTH,0);
			extended_sprs_rel[jj].setColor(1f,1f,1f,1f);
		 }
		qText.setVisible(true);
		// The counter shows the round about to be played against the total, e.g. "3-8" when two
		// targets have been asked.
		qText.setText((total_q2_cnt+1)+"-"+max_quest2_num);
		qText.setPosition(1230-qText.getWidthScaled(),0);
		
		// After max_quest2_num targets, the congratulation text and show_medals(4) replace a new
		// round; return keeps the picking code from running.
		if(total_q2_cnt==max_quest2_num)
		 {
			questText.setText(MyStrings.congrat_str[Pics4kidsActivity.curr_language]);
			questText.setPosition((Pics4kidsActivity.CAMERA_WIDTH-questText.getWidth())/2,650);
			show_medals(4);
			return;
		 }

		int curr_idx=-1;
		// Rejection sampling over unasked indices. Math.round(random*28) yields 0 to 28, with 0
		// and 28 each drawn about half as often as the others. The loop ends as long as an unasked
		// index remains, which holds for max_quest2_num of 8 out of 29 objects.
		do
		 {
			curr_idx=(int) Math.round(Math.random()*(EXTENDED_OBJ_NUM-1));
		 }
		while(quest2_asked_idxs[curr_idx]);
		
		curr_q2_idx=curr_idx;
		total_q2_cnt++;
		quest2_asked_idxs[curr_idx]=true;
		
		// quest_state is set to 2 while the tiles grow; it becomes QUEST2_4PIC_STATE only when the
		// grow animation finishes.
		quest_state=2;
		
		obj_name_text[idxs[obj_idx]].setPosition(obj_name_text[idxs[obj_idx]].getX(),800);		
		
		// cross_matrix marks extended indices already excluded as distractors in this round; it
		// starts all false.
		final boolean[] cross_matrix=new boolean[EXTENDED_OBJ_NUM];
		
		for(int zz=0;zz<EXTENDED_OBJ_NUM;zz++){cross_matrix[zz]=false;}
		
		// quest_zad_chislo is the slot (0 to 3) that holds the correct picture; the other three
		// slots get distractors.
		quest_zad_chislo=(int) Math.round(Math.random()*3);
	
		quest_sprs[quest_zad_chislo]=extended_sprs[curr_idx];
		quest_sprs_rel[quest_zad_chislo]=extended_sprs_rel[curr_idx];
		quest_idxs[quest_zad_chislo]=curr_idx;
					
		int qu_obj_idx=0;
		int new_obj_idx=0;
		boolean good=false;
		// Picks three distractors. Each must be unused this round, differ from the target, and
		// have a different quest32_strs entry from the target. The entries are compared by
		// reference, so equality means the same array object. The do-while needs at least three
		// other name groups to exist, or it cannot finish.
		for(int jj=0;jj<3;jj++)
		 {
			good=false;
			do
			 {
				new_obj_idx=(int) Math.round(Math.random()*(EXTENDED_OBJ_NUM-1));
				// Marking every index that shares the chosen distractor's quest32_strs entry keeps
				// two distractors from having the same name.
				if(
						!cross_matrix[new_obj_idx]
                        &&(new_obj_idx!=curr_idx)
						&&(GfxAssets.quest32_strs[curr_idx]!=GfxAssets.quest32_strs[new_obj_idx])
				  ) 
				 {
					good=true;
					// exclude every object that shares this name
					cross_matrix[new_obj_idx]=true;
					for(int zz=0;zz<EXTENDED_OBJ_NUM;zz++)
					 {
						if(GfxAssets.quest32_strs[new_obj_idx]==GfxAssets.quest32_strs[zz])
						 {
							cross_matrix[zz]=true;
						 }
					 }
				 }
			 }
			while(!good);
				    				
			// qu_obj_idx fills slots in order and skips the target slot once. With target slot 1
			// the distractors land in 0, 2 and 3. With target slot 3 they land in 0, 1 and 2 and
			// the skip never happens.
			if(qu_obj_idx==(quest_zad_chislo))
			 {
				qu_obj_idx++;
			 }
		    
		    quest_sprs[qu_obj_idx]=extended_sprs[new_obj_idx];
		    quest_idxs[qu_obj_idx]=new_obj_idx;
		    quest_sprs_rel[qu_obj_idx]=extended_sprs_rel[new_obj_idx];
		    qu_obj_idx++;
		 }				
		
		questText.setText(GfxAssets.BecomeGdeString(GfxAssets.quest32_strs[quest_idxs[quest_zad_chislo]]));				
		questText.setPosition(((Pics4kidsActivity.CAMERA_WIDTH-questText.getWidth()))/2,650);
		questText.setVisible(true);
		
		quest_sprs[0].setScale(0.0f);
		quest_sprs[1].setScale(0.0f);
		quest_sprs[2].setScale(0.0f);
		quest_sprs[3].setScale(0.0f);
		
		// Offsets from the full-width rectangle's origin put the four half-scaled tiles into a 2×2
		// grid: slots 0 and 1 on top, slots 2 and 3 below.
		quest_sprs[0].setPosition(-320,-157);
		quest_sprs[1].setPosition( 320,-157);
		quest_sprs[2].setPosition(-320,187);
		quest_sprs[3].setPosition( 320,187);
		
		quest2_entity.setVisible(true);
		
		
		// Grow-in at 48 ticks per second. Each tile's X scale rises by 0.02 per tick from 0 until
		// it reaches 0.5, which takes about 25 ticks or roughly half a second; Y scale follows
		// through y_rat_mult_coef.
		final TimerHandler t_t2=new TimerHandler(1.0f/48, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			 {
				if(quest_sprs[0].getScaleX()<0.5f)
				 {
					quest_sprs[0].setScaleX(quest_sprs[0].getScaleX()+0.02f);
					quest_sprs[0].setScaleY(quest_sprs[0].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);

					quest_sprs[1].setScaleX(quest_sprs[1].getScaleX()+0.02f);
					quest_sprs[1].setScaleY(quest_sprs[1].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
					quest_sprs[2].setScaleX(quest_sprs[2].getScaleX()+0.02f);
					quest_sprs[2].setScaleY(quest_sprs[2].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
					quest_sprs[3].setScaleX(quest_sprs[3].getScaleX()+0.02f);
					quest_sprs[3].setScaleY(quest_sprs[3].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);

					// Slot 0 spins by 14° per tick. The other slots take slot 0's angle plus or
					// minus 14 rather than accumulating their own.
					quest_sprs[0].setRotation(quest_sprs[0].getRotation()+14);
					quest_sprs[1].setRotation(quest_sprs[0].getRotation()-14);
					quest_sprs[2].setRotation(quest_sprs[0].getRotation()+14);
					quest_sprs[3].setRotation(quest_sprs[0].getRotation()-14);
			
				 }
				else 
				 {
					unregisterUpdateHandler(pTimerHandler);

					quest_sprs[0].setScale(0.5f);
					quest_sprs[0].setScaleY(quest_sprs[0].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
					quest_sprs[1].setScale(0.5f);
					quest_sprs[1].setScaleY(quest_sprs[1].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
					quest_sprs[2].setScale(0.5f);
					quest_sprs[2].setScaleY(quest_sprs[2].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
					quest_sprs[3].setScale(0.5f);
					quest_sprs[3].setScaleY(quest_sprs[3].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);

					quest_sprs[0].setRotation(0);
					quest_sprs[1].setRotation(0);
					quest_sprs[2].setRotation(0);
					quest_sprs[3].setRotation(0);
					
					// Only after scale and rotation are snapped is quest_state set to
					// QUEST2_4PIC_STATE, the state the base class checks for an answer tap.
					quest_state=QUEST2_4PIC_STATE;
					
		     		// Plays the spoken "where" prompt at once. The object's name sound follows
		     		// after the per-language POKAJI_DELAY_COLOR delay, through a
		     		// self-unregistering timer.
		     		PlayLangSound(GfxAssets.BecomePlaySound(GfxAssets.quest32_strs[quest_idxs[quest_zad_chislo]]));
		     		final TimerHandler t3=new TimerHandler(Pics4kidsActivity.POKAJI_DELAY_COLOR[Pics4kidsActivity.curr_language], true, new ITimerCallback()
			    	   {
				           @Override
				           public void onTimePassed(TimerHandler pTimerHandler)
				            {
				           	 unregisterUpdateHandler(pTimerHandler);
				         	 PlayLangSound(GfxAssets.quest32_sounds[quest_idxs[quest_zad_chislo]][Pics4kidsActivity.curr_language]);
				            }
			     		});			     	
		     	    
		     		registerUpdateHandler(t3);
		     		// repeat_quest1_handler is registered again and repeat_q1_cnt is reset, so the
		     		// prompt-repeat count starts fresh for each round.
		     		registerUpdateHandler(repeat_quest1_handler);
		     		repeat_q1_cnt=0;

				 }
			 }
			});		
		
		registerUpdateHandler(t_t2);
	}
	
	/**
	 * Replays the quiz-1 prompt for the object in the answer slot, then plays its name sound after
	 * the language delay. The name sound plays only if the index is inside g_sounds. Any exception
	 * is logged with Debug.e instead of being thrown.
	 */
	@Override
	void ask_again()
	{
		try
	   	 {
     		PlayLangSound(GfxAssets.BecomePlaySound(strs[quest_idxs[quest_zad_chislo]]));
     		final TimerHandler t3=new TimerHandler(Pics4kidsActivity.POKAJI_DELAY_COLOR[Pics4kidsActivity.curr_language], true, new ITimerCallback()
	    	   {
		           @Override
		           public void onTimePassed(TimerHandler pTimerHandler)
		            {
		           	 unregisterUpdateHandler(pTimerHandler);
		           	 if(quest_idxs[quest_zad_chislo]<g_sounds.length){
		         	 PlayLangSound(g_sounds[quest_idxs[quest_zad_chislo]][Pics4kidsActivity.curr_language]);
		           	 }
		            }
	     		});			     	
     	    
     		registerUpdateHandler(t3);
		 }
	   	catch(Exception nee){Debug.e(nee);}
		return;
	}

	/**
	 * Quiz-2 counterpart of ask_again. It reads both sounds through curr_q2_idx, the target chosen
	 * by StartQuest2.
	 */
	@Override
	void ask_again2()
	{
 		PlayLangSound(GfxAssets.BecomePlaySound(GfxAssets.quest32_strs[curr_q2_idx]));
 		final TimerHandler t3=new TimerHandler(Pics4kidsActivity.POKAJI_DELAY_COLOR[Pics4kidsActivity.curr_language], true, new ITimerCallback()
    	   {
	           @Override
	           public void onTimePassed(TimerHandler pTimerHandler)
	            {
	           	 unregisterUpdateHandler(pTimerHandler);
	         	 PlayLangSound(GfxAssets.quest32_sounds[curr_q2_idx][Pics4kidsActivity.curr_language]);
	            }
 		});			     	
	    
 		registerUpdateHandler(t3);

		return;
	}

	/**
	 * Correct-answer sequence for quiz 2. It stops quest sounds, plays the congratulation, shows
	 * the target's name in the current language and starts a 48 Hz animation. When the animation
	 * ends, the state becomes QUEST2_SHOW_RIGHT_STATE and pause_5_handler is registered.
	 */
	@Override
	void CongratQuest2()
	{	
		// Setting quest_state to 2 before the animation moves it off QUEST2_4PIC_STATE while the
		// tiles move.
		quest_state=2;
		clear_quest_sounds();	
		PlayCongratSound();
		questText.setText(GfxAssets.quest32_strs[quest_idxs[quest_zad_chislo]][Pics4kidsActivity.curr_language]);			
		questText.setPosition(((Pics4kidsActivity.CAMERA_WIDTH-questText.getWidth()))/2,650);
        final TimerHandler t_t3=new TimerHandler(1.0f/48, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)

			 {
				for(int jj=0;jj<4;jj++)
				 {
					if(jj!=quest_zad_chislo)
					 {
						// Wrong tiles close a tenth of their X distance to 0 and drop 25 px per
						// tick, sliding down out of view.
						quest_sprs[jj].setPosition(quest_sprs[jj].getX()+(0-quest_sprs[jj].getX())/10,quest_sprs[jj].getY()+25);
					 }
					else
					 {
						// The correct tile closes a seventh of its distance to (0, 0) each tick
						// and grows by 0.015 per tick. Going from 0.5 to 1.0 takes about 34 ticks,
						// roughly 0.7 s.
						quest_sprs[jj].setPosition(quest_sprs[jj].getX()+(0-quest_sprs[jj].getX())/7,quest_sprs[jj].getY()+(0-quest_sprs[jj].getY())/7);						
						if(quest_sprs[jj].getScaleX()<1.0f)
						 {
							quest_sprs[jj].setScaleX(quest_sprs[jj].getScaleX()+0.015f);
							quest_sprs[jj].setScaleY(quest_sprs[jj].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);						
						 }
						else
						 {
							quest_sprs[jj].setScale(1.0f);
							quest_sprs[jj].setScaleY(quest_sprs[jj].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);						
							// The handler unregisters on the tick the correct tile reaches scale
							// 1.0; the rest of that tick's loop still moves the remaining wrong
							// tiles once more.
							unregisterUpdateHandler(pTimerHandler);	
				     		PlayLangSound(GfxAssets.quest32_sounds[quest_idxs[quest_zad_chislo]][Pics4kidsActivity.curr_language]);
							quest_state=QUEST2_SHOW_RIGHT_STATE;
							registerUpdateHandler(pause_5_handler);
						 }
					 }
				 }
			 }
			});		
		
		registerUpdateHandler(t_t3);
		
	}
	
	/**
	 * Any release cancels a pending button press and restores all four button scales. In
	 * QUEST2_SHOW_RIGHT_STATE a release also starts the next quiz-2 round, so a tap skips waiting
	 * for the pause handler.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
	{
		if(pSceneTouchEvent.isActionUp())
		 {
			q12downs=-1;
			QuestButs1.setScale(1.0f);
			QuestButs2.setScale(1.0f);
			QuestButs3.setScale(1.0f);
			QuestButs4.setScale(1.0f);
			if((quest_state==QUEST2_SHOW_RIGHT_STATE)&&pSceneTouchEvent.isActionUp())
			 {
				StartQuest2();
			 }
		 }
		// While the menu is visible (QuestButs1 shown), scene touches are not passed to the base
		// class, so the game underneath ignores them.
		return (!QuestButs1.isVisible())?super.onSceneTouchEvent(pScene, pSceneTouchEvent):false;
	}
	
	/**
	 * Returns from the medals or quiz to the four-button menu by hiding quiz texts, dropping all
	 * timers and calling PrestartStartQuest.
	 */
	@Override
	void menu2cl()
	{
		hide_medals();
		qText.setVisible(false);
		questText.setVisible(false);
		quest2Text.setVisible(false);
		// clearUpdateHandlers removes every pending timer, so the one-second ad_rect hide timer
		// has to be registered after this call to survive.
		clearUpdateHandlers();

		// hide the ad overlay after a second
		final TimerHandler t_t1=new TimerHandler(1.0f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			 {
				unregisterUpdateHandler(pTimerHandler);
				ad_rect.setVisible(false);
			 }
			});		

		registerUpdateHandler(t_t1);		

		// quest_state is reset before PrestartStartQuest because that method picks between
		// resuming a quiz and showing the menu based on it.
		quest_state=NO_QUEST;
		ReColorObjs();
		PrestartStartQuest();		
	}
	
	/**
	 * The back key is handled only after the game has loaded. An open child scene is closed: flag
	 * 123 sends the press to add_scene3, and any other child scene goes to the menu scene. With no
	 * child scene, the current quest_state decides which main-menu state the base class returns
	 * to.
	 */
	@Override
	public void KeyPressed(int keyCode, KeyEvent event)
	{

		if(keyCode==KeyEvent.KEYCODE_BACK && Pics4kidsActivity._GameLoaded)
		 {
			if(hasChildScene())
			 {
				// Before add_scene3 closes, buttons 1 and 2 are moved off the sides and button 3
				// above the top. new_start1 then runs and the flag is cleared, so the next back
				// press is not sent to add_scene3 again.
				if(child_scene_flag==123)
				 {
						QuestButs1.setPosition(-20-QuestButs1.getWidth(),390);
						QuestButs2.setPosition(1300,390);
						QuestButs3.setPosition(QuestButs3.getX(),-10-QuestButs3.getHeight());

					
					add_scene3.back();
					new_start1();
					child_scene_flag=0;
					
				 }
				else
				 {
					Pics4kidsActivity.mMenuScene.back();
				 }

			 }
			else
			 {				
				// A finished quiz and a visible menu both return with set_menu_0_1(0), while a
				// quiz in progress returns with set_menu_0_1(1); each case then lets the base
				// KeyPressed finish the back action.
				if(quest_state==QUEST_FINISHED)
				 {
					Pics4kidsActivity.mMenuScene.set_menu_0_1(0);
					 super.KeyPressed(keyCode, event);
				 }			
				else if(quest_state>QUEST_TYPE_CHOSE)
				 {
					child_scene_flag=0;
					Pics4kidsActivity.mMenuScene.set_menu_0_1(1);
					super.KeyPressed(keyCode, event);					
				 }
				else if(QuestButs1.isVisible())
				 {
					child_scene_flag=0;
					Pics4kidsActivity.mMenuScene.set_menu_0_1(0);
					super.KeyPressed(keyCode, event);						
				 }
				else
				 {
					// In any other case, such as the main picture game being shown, back restarts
					// through new_start1 instead of leaving the scene.
					new_start1();	
				 }
				
			 }
		 }
	}
	
}
