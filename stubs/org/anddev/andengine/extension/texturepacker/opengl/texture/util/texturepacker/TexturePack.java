// Stand-in for the AndEngine GLES1 TexturePacker extension (not rebuilt): nothing is drawn; written from the app's callers.
package org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.anddev.andengine.opengl.texture.ITexture;

public class TexturePack {
    private final ITexture texture;
    private final TexturePackTextureRegionLibrary library;

    public TexturePack(ITexture texture, TexturePackTextureRegionLibrary library) {
        this.texture = texture;
        this.library = library;
    }

    public ITexture getTexture() {
        return texture;
    }

    public TexturePackTextureRegionLibrary getTexturePackTextureRegionLibrary() {
        return library;
    }
}
