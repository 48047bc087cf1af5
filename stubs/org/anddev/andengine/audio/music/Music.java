// Stand-in for AndEngine GLES1 (not rebuilt): nothing is drawn, no OpenGL; written from the app's callers.
// Makes no sound; keeps play state, looping and volume. Test hooks: getVolume(), getAssetPath().
package org.anddev.andengine.audio.music;

public class Music {
    private final String assetPath;
    private boolean playing;
    private boolean looping;
    private float volume = 1f;

    public Music(String assetPath) {
        this.assetPath = assetPath;
    }

    public void play() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    public String getAssetPath() {
        return assetPath;
    }
}
