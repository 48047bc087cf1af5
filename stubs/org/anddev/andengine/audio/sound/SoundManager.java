// Stand-in for AndEngine GLES1 (not rebuilt): nothing is drawn, no OpenGL; written from the app's callers.
// Test hook: getCount() (sounds registered by SoundFactory).
package org.anddev.andengine.audio.sound;

import java.util.ArrayList;
import java.util.List;

public class SoundManager {
    private final List<Sound> sounds = new ArrayList<>();

    public SoundManager() {
    }

    public synchronized void add(Sound sound) {
        sounds.add(sound);
    }

    public synchronized int getCount() {
        return sounds.size();
    }
}
