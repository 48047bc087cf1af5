// Stand-in for Google Play Billing (not rebuilt): nothing is sold, the client answers unpaid; written from the app's callers.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
