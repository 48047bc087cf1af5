// Stand-in for AndEngine GLES1 ScrollDetector: nothing is drawn; written from the app's callers.
// DOWN remembers the point; each MOVE and the UP call onScroll with the distance since the last
// point (no trigger distance). CANCEL is ignored. Always returns true.
package org.anddev.andengine.input.touch.detector;

import org.anddev.andengine.input.touch.TouchEvent;

public class ScrollDetector extends BaseDetector {
    public interface IScrollDetectorListener {
        void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent, float pDistanceX, float pDistanceY);
    }

    private final IScrollDetectorListener listener;
    private float lastX;
    private float lastY;

    public ScrollDetector(IScrollDetectorListener pListener) {
        listener = pListener;
    }

    @Override
    public boolean onTouchEvent(TouchEvent pSceneTouchEvent) {
        float x = pSceneTouchEvent.getX();
        float y = pSceneTouchEvent.getY();
        if (pSceneTouchEvent.isActionDown()) {
            lastX = x;
            lastY = y;
        } else if (pSceneTouchEvent.isActionMove() || pSceneTouchEvent.isActionUp()) {
            float dx = x - lastX;
            float dy = y - lastY;
            lastX = x;
            lastY = y;
            listener.onScroll(this, pSceneTouchEvent, dx, dy);
        }
        return true;
    }
}
