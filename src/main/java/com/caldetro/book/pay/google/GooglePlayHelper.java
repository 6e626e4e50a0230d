/*
 * Runs one Play Billing top-up as a chain of asynchronous steps. init connects; a successful setup
 * leads to createOrder, whose server answer leads to queryProduct, then launchPurchase. Play then
 * calls back onPurchasesUpdated, which leads to verify and finally consume. The finished and
 * released flags are shared by every step, and each step checks them through isOver, so a failure
 * or release stops the rest of the chain. Billing callbacks are moved onto the main thread with
 * onMain before they read or change that state.
 */
package com.caldetro.book.pay.google;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.caldetro.book.R;
import com.caldetro.book.dao.MessageEvent;
import com.caldetro.book.net.INetCallBack;
import com.caldetro.book.net.NetApi;
import com.caldetro.book.net.netmodel.NetModel;
import com.caldetro.book.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One Google Play top-up: connect to Play Billing, create the order on the server, buy the
 * product, have the server verify the purchase and credit the account, then consume it so the
 * product can be bought again. Success is broadcast as MessageEvent 11000; any failure shows a
 * toast and is told once to the listener, which logs it on the server.
 */
public class GooglePlayHelper implements PurchasesUpdatedListener {

    private final Activity activity;
    private final String productId;
    private final String amount;
    private final String bookId;
    private final String chapterId;
    private final OnRechargeStateListener listener;
    /**
     * Used by onMain to post billing callbacks that arrive off the main looper.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BillingClient billingClient;
    /**
     * Set only after the server has accepted the order; until then message() prints it as an empty
     * string.
     */
    private String orderNo;
    // Set once an outcome has been reported, or when released; later callbacks are ignored.
    private boolean finished;
    /**
     * Set by release(); unlike finished, it also silences the report of a failed consume.
     */
    private boolean released;

    public GooglePlayHelper(Activity activity, String productId, String amount, String bookId, String chapterId,
                            OnRechargeStateListener listener) {
        this.activity = activity;
        this.productId = productId;
        this.amount = amount;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.listener = listener;
    }

    /**
     * Must be called once to start the chain; nothing happens before it.
     */
    public void init() {
        // A null or empty product id fails before any billing client exists, so billingClient
        // stays null and release() skips endConnection.
        if (TextUtils.isEmpty(productId)) {
            fail("init", "no product id");
            return;
        }
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only an OK setup goes on to the server order; any other code is reported with
                // its code and debug text.
                onMain(() -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        createOrder();
                    } else {
                        fail("connect", describe(billingResult));
                    }
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A disconnect after the outcome is settled is dropped, because fail() checks
                // isOver first.
                onMain(() -> fail("connect", "billing service disconnected"));
            }
        });
    }

    public void release() {
        released = true;
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    private void createOrder() {
        // The connection callback can arrive after release() or an earlier failure; this guard
        // keeps the chain from going on.
        if (isOver()) {
            return;
        }
        Map<String, Object> params = new HashMap<>(16);
        params.put("productId", productId);
        params.put("amount", valueOf(amount));
        params.put("bookId", valueOf(bookId));
        params.put("chapterId", valueOf(chapterId));
        new NetModel().doPost(NetApi.ANDROID_URL_PAY_ORDER_GOOGLE, params, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                // The order counts only if success is true and data.orderNo is non-empty. For
                // example, {"success":true,"data":{}} gives no = "" and fails with the answer's
                // message.
                JSONObject data = result == null ? null : result.optJSONObject("data");
                String no = data == null ? "" : data.optString("orderNo");
                if (result == null || !result.optBoolean("success") || TextUtils.isEmpty(no)) {
                    fail("order", result == null ? "empty answer" : result.optString("message"));
                    return;
                }
                orderNo = no;
                queryProduct();
            }

            @Override
            public void onFail(String e) {
                fail("order", e);
            }
        });
    }

    private void queryProduct() {
        if (isOver()) {
            return;
        }
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.INAPP)
                .build();
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(product))
                .build();
        // The query answer is moved to the main thread. An empty list, such as a product id
        // unknown to Play, is treated as a failure.
        billingClient.queryProductDetailsAsync(params, (billingResult, detailsList) -> onMain(() -> {
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK
                    || detailsList == null || detailsList.isEmpty()) {
                fail("product", describe(billingResult));
                return;
            }
            // Only one product was queried, so the first entry is the one to buy.
            launchPurchase(detailsList.get(0));
        }));
    }

    private void launchPurchase(ProductDetails details) {
        // If the screen is finishing, this returns without calling fail, so no toast or listener
        // report is made.
        if (isOver() || activity.isFinishing()) {
            return;
        }
        BillingFlowParams.ProductDetailsParams productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details)
                .build();
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(productParams))
                .build();
        // OK here only means the purchase screen was shown; the purchase result comes later
        // through onPurchasesUpdated.
        BillingResult result = billingClient.launchBillingFlow(activity, flowParams);
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            fail("launch", describe(result));
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        onMain(() -> {
            if (isOver()) {
                return;
            }
            // A user cancel also arrives as a non-OK code and is reported like any other failure.
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
                fail("purchase", describe(billingResult));
                return;
            }
            // Only the first purchase for this product is acted on; purchases for other products
            // are skipped.
            for (Purchase purchase : purchases) {
                if (!purchase.getProducts().contains(productId)) {
                    continue;
                }
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    verify(purchase);
                } else {
                    // A pending purchase sets finished, so a later PURCHASED update for it is
                    // ignored by this helper instance.
                    fail("purchase", "purchase pending, token=" + purchase.getPurchaseToken());
                }
                return;
            }
            fail("purchase", "no purchase for the product");
        });
    }

    /**
     * The server checks the purchase token with Google and credits the order; only then is the
     * purchase consumed.
     */
    private void verify(Purchase purchase) {
        Map<String, Object> params = new HashMap<>(16);
        params.put("orderNo", orderNo);
        params.put("productId", productId);
        params.put("purchaseToken", purchase.getPurchaseToken());
        // getOrderId() may be null, so it is sent as an empty string in that case.
        params.put("googleOrderId", valueOf(purchase.getOrderId()));
        new NetModel().doPost(NetApi.ANDROID_URL_PAY_CALL_GOOGLE, params, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                if (result == null || !result.optBoolean("success")) {
                    fail("verify", (result == null ? "empty answer" : result.optString("message"))
                            + ", token=" + purchase.getPurchaseToken());
                    return;
                }
                // finished is set before consume, so later failures such as a disconnect no longer
                // toast or report.
                finished = true;
                consume(purchase);
                EventBus.getDefault().post(new MessageEvent(MessageEvent.BOOK_RECHARGE_SUCCESS, null));
            }

            @Override
            public void onFail(String e) {
                fail("verify", e + ", token=" + purchase.getPurchaseToken());
            }
        });
    }

    private void consume(Purchase purchase) {
        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        billingClient.consumeAsync(params, (billingResult, purchaseToken) -> onMain(() -> {
            // The account is already credited; a failed consume is only logged.
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK && !released && listener != null) {
                listener.onState(activity, message("consume", describe(billingResult) + ", token=" + purchaseToken));
            }
        }));
    }

    /**
     * Reports at most once: the first call sets finished, and every later call returns at the
     * guard.
     */
    private void fail(String step, String detail) {
        if (isOver()) {
            return;
        }
        finished = true;
        ToastUtil.showToast(activity.getString(R.string.recharge_fail));
        if (listener != null) {
            listener.onState(activity, message(step, detail));
        }
    }

    private boolean isOver() {
        return finished || released;
    }

    /**
     * For step "order" and detail "x", this gives "google pay order failed: x (productId=p1,
     * orderNo=, bookId=b, chapterId=c)", where empty ids print as nothing.
     */
    private String message(String step, String detail) {
        return "google pay " + step + " failed: " + detail + " (productId=" + productId + ", orderNo="
                + valueOf(orderNo) + ", bookId=" + valueOf(bookId) + ", chapterId=" + valueOf(chapterId) + ")";
    }

    /**
     * Joins the response code and the library's debug message into one detail string, used in
     * every billing failure report.
     */
    private static String describe(BillingResult result) {
        return "code " + result.getResponseCode() + " " + result.getDebugMessage();
    }

    private static String valueOf(String value) {
        return value == null ? "" : value;
    }

    /**
     * On the main thread the runnable runs at once, so the step happens in the same call; on any
     * other thread it is queued through mainHandler.
     */
    private void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
