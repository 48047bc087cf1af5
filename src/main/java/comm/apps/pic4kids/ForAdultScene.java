/*
 * Builds the adult settings screen: a scrolling cloud background, a back button, one flag button
 * per language, and optional buttons that call Pics4kidsActivity.start_buying() or launch a view
 * intent for rating. Each button's touch handler shrinks it on press and acts only on a release
 * whose but_is_down code matches the one its press stored. The scene-level listener clears that
 * code and restores every rest scale on a release that no button takes. check_lang runs from the
 * constructor and after each flag tap. It greys unselected flags, shows only the current
 * language's captions and frame, refreshes main-menu text and saves the language.
 */
package comm.apps.pic4kids;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

public class ForAdultScene extends MainScene implements Scene.IOnSceneTouchListener
{
	Sprite back_but;
	
	/**
	 * One flag button per language, indexed by the same number stored in
	 * Pics4kidsActivity.curr_language.
	 */
	Sprite[] lang_buts=new Sprite[Pics4kidsActivity.NUM_OF_LANGUAGES];
	/**
	 * Four sides of each flag's selection frame, attached as children of that flag; check_lang
	 * leaves only the selected language's frame visible.
	 */
	Line[] l1 = new Line[Pics4kidsActivity.NUM_OF_LANGUAGES];
	Line[] l2 = new Line[Pics4kidsActivity.NUM_OF_LANGUAGES];
	Line[] l3 = new Line[Pics4kidsActivity.NUM_OF_LANGUAGES];
	Line[] l4 = new Line[Pics4kidsActivity.NUM_OF_LANGUAGES];

	/**
	 * Code of the button holding the current press: -1 none, 0 back, language index plus 1 for
	 * flags, 3 for pro, 4 for rate; a release acts only when it matches.
	 */
	int but_is_down=-1;
	/**
	 * Per-language captions under the pro and rate buttons; all are attached and check_lang shows
	 * only the current language's pair.
	 */
	Text[] pro_txt=new Text[Pics4kidsActivity.NUM_OF_LANGUAGES];
	Text[] rate_txt=new Text[Pics4kidsActivity.NUM_OF_LANGUAGES];
	
	Sprite pro_ver_but;
	Sprite rate_but;
	/**
	 * Fixed flag labels for languages 0 to 4, attached once and never switched by check_lang.
	 */
	Text rus_txt;
	Text eng_txt;
	Text fr_txt;
	Text de_txt;
	Text sp_txt;
	
	ChangeableText pro_text;
	ChangeableText rate_text;
	ChangeableText rus_text;
	ChangeableText eng_text;
	ChangeableText fr_text;
	
    /**
     * Requires at least five languages and a main-menu scene already set in Pics4kidsActivity,
     * since lang_buts[4] is indexed directly and check_lang calls myMainMenu_scene before the
     * constructor returns.
     */
    ForAdultScene()
    {
    	// Background moves at speed 10; the BACK1 layer has factor 0 so it stays still, while the
    	// clouds layer with factor 7 scrolls.
    	AutoParallaxBackground auto_pr_backgr=new AutoParallaxBackground(0,0,0,10);
    	auto_pr_backgr.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0, new Sprite(0, 0, GfxAssets.mTPackLib.get(0).get(GfxAssets.BACK1_ID))));
    	auto_pr_backgr.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(7, new Sprite(0,  0, GfxAssets.mTPackLib.get(0).get(GfxAssets.CLOUDS_ID))));
    	setBackground(auto_pr_backgr);
        
        back_but=new Sprite(10, 10, GfxAssets.mTPackLib.get(0).get(GfxAssets.BACK_BUT_ID))
        {
    		@Override
    		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
    		{
    			// The press only records code 0 and shrinks the button, returning false; the
    			// matching release plays the click and switches to MAIN_MENU.
    			if(pSceneTouchEvent.isActionDown())
    			{
    				but_is_down=0;
    				back_but.setScale(0.7f);
    				
    			}
    			else if(pSceneTouchEvent.isActionUp() && but_is_down==0)
    			{
    				MusicSoundFuncs.PlayMainSound(GfxAssets.SOUND_CLICK);
    				but_is_down=-1;
    				back_but.setScale(1.0f);
    				Pics4kidsActivity.my_set_scene(Pics4kidsActivity.MAIN_MENU);
    				
    				return true;
    			}
		    	return false;
    		}

        };
        
        
        // Top row holds flags 0 to 2, centred at x 320, 640 and 960 (320*(i+1) minus half the RUS
        // flag width), all using that one flag's width.
        for(int i=0; i<3; ++i)
        {
        	// Copied into a final local so each anonymous handler keeps its own index.
        	final int final_i=i;
	        lang_buts[i]=new Sprite(4*80*(i+1)-GfxAssets.mTPackLib.get(0).get(GfxAssets.RUS_FLAG_ID).getWidth()/2, 50, GfxAssets.flagsTR[i]){
	    		@Override
	    		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	    		{
	    			if(pSceneTouchEvent.isActionDown())
	    			{
	    				but_is_down=final_i+1;
	    				lang_buts[final_i].setScale(0.7f);
	    			}
	    			else if(pSceneTouchEvent.isActionUp() && but_is_down==final_i+1)
	    			{
    					MusicSoundFuncs.PlayMainSound(GfxAssets.SOUND_CLICK);
    					but_is_down=-1;
    					
    					// Selecting a flag sets the global language, then check_lang updates the
    					// tints and captions and saves the choice.
    					Pics4kidsActivity.curr_language=final_i;
    					check_lang();
    					lang_buts[final_i].setScale(1.0f);
	    				return true;
	    			}
			    	return false;
	    		}
	        	
	        };
		    // Frame runs 15 px beyond the flag on the top and sides and 55 px below its bottom
		    // edge, so the label set under the flag stays inside it.
		    l1[i]=new Line(-15, -15, lang_buts[i].getWidth()+15, -15);
		    l2[i]=new Line(lang_buts[i].getWidth()+15, -15, lang_buts[i].getWidth()+15, lang_buts[i].getHeight()+15+40);
		    l3[i]=new Line(lang_buts[i].getWidth()+15, lang_buts[i].getHeight()+15+40, -15, lang_buts[i].getHeight()+15+40);
	        l4[i]=new Line(-15, -15, -15, lang_buts[i].getHeight() +15+40);
	        l1[i].setLineWidth(3);
	        l2[i].setLineWidth(3);
	        l3[i].setLineWidth(3);
	        l4[i].setLineWidth(3);
	        
	        lang_buts[i].attachChild(l1[i]);
	        lang_buts[i].attachChild(l2[i]);
	        lang_buts[i].attachChild(l3[i]);
	        lang_buts[i].attachChild(l4[i]);
	        
	        
	        attachChild(lang_buts[i]);
	        registerTouchArea(lang_buts[i]);
        }
        
        // Bottom row at y 300 for languages from 3 on: the first left edge is 640-w-50 and each
        // next flag moves right by w+100. With two flags they span 590-w to 590 and 690 to 690+w,
        // a 100 px gap centred on x 640.
        for(int i=3; i<Pics4kidsActivity.NUM_OF_LANGUAGES; ++i)
        {
        	final int final_i=i;
	        lang_buts[i]=new Sprite(640-GfxAssets.mTPackLib.get(0).get(GfxAssets.RUS_FLAG_ID).getWidth()-50 +(i-3)*(100+GfxAssets.mTPackLib.get(0).get(GfxAssets.RUS_FLAG_ID).getWidth()), 300, GfxAssets.flagsTR[i]){
	    		@Override
	    		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	    		{
	    			if(pSceneTouchEvent.isActionDown())
	    			{
	    				but_is_down=final_i+1;
	    				lang_buts[final_i].setScale(0.7f);
	    			}
	    			else if(pSceneTouchEvent.isActionUp() && but_is_down==final_i+1)
	    			{
    					MusicSoundFuncs.PlayMainSound(GfxAssets.SOUND_CLICK);
    					but_is_down=-1;
    					
    					Pics4kidsActivity.curr_language=final_i;
    					check_lang();
    					lang_buts[final_i].setScale(1.0f);
	    				return true;
	    			}
			    	return false;
	    		}
	        	
	        };
	        
		    // Same frame geometry as the top row.
		    l1[i]=new Line(-15, -15, lang_buts[i].getWidth()+15, -15);
		    l2[i]=new Line(lang_buts[i].getWidth()+15, -15, lang_buts[i].getWidth()+15, lang_buts[i].getHeight()+15+40);
		    l3[i]=new Line(lang_buts[i].getWidth()+15, lang_buts[i].getHeight()+15+40, -15, lang_buts[i].getHeight()+15+40);
	        l4[i]=new Line(-15, -15, -15, lang_buts[i].getHeight() +15+40);
	        l1[i].setLineWidth(3);
	        l2[i].setLineWidth(3);
	        l3[i].setLineWidth(3);
	        l4[i].setLineWidth(3);
	        
	        lang_buts[i].attachChild(l1[i]);
	        lang_buts[i].attachChild(l2[i]);
	        lang_buts[i].attachChild(l3[i]);
	        lang_buts[i].attachChild(l4[i]);
	        
	        
	        attachChild(lang_buts[i]);
	        registerTouchArea(lang_buts[i]);
        }
        
        // Pro button is centred on x 426 at y 510, and the rate button on x 852 at the same
        // height.
        pro_ver_but=new Sprite(426-GfxAssets.mTPackLib.get(0).get(GfxAssets.PRO_BUT_ID).getWidth()/2, 510, GfxAssets.mTPackLib.get(0).get(GfxAssets.PRO_BUT_ID)){
    		@Override
    		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
    		{
    			if(pSceneTouchEvent.isActionDown())
    			{
    				// This button rests at scale 0.7 (set below), so 0.5 is its pressed look and
    				// the release restores 0.7.
    				but_is_down=3;
    				pro_ver_but.setScale(0.5f);
    			}
    			else if(pSceneTouchEvent.isActionUp() && but_is_down==3)
    			{
					MusicSoundFuncs.PlayMainSound(GfxAssets.SOUND_CLICK);
					but_is_down=-1;
					
					pro_ver_but.setScale(0.7f);
					
					// Hands off to Pics4kidsActivity.start_buying(); the button stays on screen
					// until onbought runs.
					Pics4kidsActivity.start_buying();
					
    				return true;
    			}
		    	return false;
    		}
        	
        };
        pro_ver_but.setVisible(true);
		
        rate_but=new Sprite(852-GfxAssets.mTPackLib.get(0).get(GfxAssets.RATE_BUT_ID).getWidth()/2, 510, GfxAssets.mTPackLib.get(0).get(GfxAssets.RATE_BUT_ID)){
    		@Override
    		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
    		{
    			if(pSceneTouchEvent.isActionDown())
    			{
    				but_is_down=4;
    				rate_but.setScale(0.5f);
    			}
    			else if(pSceneTouchEvent.isActionUp() && but_is_down==4)
    			{
					MusicSoundFuncs.PlayMainSound(GfxAssets.SOUND_CLICK);
					but_is_down=-1;
					
					rate_but.setScale(0.7f);
					
					// Launches an ACTION_VIEW intent for a fixed URI through
					// Pics4kidsActivity._main, since the scene itself is not an Android Context.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=comm.apps.pic4kids"));
					Pics4kidsActivity._main.startActivity(intent);
    				return true;
    			}
		    	return false;
    		}
        	
        };
        // Both buttons rest at 0.7. The scale is set before the captions are placed, so
        // getHeightScaled below already returns 0.7 of the height.
        rate_but.setScale(0.7f);
        pro_ver_but.setScale(0.7f);
        
        rus_txt=new Text(0, 0, GfxAssets.mStrokeFont, "Русский");
        eng_txt=new Text(0, 0, GfxAssets.mStrokeFont, "English"); 
        fr_txt=new Text(0, 0, GfxAssets.mStrokeFont, "French");
        de_txt=new Text(0, 0, GfxAssets.mStrokeFont, "Deutsch");
        sp_txt=new Text(0, 0, GfxAssets.mStrokeFont, "Español");
       
        // Labels are centred using their unscaled width and placed just under the flag's bottom
        // edge (height minus 15), then halved in scale.
        rus_txt.setPosition((lang_buts[0].getWidth()-rus_txt.getWidthScaled())/2, lang_buts[0].getHeight()-15);
        eng_txt.setPosition((lang_buts[1].getWidth()-eng_txt.getWidthScaled())/2, lang_buts[1].getHeight()-15);
        fr_txt.setPosition((lang_buts[2].getWidth()-fr_txt.getWidthScaled())/2, lang_buts[2].getHeight()-15);
        de_txt.setPosition((lang_buts[3].getWidth()-de_txt.getWidthScaled())/2, lang_buts[3].getHeight()-15);
        sp_txt.setPosition((lang_buts[4].getWidth()-sp_txt.getWidthScaled())/2, lang_buts[4].getHeight()-15);
        
        rus_txt.setScale(0.5f);
        eng_txt.setScale(0.5f);
        fr_txt.setScale(0.5f);
        de_txt.setScale(0.5f);
        sp_txt.setScale(0.5f);
        
        lang_buts[0].attachChild(rus_txt);
        lang_buts[1].attachChild(eng_txt);
        lang_buts[2].attachChild(fr_txt);
        lang_buts[3].attachChild(de_txt);
        lang_buts[4].attachChild(sp_txt);
        
        // Builds a pro and a rate caption for every language from MyStrings; all stay attached and
        // only visibility picks which one shows.
        for(int i=0; i<Pics4kidsActivity.NUM_OF_LANGUAGES; ++i)
        {
        	pro_txt[i]=new Text(0, 0, GfxAssets.mStrokeFont, MyStrings.pro_str[i]); 
        	rate_txt[i]=new Text(0, 0, GfxAssets.mStrokeFont, MyStrings.rate_str[i]); 
            
        	// Placed 35 px below the button's scaled height; e.g. a button 200 tall at scale 0.7
        	// puts the caption at y 140+35 = 175.
        	pro_txt[i].setPosition((pro_ver_but.getWidth()-pro_txt[i].getWidthScaled())/2, pro_ver_but.getHeightScaled()+35);
            rate_txt[i].setPosition((rate_but.getWidth()-rate_txt[i].getWidthScaled())/2, rate_but.getHeightScaled()+35);
            
            pro_txt[i].setScale(0.5f);
            rate_txt[i].setScale(0.5f);
            pro_ver_but.attachChild(pro_txt[i]);
            rate_but.attachChild(rate_txt[i]);
        }
        
        
        
        // Must come after every caption and frame exists, since check_lang touches all of them for
        // each language.
        check_lang();
        
        // When _no_GP is true, neither rate nor pro is attached or registered, though both exist
        // and onSceneTouchEvent still rescales them; with is_premium set, pro is left off and rate
        // moves to centre x 640.
        if(!Pics4kidsActivity._no_GP)
        {
	        attachChild(rate_but);
	        registerTouchArea(rate_but);
	        
	        if(!Pics4kidsActivity.is_premium)
	        {
	        	attachChild(pro_ver_but);
	        	registerTouchArea(pro_ver_but);
	        }
	        else
	        {
	        	rate_but.setPosition(640-GfxAssets.mTPackLib.get(0).get(GfxAssets.RATE_BUT_ID).getWidth()/2, 510);
	        }
        }
        
        attachChild(back_but);
        registerTouchArea(back_but);
        
        
        this.setOnSceneTouchListener(this);
        this.setOnSceneTouchListenerBindingEnabled(true);
    }
    
    /**
     * Hides the pro button and stops its touches, then centres rate at x 640 as the premium layout
     * in the constructor does; the pro sprite itself stays attached.
     */
    public void onbought()
    {
    	pro_ver_but.setVisible(false);
    	unregisterTouchArea(pro_ver_but);
    	rate_but.setPosition(640-GfxAssets.mTPackLib.get(0).get(GfxAssets.RATE_BUT_ID).getWidth()/2, 510);
    }
    /**
     * Walks every language: the current one gets full colour, its frame and its two captions, and
     * the others get a half-grey tint with frame and captions hidden. Example: with curr_language
     * 2, flag 2 is untinted and framed while flags 0, 1, 3 and 4 go grey.
     */
    private void check_lang()
    {
    	for(int i=0; i<Pics4kidsActivity.NUM_OF_LANGUAGES; ++i)
    	{
    		boolean is_visible=Pics4kidsActivity.curr_language==i;
    		
    		pro_txt[i].setVisible(is_visible);
    		rate_txt[i].setVisible(is_visible);
    		
    		if(!is_visible)
    			lang_buts[i].setColor(0.5f, 0.5f, 0.5f);
    		else
    			lang_buts[i].setColor(1.0f, 1.0f, 1.0f);
    			
    		l1[i].setVisible(is_visible);
            l2[i].setVisible(is_visible);
            l3[i].setVisible(is_visible);
            l4[i].setVisible(is_visible);
    		
    	}
    	// Runs on every call, including the first one from the constructor, so the main menu text
    	// follows the language and the language is saved even when unchanged.
    	Pics4kidsActivity.myMainMenu_scene.set_menu_textes();    	
    	Pics4kidsActivity.SaveLanguage();
    }
    
	public void KeyPressed(int Key, KeyEvent keyEvent)
	{
		// Back key returns to the main menu only once Pics4kidsActivity._GameLoaded is set;
		// otherwise this method does nothing with it.
		if(Key==android.view.KeyEvent.KEYCODE_BACK)
		{
			if(Pics4kidsActivity._GameLoaded)
				Pics4kidsActivity.my_set_scene(Pics4kidsActivity.MAIN_MENU);
		}
	}
	
	public boolean onSceneTouchEvent( Scene pScene,  TouchEvent pSceneTouchEvent)
	{
		// A release that no button takes clears the pressed code and restores all rest scales, so
		// a finger dragged off a button before lifting leaves nothing shrunk or armed.
		if(pSceneTouchEvent.isActionUp())
		{
			but_is_down=-1;
			
			for(int i=0; i< Pics4kidsActivity.NUM_OF_LANGUAGES; ++i)
				lang_buts[i].setScale(1.0f);
			back_but.setScale(1.0f);
			pro_ver_but.setScale(0.7f);
			rate_but.setScale(0.7f);
		}
		
		return false;
	}
}
