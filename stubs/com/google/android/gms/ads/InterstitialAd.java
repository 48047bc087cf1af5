// Stand-in for Google Mobile Ads (not rebuilt): no ad is fetched or shown; written from the app's callers.
// loadAd posts onAdLoaded to the main looper; show() opens at once and posts onAdClosed.
// Test hooks: getLoadRequestCount() counts loadAd calls in this process; setNoFillForTest(true) makes loads fail
// (onAdFailedToLoad, no fill); resetForTest() sets the count back to 0 and loads succeeding again.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private static int loadRequestCount;
    private static boolean noFill;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * The id is ignored here; the real ad needs it set before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loadRequestCount++;
        mainHandler.post(() -> {
            if (noFill) {
                if (listener != null) {
                    listener.onAdFailedToLoad(3);
                }
                return;
            }
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        if (listener != null) {
            listener.onAdOpened();
        }
        mainHandler.post(() -> {
            loaded = false;
            if (listener != null) {
                listener.onAdClosed();
            }
        });
    }

    public static int getLoadRequestCount() {
        return loadRequestCount;
    }

    public static void setNoFillForTest(boolean on) {
        noFill = on;
    }

    public static void resetForTest() {
        loadRequestCount = 0;
        noFill = false;
    }
}
