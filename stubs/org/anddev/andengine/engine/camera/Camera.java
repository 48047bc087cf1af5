// Stand-in for AndEngine GLES1 Camera: nothing is drawn; written from the app's callers.
package org.anddev.andengine.engine.camera;

public class Camera {
    private final float width;
    private final float height;

    public Camera(float pX, float pY, float pWidth, float pHeight) {
        width = pWidth;
        height = pHeight;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
