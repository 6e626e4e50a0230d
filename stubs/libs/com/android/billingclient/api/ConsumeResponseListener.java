// Plain stand-in for Google Play Billing (com.android.billingclient.api), written from GooglePlayHelper's calls.
// No Play Store is behind it: see BillingClient for what it answers.
package com.android.billingclient.api;

public interface ConsumeResponseListener {

    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
