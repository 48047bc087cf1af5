// Stand-in for AndEngine GLES1 (not rebuilt): nothing is drawn, no OpenGL; written from the app's callers.
// createSoundFromAsset opens basePath + name from assets (a missing file throws the IOException).
package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class SoundFactory {
    private static String assetBasePath = "";

    public static void setAssetBasePath(String path) {
        assetBasePath = path;
    }

    public static Sound createSoundFromAsset(SoundManager soundManager, Context context, String assetPath)
            throws IOException {
        String path = assetBasePath + assetPath;
        try (InputStream in = context.getAssets().open(path)) {
            Sound sound = new Sound(path);
            soundManager.add(sound);
            return sound;
        }
    }
}
