package com.caldetro.book.pay.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.caldetro.book.AppTestSupport;
import com.caldetro.book.dao.MessageEvent;
import com.caldetro.book.net.INetCallBack;
import com.caldetro.book.net.NetApi;
import com.caldetro.book.net.netmodel.NetModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

/**
 * Runs GooglePlayHelper purchases against the server from AppTestSupport, logged in as a visitor.
 * BillingClient's test purchase decides whether the store reports a paid purchase. The server's
 * balances for that user, the EventBus MessageEvent types, and the failure messages passed to the
 * helper's callback show the outcome. tearDown unregisters the test and clears the test purchase,
 * so neither carries into the next test.
 */
@RunWith(RobolectricTestRunner.class)
public class GooglePlayHelperTest {
    private StubServer server;
    private Store.User user;
    private Activity activity;
    /**
     * Messages from the helper's failure callback, in arrival order.
     */
    private final List<String> failures = new ArrayList<>();
    private final List<Integer> events = new ArrayList<>();

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        // a visitor login, as RootService does; the token comes back in the Authorization header
        NetModel.getInstance().doPost(NetApi.ANDROID_URL_VISITOR_LOGIN, new HashMap<>(), new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // The store is keyed by the id in the login answer's "data".
                user = server.store.users.get(data.optJSONObject("data").optString("id"));
            }

            @Override
            public void onFail(String e) {
            }
        });
        // The helper's requests need the login done, so setup waits for it.
        assertTrue(AppTestSupport.waitFor(() -> user != null, 5000));
        // GooglePlayHelper is built with this Activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        BillingClient.clearTestPurchase();
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.type);
    }

    private void buy(String productId, String amount) {
        // "1001" and null are passed as they stand. Each failure message is recorded, and init
        // starts the purchase flow.
        new GooglePlayHelper(activity, productId, amount, "1001", null, (a, msg) -> failures.add(msg)).init();
    }

    /** {coins, vouchers} */
    private int[] balance() {
        // Locks on the store, since server threads change these balances.
        synchronized (server.store) {
            return new int[]{user.yuanBi, user.coin};
        }
    }

    @Test
    public void anUnpaidPurchaseLeavesTheBalanceAndFails() {
        int[] before = balance();
        // No test purchase is set, so the helper reports "google pay purchase failed" and nothing
        // is credited or posted.
        buy("coins_499", "4.99");
        assertTrue(AppTestSupport.waitFor(() -> !failures.isEmpty(), 5000));
        assertTrue(failures.get(0), failures.get(0).startsWith("google pay purchase failed"));
        assertEquals(before[0], balance()[0]);
        assertEquals(before[1], balance()[1]);
        assertTrue(events.isEmpty());
    }

    @Test
    public void aPaidPurchaseIsCreditedOnce() throws Exception {
        int[] before = balance();
        // A purchase in state 1 with token "paid-1", signed "sig".
        BillingClient.setTestPurchase(new Purchase("{\"orderId\":\"GPA.1\",\"purchaseToken\":\"paid-1\","
                + "\"productId\":\"coins_499\",\"purchaseState\":1}", "sig"));
        buy("coins_499", "4.99");
        assertTrue(AppTestSupport.waitFor(() -> events.contains(MessageEvent.BOOK_RECHARGE_SUCCESS), 5000));
        // coins_499 credits 499 to yuanBi and 50 to coin.
        assertEquals(before[0] + 499, balance()[0]);
        assertEquals(before[1] + 50, balance()[1]);
        assertTrue(failures.isEmpty());

        // the same purchase token again: the server credits nothing
        buy("coins_499", "4.99");
        // The repeated token fails verification on the server. The balances keep the single
        // credit, and only the first event was posted.
        assertTrue(AppTestSupport.waitFor(() -> !failures.isEmpty(), 5000));
        assertTrue(failures.get(0), failures.get(0).startsWith("google pay verify failed"));
        assertEquals(before[0] + 499, balance()[0]);
        assertEquals(before[1] + 50, balance()[1]);
        assertEquals(1, events.size());
    }
}
