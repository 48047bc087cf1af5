// Stand-in for AndEngine GLES1 Rectangle: nothing is drawn; written from the app's callers.
package org.anddev.andengine.entity.primitive;

public class Rectangle extends BaseRectangle {
    public Rectangle(float pX, float pY, float pWidth, float pHeight) {
        super(pX, pY, pWidth, pHeight);
    }
}
