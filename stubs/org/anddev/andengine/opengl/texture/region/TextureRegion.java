// Stand-in for AndEngine GLES1 (not rebuilt): nothing is drawn, no OpenGL; written from the app's callers.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.ITexture;

public class TextureRegion extends BaseTextureRegion {
    public TextureRegion(ITexture texture, int texturePositionX, int texturePositionY, int width, int height) {
        super(texture, texturePositionX, texturePositionY, width, height);
    }
}
