// Stand-in for AndEngine GLES1 (not rebuilt): nothing is drawn, no OpenGL; written from the app's callers.
// Each region owns one TextureRegionBuffer, returned by getTextureBuffer().
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.region.buffer.TextureRegionBuffer;

public abstract class BaseTextureRegion {
    private final ITexture texture;
    private final int texturePositionX;
    private final int texturePositionY;
    private final int width;
    private final int height;
    private final TextureRegionBuffer textureBuffer;

    public BaseTextureRegion(ITexture texture, int texturePositionX, int texturePositionY, int width, int height) {
        this.texture = texture;
        this.texturePositionX = texturePositionX;
        this.texturePositionY = texturePositionY;
        this.width = width;
        this.height = height;
        // The buffer is only created here, whereas AndEngine also hands it to the
        // BufferObjectManager to be loaded and fills in its texture coordinates.
        this.textureBuffer = new TextureRegionBuffer();
    }

    public ITexture getTexture() {
        return texture;
    }

    public int getTexturePositionX() {
        return texturePositionX;
    }

    public int getTexturePositionY() {
        return texturePositionY;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public TextureRegionBuffer getTextureBuffer() {
        return textureBuffer;
    }
}
