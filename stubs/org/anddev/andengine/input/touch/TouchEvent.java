// Stand-in for AndEngine GLES1 TouchEvent: nothing is drawn; written from the app's callers.
// Test hook: obtain(x, y, action) with android.view.MotionEvent.ACTION_DOWN/MOVE/UP/CANCEL.
package org.anddev.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
    private final float x;
    private final float y;
    private final int action;

    private TouchEvent(float pX, float pY, int pAction) {
        x = pX;
        y = pY;
        action = pAction;
    }

    /**
     * Builds a new event on every call rather than taking one from AndEngine's pool, and keeps no
     * pointer ID or MotionEvent.
     */
    public static TouchEvent obtain(float pX, float pY, int pAction) {
        return new TouchEvent(pX, pY, pAction);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getAction() {
        return action;
    }

    public boolean isActionDown() {
        return action == MotionEvent.ACTION_DOWN;
    }

    public boolean isActionMove() {
        return action == MotionEvent.ACTION_MOVE;
    }

    public boolean isActionUp() {
        return action == MotionEvent.ACTION_UP;
    }

    public boolean isActionCancel() {
        return action == MotionEvent.ACTION_CANCEL;
    }
}
