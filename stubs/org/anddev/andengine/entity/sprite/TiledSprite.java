// Stand-in for AndEngine GLES1 TiledSprite: nothing is drawn; written from the app's callers.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class TiledSprite extends BaseSprite {
    public TiledSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
        super(pX, pY, pTiledTextureRegion);
    }
}
