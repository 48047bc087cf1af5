/*
 * Builds a play scene of 26 tappable toys in the constructor, then runs only on touch and timer
 * callbacks. Each toy is an anonymous Sprite whose onAreaTouched, on a release while the toy's
 * _is_moving slot is false, claims that slot and plays the toy's word through father_scene. Most
 * toys also schedule a one-shot effect sound. After a short delay each toy starts a 1/24 s ticker
 * that walks its *_stat field through a small state machine, restores the rest pose and frees the
 * slot. The sound button shares the _is_down marker with onSceneTouchEvent, which undoes the
 * button's pressed look. Nothing responds to touch until the constructor has attached the sprites
 * and registered them as touch areas.
 */
package comm.apps.pic4kids;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Play scene with 26 tappable toys on a background. Tapping a toy plays its spoken name, starts a
 * short frame-timed animation and, for most toys, plays an effect sound about a second later. The
 * scene also listens for scene touches so it can restore the sound button when a press is released
 * elsewhere.
 */
public class G1_add_scene extends MainScene implements Scene.IOnSceneTouchListener{

// первый слой
    final int LIST1=0;
    /**
     * IDs 0 to 11 here are region indices inside library LIST1 of mTPackLib_local. The constructor
     * reads BACK2_ID for the background, the toy IDs for their sprites and WATER_ID for the four
     * water strips.
     */
    final int BACK1_ID=0; // фон
    final int BACK2_ID=1; // фон
    final int BARABAN_ID=2; // барабан
    final int NEVALASHKA2_ID=3; // неваляшка
    final int KORABL_ID=4; // кораблик
    final int RAKETA_ID=5; // ракета
    final int GUSENICA_ID=6; // гусеница

    /**
     * The three Q IDs are numbered 7, 8 and 9 in the order written. The numeric value, not the
     * name suffix, decides which region a lookup returns.
     */
    final int Q11_ID=7; // знак вопроса
    final int Q13_ID=8; // знак вопроса
    final int Q12_ID=9; // знак вопроса

    final int WATER_ID=10; // елементы
    final int PARTICLE_FIRE_ID=11; // елементы
    
    // второй слой
    final int LIST2=1;
    /**
     * IDs 0 to 9 index regions of the second library (LIST2, index 1 of mTPackLib_local). They are
     * independent of the LIST1 numbers, so the same value picks a different region in each
     * library.
     */
    final int VEDRO_ID=0;
    final int PARAVOZ_ID=1;
    final int SAMOLET_ID=2;
    final int UTKA_ID=3;
    final int POGREMUSHKA_ID=4;
    final int SHARIK_ID=5;
    final int KUKLA_ID=6;
    final int ULA_ID=7;
    final int MISHKA_ID=8;
    final int ZAIAC_ID=9;
    
    // третий слой
    final int LIST3=2;
    /**
     * IDs 0 to 8 index regions of the third library (LIST3, index 2).
     */
    final int MATRESHKA_ID=0;
    final int MASHINKA_ID=1;
    final int PODV_LODKA_ID=2;
    final int DYDKA_ID=3;
    final int KUBIKI_ID=4;
    final int VERTOLET_ID=5;
    final int PIRAMIDA_ID=6;
    final int GRUZOVIK_ID=7;
    final int GITARA_ID=8;
    
    // четвертый слой
    final int LIST4=3;
    /**
     * The fourth library (LIST4, index 3) supplies only the gorka and myach regions in this class.
     * mTPackLib_local must therefore hold at least four libraries when the constructor runs.
     */
    final int GORKA_ID=0;
    final int MIACH_ID=1;

    /**
     * Equals the number of toy sprites created in the constructor. It also sizes all_spr and
     * _is_moving and matches the 26 rows of the table below.
     */
    final int G1_MAX_OBJ=26;
   /**
    * Each row is a pair {library index, region ID} into mTPackLib_local. For example, the first
    * row {LIST3, GITARA_ID} means library 2, region 8, and row 17 {LIST4, MIACH_ID} means library
    * 3, region 1. The row order differs from the _is_moving slot order, which follows the order in
    * which the constructor creates the toys.
    */
   int[][] G1_tr_arr_idxs=  // таблица номеров текстур в массивах с текстурами
    {{LIST3,GITARA_ID},{LIST1,GUSENICA_ID},{LIST1,KORABL_ID},{LIST3,MASHINKA_ID},{LIST2,MISHKA_ID},{LIST2,PARAVOZ_ID},{LIST1,RAKETA_ID},{LIST2,ULA_ID},{LIST3,VERTOLET_ID},{LIST2,ZAIAC_ID},{LIST1,BARABAN_ID},{LIST3,DYDKA_ID},
	{LIST4,GORKA_ID},{LIST3,GRUZOVIK_ID},{LIST3,KUBIKI_ID},{LIST2,KUKLA_ID},{LIST3,MATRESHKA_ID},{LIST4,MIACH_ID},{LIST1,NEVALASHKA2_ID},{LIST3,PIRAMIDA_ID},{LIST3,PODV_LODKA_ID},{LIST2,POGREMUSHKA_ID},{LIST2,SAMOLET_ID},{LIST2,SHARIK_ID},{LIST2,UTKA_ID},{LIST2,VEDRO_ID}};  



    /**
     * One slot per toy, sized by G1_MAX_OBJ.
     */
    Sprite[] all_spr = new Sprite[G1_MAX_OBJ];
    /**
     * Press marker for the sound button. It is -1 when idle and 6 once a press has begun on the
     * button. The button's release branch toggles sound only when it still reads 6, and both that
     * branch and onSceneTouchEvent put it back to -1.
     */
    int _is_down=-1;
    /**
     * Per-toy animation state, shared between a toy's delay timer and its frame ticker. Each
     * ticker is preceded by a reset of its field to 0, so a value left from an earlier run never
     * carries over. Most fields are a 0/1 phase flag. myach_stat runs 0 to 5 as a phase, and
     * neval_stat, pogr_stat and shary_stat are tick counters bounded at 70, 50 and 50.
     */
    int ship_stat=0,podl_stat=0,utka_stat=0,pogr_stat=0,avto_stat=0,gruzovik_stat=0,gorka_stat=0,gusenica_stat=0,
    		raketa_stat=0,shary_stat=0,samolet_stat=0,vert_stat=0,matr_stat=0,kukla_stat=0,medv_stat=0,
    		zayac_stat=0,neval_stat=0,pipe_stat=0,vedro_stat=0,barab_stat=0,gitara_stat=0,
    		kubiki_stat=0,piramidka_stat=0,myach_stat=0,yula_stat=0,parovoz_stat=0;

    /**
     * A true slot means the toy's animation is scheduled or running. The toy's onAreaTouched
     * ignores releases while it is set, and only the ticker's final branch clears it. Slots follow
     * creation order: 0 avto, 1 gruzovik, 2 gorka, 3 gusenica, 4 raketa, 5 matr, 6 kukla, 7 medv,
     * 8 zayac, 9 neval, 10 kubiki, 11 piramidka, 12 myach, 13 yula, 14 parovoz, 15 ship, 16 podl,
     * 17 utka, 18 pogr, 19 shary, 20 samolet, 21 vert, 22 pipe, 23 vedro, 24 barab, 25 gitara.
     */
    boolean []_is_moving=new boolean[G1_MAX_OBJ]; // массив индикаторов движения соответствующих объектов

    /**
     * Parent level object. Every toy's tap plays its spoken word through its PlayLangSound.
     */
    Levele_class father_scene;
// наборы текстур со всеми спрайтами
ArrayList<TexturePackTextureRegionLibrary> mTPackLib_local;

    /**
     * soundbut_crest is a child overlay of sound_but. It is visible exactly when
     * MusicSoundFuncs.isSoundOn is false, both at construction and after each toggle.
     */
    Sprite sound_but,soundbut_crest;
    /**
     * The toy sprites are kept as fields because each toy's timer callbacks, created inside its
     * touch handler, read and move the sprite through these names long after the constructor has
     * returned.
     */
    Sprite avto,gruzovik,gorka,gusenica,raketa,matr,kukla,medv,zayac,neval,kubiki,piramidka,myach,yula,parovoz,
    		ship,podl,utka,pogr,shary,samolet,vert,pipe,vedro,barab,gitara;
    
    /**
     * Every texture lookup is resolved here, so GfxAssets.mTPackLib and the four libraries in
     * mTPackLib_local must already be loaded. Attachment order fixes drawing order. The background
     * comes first, then the sound button, then the toys in groups, then the water strips. This
     * leaves the toys drawn over the sound button and the water drawn over everything before it.
     */
    G1_add_scene(ArrayList<TexturePackTextureRegionLibrary> mTPackLib_local,Levele_class father_scene)
    {
    	// Stored so the touch handlers, which run long after construction, can still reach
    	// PlayLangSound.
    	this.father_scene=father_scene;
	// получить все наборы текстур
    	this.mTPackLib_local=mTPackLib_local;
    	// задний фон
   // Attached first, so it is drawn beneath every toy.
   attachChild(new Sprite(0, 0, this.mTPackLib_local.get(LIST1).get(BACK2_ID)));
    // добавить кнопки меню в механизм маштабирования и проверки нажатий 
    // кнопка включения/выключения звука
    sound_but = new Sprite(5,5, GfxAssets.mTPackLib.get(0).get(GfxAssets.BUT_SOUND_ID)) {
         	  // Press-and-release toggle. A down on the button shrinks and dims it and sets the
         	  // marker to 6. A later up on the button flips the global sound flag only if the
         	  // marker still reads 6. Any other action returns false and leaves the marker alone.
         	  @Override
         	  public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
         	        final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
         	      // Both tests are needed. An up whose press began elsewhere finds the marker at
         	      // -1 and falls through to return false without toggling.
         	      if (pSceneTouchEvent.isActionUp()&&_is_down==6) {
         	          sound_but.setAlpha(1.0f);sound_but.setScale(1.0f);
         		    // The global flag is flipped first and SoundOnOff is called afterwards, so
         		    // SoundOnOff sees the new value.
         		    if(MusicSoundFuncs.isSoundOn==true) MusicSoundFuncs.isSoundOn=false;
         		    else MusicSoundFuncs.isSoundOn=true;
         	    	  MusicSoundFuncs.SoundOnOff();
         		    
         		    // The crest mirrors the new state: shown for sound off, hidden for sound on.
         		    if(MusicSoundFuncs.isSoundOn==false) soundbut_crest.setVisible(true);
             		    else soundbut_crest.setVisible(false);
             		    // Cleared so that a later release with no fresh press on the button cannot
             		    // toggle sound a second time.
             		    _is_down=-1;
         	        return true;
         	    } else if(pSceneTouchEvent.isActionDown()) {
         	      // 5+1 evaluates to 6, the exact value the release branch compares against.
         	      _is_down=5+1;
              // Pressed look. It is undone either by the release branch on the button or by
              // onSceneTouchEvent.
              sound_but.setAlpha(0.8f);sound_but.setScale(0.8f);
         	      return true;
         	    }
         	    return false;
         	  	}	 
         	};
         	// Comes from GfxAssets.mTPackLib like the button itself, not from this scene's
         	// libraries. Attached at (0,0) as a child, it sits on the button's top-left corner and
         	// follows the button's position and scale.
         	soundbut_crest=new Sprite(0,0, GfxAssets.mTPackLib.get(0).get(GfxAssets.BUT_SOUND_NO_ID)) ;
         	sound_but.attachChild(soundbut_crest);
         	attachChild(sound_but);
         	// Attaching only draws the button. Registering it as a touch area is what lets its
         	// onAreaTouched receive events.
         	registerTouchArea(sound_but);	
         	// Initialises the crest from the current global flag. A scene built while sound is off
         	// therefore opens with the crest already shown.
         	if(MusicSoundFuncs.isSoundOn==false) soundbut_crest.setVisible(true);
        		    else soundbut_crest.setVisible(false);
   //машина поехать
   avto=new Sprite(350,450, this.mTPackLib_local.get(LIST3).get(MASHINKA_ID)){
              // avto, slot 0. It speaks at once, plays its effect sound 1 s after the tap, and 0.2
              // s after the tap starts a drive down-left and back.
              @Override
              public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                  final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                  // Only a release starts the toy, and only while slot 0 is free. Taps during a
                  // run fall through to return false.
                  if (pSceneTouchEvent.isActionUp()&&!_is_moving[0]) {
                 _is_moving[0]=true;
                 
                	 // The word is picked by Pics4kidsActivity.curr_language at tap time, so a
                	 // language change applies to the next tap.
                	 father_scene.PlayLangSound(MySounds.SOUND_MASHINKA[Pics4kidsActivity.curr_language]);
                 
                 // The unqualified registerUpdateHandler resolves to the enclosing anonymous
                 // Sprite, so this timer runs in the car's own updates. It is created repeating,
                 // but its first callback unregisters it, which makes it fire once.
                 registerUpdateHandler(new TimerHandler(1,true,new ITimerCallback(){
     	  			     @Override
     	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
     	  			      unregisterUpdateHandler(pTimerHandler);
     	  			    MusicSoundFuncs.PlayMainSound(GfxAssets.SOUND_FX_MASHINKA);
     	  			     }
     	  			    }));
                 
                
                 // The delay timer also removes itself. It then resets avto_stat before creating
                 // the ticker, so each run starts in the outbound phase.
                 registerUpdateHandler(new TimerHandler(0.2f,true,new ITimerCallback(){
     	  			     @Override
     	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
     	  			      unregisterUpdateHandler(pTimerHandler);
     	  			    avto_stat=0;
     	  			    
     	  			    // Ticks every 1/24 s, about 24 times a second, until its final branch
     	  			    // unregisters it.
     	  			    TimerHandler tmr1=new TimerHandler(1/24f,true,new ITimerCallback(){
   	            			     @Override
   	            			     public void onTimePassed(final TimerHandler pTimerHandler) {
   	            			    	  
   	       	  	    		if(avto_stat==0)
   	    	             {
   	    	            	 // Outbound, x drops 2 and y rises 1 per tick while x is above 300.
   	    	            	 // From (350,450) that is 25 ticks to (300,475). One further tick,
   	    	            	 // with no movement, switches the phase.
   	    	            	 if (avto.getX()>300) avto.setPosition(avto.getX()-2,avto.getY()+1);
   	    	            	 else avto_stat=1;
   	    	             }	    	            	 
   	    	            else
   	    	            {
   	    	            	 // The return mirrors the outbound step, 2 right and 1 up per tick,
   	    	            	 // for another 25 ticks until x reaches 350.
   	    	            	 if (avto.getX()<350) avto.setPosition(avto.getX()+2,avto.getY()-1);
   	    	            		else 
   	    	            		{

   	    	            			// Snaps to the exact start before freeing the slot, so every
   	    	            			// run begins from the same point.
   	    	            			avto.setPosition(350,450);
   	    	            			unregisterUpdateHandler(pTimerHandler);
   	    	            			// Last step of a run. From here a new release on the car is
   	    	            			// accepted.
   	    	            			_is_moving[0]=false;
   	    	            			
   	    	            		}
   	    	            	 
   	    	            	 
   	    	             }	    	            	 
   	           
   	            			     }
   	            			    });
   	            			    registerUpdateHandler(tmr1);
      
     	  			     }
     	  			    }));
                 // True only for an accepted release. Every other event, including a release
                 // during a run, returns false.
                 return true;
               }return false;
               }     	  	
       	};
       	
       	// грузовик едет
    gruzovik=new Sprite(24,480, this.mTPackLib_local.get(LIST3).get(GRUZOVIK_ID)){
               // gruzovik, slot 1. It follows the car's pattern with a longer lead: motion starts
               // 1.0 s after the tap and the effect sound 1.6 s after it.
               @Override
               public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
            	        final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
            	    if (pSceneTouchEvent.isActionUp()&&!_is_moving[1]) {
            		_is_moving[1]=true;
            		 father_scene.PlayLangSound(MySounds.SOUND_GRUZOVIK[Pics4kidsActivity.curr_language]);
            		
            		 registerUpdateHandler(new TimerHandler(1.6f,true,new ITimerCallback(){
         	  			     @Override
         	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
         	  			      unregisterUpdateHandler(pTimerHandler);
         	  			    MusicSoundFuncs.PlayMainSound(GfxAssets.SOUND_FX_GRUZOVIK);
         	  			     }
         	  			    }));
            		
            		
            		 registerUpdateHandler(new TimerHandler(1.0f,true,new ITimerCallback(){
         	  			     @Override
         	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
         	  			      unregisterUpdateHandler(pTimerHandler);
         	  			    gruzovik_stat=0;
         	  			    
         	  			    // Drives right 12 px and down 0.33 px per tick until x reaches
         	  			    // CAMERA_WIDTH. It then jumps off the left edge to (-200,470) and
         	  			    // keeps driving right. From -200, 18 steps reach only x=16, so the
         	  			    // 19th step lands on 28 and the next tick ends the run.
         	  			    TimerHandler tmr1=new TimerHandler(1/24f,true,new ITimerCallback(){
       	            			     @Override
       	            			     public void onTimePassed(final TimerHandler pTimerHandler) {
       	            			    	  
       	       	  	    		if(gruzovik_stat==0)
       	    	             {
       	    	            	 if (gruzovik.getX()<Pics4kidsActivity.CAMERA_WIDTH) gruzovik.setPosition(gruzovik.getX()+12,gruzovik.getY()+0.33f);
       	    	            	 else
       	    	            	 {gruzovik.setPosition(-200,470);
       	    	            	 gruzovik_stat=1;
       	    	            	 }
       	    	             }	    	            	 
       	    	            else
       	    	            {
       	    	            	 if (gruzovik.getX()<24) gruzovik.setPosition(gruzovik.getX()+12,gruzovik.getY()+0.33f);
       	    	            		else 
       	    	            		{

       	    	            			// The snap to (24,480) removes the 4 px overshoot and the
       	    	            			// y drift built up during the drive.
       	    	            			gruzovik.setPosition(24,480);
       	    	            			unregisterUpdateHandler(pTimerHandler);
       	    	            			_is_moving[1]=false;
       	    	            			
       	    	            		}
       	    	            	 
       	    	            	 
       	    	             }	    	            	 
       	           
       	            			     }
       	            			    });
       	            			    registerUpdateHandler(tmr1);
         	  			     }
         	  			    }));
            		return true;}return false;
               }
               
       	};
       	// Scale about the top-left corner. The (x,y) given at construction then stays the
       	// on-screen top-left of the shrunken car and truck, which their movement logic compares
       	// against.
       	avto.setScaleCenter(0,0);
       	gruzovik.setScaleCenter(0,0);
       	// 0.2 draws each vehicle at a fifth of its region size.
       	avto.setScale(0.2f);
       	gruzovik.setScale(0.2f);
        	
       	// горка
    gorka=new Sprite(800f,230, this.mTPackLib_local.get(LIST4).get(GORKA_ID)){
               // gorka, slot 2. No effect sound is scheduled for this toy. After 0.2 s it runs a
               // scale pulse.
               @Override
               public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
            	        final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
            	    if (pSceneTouchEvent.isActionUp()&&!_is_moving[2]) {
            		   _is_moving[2]=true;
               	 father_scene.PlayLangSound(MySounds.SOUND_GORKA[Pics4kidsActivity.curr_language]);

                     
                     registerUpdateHandler(new TimerHandler(0.2f,true,new ITimerCallback(){
         	  			     @Override
         	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
         	  			      unregisterUpdateHandler(pTimerHandler);
         	  			     gorka_stat=0;
         	  			    
         	  			    // The pulse grows the scale by 0.01 per tick from the rest value 0.3
         	  			    // until it reaches 0.4 (about 10 ticks). It then shrinks by 0.02 per
         	  			    // tick until the scale is at most 0.3 (about 5 ticks). With no scale
         	  			    // centre set, it grows about the sprite's middle.
         	  			    TimerHandler tmr1=new TimerHandler(1/24f,true,new ITimerCallback(){
         	            			     @Override
         	            			     public void onTimePassed(final TimerHandler pTimerHandler) {
         	            			 if(gorka_stat==0)
         	    	             {
         	    	            	 if (gorka.getScaleX()<0.4f) gorka.setScale(gorka.getScaleX()+0.01f);
         	    	            	 else gorka_stat=1;
         	    	             }	    	            	 
         	    	            else
         	    	            {
         	    	            	 if (gorka.getScaleX()>0.3f) gorka.setScale(gorka.getScaleX()-0.02f);
         	    	            		else 
         	    	            		{gorka.setScale(0.3f);
         	    	            			unregisterUpdateHandler(pTimerHandler);
         	    	            			_is_moving[2]=false;
         	    	            		}
         	    	             }	    	            	 
         	           
         	            			     }
         	            			    });
         	            			    registerUpdateHandler(tmr1);
         	  			     }
         	  			    }));

            		return true;}return false;
               }
               
       	};
       	// гусеница
    gusenica=new Sprite(440,288, this.mTPackLib_local.get(LIST1).get(GUSENICA_ID)){
             // gusenica, slot 3. It runs the same pulse as gorka but between 0.2 and 0.3, and its
             // effect sound plays 1 s after the tap.
             @Override
             public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
          	        final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
          	    if (pSceneTouchEvent.isActionUp()&&!_is_moving[3]) {
      	          _is_moving[3]=true;
            	 father_scene.PlayLangSound(MySounds.SOUND_GUSENISA[Pics4kidsActivity.curr_language]);

                   registerUpdateHandler(new TimerHandler(1.0f,true,new ITimerCallback(){
       	  			     @Override
       	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
       	  			      unregisterUpdateHandler(pTimerHandler);
       	  			    MusicSoundFuncs.PlayMainSound(GfxAssets.SOUND_FX_GUSENICA);
       	  			     }
       	  			    }));
                   
                  
                   
                   registerUpdateHandler(new TimerHandler(0.2f,true,new ITimerCallback(){
       	  			     @Override
       	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
       	  			      unregisterUpdateHandler(pTimerHandler);
       	  			     gusenica_stat=0;
       	  			    
       	  			    TimerHandler tmr1=new TimerHandler(1/24f,true,new ITimerCallback(){
     	            			     @Override
     	            			     public void onTimePassed(final TimerHandler pTimerHandler) {
     	            			 if(gusenica_stat==0)
     	    	             {
     	    	            	 // From 0.2 the pulse takes about 10 grow ticks up to 0.3 and
     	    	            	 // about 5 shrink ticks back. The end branch then pins the scale
     	    	            	 // to 0.2, its rest scale.
     	    	            	 if (gusenica.getScaleX()<0.3f) gusenica.setScale(gusenica.getScaleX()+0.01f);
     	    	            	 else gusenica_stat=1;
     	    	             }	    	            	 
     	    	            else
     	    	            {
     	    	            	 if (gusenica.getScaleX()>0.2f) gusenica.setScale(gusenica.getScaleX()-0.02f);
     	    	            		else 
     	    	            		{			gusenica.setScale(0.2f);
     	    	            			unregisterUpdateHandler(pTimerHandler);
     	    	            			_is_moving[3]=false;
     	    	            		}
     	    	             }	    	            	 
     	           
     	            			     }
     	            			    });
     	            			    registerUpdateHandler(tmr1);
       	  			     }
       	  			    }));

          		return true;}return false;
             }
             
     	};
     	
     	 // ракета
        raketa=new Sprite(270,80, this.mTPackLib_local.get(LIST1).get(RAKETA_ID)){
                 // raketa, slot 4. The rocket rises straight up off the screen and drops back. Its
                 // x never changes, and its effect sound plays 1 s after the tap.
                 @Override
                 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
              	        final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
              	    if (pSceneTouchEvent.isActionUp()&&!_is_moving[4]) {
          	          _is_moving[4]=true;
                	
          	        father_scene.PlayLangSound(MySounds.SOUND_RAKETA[Pics4kidsActivity.curr_language]);

                       registerUpdateHandler(new TimerHandler(1.0f,true,new ITimerCallback(){
           	  			     @Override
           	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
           	  			      unregisterUpdateHandler(pTimerHandler);
           	  			    MusicSoundFuncs.PlayMainSound(GfxAssets.SOUND_FX_RAKETA);
           	  			     }
           	  			    }));


                       
                       registerUpdateHandler(new TimerHandler(0.2f,true,new ITimerCallback(){
           	  			     @Override
           	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
           	  			      unregisterUpdateHandler(pTimerHandler);
           	  			    raketa_stat=0;
           	  			    
           	  			    TimerHandler tmr1=new TimerHandler(1/24f,true,new ITimerCallback(){
         	            			     @Override
         	            			     public void onTimePassed(final TimerHandler pTimerHandler) {
         	            			 if(raketa_stat==0)
         	    	             {
         	    	            	 // Climbs 7 px per tick until y is at or below -500. From 80
         	    	            	 // that is 83 ticks, about 3.5 s, which takes it well off the
         	    	            	 // top of the screen.
         	    	            	 if (raketa.getY()>-500) {  
         	    	            		 raketa.setPosition(raketa.getX(),raketa.getY()-7);

         	    	            	 }
         	    	            	 else raketa_stat=1;
         	    	             }	    	            	 
         	    	            else
         	    	            {
         	    	            	 // Falls back at 25 px per tick until y reaches its start y 80,
         	    	            	 // about 24 ticks from -500.
         	    	            	 if (raketa.getY()<80) raketa.setPosition(raketa.getX(),raketa.getY()+25);
         	    	            		else 
         	    	            		{			raketa.setPosition(270,80);
         	    	            			raketa.setRotation(0);
         	    	            			unregisterUpdateHandler(pTimerHandler);
         	    	            			_is_moving[4]=false;
         	    	            		}
         	    	             }	    	            	 
         	           
         	            			     }
         	            			    });
         	            			    registerUpdateHandler(tmr1);
           	  			     }
           	  			    }));
             		return true;}return false;
                }
                
        	};
		// Rest scales. The pulse and return logic of the slide and the caterpillar snaps back to these.
		gorka.setScale(0.3f);
		gusenica.setScale(0.2f);
		// The rocket's ticker changes only position and rotation, so this scale is never
		// overwritten.
		raketa.setScale(0.3f);

       // матрешка
       matr=new Sprite(360,50, this.mTPackLib_local.get(LIST3).get(MATRESHKA_ID)){
                  // matr, slot 5. Like gorka, it has no effect sound, only the 0.3 to 0.4 pulse
                  // about its middle.
                  @Override
                  public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
               	        final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
               	    if (pSceneTouchEvent.isActionUp()&&!_is_moving[5]) {
           	          _is_moving[5]=true;
                	
           	       father_scene.PlayLangSound(MySounds.SOUND_MATRESHKA[Pics4kidsActivity.curr_language]);

                          
                          registerUpdateHandler(new TimerHandler(0.2f,true,new ITimerCallback(){
              	  			     @Override
              	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
              	  			      unregisterUpdateHandler(pTimerHandler);
              	  			    matr_stat=0;
              	  			    
              	  			    TimerHandler tmr1=new TimerHandler(1/24f,true,new ITimerCallback(){
            	            			     @Override
            	            			     public void onTimePassed(final TimerHandler pTimerHandler) {
            	            			 if(matr_stat==0)
            	    	             {
            	    	            	 if (matr.getScaleX()<0.4f) matr.setScale(matr.getScaleX()+0.01f);
            	    	            	 else matr_stat=1;
            	    	             }	    	            	 
            	    	            else
            	    	            {
            	    	            	 // The shrink step is twice the grow step, so the way down
            	    	            	 // takes about half as many ticks as the way up.
            	    	            	 if (matr.getScaleX()>0.3f) matr.setScale(matr.getScaleX()-0.02f);
            	    	            		else 
            	    	            		{matr.setScale(0.3f);
            	    	            			unregisterUpdateHandler(pTimerHandler);
            	    	            			_is_moving[5]=false;
            	    	            		}
            	    	             }	    	            	 
            	           
            	            			     }
            	            			    });
            	            			    registerUpdateHandler(tmr1);
              	  			     }
              	  			    }));
                		return true;}return false;
                   }
                   
           	};
           	
           	 // кукла
              kukla=new Sprite(660,60, this.mTPackLib_local.get(LIST2).get(KUKLA_ID)){
                       // kukla, slot 6. The 0.3 to 0.4 pulse starts at 0.2 s and lasts about 15
                       // ticks, roughly 0.6 s. It is therefore normally over before the effect
                       // sound at 1 s. The two timers are independent of each other.
                       @Override
                       public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                    	        final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                    	    if (pSceneTouchEvent.isActionUp()&&!_is_moving[6]) {
                	          _is_moving[6]=true;
                      
                       father_scene.PlayLangSound(MySounds.SOUND_KUKLA[Pics4kidsActivity.curr_language]);

                                registerUpdateHandler(new TimerHandler(1.0f,true,new ITimerCallback(){
                    	  			     @Override
                    	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
                    	  			      unregisterUpdateHandler(pTimerHandler);
                    	  			    MusicSoundFuncs.PlayMainSound(GfxAssets.SOUND_FX_KUKLA_ZV);
                    	  			     }  }   ));
                                  
                            
                                
                                 registerUpdateHandler(new TimerHandler(0.2f,true,new ITimerCallback(){
                    	  			     @Override
                    	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
                    	  			      unregisterUpdateHandler(pTimerHandler);
                    	  			    kukla_stat=0;
                    	  			    
                    	  			    TimerHandler tmr1=new TimerHandler(1/24f,true,new ITimerCallback(){
                  	            			     @Override
                  	            			     public void onTimePassed(final TimerHandler pTimerHandler) {
                  	            			 if(kukla_stat==0)
                  	    	             {
                  	    	            	 if (kukla.getScaleX()<0.4f) kukla.setScale(kukla.getScaleX()+0.01f);
                  	    	            	 else kukla_stat=1;
                  	    	             }	    	            	 
                  	    	            else
                  	    	            {
                  	    	            	 if (kukla.getScaleX()>0.3f) kukla.setScale(kukla.getScaleX()-0.02f);
                  	    	            		else 
                  	    	            		{kukla.setScale(0.3f);
                  	    	            			unregisterUpdateHandler(pTimerHandler);
                  	    	            			_is_moving[6]=false;
                  	    	            		}
                  	    	             }	    	            	 
                  	           
                  	            			     }
                  	            			    });
                  	            			    registerUpdateHandler(tmr1);
                    	  			     }
                    	  			    }));
                    		return true;}return false;
                       }
                       
               	}; 
               	
               	 // медведь
                  medv=new Sprite(20,170, this.mTPackLib_local.get(LIST2).get(MISHKA_ID)){
                           // medv, slot 7. It has the same pulse and a 1 s effect sound. Its scale
                           // centre is the top-left corner, so it grows down and right instead of
                           // about its middle.
                           @Override
                           public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                        	        final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                        	    if (pSceneTouchEvent.isActionUp()&&!_is_moving[7]) {
                    	          _is_moving[7]=true;
                          
                           father_scene.PlayLangSound(MySounds.SOUND_MISHKA[Pics4kidsActivity.curr_language]);

                                    registerUpdateHandler(new TimerHandler(1.0f,true,new ITimerCallback(){
                        	  			     @Override
                        	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
                        	  			      unregisterUpdateHandler(pTimerHandler);
                        	  			    MusicSoundFuncs.PlayMainSound(GfxAssets.SOUND_FX_MISHKA);
                        	  			     }
                        	  			    }));
                                      
                                
                                    
                                     registerUpdateHandler(new TimerHandler(0.2f,true,new ITimerCallback(){
                        	  			     @Override
                        	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
                        	  			      unregisterUpdateHandler(pTimerHandler);
                        	  			    medv_stat=0;
                        	  			    
                        	  			    TimerHandler tmr1=new TimerHandler(1/24f,true,new ITimerCallback(){
                      	            			     @Override
                      	            			     public void onTimePassed(final TimerHandler pTimerHandler) {
                      	            			 if(medv_stat==0)
                      	    	             {
                      	    	            	 if (medv.getScaleX()<0.4f) medv.setScale(medv.getScaleX()+0.01f);
                      	    	            	 else medv_stat=1;
                      	    	             }	    	            	 
                      	    	            else
                      	    	            {
                      	    	            	 if (medv.getScaleX()>0.3f) medv.setScale(medv.getScaleX()-0.02f);
                      	    	            		else 
                      	    	            		{medv.setScale(0.3f);
                      	    	            			unregisterUpdateHandler(pTimerHandler);
                      	    	            			_is_moving[7]=false;
                      	    	            		}
                      	    	             }	    	            	 
                      	           
                      	            			     }
                      	            			    });
                      	            			    registerUpdateHandler(tmr1);
                        	  			     }
                        	  			    }));

                        		return true;}return false;
                           }
                           
                   	};
                   	
                   	 // заяц
                      zayac=new Sprite(516,-10, this.mTPackLib_local.get(LIST2).get(ZAIAC_ID)){
                               // zayac, slot 8. It has the same pulse and 1 s effect sound as the
                               // bear, scaled about its middle.
                               @Override
                               public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                            	        final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
   	                    	    if (pSceneTouchEvent.isActionUp()&&!_is_moving[8]) {
                        	          _is_moving[8]=true;
                              
                               father_scene.PlayLangSound(MySounds.SOUND_ZAICHIK[Pics4kidsActivity.curr_language]);

                                        registerUpdateHandler(new TimerHandler(1.0f,true,new ITimerCallback(){
                            	  			     @Override
                            	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
                            	  			      unregisterUpdateHandler(pTimerHandler);
                            	  			    MusicSoundFuncs.PlayMainSound(GfxAssets.SOUND_FX_ZAYAC);
                            	  			     }
                            	  			    }));
                                          
                                    
                                        
                                         registerUpdateHandler(new TimerHandler(0.2f,true,new ITimerCallback(){
                            	  			     @Override
                            	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
                            	  			      unregisterUpdateHandler(pTimerHandler);
                            	  			    zayac_stat=0;
                            	  			    
                            	  			    TimerHandler tmr1=new TimerHandler(1/24f,true,new ITimerCallback(){
                          	            			     @Override
                          	            			     public void onTimePassed(final TimerHandler pTimerHandler) {
                          	            			 if(zayac_stat==0)
                          	    	             {
                          	    	            	 if (zayac.getScaleX()<0.4f) zayac.setScale(zayac.getScaleX()+0.01f);
                          	    	            	 else zayac_stat=1;
                          	    	             }	    	            	 
                          	    	            else
                          	    	            {
                          	    	            	 if (zayac.getScaleX()>0.3f) zayac.setScale(zayac.getScaleX()-0.02f);
                          	    	            		else 
                          	    	            		{zayac.setScale(0.3f);
                          	    	            			unregisterUpdateHandler(pTimerHandler);
                          	    	            			_is_moving[8]=false;
                          	    	            		}
                          	    	             }	    	            	 
                          	           
                          	            			     }
                          	            			    });
                          	            			    registerUpdateHandler(tmr1);
                            	  			     }
                            	  			    }));

                            		return true;}return false;
                               }
                               
                       	}; 
                       	
                       	 // неваляшка
                          neval=new Sprite(-10,60, this.mTPackLib_local.get(LIST1).get(NEVALASHKA2_ID)){
                                   // neval, slot 9. It rocks instead of scaling, and its effect
                                   // sound comes at 0.9 s.
                                   @Override
                                   public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                	        final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
   	                                    	    if (pSceneTouchEvent.isActionUp()&&!_is_moving[9]) {
                            	          _is_moving[9]=true;
                                  
                                   father_scene.PlayLangSound(MySounds.SOUND_NEVALASHKA[Pics4kidsActivity.curr_language]);

                                            registerUpdateHandler(new TimerHandler(0.9f,true,new ITimerCallback(){
  	                            	  			     @Override
  	                            	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
                            	  			      unregisterUpdateHandler(pTimerHandler);
                            	  			    MusicSoundFuncs.PlayMainSound(GfxAssets.SOUND_FX_NEVAL);
                            	  			     }
                            	  			    }));
                                              
                                        
                                            
                                             registerUpdateHandler(new TimerHandler(0.2f,true,new ITimerCallback(){
                            	  			     @Override
                            	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
                            	  			      unregisterUpdateHandler(pTimerHandler);
                            	  			    neval_stat=0;
                            	  			    
                            	  			    TimerHandler tmr1=new TimerHandler(1/24f,true,new ITimerCallback(){
                          	            			     @Override
                          	            			     public void onTimePassed(final TimerHandler pTimerHandler) {
                          	            			    	 // Sets the rotation to 45·sin(n/8) degrees for n = 0
                          	            			    	 // to 69, one step per tick. n=8 gives about 37.9
                          	            			    	 // degrees and n=38 about -45. One full swing takes
                          	            			    	 // about 50 ticks, so 70 ticks (about 2.9 s) cover
                          	            			    	 // roughly one and a half swings.
                          	            			    	 if(neval_stat<70)
                          	    	             {
                          	            	neval.setRotation(45*(float)Math.sin(neval_stat/8f));  
                          	            	        neval_stat++;
                          	    	             }	    	            	 
                          	    	            else
                          	    	            {
                          	    	            	// Zeroes the rotation whatever angle the last tick
                          	    	            	// left, so the rest pose is exact.
                          	    	            	neval.setRotation(0);
                          	    	            			unregisterUpdateHandler(pTimerHandler);
                          	    	            			_is_moving[9]=false;
                          	    	             }	    	            	 
                          	           
                          	            			     }
                          	            			    });
                          	            			    registerUpdateHandler(tmr1);
                            	  			     }
                            	  			    }));

                            		return true;}return false;
                               }
                               
                       	};
		// In this group only the bear gets a top-left scale centre. The others pulse about their
		// middles.
		medv.setScaleCenter(0,0);
		matr.setScale(0.3f);
		kukla.setScale(0.3f);
		medv.setScale(0.3f);
		zayac.setScale(0.3f);
		// Pivot for the rocking: horizontally centred and 220 px above the bottom of the unscaled
		// region. The swing therefore turns about that point instead of the sprite's centre. It
		// must stay consistent with the region's artwork.
		neval.setRotationCenter(neval.getWidth()/2,neval.getHeight()-220);
		neval.setScale(0.3f);
		
       // кубики
       kubiki=new Sprite(441,491, this.mTPackLib_local.get(LIST3).get(KUBIKI_ID)){
                  // kubiki, slot 10. It has the standard 0.3 to 0.4 pulse and plays
                  // SOUND_FX_DEREVO after 1 s, the same effect piramidka uses.
                  @Override
                  public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
               	        final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
               	    if (pSceneTouchEvent.isActionUp()&&!_is_moving[10]) {
           	          _is_moving[10]=true;
                	
           	       father_scene.PlayLangSound(MySounds.SOUND_KUBIKI[Pics4kidsActivity.curr_language]);

                          registerUpdateHandler(new TimerHandler(1.0f,true,new ITimerCallback(){
               	  			     @Override
               	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
               	  			      unregisterUpdateHandler(pTimerHandler);
               	  			    MusicSoundFuncs.PlayMainSound(GfxAssets.SOUND_FX_DEREVO);
               	  			     }
               	  			    }));
                          
                         
                          
                          registerUpdateHandler(new TimerHandler(0.2f,true,new ITimerCallback(){
              	  			     @Override
              	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
              	  			      unregisterUpdateHandler(pTimerHandler);
              	  			    kubiki_stat=0;
              	  			    
              	  			    TimerHandler tmr1=new TimerHandler(1/24f,true,new ITimerCallback(){
            	            			     @Override
            	            			     public void onTimePassed(final TimerHandler pTimerHandler) {
            	            			 if(kubiki_stat==0)
            	    	             {
            	    	            	 if (kubiki.getScaleX()<0.4f) kubiki.setScale(kubiki.getScaleX()+0.01f);
            	    	            	 else kubiki_stat=1;
            	    	             }	    	            	 
            	    	            else
            	    	            {
            	    	            	 if (kubiki.getScaleX()>0.3f) kubiki.setScale(kubiki.getScaleX()-0.02f);
            	    	            		else 
            	    	            		{kubiki.setScale(0.3f);
            	    	            			unregisterUpdateHandler(pTimerHandler);
            	    	            			_is_moving[10]=false;
            	    	            		}
            	    	             }	    	            	 
            	           
            	            			     }
            	            			    });
            	            			    registerUpdateHandler(tmr1);
              	  			     }
              	  			    }));
                		return true;}return false;
                   }
                   
           	}; 
		 // piramida
       piramidka=new Sprite(626,569, this.mTPackLib_local.get(LIST3).get(PIRAMIDA_ID)){
                  // piramidka, slot 11. It has the same pulse and the same DEREVO effect sound as
                  // kubiki.
                  @Override
                  public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
               	        final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
               	    if (pSceneTouchEvent.isActionUp()&&!_is_moving[11]) {
           	          _is_moving[11]=true;
                	
           	     father_scene.PlayLangSound(MySounds.SOUND_PIDAMIDKA[Pics4kidsActivity.curr_language]);

                          registerUpdateHandler(new TimerHandler(1.0f,true,new ITimerCallback(){
               	  			     @Override
               	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
               	  			      unregisterUpdateHandler(pTimerHandler);
               	  			    MusicSoundFuncs.PlayMainSound(GfxAssets.SOUND_FX_DEREVO);
               	  			     }
               	  			    }));
                          
                         
                          registerUpdateHandler(new TimerHandler(0.2f,true,new ITimerCallback(){
              	  			     @Override
              	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
              	  			      unregisterUpdateHandler(pTimerHandler);
              	  			    piramidka_stat=0;
              	  			    
              	  			    TimerHandler tmr1=new TimerHandler(1/24f,true,new ITimerCallback(){
            	            			     @Override
            	            			     public void onTimePassed(final TimerHandler pTimerHandler) {
            	            			 if(piramidka_stat==0)
            	    	             {
            	    	            	 if (piramidka.getScaleX()<0.4f) piramidka.setScale(piramidka.getScaleX()+0.01f);
            	    	            	 else piramidka_stat=1;
            	    	             }	    	            	 
            	    	            else
            	    	            {
            	    	            	 if (piramidka.getScaleX()>0.3f) piramidka.setScale(piramidka.getScaleX()-0.02f);
            	    	            		else 
            	    	            		{piramidka.setScale(0.3f);
            	    	            			unregisterUpdateHandler(pTimerHandler);
            	    	            			_is_moving[11]=false;
            	    	            		}
            	    	             }	    	            	 
           	            			     }
            	            			    });
            	            			    registerUpdateHandler(tmr1);
              	  			     }
              	  			    }));
                		return true;}return false;
                   }
                   
           	}; 
           	
           	// мячик
           myach=new Sprite(612,330f, this.mTPackLib_local.get(LIST4).get(MIACH_ID)){
                       // myach, slot 12. It bounces instead of pulsing. The effect sound comes at
                       // 0.6 s and the motion starts at 0.7 s, so the sound leads the first
                       // bounce.
                       @Override
                       public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                    	        final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                    	    if (pSceneTouchEvent.isActionUp()&&!_is_moving[12]) {
                	          _is_moving[12]=true;
                      
                       father_scene.PlayLangSound(MySounds.SOUND_MIACH[Pics4kidsActivity.curr_language]);

                 
                	   registerUpdateHandler(new TimerHandler(0.6f,true,new ITimerCallback(){
                 	  			     @Override
                 	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
                 	  			      unregisterUpdateHandler(pTimerHandler);
                 	  			    MusicSoundFuncs.PlayMainSound(GfxAssets.SOUND_FX_MYACH);
                 	  			     }
                 	  			    }));

                          
                          
                          registerUpdateHandler(new TimerHandler(0.7f,true,new ITimerCallback(){
                  	  			     @Override
                  	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
                  	  			      unregisterUpdateHandler(pTimerHandler);

                  	  			    myach_stat=0;
                  	  			    
                  	  			    TimerHandler tmr1=new TimerHandler(1/24f,true,new ITimerCallback(){
                	            			     @Override
                	            			     public void onTimePassed(final TimerHandler pTimerHandler) {
                	            			 // Phase 0 lifts the ball to y=300 in a single tick.
                	            			 // Phase 1 drops it 10 px per tick back to 330 (3
                	            			 // ticks). Phases 2 and 4 rise 5 px per tick to 300
                	            			 // and phases 3 and 5 fall 5 px per tick to 330,
                	            			 // taking 6 ticks each. Counting the idle tick each
                	            			 // phase spends switching, a run is about 33 ticks,
                	            			 // roughly 1.4 s.
                	            			 if(myach_stat==0)
                	    	             {
                	    	            	 
                	    	            	 myach.setPosition(myach.getX(),300);
                	    	            	 myach_stat=1;
                	    	             }	    	            	
                	            			 else
                	            			 if(myach_stat==1)
                	    	             {
                	    	            	 
                	    	            	if( myach.getY()<330) myach.setPosition(myach.getX(),myach.getY()+10);
                	    	            	 else myach_stat=2;
                	    	             }	    	            	 
                	    	            else
                	    	            {
                	    	            	 if(myach_stat==2)
                	    	            	 {
                		    	            	 if (myach.getY()>300) myach.setPosition(myach.getX(),myach.getY()-5);
                		    	            	 else myach_stat=3;
                	    	            		 
                	    	            	 }
                	    	            	
                	    	            	 else 	            		
        	    	            			 if(myach_stat==3)
                	    	            	 {
                		    	            	 if (myach.getY()<330) myach.setPosition(myach.getX(),myach.getY()+5);
                		    	            	 else myach_stat=4;
                	    	            		 
                	    	            	 }
                	    	            	 else 
                	    	            			 if(myach_stat==4)
                	    	            			 {
                		    	            			 if (myach.getY()>300) myach.setPosition(myach.getX(),myach.getY()-5);
                		    	            			 else myach_stat=5;
                	    	            				 
                	    	            			 }
                	    	            			 else 
                	    	            			 {
                	    	            				
                	    	            				 // Every value of myach_stat above 4 reaches this
                	    	            				 // last branch, which ends the run once y is back at
                	    	            				 // 330.
                	    	            				 if (myach.getY()<330) myach.setPosition(myach.getX(),myach.getY()+5);
            	    	            		else 
            	    	            		{myach.setPosition(myach.getX(),330);
            	    	            			unregisterUpdateHandler(pTimerHandler);
            	    	            			_is_moving[12]=false;
            	    	            		}
                	    	            			 }
                	    	             }	    	            	 
         	           
         	            			     }
         	            			    });
         	            			    registerUpdateHandler(tmr1);
           	  			     }
           	  			    }));
                		return true;}return false;
                   }
                   
           	}; 
           	
           	 // юла
            yula=new Sprite(726,567, this.mTPackLib_local.get(LIST2).get(ULA_ID)){
                     // yula, slot 13. It runs the standard pulse, with its effect sound at 1 s.
                     @Override
                     public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                  	        final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                  	    if (pSceneTouchEvent.isActionUp()&&!_is_moving[13]) {
              	          _is_moving[13]=true;
                    
                     father_scene.PlayLangSound(MySounds.SOUND_ULA[Pics4kidsActivity.curr_language]);

                               registerUpdateHandler(new TimerHandler(1.0f,true,new ITimerCallback(){
                   	  			     @Override
                   	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
                   	  			      unregisterUpdateHandler(pTimerHandler);
                   	  			    MusicSoundFuncs.PlayMainSound(GfxAssets.SOUND_FX_YULA);
                   	  			     }
                   	  			    }));
                                
                           
                              
                               registerUpdateHandler(new TimerHandler(0.2f,true,new ITimerCallback(){
                   	  			     @Override
                   	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
                   	  			      unregisterUpdateHandler(pTimerHandler);
                   	  			    yula_stat=0;
                   	  			    
                   	  			    TimerHandler tmr1=new TimerHandler(1/24f,true,new ITimerCallback(){
                 	            			     @Override
                 	            			     public void onTimePassed(final TimerHandler pTimerHandler) {
                 	            			 if(yula_stat==0)
                 	    	             {
                 	    	            	 if (yula.getScaleX()<0.4f) yula.setScale(yula.getScaleX()+0.01f);
                 	    	            	 else yula_stat=1;
                 	    	             }	    	            	 
                 	    	            else
                 	    	            {
                 	    	            	 if (yula.getScaleX()>0.3f) yula.setScale(yula.getScaleX()-0.02f);
                 	    	            		else 
                 	    	            		{yula.setScale(0.3f);
                 	    	            			unregisterUpdateHandler(pTimerHandler);
                 	    	            			_is_moving[13]=false;
                 	    	            		}
                 	    	             }	    	            	 
                 	           
                 	            			     }
                 	            			    });
                 	            			    registerUpdateHandler(tmr1);
                   	  			     }
                   	  			    }));
                     		return true;}return false;
                        }
                        
                	}; 
                	
                	// паровоз
                 parovoz=new Sprite(941,551, this.mTPackLib_local.get(LIST2).get(PARAVOZ_ID)){
                          // parovoz, slot 14. It runs the standard pulse, with its effect sound at
                          // 1 s.
                          @Override
                          public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                       	        final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                       	    if (pSceneTouchEvent.isActionUp()&&!_is_moving[14]) {
                   	          _is_moving[14]=true;
                         
                          father_scene.PlayLangSound(MySounds.SOUND_PARAVOZ[Pics4kidsActivity.curr_language]);

                                    registerUpdateHandler(new TimerHandler(1.0f,true,new ITimerCallback(){
                        	  			     @Override
                        	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
                        	  			      unregisterUpdateHandler(pTimerHandler);
                        	  			    MusicSoundFuncs.PlayMainSound(GfxAssets.SOUND_FX_PAROVOZ);
                        	  			     }
                        	  			    }));
                                     
                               
                                     
                               registerUpdateHandler(new TimerHandler(0.2f,true,new ITimerCallback(){
                   	  			     @Override
                   	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
                   	  			      unregisterUpdateHandler(pTimerHandler);
                   	             parovoz_stat=0;
                   	  			    
                   	  			    TimerHandler tmr1=new TimerHandler(1/24f,true,new ITimerCallback(){
                 	            			     @Override
                 	            			     public void onTimePassed(final TimerHandler pTimerHandler) {
                 	            			 if(parovoz_stat==0)
                 	    	             {
                 	    	            	 if (parovoz.getScaleX()<0.4f) parovoz.setScale(parovoz.getScaleX()+0.01f);
                 	    	            	 else parovoz_stat=1;
                 	    	             }	    	            	 
                 	    	            else
                 	    	            {
                 	    	            	 if (parovoz.getScaleX()>0.3f) parovoz.setScale(parovoz.getScaleX()-0.02f);
                 	    	            		else 
                 	    	            		{parovoz.setScale(0.3f);
                 	    	            			unregisterUpdateHandler(pTimerHandler);
                 	    	            			_is_moving[14]=false;
                 	    	            		}
                 	    	             }	    	            	 
                 	           
                 	            			     }
                 	            			    });
                 	            			    registerUpdateHandler(tmr1);
                   	  			     }
                   	  			    }));
                     		return true;}return false;
                        }
                        
                	}; 
                	// Top-left scale centres for this group. The ball's bounce changes only y, so
                	// its centre matters only for where its 0.2 scale draws it.
                	kubiki.setScaleCenter(0,0);
                		piramidka.setScaleCenter(0,0);
                		myach.setScaleCenter(0,0);
                		yula.setScaleCenter(0,0);
                		parovoz.setScaleCenter(0,0);

                		kubiki.setScale(0.3f);
                		piramidka.setScale(0.3f);
                		myach.setScale(0.2f);
                		yula.setScale(0.3f);
                		parovoz.setScale(0.3f);
                		
         // корабликр
    ship=new Sprite(325,575, this.mTPackLib_local.get(LIST1).get(KORABL_ID)){
                          // ship, slot 15. The ship bobs up and back 20 px, with its effect sound
                          // at 1.4 s.
                          @Override
                          public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
              	        final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
              	    if (pSceneTouchEvent.isActionUp()&&!_is_moving[15]) {
          	          _is_moving[15]=true;
                	
          	 father_scene.PlayLangSound(MySounds.SOUND_KORABLIK[Pics4kidsActivity.curr_language]);

                   registerUpdateHandler(new TimerHandler(1.4f,true,new ITimerCallback(){
       	  			     @Override
       	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
       	  			      unregisterUpdateHandler(pTimerHandler);
       	  			    MusicSoundFuncs.PlayMainSound(GfxAssets.SOUND_FX_KORABLIK);
       	  			     }
       	  			    }));
                   
                   
                  
                   
                   registerUpdateHandler(new TimerHandler(0.2f,true,new ITimerCallback(){
       	  			     @Override
       	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
       	  			      unregisterUpdateHandler(pTimerHandler);
       	  			    ship_stat=0;
       	  			    
       	  			    TimerHandler tmr1=new TimerHandler(1/24f,true,new ITimerCallback(){
     	            			     @Override
     	            			     public void onTimePassed(final TimerHandler pTimerHandler) {
     	         if(ship_stat==0)
     	          {
     	        // Rises 0.8 px per tick from 575 until y is no longer above 555, about 25 ticks.
     	        if (ship.getY()>555) ship.setPosition(ship.getX(),ship.getY()-0.8f);
     	             else ship_stat=1;
     	          	 }
     	          else
  	            {
  	               // Sinks 0.8 px per tick until y is at least 575. The end branch does not reset
  	               // the position, so the ship stays where the last step leaves it.
  	               if (ship.getY()<575) ship.setPosition(ship.getX(),ship.getY()+0.8f);
  	                else 
  	                {unregisterUpdateHandler(pTimerHandler);
  	                _is_moving[15]=false;
  	                }           
  	            	 }	    	            	 
      	           
     	            			     }
     	            			    });
     	            			    registerUpdateHandler(tmr1);
       	  			     }
       	  			    }));

          		return true;}return false;
             }
             
     	};
    // подводная лодка
    podl=new Sprite(5,560, this.mTPackLib_local.get(LIST3).get(PODV_LODKA_ID)){
                         // podl, slot 16. The submarine dives and resurfaces, with its effect
                         // sound at 1 s.
                         @Override
                         public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
             	        final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
             	    if (pSceneTouchEvent.isActionUp()&&!_is_moving[16]) {
         	          _is_moving[16]=true;
               	
         	       father_scene.PlayLangSound(MySounds.SOUND_PODV_LODKA[Pics4kidsActivity.curr_language]);

                          registerUpdateHandler(new TimerHandler(1.0f,true,new ITimerCallback(){
                 	  			     @Override
                 	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
                 	  			      unregisterUpdateHandler(pTimerHandler);
                 	  			    MusicSoundFuncs.PlayMainSound(GfxAssets.SOUND_FX_PODVLODKA);
                 	  			     }
                 	  			    }));
                         
                        
                         
                         registerUpdateHandler(new TimerHandler(0.2f,true,new ITimerCallback(){
                 	  			     @Override
                 	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
                 	  			      unregisterUpdateHandler(pTimerHandler);
                 	  			    podl_stat=0;
                 	  			    
                 	  			    TimerHandler tmr1=new TimerHandler(1/24f,true,new ITimerCallback(){
               	            			     @Override
               	            			     public void onTimePassed(final TimerHandler pTimerHandler) {
               	            			 if(podl_stat==0)
               	    	             {
               	    	            	 // Dives 1.5 px per tick from 560 until y reaches 630.
               	    	            	 // That takes 47 ticks and ends at 630.5.
               	    	            	 if (podl.getY()<630) podl.setPosition(podl.getX(),podl.getY()+1.5f);
               	    	            	 else podl_stat=1;
               	    	             }	    	            	 
               	    	            else
               	    	            {
               	    	            	 // Climbs 1 px per tick until y is at most 560. From 630.5
               	    	            	 // that is 71 ticks, ending at 559.5 with no reset. The
               	    	            	 // whole run is about 118 ticks, roughly 4.9 s.
               	    	            	 if (podl.getY()>560) podl.setPosition(podl.getX(),podl.getY()-1);
               	    	            		else 
               	    	            		{
               	    	            			unregisterUpdateHandler(pTimerHandler);
               	    	            			_is_moving[16]=false;
               	    	            		}
               	    	             }	    	            	 
               	           
               	            			     }
               	            			    });
               	            			    registerUpdateHandler(tmr1);
                 	  			     }
                 	  			    }));
                   		return true;}return false;
                      }
                      
              	};
    // утка
    utka=new Sprite(220,660, this.mTPackLib_local.get(LIST2).get(UTKA_ID)){
                             // utka, slot 17. The duck bobs down and back up, with its effect
                             // sound at 1 s.
                             @Override
                             public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                 	        final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                 	    if (pSceneTouchEvent.isActionUp()&&!_is_moving[17]) {
      	          _is_moving[17]=true;
                   	
                 	   father_scene.PlayLangSound(MySounds.SOUND_YTKA[Pics4kidsActivity.curr_language]);

                   registerUpdateHandler(new TimerHandler(1.0f,true,new ITimerCallback(){
        	  			     @Override
        	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
        	  			      unregisterUpdateHandler(pTimerHandler);
        	  			    MusicSoundFuncs.PlayMainSound(GfxAssets.SOUND_FX_UTKA);
        	  			     }
        	  			    }));
                     
         
           
                  
                   registerUpdateHandler(new TimerHandler(0.2f,true,new ITimerCallback(){
        	  			     @Override
        	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
        	  			      unregisterUpdateHandler(pTimerHandler);
        	  			    utka_stat=0;
        	  			    
        	  			    TimerHandler tmr1=new TimerHandler(1/24f,true,new ITimerCallback(){
      	            			     @Override
      	            			     public void onTimePassed(final TimerHandler pTimerHandler) {
      	            			 if(utka_stat==0)
      	    	             {
      	    	            	 // Sinks 1 px per tick from 660 to 680 and then rises back, 20
      	    	            	 // ticks each way, about 1.7 s in total.
      	    	            	 if (utka.getY()<680) utka.setPosition(utka.getX(),utka.getY()+1);
      	    	            	 else utka_stat=1;
      	    	             }	    	            	 
      	    	            else
      	    	            {
      	    	            	 if (utka.getY()>660) utka.setPosition(utka.getX(),utka.getY()-1);
      	    	            		else 
      	    	            		{unregisterUpdateHandler(pTimerHandler);
      	    	            			_is_moving[17]=false;
      	    	            		}
      	    	             }	    	            	 
      	           
      	            			     }
      	            			    });
      	            			    registerUpdateHandler(tmr1);
        	  			     }
        	  			    }));

                    return true;}return false;
              }
              
      	};
      	
      	// Each of the three boats scales about its top-left corner, at its own size of 0.3, 0.25
      	// or 0.18.
      	ship.setScaleCenter(0,0);
      	podl.setScaleCenter(0,0);
      	utka.setScaleCenter(0,0);
      	ship.setScale(0.3f);
      	podl.setScale(0.25f);
      	utka.setScale(0.18f);
      	
      	 // погремушка
        pogr=new Sprite(-205,-560, this.mTPackLib_local.get(LIST2).get(POGREMUSHKA_ID)){
                 // pogr, slot 18. The rattle jitters vertically, with its effect sound at 1 s.
                 @Override
                 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                     final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                     if (pSceneTouchEvent.isActionUp()&&!_is_moving[18]) {
                    	 _is_moving[18]=true;
                 
                  father_scene.PlayLangSound(MySounds.SOUND_POGREMUSKA[Pics4kidsActivity.curr_language]);

                           registerUpdateHandler(new TimerHandler(1.0f,true,new ITimerCallback(){
           	  			     @Override
           	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
           	  			      unregisterUpdateHandler(pTimerHandler);
           	  			    MusicSoundFuncs.PlayMainSound(GfxAssets.SOUND_FX_POGREMUSHKA);
           	  			     }
           	  			    }));
           
           registerUpdateHandler(new TimerHandler(0.2f,true,new ITimerCallback(){
 	  			     @Override
 	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
 	  			      unregisterUpdateHandler(pTimerHandler);
 	  			    pogr_stat=0;
 	  			    
 	  			    TimerHandler tmr1=new TimerHandler(1/24f,true,new ITimerCallback(){
	            			     @Override
	            			     public void onTimePassed(final TimerHandler pTimerHandler) {
          // Counts n from 1 to 50 and sets y to -560 + 10·sin(n), with n in radians. Consecutive
          // ticks land at scattered points within 10 px of -560: n=1 gives about -551.6, n=2 about
          // -550.9 and n=4 about -567.6. After 50 ticks (about 2.1 s) y returns to -560, and x is
          // never changed.
          if(pogr_stat<50)
          {pogr_stat++;
        	  pogr.setPosition(pogr.getX(),-560+10*(float)Math.sin(pogr_stat));
        	  
        	  
          }else {
        	  pogr.setPosition(pogr.getX(),-560);
			unregisterUpdateHandler(pTimerHandler);
			_is_moving[18]=false;
		}   	  			    
	            			     
	            			    }});
	            			    registerUpdateHandler(tmr1);
           
 	  			     }}));
                 return true;}return false;
             }
             
     	};
     	
     	 // шарики
       shary=new Sprite(328,30, this.mTPackLib_local.get(LIST2).get(SHARIK_ID)){
                // shary, slot 19. The balloons circle, with their effect sound at 1 s.
                @Override
                public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                    final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                    // The guard reads slot 19 here, but the slot is set a few lines further down,
                    // after the sound timer is scheduled. This is still within the same call.
                    if (pSceneTouchEvent.isActionUp()&&!_is_moving[19]) {
	           
                    father_scene.PlayLangSound(MySounds.SOUND_SHARIK[Pics4kidsActivity.curr_language]);
                
                          registerUpdateHandler(new TimerHandler(1.0f,true,new ITimerCallback(){
          	  			     @Override
          	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
          	  			      unregisterUpdateHandler(pTimerHandler);
          	  			    MusicSoundFuncs.PlayMainSound(GfxAssets.SOUND_FX_SHARIK);
          	  			     }
          	  			    }));
          
          _is_moving[19]=true;
          registerUpdateHandler(new TimerHandler(0.2f,true,new ITimerCallback(){
 	  			     @Override
 	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
 	  			      unregisterUpdateHandler(pTimerHandler);
 	  			     shary_stat=0;
 	  			    
 	  			    TimerHandler tmr1=new TimerHandler(1/24f,true,new ITimerCallback(){
	            			     @Override
	            			     public void onTimePassed(final TimerHandler pTimerHandler) {
         if(shary_stat<50)
         {
       	  // Places the balloons on a circle of radius 30 centred on their start point (328,30).
       	  // n=0 gives (328,60), so the first tick jumps 30 px down. n=3 gives about (357.9,32.1).
       	  // Fifty ticks span 25 radians, just under four turns, before the snap back to (328,30).
       	  shary.setPosition(328+(float)Math.sin(shary_stat/2f)*30,30+(float)Math.cos(shary_stat/2f)*30);
       	  shary_stat++;
         	  
       	  
         }else {

    		shary.setPosition(328,30);
			unregisterUpdateHandler(pTimerHandler);
			_is_moving[19]=false;
		}   	  			    
	            			     
	            			    }});
	            			    registerUpdateHandler(tmr1);
          
 	  			     }}));

                return true;}return false;
            }
            
    	};
    	
    	// самолет
    samolet=new Sprite(523,15, this.mTPackLib_local.get(LIST2).get(SAMOLET_ID)){
               // samolet, slot 20. The plane flies off to the lower left and re-enters from the
               // upper right, with its effect sound at 1 s.
               @Override
               public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                   final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                   if (pSceneTouchEvent.isActionUp()&&!_is_moving[20]) {
                  	_is_moving[20]=true;
           	
                father_scene.PlayLangSound(MySounds.SOUND_SAMOLET[Pics4kidsActivity.curr_language]);
                
                          registerUpdateHandler(new TimerHandler(1.0f,true,new ITimerCallback(){
           	  			     @Override
           	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
           	  			      unregisterUpdateHandler(pTimerHandler);
           	  			    MusicSoundFuncs.PlayMainSound(GfxAssets.SOUND_FX_SAMOLET);
           	  			     }
           	  			    }));
                
          
          
          registerUpdateHandler(new TimerHandler(0.2f,true,new ITimerCallback(){
  	  			     @Override
  	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
  	  			      unregisterUpdateHandler(pTimerHandler);
  	  			    samolet_stat=0;
  	  			    
  	  			    TimerHandler tmr1=new TimerHandler(1/24f,true,new ITimerCallback(){
 	            			     @Override
 	            			     public void onTimePassed(final TimerHandler pTimerHandler) {
          if(samolet_stat==0) {
        	  // Moves 20 px left and 10 px down per tick until x is at or below -200. From 523
        	  // that takes 37 ticks and ends at (-217,385). The plane then reappears at (623,-35).
        	  if(samolet.getX()>-200) samolet.setPosition(samolet.getX()-20,samolet.getY()+10);
        	  else {samolet_stat=1;samolet.setPosition(623,-35);}	  
          }
          else
          {
        	  // From (623,-35) the same step runs 5 times to reach x=523. y is then -35+50=15,
        	  // exactly the start height, so the snap to (523,15) changes nothing visible.
        	  if(samolet.getX()>523)  samolet.setPosition(samolet.getX()-20,samolet.getY()+10);
        	  else {
        		  samolet.setPosition(523,15);
        		  unregisterUpdateHandler(pTimerHandler);
        		  _is_moving[20]=false;
        	  }
      	 
          }
 	  			     
 	  			     }});
 	  			    registerUpdateHandler(tmr1);
 	  			     }}));
           
           
 	  			     
                return true;}return false;
            }
            
    	};
    
    // вертолет
    vert=new Sprite(790,45, this.mTPackLib_local.get(LIST3).get(VERTOLET_ID)){
           // vert, slot 21. The helicopter flies off to the right with a wobble and re-enters from
           // the left, with its effect sound at 1 s.
           @Override
           public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
               final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
               if (pSceneTouchEvent.isActionUp()&&!_is_moving[21]) {
              	_is_moving[21]=true;
       	
            father_scene.PlayLangSound(MySounds.SOUND_VERTOLET[Pics4kidsActivity.curr_language]);
            
                      registerUpdateHandler(new TimerHandler(1.0f,true,new ITimerCallback(){
       	  			     @Override
       	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
       	  			      unregisterUpdateHandler(pTimerHandler);
       	  			    MusicSoundFuncs.PlayMainSound(GfxAssets.SOUND_FX_VERTOLET);
       	  			     }
       	  			    }));
            
      
      
      registerUpdateHandler(new TimerHandler(0.2f,true,new ITimerCallback(){
	  			     @Override
	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
	  			      unregisterUpdateHandler(pTimerHandler);
	  			    vert_stat=0;
	  			    
	  			    TimerHandler tmr1=new TimerHandler(1/24f,true,new ITimerCallback(){
	            			     @Override
	            			     public void onTimePassed(final TimerHandler pTimerHandler) {
      if(vert_stat==0) {
    	  // Moves 20 px right per tick while y shifts by 10·sin(x/2), where x is in radians and
    	  // taken before the step. This continues until x reaches CAMERA_WIDTH. The helicopter
    	  // then jumps to x=-300, keeping whatever y it has drifted to.
    	  if(vert.getX()<Pics4kidsActivity.CAMERA_WIDTH) vert.setPosition(vert.getX()+20,vert.getY()+10* (float)Math.sin(vert.getX()/2f));
    	  else {vert_stat=1;vert.setPosition(-300,vert.getY());}	  
      }
      else
      {
    	  // From -300, reaching 790 needs 54.5 steps, so it takes 55 ticks and ends at x=800. The
    	  // snap to (790,45) then removes both the overshoot and the accumulated y drift.
    	  if(vert.getX()<790)  vert.setPosition(vert.getX()+20,vert.getY()+10* (float)Math.sin(vert.getX()/2f));
    	  else {
    		  vert.setPosition(790,45);
    		  unregisterUpdateHandler(pTimerHandler);
    		  _is_moving[21]=false;
    	  }
 }
      
	  			     }});
	  			    registerUpdateHandler(tmr1);
	  			     }}));
        
        
	  			     
            return true;}return false;
        }
        
	};
	// Top-left scale centres for the rattle, balloons, plane and helicopter.
	pogr.setScaleCenter(0,0);
	shary.setScaleCenter(0,0);
	samolet.setScaleCenter(0,0);
	vert.setScaleCenter(0,0);
	pogr.setScale(0.2f);
	shary.setScale(0.3f);
	samolet.setScale(0.3f);
	vert.setScale(0.3f);
	// The rattle turns 140 degrees about local point (100,450) of its region. Together with its
	// (-205,-560) start, this decides where it appears on screen. Its position constants, this
	// pivot and the jitter base of -560 in its ticker have to change together.
	pogr.setRotationCenter(100, 450);
	pogr.setRotation(140);
	
	
	 // дудка
    pipe=new Sprite(680,-30, this.mTPackLib_local.get(LIST3).get(DYDKA_ID)){
               // pipe, slot 22. It runs a scale pulse with its effect sound at 1 s. Like the
               // balloons, it claims its slot only after scheduling the sound.
               @Override
               public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                   final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                   if (pSceneTouchEvent.isActionUp()&&!_is_moving[22]) {
              	 
                 father_scene.PlayLangSound(MySounds.SOUND_DUDOCHKA[Pics4kidsActivity.curr_language]);

                          registerUpdateHandler(new TimerHandler(1.0f,true,new ITimerCallback(){
           	  			     @Override
           	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
           	  			      unregisterUpdateHandler(pTimerHandler);
           	  			    MusicSoundFuncs.PlayMainSound(GfxAssets.SOUND_FX_DUDOCHKA);
           	  			     }
           	  			    }));

        
        _is_moving[22]=true;
        
        registerUpdateHandler(new TimerHandler(0.2f,true,new ITimerCallback(){
	  			     @Override
	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
	  			      unregisterUpdateHandler(pTimerHandler);
	  			    pipe_stat=0;
	  			    
	  			    TimerHandler tmr1=new TimerHandler(1/24f,true,new ITimerCallback(){
	            			     @Override
	            			     public void onTimePassed(final TimerHandler pTimerHandler) {
		 if(pipe_stat==0)
			{
			 // The pulse runs from the rest scale 0.2 up to 0.3 and back, then pins the scale to
			 // 0.2. The -45 degree tilt set after construction is not touched, so it holds through
			 // the pulse.
			 if (pipe.getScaleX()<0.3f) pipe.setScale(pipe.getScaleX()+0.01f);
			 else pipe_stat=1;
			} 	            	 
			else
			{
				if (pipe.getScaleX()>0.2f) pipe.setScale(pipe.getScaleX()-0.02f);
				else 
				{pipe.setScale(0.2f);
				unregisterUpdateHandler(pTimerHandler);
				_is_moving[22]=false;
				}
			 }	    	            	 
        
	  			    
	            			     
	            			    }});
	            			    registerUpdateHandler(tmr1);
        
	  			     }}));
        return true;}return false;
            }
            
    	};
    	
    	 // ведро
       vedro=new Sprite(903,-30, this.mTPackLib_local.get(LIST2).get(VEDRO_ID)){
                // vedro, slot 23. It runs a pulse from a lower rest scale, with its effect sound
                // at 1 s.
                @Override
                public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                    final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                    if (pSceneTouchEvent.isActionUp()&&!_is_moving[23]) {
                   	_is_moving[23]=true;
            	
                father_scene.PlayLangSound(MySounds.SOUND_VEDERKO[Pics4kidsActivity.curr_language]);

                          registerUpdateHandler(new TimerHandler(1.0f,true,new ITimerCallback(){
           	  			     @Override
           	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
           	  			      unregisterUpdateHandler(pTimerHandler);
           	  			    MusicSoundFuncs.PlayMainSound(GfxAssets.SOUND_FX_VEDRO);
           	  			     }
           	  			    }));
        
        
        registerUpdateHandler(new TimerHandler(0.2f,true,new ITimerCallback(){
	  			     @Override
	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
	  			      unregisterUpdateHandler(pTimerHandler);
	  			    vedro_stat=0;
	  			    
	  			    TimerHandler tmr1=new TimerHandler(1/24f,true,new ITimerCallback(){
	            			     @Override
	            			     public void onTimePassed(final TimerHandler pTimerHandler) {
		 if(vedro_stat==0)
			{
			 // Because the rest scale is 0.25, the grow phase is longer: about 15 ticks of +0.01
			 // up to 0.4, then about 8 ticks of -0.02 back. The end branch pins the scale to 0.25.
			 if (vedro.getScaleX()<0.4f) vedro.setScale(vedro.getScaleX()+0.01f);
			 else vedro_stat=1;
			} 	            	 
			else
			{
				if (vedro.getScaleX()>0.25f) vedro.setScale(vedro.getScaleX()-0.02f);
				else 
				{vedro.setScale(0.25f);
				unregisterUpdateHandler(pTimerHandler);
				_is_moving[23]=false;
				}
			 }	    	            	 
        
	  			    
	            			     
	            			    }});
	            			    registerUpdateHandler(tmr1);
        
	  			     }}));

        return true;}return false;
            }
            
    	};
    	
    	 // барабан
       barab=new Sprite(700,127, this.mTPackLib_local.get(LIST1).get(BARABAN_ID)){
                // barab, slot 24. It runs a slower pulse, with its effect sound at 1 s.
                @Override
                public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                    final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                    if (pSceneTouchEvent.isActionUp()&&!_is_moving[24]) {
                   	 _is_moving[24]=true;
            	
                father_scene.PlayLangSound(MySounds.SOUND_BARABAN[Pics4kidsActivity.curr_language]);
                          registerUpdateHandler(new TimerHandler(1.0f,true,new ITimerCallback(){
           	  			     @Override
           	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
           	  			      unregisterUpdateHandler(pTimerHandler);
           	  			    MusicSoundFuncs.PlayMainSound(GfxAssets.SOUND_FX_BARABAN);
           	  			     }
           	  			    }));

        
        
        
        registerUpdateHandler(new TimerHandler(0.2f,true,new ITimerCallback(){
	  			     @Override
	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
	  			      unregisterUpdateHandler(pTimerHandler);
	  			    barab_stat=0;
	  			    
	  			    TimerHandler tmr1=new TimerHandler(1/24f,true,new ITimerCallback(){
	            			     @Override
	            			     public void onTimePassed(final TimerHandler pTimerHandler) {
		 if(barab_stat==0)
			{
			 // Half-size steps: +0.005 for about 20 ticks up to 0.4, then -0.01 for about 10 ticks
			 // back to 0.3. The drum's pulse therefore takes about twice as long as the standard
			 // one.
			 if (barab.getScaleX()<0.4f) barab.setScale(barab.getScaleX()+0.005f);
			 else barab_stat=1;
			} 	            	 
			else
			{
				if (barab.getScaleX()>0.3f) barab.setScale(barab.getScaleX()-0.01f);
				else 
				{barab.setScale(0.3f);
				unregisterUpdateHandler(pTimerHandler);
				_is_moving[24]=false;
				}
			 }	    	            	 
        
	  			    
	            			     
	            			    }});
	            			    registerUpdateHandler(tmr1);
        
	  			     }}));

        return true;}return false;
            }
            
    	};
    	
    	// гитара
       gitara=new Sprite(771,-60, this.mTPackLib_local.get(LIST3).get(GITARA_ID)){
                  // gitara, slot 25. It runs the standard 0.3 to 0.4 pulse about its middle, with
                  // its effect sound at 1 s.
                  @Override
                  public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                      final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                      if (pSceneTouchEvent.isActionUp()&&!_is_moving[25]) {
                     	 _is_moving[25]=true;
              	
                  father_scene.PlayLangSound(MySounds.SOUND_GITARA[Pics4kidsActivity.curr_language]);

                            registerUpdateHandler(new TimerHandler(1.0f,true,new ITimerCallback(){
             	  			     @Override
             	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
             	  			      unregisterUpdateHandler(pTimerHandler);
             	  			    MusicSoundFuncs.PlayMainSound(GfxAssets.SOUND_FX_GITARA);
             	  			     }
             	  			    }));

          
          
          
          registerUpdateHandler(new TimerHandler(0.2f,true,new ITimerCallback(){
 	  			     @Override
 	  			     public void onTimePassed(final TimerHandler pTimerHandler) {
 	  			      unregisterUpdateHandler(pTimerHandler);
 	  			    gitara_stat=0;
 	  			    
 	  			    TimerHandler tmr1=new TimerHandler(1/24f,true,new ITimerCallback(){
 	            			     @Override
 	            			     public void onTimePassed(final TimerHandler pTimerHandler) {
 		 if(gitara_stat==0)
 			{
 			 if (gitara.getScaleX()<0.4f) gitara.setScale(gitara.getScaleX()+0.01f);
 			 else gitara_stat=1;
 			} 	            	 
 			else
 			{
 				if (gitara.getScaleX()>0.3f) gitara.setScale(gitara.getScaleX()-0.02f);
 				else 
 				{gitara.setScale(0.3f);
 				unregisterUpdateHandler(pTimerHandler);
 				_is_moving[25]=false;
 				}
 			 }	    	            	 
 	 }
 	   }); 	   			    
 	  			    registerUpdateHandler(tmr1);
 	  			    
          
          
         
 	  			     }}));



      

          return true;}return false;
              }
              
      	};
      	
      	// Moves only the x of the scale centre to the full unscaled width and leaves y as it was.
      	// The drum therefore grows and shrinks away from its right edge.
      	barab.setScaleCenterX(barab.getWidth());
      	// The pipe and guitar are drawn tilted. Their pulse tickers change only scale, so the tilt
      	// stays for the scene's life.
      	pipe.setRotation(-45);
      	gitara.setRotation(-45);
      	pipe.setScale(0.2f);
  			vedro.setScale(0.25f);
  			barab.setScale(0.3f);
  			gitara.setScale(0.3f);

    	
    	
		// Four sprites share the WATER_ID region at different positions and scales. They are
		// decoration only and are never registered as touch areas or animated.
		final Sprite sugr = new Sprite(280, 678, this.mTPackLib_local.get(LIST1 ).get(WATER_ID));
                sugr.setScale(0.7f);
                final Sprite sugr2 = new Sprite(140, 700, this.mTPackLib_local.get(LIST1).get(WATER_ID));
                sugr2.setScale(0.6f);
                final Sprite sugr3 = new Sprite(-30, 650, this.mTPackLib_local.get(LIST1).get(WATER_ID));
                // setScaleX stretches only horizontally and leaves the height at its unscaled
                // size, unlike setScale on the first two strips.
                sugr3.setScaleX(0.8f);
                final Sprite sugr4 = new Sprite(-30, 700, this.mTPackLib_local.get(LIST1 ).get(WATER_ID));
                sugr4.setScaleX(0.8f);      
            
        
		// Attach order is draw order, so later children paint over earlier ones. The plane and
		// helicopter are drawn over all the other toys, and the water strips, attached last, are
		// drawn over everything.
		attachChild(gorka);
		attachChild(gusenica);
		attachChild(avto);
		attachChild(gruzovik);
		attachChild(shary);
		attachChild(raketa);
		
		attachChild(medv);
		attachChild(neval);
		attachChild(kukla);
		attachChild(zayac);
		attachChild(matr);
		
		attachChild(piramidka);
		attachChild(kubiki);
		attachChild(myach);
		attachChild(yula);
		attachChild(parovoz);
		
		attachChild(ship);
		attachChild(podl);
		attachChild(utka);
		
		attachChild(pogr);
		
		attachChild(pipe);
		attachChild(vedro);
		attachChild(barab);
		attachChild(gitara);
		
		attachChild(samolet);
		attachChild(vert);
		
		attachChild(sugr);
		attachChild(sugr3);
		attachChild(sugr4);
		attachChild(sugr2);
		
		 // Every toy created above is registered here, in an order unrelated to the drawing order.
		 // The background and water sprites are not registered, so they have no area handler of
		 // their own.
		 this.registerTouchArea(ship);
	       this.registerTouchArea(podl);
	       this.registerTouchArea(utka);
		
       this.registerTouchArea(avto);
       this.registerTouchArea(gruzovik);
       this.registerTouchArea(gorka);
       this.registerTouchArea(gusenica);
       this.registerTouchArea(raketa);
       
       this.registerTouchArea(pogr);
	       this.registerTouchArea(shary);
       
       this.registerTouchArea(matr);
       this.registerTouchArea(kukla);
       this.registerTouchArea(medv);
       this.registerTouchArea(zayac);
       this.registerTouchArea(neval);
       
       
       this.registerTouchArea(pipe);
      
       this.registerTouchArea(myach);
       this.registerTouchArea(vedro);
       this.registerTouchArea(barab);
       this.registerTouchArea(gitara);
       
       this.registerTouchArea(piramidka);
       this.registerTouchArea(kubiki);
       this.registerTouchArea(yula);
       this.registerTouchArea(parovoz);
       
       this.registerTouchArea(samolet);
       this.registerTouchArea(vert);
      
		// Installs onSceneTouchEvent so that releases anywhere can reset the sound button's marker
		// and pressed look.
		this.setOnSceneTouchListener(this);
		this.setOnSceneTouchListenerBindingEnabled(true);

    }

/**
 * Any release clears the sound button's press marker and restores its scale and alpha.
 */
@Override
public boolean onSceneTouchEvent(Scene scene, TouchEvent event) {
	// Clearing the marker here matters in one case. A finger pressed on the button and lifted
	// elsewhere leaves the marker at -1. A later touch that starts off the button and is released
	// on it then cannot toggle sound.
	if (event.isActionUp()) {
		_is_down=-1;sound_but.setScale(1.0f);sound_but.setAlpha(1.0f);
	}
	// Returns false, so the event is never claimed as handled. Nothing here depends on consuming
	// it.
	return false;
}
}
