// Stand-in for AndEngine GLES1 (not rebuilt): nothing is drawn, no OpenGL; written from the app's callers.
// createMusicFromAsset opens basePath + name from assets (a missing file throws the IOException).
package org.anddev.andengine.audio.music;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class MusicFactory {
    private static String assetBasePath = "";

    public static void setAssetBasePath(String path) {
        assetBasePath = path;
    }

    public static Music createMusicFromAsset(MusicManager musicManager, Context context, String assetPath)
            throws IOException {
        String path = assetBasePath + assetPath;
        try (InputStream in = context.getAssets().open(path)) {
            Music music = new Music(path);
            musicManager.add(music);
            return music;
        }
    }
}
