// Plain stand-in for Google Play Billing (com.android.billingclient.api), written from GooglePlayHelper's calls.
// No Play Store is behind it: see BillingClient for what it answers.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in client. Connecting succeeds, every queried product is offered, and a launched purchase
 * flow ends unpaid: the PurchasesUpdatedListener gets USER_CANCELED with no purchase. Only when a
 * test has called {@link #setTestPurchase(Purchase)} does the flow report OK with that purchase
 * (until {@link #clearTestPurchase()}). Consuming always succeeds. Every callback is posted to the
 * main looper.
 */
public class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int DEVELOPER_ERROR = 5;
    }

    public @interface ProductType {
        String INAPP = "inapp";
    }

    private static volatile Purchase testPurchase;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    /** Test hook: the next purchase flows report OK with this purchase. */
    public static void setTestPurchase(Purchase purchase) {
        testPurchase = purchase;
    }

    /** Test hook: purchase flows go back to ending unpaid (USER_CANCELED). */
    public static void clearTestPurchase() {
        testPurchase = null;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        MAIN.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    /**
     * Unlike the real client, this one can be started again after this call; the real client stays
     * closed for good.
     */
    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!ready) {
            MAIN.post(() -> listener.onProductDetailsResponse(
                    result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), new ArrayList<>()));
            return;
        }
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            details.add(new ProductDetails(product.getProductId()));
        }
        MAIN.post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        }
        if (params.getProductDetailsParamsList().isEmpty()) {
            return result(BillingResponseCode.DEVELOPER_ERROR, "no product details");
        }
        Purchase purchase = testPurchase;
        if (purchasesUpdatedListener != null) {
            if (purchase != null) {
                MAIN.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                        result(BillingResponseCode.OK, ""), Collections.singletonList(purchase)));
            } else {
                MAIN.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                        result(BillingResponseCode.USER_CANCELED, "no payment made"), null));
            }
        }
        return result(BillingResponseCode.OK, "");
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        int code = ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED;
        MAIN.post(() -> listener.onConsumeResponse(result(code, ""), params.getPurchaseToken()));
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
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

        /**
         * A missing listener is accepted here, and purchase flows then report to no one. The real
         * build() throws when no PurchasesUpdatedListener is set.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
