// Stand-in for AndEngine GLES1 ITimerCallback: nothing is drawn; written from the app's callers.
package org.anddev.andengine.engine.handler.timer;

public interface ITimerCallback {
    void onTimePassed(TimerHandler pTimerHandler);
}
