// Stand-in for AndEngine GLES1 (not rebuilt): nothing is drawn, no OpenGL; written from the app's callers.
// Makes no sound; keeps state. play() counts and marks it playing until pause() or stop() (there is no
// clip length, so it never ends by itself). setLooping(true) sets the loop count to -1, false to 0.
// Test hooks: isPlaying(), getPlayCount(), getLoopCount(), getVolume(), getAssetPath().
package org.anddev.andengine.audio.sound;

public class Sound {
    private final String assetPath;
    private boolean playing;
    private int playCount;
    private int loopCount;
    private float volume = 1f;

    public Sound(String assetPath) {
        this.assetPath = assetPath;
    }

    public void play() {
        playing = true;
        playCount++;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
    }

    public void setLooping(boolean looping) {
        loopCount = looping ? -1 : 0;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getPlayCount() {
        return playCount;
    }

    public int getLoopCount() {
        return loopCount;
    }

    public float getVolume() {
        return volume;
    }

    public String getAssetPath() {
        return assetPath;
    }
}
