// Stand-in for Google Mobile Ads (not rebuilt): no ad is fetched or shown; written from the app's callers.
// loadAd posts onAdLoaded to the main looper; show() opens at once and posts onAdClosed.
// Test hooks: getLoadRequestCount() counts loadAd calls in this process; resetForTest() sets it back to 0.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private static int loadRequestCount;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loadRequestCount++;
        mainHandler.post(() -> {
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

    public static void resetForTest() {
        loadRequestCount = 0;
    }
}
