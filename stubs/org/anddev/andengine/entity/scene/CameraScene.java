// Stand-in for AndEngine GLES1 CameraScene: nothing is drawn; written from the app's callers.
package org.anddev.andengine.entity.scene;

import org.anddev.andengine.engine.camera.Camera;

/**
 * The camera is only stored, so touches arrive unconverted; AndEngine's CameraScene maps them to
 * camera-relative coordinates.
 */
public class CameraScene extends Scene {
    private final Camera camera;

    public CameraScene(Camera pCamera) {
        camera = pCamera;
    }
}
