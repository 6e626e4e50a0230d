// Plain stand-in for Google Play Billing (com.android.billingclient.api), written from GooglePlayHelper's calls.
// No Play Store is behind it: see BillingClient for what it answers.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    /** purchases is null when the flow did not end in a purchase. */
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
