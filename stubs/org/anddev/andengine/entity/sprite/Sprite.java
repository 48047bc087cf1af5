// Stand-in for AndEngine GLES1 Sprite: nothing is drawn; written from the app's callers.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Sprite extends BaseSprite {
    public Sprite(float pX, float pY, TextureRegion pTextureRegion) {
        super(pX, pY, pTextureRegion);
    }

    public TextureRegion getTextureRegion() {
        return (TextureRegion) mTextureRegion;
    }
}
