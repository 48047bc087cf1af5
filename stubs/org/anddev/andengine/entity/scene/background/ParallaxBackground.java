// Stand-in for AndEngine GLES1 ParallaxBackground: nothing is drawn; written from the app's callers.
// Test hooks: getParallaxValue(), getParallaxEntities().
package org.anddev.andengine.entity.scene.background;

import java.util.ArrayList;

import org.anddev.andengine.entity.shape.Shape;

public class ParallaxBackground extends ColorBackground {
    public static class ParallaxEntity {
        private final float parallaxFactor;
        private final Shape shape;

        public ParallaxEntity(float pParallaxFactor, Shape pShape) {
            parallaxFactor = pParallaxFactor;
            shape = pShape;
        }

        public float getParallaxFactor() {
            return parallaxFactor;
        }

        public Shape getShape() {
            return shape;
        }
    }

    private final ArrayList<ParallaxEntity> parallaxEntities = new ArrayList<ParallaxEntity>();
    private float parallaxValue;

    public ParallaxBackground(float pRed, float pGreen, float pBlue) {
        super(pRed, pGreen, pBlue);
    }

    /**
     * Entities are only listed here, while AndEngine draws each shape repeated across the screen,
     * offset by the parallax value times its factor.
     */
    public void attachParallaxEntity(ParallaxEntity pEntity) {
        parallaxEntities.add(pEntity);
    }

    public ArrayList<ParallaxEntity> getParallaxEntities() {
        return parallaxEntities;
    }

    public float getParallaxValue() {
        return parallaxValue;
    }

    public void setParallaxValue(float pParallaxValue) {
        parallaxValue = pParallaxValue;
    }
}
