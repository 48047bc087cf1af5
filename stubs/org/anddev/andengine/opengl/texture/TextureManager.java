// Stand-in for AndEngine GLES1 (not rebuilt): nothing is drawn, no OpenGL; written from the app's callers.
// Records which textures are loaded. Test hook: isTextureLoaded(ITexture).
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;
import java.util.Set;

public class TextureManager {
    private final Set<ITexture> loaded = new HashSet<>();

    public TextureManager() {
    }

    public synchronized boolean loadTexture(ITexture texture) {
        return loaded.add(texture);
    }

    public void loadTextures(ITexture... textures) {
        for (ITexture texture : textures) {
            loadTexture(texture);
        }
    }

    public synchronized boolean unloadTexture(ITexture texture) {
        return loaded.remove(texture);
    }

    public void unloadTextures(ITexture... textures) {
        for (ITexture texture : textures) {
            unloadTexture(texture);
        }
    }

    public synchronized boolean isTextureLoaded(ITexture texture) {
        return loaded.contains(texture);
    }
}
