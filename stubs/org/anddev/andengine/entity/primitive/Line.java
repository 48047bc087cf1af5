// Stand-in for AndEngine GLES1 Line: nothing is drawn; written from the app's callers.
// Position is the first point; width/height are x2 - x1 and y2 - y1; setPosition moves both points.
// Test hooks: getX2(), getY2(), getLineWidth().
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.shape.Shape;

public class Line extends Shape {
    private final float dx;
    private final float dy;
    private float lineWidth = 1;

    public Line(float pX1, float pY1, float pX2, float pY2) {
        super(pX1, pY1);
        dx = pX2 - pX1;
        dy = pY2 - pY1;
    }

    public float getX2() {
        return getX() + dx;
    }

    public float getY2() {
        return getY() + dy;
    }

    public float getWidth() {
        return dx;
    }

    public float getHeight() {
        return dy;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float pLineWidth) {
        lineWidth = pLineWidth;
    }
}
