// Stand-in for Google Mobile Ads (not rebuilt): no ad is fetched or shown; written from the app's callers.
package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public final class AdMobAdapter implements MediationExtrasReceiver {
}
