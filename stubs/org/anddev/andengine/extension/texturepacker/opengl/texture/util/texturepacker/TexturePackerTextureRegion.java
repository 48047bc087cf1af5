// Stand-in for the AndEngine GLES1 TexturePacker extension (not rebuilt): nothing is drawn; written from the app's callers.
package org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class TexturePackerTextureRegion extends TextureRegion {
    private final int id;

    public TexturePackerTextureRegion(ITexture texture, int id, int x, int y, int width, int height) {
        super(texture, x, y, width, height);
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
