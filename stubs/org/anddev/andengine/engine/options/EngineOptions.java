// Stand-in for AndEngine GLES1 EngineOptions: nothing is drawn; written from the app's callers.
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class EngineOptions {
    /**
     * Only LANDSCAPE exists in this stub, while AndEngine's enum also has PORTRAIT.
     */
    public enum ScreenOrientation { LANDSCAPE }

    private final boolean fullscreen;
    private final ScreenOrientation screenOrientation;
    private final IResolutionPolicy resolutionPolicy;
    private final Camera camera;
    private final RenderOptions renderOptions = new RenderOptions();
    private final TouchOptions touchOptions = new TouchOptions();
    private boolean needsMusic;
    private boolean needsSound;

    public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation,
            IResolutionPolicy pResolutionPolicy, Camera pCamera) {
        fullscreen = pFullscreen;
        screenOrientation = pScreenOrientation;
        resolutionPolicy = pResolutionPolicy;
        camera = pCamera;
    }

    public Camera getCamera() {
        return camera;
    }

    public RenderOptions getRenderOptions() {
        return renderOptions;
    }

    public TouchOptions getTouchOptions() {
        return touchOptions;
    }

    /**
     * The flag is only stored here, while in AndEngine it makes the engine create a music manager.
     */
    public EngineOptions setNeedsMusic(boolean pNeedsMusic) {
        needsMusic = pNeedsMusic;
        return this;
    }

    public EngineOptions setNeedsSound(boolean pNeedsSound) {
        needsSound = pNeedsSound;
        return this;
    }
}
