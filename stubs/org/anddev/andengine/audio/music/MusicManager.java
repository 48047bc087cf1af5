// Stand-in for AndEngine GLES1 (not rebuilt): nothing is drawn, no OpenGL; written from the app's callers.
// Test hook: getCount() (musics registered by MusicFactory).
package org.anddev.andengine.audio.music;

import java.util.ArrayList;
import java.util.List;

public class MusicManager {
    private final List<Music> musics = new ArrayList<>();

    public MusicManager() {
    }

    public synchronized void add(Music music) {
        musics.add(music);
    }

    public synchronized int getCount() {
        return musics.size();
    }
}
