/*
 * Owns the level that is playing now. LoadLevel builds the requested level (load textures,
 * InitAll, set as engine scene, new_start1), and UnLoadCurrentLevel tears it down and returns to
 * the main menu. KeyPressed forwards keys to that level, and check_rekl paces the ads that levels
 * request.
 */
package comm.apps.pic4kids;

import android.view.KeyEvent;

import org.anddev.andengine.input.touch.TouchEvent;

public class Game_scene extends MainScene {
	
	/**
	 * Each LoadLevel call replaces the matching field with a new instance; UnLoadCurrentLevel
	 * clears only curr_level.
	 */
	public static Game1_scene myGame1_scene;
	public static Game2_scene myGame2_scene;
	public static Game3_scene myGame3_scene;
	public static Game4_scene myGame4_scene;
	
	Levele_class curr_level;
	int total_ad_cnt = 0;
	Game_scene(){
	}

	public void KeyPressed(int keyCode, KeyEvent event) {
		// Skips forwarding between levels (curr_level is null) and while a level is still inside
		// InitAll.
		if (curr_level!=null && curr_level.init_all_completed){
			curr_level.KeyPressed(keyCode, event);
		}
	}

	// shows an interstitial ad every third call when one is loaded
	boolean check_rekl() {
		Pics4kidsActivity.ready_for_continue = true;
		if (Pics4kidsActivity.is_premium)
			return false;

		Pics4kidsActivity._rekl_cnt++;
		if (Pics4kidsActivity._rekl_cnt >= 3) {
			if (Pics4kidsActivity._main.getAdStatus()){
				Pics4kidsActivity._main.showad();
				Pics4kidsActivity._rekl_cnt = 0;
				return true;	
			} else {
				Pics4kidsActivity._main.LoadIntAd();
				Pics4kidsActivity._rekl_cnt = 2;
				return false;
			}
		} else
			return false;
	}

	/**
	 * Stops the level's timers before unloading its textures, then empties and detaches it. After
	 * curr_level is set to null, keys are ignored until the next LoadLevel.
	 */
	public void UnLoadCurrentLevel() {

		
		 curr_level.clearUpdateHandlers();
		 curr_level.UnLoadT();
		 myGarbageCollection();
		 curr_level.detachSelf();
		 curr_level = null;
		 System.gc();
		 MainMenu_scene.check_medal_state();
		 Pics4kidsActivity.my_set_scene(Pics4kidsActivity.MAIN_MENU);
		 
		
	}
	
	public void LoadLevel(int level) {
		Pics4kidsActivity.curr_scene = this;	
		switch (level){
		case Pics4kidsActivity.GAME1:
			myGame1_scene = new Game1_scene();
			curr_level = myGame1_scene;
			break;

		case Pics4kidsActivity.GAME2:
			myGame2_scene = new Game2_scene();
			curr_level = myGame2_scene;
			break;
		case Pics4kidsActivity.GAME3:
			myGame3_scene = new Game3_scene();
			curr_level = myGame3_scene;
			break;
		case Pics4kidsActivity.GAME4:
			myGame4_scene = new Game4_scene();
			curr_level = myGame4_scene;
			break;
		default:
			break;
		}

		// LoadT runs before InitAll because InitAll builds sprites from the loaded textures.
		curr_level.LoadT();
		curr_level.InitAll();
		Pics4kidsActivity.mEngine.setScene(curr_level);
		curr_level.new_start1();		
	}

//	//////   ОЧИСТКА ПАМЯТИ
	
	private void myGarbageCollection() {

		// Removes the child scene, touch areas, update handlers and entity modifiers, then resets
		// the scene.
		curr_level.clearChildScene();
		curr_level.clearTouchAreas();
		curr_level.clearUpdateHandlers();
		curr_level.clearEntityModifiers();
		curr_level.reset();
		
	}

	public boolean SceneTouchEvent(TouchEvent pSceneTouchEvent) {
		
			// Always reports the touch as handled.
			return true;
	}
	

}
