// Stand-in for AndEngine GLES1 IBackground: nothing is drawn; written from the app's callers.
package org.anddev.andengine.entity.scene.background;

public interface IBackground {
    void onUpdate(float pSecondsElapsed);
}
