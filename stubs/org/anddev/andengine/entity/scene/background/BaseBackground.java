// Stand-in for AndEngine GLES1 BaseBackground: nothing is drawn; written from the app's callers.
package org.anddev.andengine.entity.scene.background;

public abstract class BaseBackground implements IBackground {
    @Override
    public void onUpdate(float pSecondsElapsed) {
    }
}
