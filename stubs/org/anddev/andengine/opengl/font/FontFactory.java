// Stand-in for AndEngine GLES1 (not rebuilt): nothing is drawn, no OpenGL; written from the app's callers.
// createStrokeFromAsset opens the TTF from assets; a missing file throws IllegalArgumentException
// wrapping the IOException.
package org.anddev.andengine.opengl.font;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.ITexture;

public class FontFactory {
    private static String assetBasePath = "";

    public static void setAssetBasePath(String path) {
        // No check here; AndEngine throws unless the path is empty or ends in '/'.
        assetBasePath = path;
    }

    public static StrokeFont createStrokeFromAsset(ITexture texture, Context context, String assetPath, float size,
            boolean antiAlias, int color, float strokeWidth, int strokeColor) {
        String path = assetBasePath + assetPath;
        try (InputStream in = context.getAssets().open(path)) {
            return new StrokeFont(texture, size);
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to load font: " + path, e);
        }
    }
}
