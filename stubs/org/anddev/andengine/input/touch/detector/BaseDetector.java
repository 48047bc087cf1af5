// Stand-in for AndEngine GLES1 BaseDetector: nothing is drawn; written from the app's callers.
package org.anddev.andengine.input.touch.detector;

import org.anddev.andengine.input.touch.TouchEvent;

/**
 * No setEnabled here; AndEngine's detector passes no events on while disabled.
 */
public abstract class BaseDetector {
    public abstract boolean onTouchEvent(TouchEvent pSceneTouchEvent);
}
