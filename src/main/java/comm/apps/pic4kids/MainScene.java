/*
 * Base scene whose empty KeyPressed hook game scenes override to react to keys.
 */
package comm.apps.pic4kids;

import android.view.KeyEvent;

import org.anddev.andengine.entity.scene.Scene;

public class MainScene extends Scene {

	MainScene() {
	}

	public void KeyPressed(int keyCode, KeyEvent event) {
		
	}
}
