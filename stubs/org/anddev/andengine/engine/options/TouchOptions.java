// Stand-in for AndEngine GLES1 TouchOptions: nothing is drawn; written from the app's callers.
package org.anddev.andengine.engine.options;

public class TouchOptions {
    private boolean runOnUpdateThread;

    /**
     * Only stored and read back here; AndEngine then handles touches on the update thread.
     */
    public TouchOptions setRunOnUpdateThread(boolean pRunOnUpdateThread) {
        runOnUpdateThread = pRunOnUpdateThread;
        return this;
    }

    public boolean isRunOnUpdateThread() {
        return runOnUpdateThread;
    }
}
