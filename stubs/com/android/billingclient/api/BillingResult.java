// Stand-in for Google Play Billing (not rebuilt): nothing is sold, the client answers unpaid; written from the app's callers.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
