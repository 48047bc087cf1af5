// Stand-in for Google Play Billing (not rebuilt): nothing is sold, the client answers unpaid; written from the app's callers.
// Test hooks: makePurchaseForTest(sku) is the only way a purchase comes to exist; clearPurchasesForTest() forgets all;
// getLaunchedFlowsForTest() counts launchBillingFlow calls.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BillingClient {
    private static final List<Purchase> owned = new ArrayList<>();
    private static final List<PurchasesUpdatedListener> listeners = new ArrayList<>();
    private static int tokenCount;
    private static int launchedFlows;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract Purchase.PurchasesResult queryPurchases(String skuType);

    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener);

    public abstract void consumeAsync(ConsumeParams params, ConsumeResponseListener listener);

    public static Purchase makePurchaseForTest(String sku) {
        Purchase purchase = new Purchase(sku, "test-token-" + (++tokenCount));
        owned.add(purchase);
        for (PurchasesUpdatedListener l : new ArrayList<>(listeners)) {
            l.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase));
        }
        return purchase;
    }

    public static int getLaunchedFlowsForTest() {
        return launchedFlows;
    }

    public static void clearPurchasesForTest() {
        owned.clear();
        listeners.clear();
    }

    private static Purchase findOwned(String token) {
        for (Purchase p : owned) {
            if (p.getPurchaseToken().equals(token)) {
                return p;
            }
        }
        return null;
    }

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener != null) {
                listeners.add(listener);
            }
            return new StubClient(listener);
        }
    }

    private static final class StubClient extends BillingClient {
        private final PurchasesUpdatedListener listener;

        StubClient(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        @Override
        public void startConnection(BillingClientStateListener l) {
            // This answers at once on the caller's thread, whereas the library reports setup later
            // through this callback once its service is bound.
            l.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
        }

        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
            List<SkuDetails> details = new ArrayList<>();
            // Every requested SKU gets details here, whereas the library returns only products it
            // knows.
            for (String sku : params.skus) {
                details.add(new SkuDetails(sku));
            }
            l.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            // This reports a cancel to this client's own listener before returning, whereas the
            // library opens the purchase screen and reports the outcome later.
            launchedFlows++;
            if (listener != null) {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), new ArrayList<Purchase>());
            }
            return new BillingResult(BillingResponseCode.OK);
        }

        @Override
        public Purchase.PurchasesResult queryPurchases(String skuType) {
            // skuType is ignored, and every owned purchase from any client is returned.
            return new Purchase.PurchasesResult(new ArrayList<>(owned));
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
            Purchase p = findOwned(params.purchaseToken);
            if (p != null) {
                p.acknowledged = true;
            }
            l.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
        }

        @Override
        public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
            owned.remove(findOwned(params.purchaseToken));
            l.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.purchaseToken);
        }
    }
}
