// Stand-in for AndEngine GLES1 IGameInterface: nothing is drawn; written from the app's callers.
package org.anddev.andengine.ui;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;

public interface IGameInterface {
    Engine onLoadEngine();

    void onLoadResources();

    Scene onLoadScene();

    void onLoadComplete();

    void onPauseGame();

    void onResumeGame();
}
