// Stand-in for AndEngine GLES1 (not rebuilt): nothing is drawn, no OpenGL; written from the app's callers.
// createFromAsset reads the region size from the PNG header (IHDR); a missing or non-PNG asset throws
// IllegalArgumentException wrapping the IOException.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
    private static final long PNG_SIGNATURE = 0x89504E470D0A1A0AL;
    private static final int IHDR = 0x49484452;
    private static String assetBasePath = "";

    public static void setAssetBasePath(String path) {
        // No check here; AndEngine throws IllegalStateException unless the path is empty or ends
        // in '/'.
        assetBasePath = path;
    }

    public static TextureRegion createFromAsset(BitmapTextureAtlas atlas, Context context, String assetPath,
            int texturePositionX, int texturePositionY) {
        String path = assetBasePath + assetPath;
        try (InputStream in = context.getAssets().open(path)) {
            DataInputStream data = new DataInputStream(in);
            if (data.readLong() != PNG_SIGNATURE) {
                throw new IOException("Not a PNG image: " + path);
            }
            data.readInt();
            if (data.readInt() != IHDR) {
                throw new IOException("No IHDR chunk: " + path);
            }
            int width = data.readInt();
            int height = data.readInt();
            return new TextureRegion(atlas, texturePositionX, texturePositionY, width, height);
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to load bitmap: " + path, e);
        }
    }
}
