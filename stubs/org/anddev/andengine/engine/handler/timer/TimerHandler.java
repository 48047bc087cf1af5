// Stand-in for AndEngine GLES1 TimerHandler: nothing is drawn; written from the app's callers.
// Elapsed seconds accumulate; each whole period calls back (with autoReset as many times as periods
// fit in one pass, even if the callback unregisters the handler); without autoReset it fires once.
package org.anddev.andengine.engine.handler.timer;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
    private final float seconds;
    private final boolean autoReset;
    private final ITimerCallback callback;
    private float elapsed;
    private boolean fired;

    public TimerHandler(float pSeconds, boolean pAutoReset, ITimerCallback pCallback) {
        seconds = pSeconds;
        autoReset = pAutoReset;
        callback = pCallback;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        if (autoReset) {
            elapsed += pSecondsElapsed;
            while (elapsed >= seconds) {
                elapsed -= seconds;
                callback.onTimePassed(this);
            }
        } else if (!fired) {
            elapsed += pSecondsElapsed;
            if (elapsed >= seconds) {
                fired = true;
                callback.onTimePassed(this);
            }
        }
    }

    @Override
    public void reset() {
        elapsed = 0;
        fired = false;
    }
}
