// Stand-in for AndEngine GLES1 (not rebuilt): nothing is drawn, no OpenGL; written from the app's callers.
// The area is split into an even grid of tileColumns x tileRows tiles (integer division).
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.ITexture;

public class TiledTextureRegion extends BaseTextureRegion {
    private final int tileColumns;
    private final int tileRows;

    public TiledTextureRegion(ITexture texture, int texturePositionX, int texturePositionY, int width, int height,
            int tileColumns, int tileRows) {
        super(texture, texturePositionX, texturePositionY, width, height);
        this.tileColumns = tileColumns;
        this.tileRows = tileRows;
    }

    public int getTileWidth() {
        return getWidth() / tileColumns;
    }

    public int getTileHeight() {
        return getHeight() / tileRows;
    }
}
