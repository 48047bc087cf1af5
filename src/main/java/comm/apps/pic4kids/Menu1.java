/*
 * Shows a yes/no panel over the camera with two prompts, each held as one pair of text lines per
 * language, and sends the choice to a static listener. The constructor attaches every text and
 * both buttons once, and set_menu_0_1 then picks which pair is visible. Buttons and background
 * share _is_down, so only a release on the element that took the press calls onMenuItemClicked.
 * SetListener must run before any touch, because sc starts null and every release path calls it.
 */
package comm.apps.pic4kids;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

public class Menu1 extends CameraScene implements Scene.IOnSceneTouchListener 
{
	/**
	 * Static, so one listener serves every Menu1 instance.
	 */
	static Levele_class sc=null;
	Sprite musicbut_crest,soundbut_crest;
	/**
	 * Tracks which element took the last press: 2 for yes, 1 for no, 100 for the background and -1
	 * for none.
	 */
	int _is_down=-1;
	/**
	 * Static, so all instances share it; 0 selects the Exit2MainMenu lines and any other value
	 * selects the Exit2QuestMenu lines.
	 */
	static int menu_state;
	Sprite but_yes,but_no;
	Text txt1[] = new Text[Pics4kidsActivity.NUM_OF_LANGUAGES];
	Text txt2[] = new Text[Pics4kidsActivity.NUM_OF_LANGUAGES];
	Text menu2_txt1[] = new Text[Pics4kidsActivity.NUM_OF_LANGUAGES];
	Text menu2_txt2[] = new Text[Pics4kidsActivity.NUM_OF_LANGUAGES];
	
	public Menu1(final Camera pCamera) {
		super(pCamera);
		 Sprite main_part = new Sprite(360, 240, GfxAssets.mSubMenubackTR);
		 for(int i=0;i<Pics4kidsActivity.NUM_OF_LANGUAGES;i++){
			txt1[i] = new Text(0, 0, GfxAssets.mStrokeFont,MyStrings.Exit2MainMenuStr1[i]);
			 txt2[i] = new Text(0, 0, GfxAssets.mStrokeFont,MyStrings.Exit2MainMenuStr2[i]);
			 // Centres each line in the panel: a 400-wide panel and a 160-wide text give x =
			 // (400-160)/2 = 120.
			 txt1[i].setPosition((main_part.getWidth()-txt1[i].getWidth())/2,30);
			 txt2[i].setPosition((main_part.getWidth()-txt2[i].getWidth())/2,130);
			 main_part.attachChild(txt1[i]);
			 main_part.attachChild(txt2[i]);
		 }
		 for(int i=0;i<Pics4kidsActivity.NUM_OF_LANGUAGES;i++){
			 menu2_txt1[i] = new Text(0, 0, GfxAssets.mStrokeFont,MyStrings.Exit2QuestMenuStr1[i]);
			 menu2_txt2[i] = new Text(0, 0, GfxAssets.mStrokeFont,MyStrings.Exit2QuestMenuStr2[i]);
			 menu2_txt1[i].setPosition((main_part.getWidth()-menu2_txt1[i].getWidth())/2,30);
			 menu2_txt2[i].setPosition((main_part.getWidth()-menu2_txt2[i].getWidth())/2,130);
			 main_part.attachChild(menu2_txt1[i]);
			 main_part.attachChild(menu2_txt2[i]);
		 }
		 // This y puts the top half of the button inside the panel and the lower half below its
		 // bottom edge.
		 but_yes = new Sprite(20,main_part.getHeightScaled()-GfxAssets.mSubMenuYesTR.getHeight()/2, GfxAssets.mSubMenuYesTR)
		 {
				@Override
                public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                float pTouchAreaLocalX, float pTouchAreaLocalY) 
				{
					// Scaling to 0.7 marks the press; the release here or in onSceneTouchEvent
					// restores it.
					if (pSceneTouchEvent.isActionDown()) {
						_is_down = 2;
						but_yes.setScale(0.7f);
						return true;
					} else if (pSceneTouchEvent.isActionUp()) {
						if (_is_down == 2) {
							but_yes.setScale(1);
							sc.onMenuItemClicked(2);
							_is_down=-1;
							return true;
						}
					}
					return false;
				}
				
		 };
		 // Right-aligned, with the same 20-pixel margin that the yes button has on the left.
		 but_no = new Sprite(main_part.getWidth()-20-GfxAssets.mSubMenuNoTR.getWidth(),main_part.getHeightScaled()-GfxAssets.mSubMenuNoTR.getHeight()/2, GfxAssets.mSubMenuNoTR)
		 {
				@Override
                public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                float pTouchAreaLocalX, float pTouchAreaLocalY) 
				{
					if (pSceneTouchEvent.isActionDown()) {
						_is_down = 1;
						but_no.setScale(0.7f);
						return true;
					} else if (pSceneTouchEvent.isActionUp()) {
						if (_is_down == 1) {
							// The no button reports item 1, the same code that a background tap
							// produces.
							sc.onMenuItemClicked(1);
							_is_down=-1;
							but_no.setScale(1);
							return true;
						}
					}
					return false;
				}
				
		 };
		 main_part.attachChild(but_yes);
		 main_part.attachChild(but_no);
		 
		 attachChild(main_part);
		 
	        // The onAreaTouched handlers run only for registered areas.
	        registerTouchArea(but_yes);
	        registerTouchArea(but_no);
	        setOnSceneTouchListener(this);
	
	}
	/**
	 * Every text is visible after construction, so call this before showing the panel or all the
	 * lines overlap.
	 */
	public void set_menu_0_1(int new_menu_state)
	{
		menu_state = new_menu_state;
		for(int i=0;i<Pics4kidsActivity.NUM_OF_LANGUAGES;i++)
		{
			boolean is_visible = (i==Pics4kidsActivity.curr_language);
			if(menu_state==0){
				txt1[i].setVisible(is_visible);
	        	txt2[i].setVisible(is_visible);
	        	menu2_txt1[i].setVisible(false);
	        	menu2_txt2[i].setVisible(false);
        	
			}
			else
			{
	        	menu2_txt1[i].setVisible(is_visible);
	        	menu2_txt2[i].setVisible(is_visible);
				txt1[i].setVisible(false);
	        	txt2[i].setVisible(false);
        	}
		}
	}
    @Override
    public Menu1 getChildScene() {
            return (Menu1) super.getChildScene();
    }

    @Override
    public void setChildScene(final Scene pMenuScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) throws IllegalArgumentException {
            // Only Menu1 scenes may be nested; anything else throws instead.
            if(pMenuScene instanceof Menu1 == false) {
                    throw new IllegalArgumentException("MenuScene accepts only MenuScenes as a ChildScene.");
            } else {
                    super.setChildScene(pMenuScene, pModalDraw, pModalUpdate, pModalTouch);
            }
    }

    @Override
    public void clearChildScene() {
            // Does nothing when no child is attached; otherwise it resets the child before
            // detaching it.
            if(this.getChildScene() != null) {
                    this.getChildScene().reset();
                    super.clearChildScene();
            }
    }
	 @Override
     public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) 
	 {
			// Receives presses that no button claimed, such as taps on the background.
			if (pSceneTouchEvent.isActionDown()) {
				_is_down = 100;
			} else if (pSceneTouchEvent.isActionUp()) {
				if (_is_down == 100) {
					sc.onMenuItemClicked(1);
					_is_down=-1;
					return true;
				}
				else
				{
					// Reached, for example, by pressing yes and releasing on no: the press is
					// dropped with no callback, and both buttons return to full size.
					_is_down=-1;
					but_yes.setScale(1);
					but_no.setScale(1);
				}
			}
			return false;

	 }

    @Override
    public void back() {
            super.back();
    }

	@Override
	public void reset() {
		super.reset();
	}
	public void closeMenuScene() {
		
        this.back();

	}
	public static void SetListener(Levele_class sc1) {
		sc = sc1;
		
	}
}
