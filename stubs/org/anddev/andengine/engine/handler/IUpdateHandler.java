// Stand-in for AndEngine GLES1 IUpdateHandler: nothing is drawn; written from the app's callers.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
    void onUpdate(float pSecondsElapsed);

    void reset();
}
