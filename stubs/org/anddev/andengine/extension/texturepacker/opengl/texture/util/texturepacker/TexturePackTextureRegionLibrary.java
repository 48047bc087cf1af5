// Stand-in for the AndEngine GLES1 TexturePacker extension (not rebuilt): nothing is drawn; written from the app's callers.
// get(id) returns the same region object every time, or null for an id the pack does not have.
package org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.HashMap;
import java.util.Map;

public class TexturePackTextureRegionLibrary {
    private final Map<Integer, TexturePackerTextureRegion> regions = new HashMap<>();

    public void put(TexturePackerTextureRegion region) {
        regions.put(region.getId(), region);
    }

    public TexturePackerTextureRegion get(int id) {
        return regions.get(id);
    }
}
