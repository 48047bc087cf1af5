// Stand-in for AndEngine GLES1 ColorBackground: nothing is drawn; written from the app's callers.
package org.anddev.andengine.entity.scene.background;

public class ColorBackground extends BaseBackground {
    private float red;
    private float green;
    private float blue;

    public ColorBackground(float pRed, float pGreen, float pBlue) {
        setColor(pRed, pGreen, pBlue);
    }

    public void setColor(float pRed, float pGreen, float pBlue) {
        red = pRed;
        green = pGreen;
        blue = pBlue;
    }

    public float getRed() {
        return red;
    }

    public float getGreen() {
        return green;
    }

    public float getBlue() {
        return blue;
    }
}
