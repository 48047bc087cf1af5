// Stand-in for Google Play Billing (not rebuilt): nothing is sold, the client answers unpaid; written from the app's callers.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
