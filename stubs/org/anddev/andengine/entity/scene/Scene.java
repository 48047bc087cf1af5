// Stand-in for AndEngine GLES1 Scene: nothing is drawn; written from the app's callers.
// Touch order: child scene (stop if it handles the touch or is modal-touch); for MOVE/UP/CANCEL the
// bound listener, then the bound area; touch areas containing the point in registration order (first
// true wins, bound on DOWN); only then the scene touch listener (bound when it handles a DOWN).
// Test hook: getTouchAreas().
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.scene.background.IBackground;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
    public interface ITouchArea {
        boolean contains(float pX, float pY);

        float[] convertSceneToLocalCoordinates(float pX, float pY);

        boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
    }

    public interface IOnSceneTouchListener {
        boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
    }

    private final ArrayList<ITouchArea> touchAreas = new ArrayList<ITouchArea>();
    private IOnSceneTouchListener onSceneTouchListener;
    private boolean touchAreaBindingEnabled;
    private boolean onSceneTouchListenerBindingEnabled;
    private ITouchArea boundTouchArea;
    /**
     * This stub keeps one bound listener and one bound area for all pointers, while AndEngine
     * binds them per pointer ID.
     */
    private IOnSceneTouchListener boundListener;
    private IBackground background = new ColorBackground(0, 0, 0);
    private boolean backgroundEnabled = true;
    private Scene parentScene;
    private Scene childScene;
    private boolean childSceneModalUpdate;
    private boolean childSceneModalTouch;

    public Scene() {
    }

    public IBackground getBackground() {
        return background;
    }

    public void setBackground(IBackground pBackground) {
        background = pBackground;
    }

    /**
     * The flag is only stored here because nothing is drawn, while AndEngine skips drawing the
     * background when it is false.
     */
    public void setBackgroundEnabled(boolean pEnabled) {
        backgroundEnabled = pEnabled;
    }

    public void registerTouchArea(ITouchArea pTouchArea) {
        touchAreas.add(pTouchArea);
    }

    public boolean unregisterTouchArea(ITouchArea pTouchArea) {
        return touchAreas.remove(pTouchArea);
    }

    public void clearTouchAreas() {
        touchAreas.clear();
    }

    public ArrayList<ITouchArea> getTouchAreas() {
        return touchAreas;
    }

    public void setOnSceneTouchListener(IOnSceneTouchListener pListener) {
        onSceneTouchListener = pListener;
    }

    public void setTouchAreaBindingEnabled(boolean pEnabled) {
        touchAreaBindingEnabled = pEnabled;
        if (!pEnabled) {
            boundTouchArea = null;
        }
    }

    public void setOnSceneTouchListenerBindingEnabled(boolean pEnabled) {
        onSceneTouchListenerBindingEnabled = pEnabled;
        if (!pEnabled) {
            boundListener = null;
        }
    }

    public void setChildScene(Scene pChildScene) {
        setChildScene(pChildScene, true, true, true);
    }

    /**
     * pModalDraw is ignored because nothing is drawn here, while in AndEngine a modal-draw child
     * scene stops the parent scene from drawing itself.
     */
    public void setChildScene(Scene pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch) {
        pChildScene.parentScene = this;
        childScene = pChildScene;
        childSceneModalUpdate = pModalUpdate;
        childSceneModalTouch = pModalTouch;
    }

    public Scene getChildScene() {
        return childScene;
    }

    public boolean hasChildScene() {
        return childScene != null;
    }

    public void clearChildScene() {
        childScene = null;
    }

    public void back() {
        clearChildScene();
        if (parentScene != null) {
            parentScene.clearChildScene();
            parentScene = null;
        }
    }

    @Override
    public void reset() {
        super.reset();
        clearChildScene();
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        if (isIgnoreUpdate()) {
            return;
        }
        if (background != null) {
            background.onUpdate(pSecondsElapsed);
        }
        Scene child = childScene;
        if (child == null || !childSceneModalUpdate) {
            super.onUpdate(pSecondsElapsed);
        }
        if (child != null) {
            child.onUpdate(pSecondsElapsed);
        }
    }

    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        Scene child = childScene;
        if (child != null) {
            if (child.onSceneTouchEvent(pSceneTouchEvent)) {
                return true;
            }
            if (childSceneModalTouch) {
                return false;
            }
        }
        float x = pSceneTouchEvent.getX();
        float y = pSceneTouchEvent.getY();
        boolean down = pSceneTouchEvent.isActionDown();
        boolean end = pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel();
        boolean listenerCalled = false;
        if (down) {
            boundListener = null;
            boundTouchArea = null;
        } else {
            IOnSceneTouchListener listener = boundListener;
            if (listener != null) {
                if (end) {
                    boundListener = null;
                }
                listenerCalled = true;
                if (listener.onSceneTouchEvent(this, pSceneTouchEvent)) {
                    return true;
                }
            }
            ITouchArea area = boundTouchArea;
            if (area != null) {
                if (end) {
                    boundTouchArea = null;
                }
                float[] local = area.convertSceneToLocalCoordinates(x, y);
                if (area.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
                    return true;
                }
            }
        }
        for (ITouchArea area : new ArrayList<ITouchArea>(touchAreas)) {
            if (touchAreas.contains(area) && area.contains(x, y)) {
                float[] local = area.convertSceneToLocalCoordinates(x, y);
                if (area.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
                    if (down && touchAreaBindingEnabled) {
                        boundTouchArea = area;
                    }
                    return true;
                }
            }
        }
        IOnSceneTouchListener listener = onSceneTouchListener;
        if (listener != null && !listenerCalled) {
            if (listener.onSceneTouchEvent(this, pSceneTouchEvent)) {
                if (down && onSceneTouchListenerBindingEnabled) {
                    boundListener = listener;
                }
                return true;
            }
        }
        return false;
    }
}
