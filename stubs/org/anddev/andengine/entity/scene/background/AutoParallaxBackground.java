// Stand-in for AndEngine GLES1 AutoParallaxBackground: nothing is drawn; written from the app's callers.
// onUpdate advances the parallax value by changePerSecond * seconds.
package org.anddev.andengine.entity.scene.background;

public class AutoParallaxBackground extends ParallaxBackground {
    private final float parallaxChangePerSecond;

    public AutoParallaxBackground(float pRed, float pGreen, float pBlue, float pParallaxChangePerSecond) {
        super(pRed, pGreen, pBlue);
        parallaxChangePerSecond = pParallaxChangePerSecond;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        super.onUpdate(pSecondsElapsed);
        setParallaxValue(getParallaxValue() + parallaxChangePerSecond * pSecondsElapsed);
    }
}
