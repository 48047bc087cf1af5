// Stand-in for AndEngine GLES1 BaseGameActivity: nothing is drawn; written from the app's callers.
// onCreate: onLoadEngine() and a plain content View whose touches go to engine.onTouch(view, event).
// First onResume: onLoadResources(), onLoadScene() (set on the engine), onLoadComplete(); every
// onResume then runs onResumeGame() (starts the engine); onPause runs onPauseGame() (stops it).
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {
    private Engine engine;
    private boolean gameLoaded;

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        engine = onLoadEngine();
        setContentView(new View(this) {
            @Override
            public boolean onTouchEvent(MotionEvent pEvent) {
                return engine.onTouch(this, pEvent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!gameLoaded) {
            gameLoaded = true;
            onLoadResources();
            Scene scene = onLoadScene();
            engine.setScene(scene);
            onLoadComplete();
        }
        onResumeGame();
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPauseGame();
    }

    @Override
    protected void onDestroy() {
        // AndEngine also interrupts the engine's update thread here; this stub only calls super.
        super.onDestroy();
    }

    public void onResumeGame() {
        engine.start();
    }

    public void onPauseGame() {
        engine.stop();
    }

    public Engine getEngine() {
        return engine;
    }

    public void runOnUpdateThread(Runnable pRunnable) {
        engine.runOnUpdateThread(pRunnable);
    }
}
