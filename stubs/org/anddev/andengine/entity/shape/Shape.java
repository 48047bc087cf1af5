// Stand-in for AndEngine GLES1 Shape: nothing is drawn; written from the app's callers.
// Scales and rotates about (w/2, h/2) unless a centre is set. contains() maps the scene point through
// the whole parent chain (visible or not) and tests 0 <= x < width, 0 <= y < height.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity implements IShape, Scene.ITouchArea {
    public Shape(float pX, float pY) {
        super(pX, pY);
    }

    @Override
    protected float getDefaultCenterX() {
        return getWidth() / 2;
    }

    @Override
    protected float getDefaultCenterY() {
        return getHeight() / 2;
    }

    public float getWidthScaled() {
        return getWidth() * getScaleX();
    }

    public float getHeightScaled() {
        return getHeight() * getScaleY();
    }

    public boolean contains(float pX, float pY) {
        float[] local = convertSceneToLocalCoordinates(pX, pY);
        return local[0] >= 0 && local[0] < getWidth() && local[1] >= 0 && local[1] < getHeight();
    }

    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return false;
    }
}
