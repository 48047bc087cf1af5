// Stand-in for AndEngine GLES1 SurfaceScrollDetector: nothing is drawn; written from the app's callers.
// Scene and surface coordinates are the same here, so it behaves as ScrollDetector.
package org.anddev.andengine.input.touch.detector;

public class SurfaceScrollDetector extends ScrollDetector {
    public SurfaceScrollDetector(IScrollDetectorListener pListener) {
        super(pListener);
    }
}
