// Stand-in for AndEngine GLES1 RectangularShape: nothing is drawn; written from the app's callers.
package org.anddev.andengine.entity.shape;

public abstract class RectangularShape extends Shape {
    private float width;
    private float height;

    public RectangularShape(float pX, float pY, float pWidth, float pHeight) {
        super(pX, pY);
        width = pWidth;
        height = pHeight;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setWidth(float pWidth) {
        width = pWidth;
    }

    public void setHeight(float pHeight) {
        height = pHeight;
    }
}
