/*
 * Robolectric tests of the wallet's list screens against the stub server: top-up history paging by
 * refresh and load-more, recovery after a load-more or refresh that fails on an expired session,
 * and the consumption and voucher lists with their empty states. paidOrders() writes paid orders
 * for the visitor straight into the server store. expireSession() forces a token refresh whose new
 * token has already run out. shows() searches only the visible part of a view tree for text. The
 * top-up assertions expect pages of ten rows.
 */
package com.caldetro.book.ui.home.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldetro.book.AppTestSupport;
import com.caldetro.book.HostJobScheduler;
import com.caldetro.book.R;
import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.constansts.UserConstants;
import com.caldetro.book.net.INetCallBack;
import com.caldetro.book.net.NetApi;
import com.caldetro.book.net.netmodel.NetModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

/** The wallet's lists: top-up history, consumption history and vouchers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostJobScheduler.class)
public class WalletHistoryTest {
    private StubServer server;
    private Store.User user;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        AppTestSupport.visitorLogin();
        // Looked up by the app's current token, so it is the visitor that setUp logged in.
        user = server.store.userByToken(UserConstants.getToken());
    }

    private void paidOrders(int count) {
        for (int i = 0; i < count; i++) {
            Store.Order order = new Store.Order();
            // The id is "GP-" plus the user id plus the store's order count before this put, so
            // successive orders get GP-u-0, GP-u-1 and so on while orders only grows. Every order
            // is a paid 99-coin, 0.99 order stamped now.
            order.id = "GP-" + user.id + "-" + server.store.orders.size();
            order.userId = user.id;
            order.productId = "coins_099";
            order.money = "0.99";
            order.yuanBi = 99;
            order.paid = true;
            order.createTime = System.currentTimeMillis();
            server.store.orders.put(order.id, order);
        }
    }

    private static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        // A view that is not shown hides its whole subtree. Text matches by substring, so "30"
        // also matches "130".
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void topUpHistoryPagesInWithRefreshAndLoadMoreUpToTheLastPage() {
        RechargeHistoryActivity activity = Robolectric.buildActivity(RechargeHistoryActivity.class).setup().get();
        // With no orders, the empty-state text appears.
        assertTrue(AppTestSupport.waitFor(() -> shows(activity, "No top-up records yet"), 10000));

        paidOrders(12);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        RecyclerView list = activity.findViewById(R.id.recycle_content);
        refresh.autoRefresh();
        // Twelve orders come back on refresh as a first page of ten.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10, 10000));
        assertTrue(AppTestSupport.waitFor(() -> shows(activity, "Google Play") && !shows(activity, "No top-up records yet"), 5000));

        // Scrolling far past the end triggers load-more, which brings the remaining two.
        list.scrollBy(0, 100000);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 12, 10000));

        // page 2 was the last: paging stops there, so records added since come with a refresh,
        // never as a stray third page
        paidOrders(10);
        // The 300 ms and 1 s pauses give a stray third-page load time to show up; the count must
        // stay at 12.
        AppTestSupport.waitFor(() -> false, 300);
        list.scrollBy(0, 100000);
        AppTestSupport.waitFor(() -> false, 1000);
        assertEquals(12, list.getAdapter().getItemCount());
        refresh.autoRefresh();
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10, 10000));
        list.scrollBy(0, 100000);
        // The refresh drops back to the first ten of 22 orders, and one load-more brings ten more,
        // for 20.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 20, 10000));
    }

    /**
     * The visitor's session runs out: the next call is refused (20066), and the app gets a new
     * token after it; gives the token that ran out.
     */
    private String expireSession() {
        long ttl = server.store.tokenTtlMillis;
        String token = UserConstants.getToken();
        // The token lifetime is saved, then made negative, so the token the refresh below issues
        // has already expired. It is restored once the app holds that token.
        server.store.tokenTtlMillis = -1000;
        HashMap<String, Object> params = new HashMap<>();
        params.put("refreshToken", token);
        // The callbacks are empty: the test watches the stored token, not the answer.
        new NetModel().doPost(NetApi.ANDROID_URL_REFRESH_TOKEN, params, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
            }

            @Override
            public void onFail(String error) {
            }
        });
        assertTrue(AppTestSupport.waitFor(() -> !token.equals(UserConstants.getToken()), 10000));
        server.store.tokenTtlMillis = ttl;
        return UserConstants.getToken();
    }

    private static boolean renewed(String expired) {
        // A session counts as renewed once the token differs from the expired one and
        // isAllowRefresh() is true again.
        return !expired.equals(UserConstants.getToken()) && ReaderApplication.isAllowRefresh();
    }

    @Test
    public void aFailedLoadMoreOrRefreshEndsAndTheSamePageComesWithTheNextOne() {
        paidOrders(12);
        RechargeHistoryActivity activity = Robolectric.buildActivity(RechargeHistoryActivity.class).setup().get();
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        RecyclerView list = activity.findViewById(R.id.recycle_content);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10, 10000));

        // a load-more that fails, then the user scrolls back up a little and down to the end again
        String expired = expireSession();
        list.scrollBy(0, 100000);
        // The load-more made with the expired token fails, and the wait lasts until the app holds
        // a new token.
        assertTrue(AppTestSupport.waitFor(() -> renewed(expired), 10000));
        AppTestSupport.waitFor(() -> false, 300);
        list.scrollBy(0, -200);
        // Scrolling back up and down to the end asks for page 2 again, which must now bring the
        // list to 12.
        list.scrollBy(0, 100000);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 12, 10000));

        // a refresh that fails shows none of the rows it let go, and a pull after it refreshes
        String expiredAgain = expireSession();
        assertTrue(refresh.autoRefresh());
        assertTrue(AppTestSupport.waitFor(() -> renewed(expiredAgain), 10000));
        AppTestSupport.waitFor(() -> false, 300);
        // After the failed refresh, the list must have no child views left.
        assertEquals(0, list.getChildCount());
        assertTrue(refresh.autoRefresh());
        // autoRefresh returns true each time a refresh starts. The next one must fill ten rows
        // that are also laid out.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0, 10000));
    }

    @Test
    public void consumptionHistoryAndVouchersListWhatTheServerHolds() {
        ConsumptionHistoryActivity none = Robolectric.buildActivity(ConsumptionHistoryActivity.class).setup().get();
        assertTrue(AppTestSupport.waitFor(() -> shows(none, "No consumption records yet"), 10000));
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("bookId", "1001");
        record.put("bookName", "Queen of the Broken Crown");
        record.put("yuanBi", 12);
        record.put("createTime", "2025-01-02 10:00:00");
        // The record carries the fields the screen reads. A new screen must show the book name,
        // the amount as -12 and the time.
        user.consumes.add(record);
        ConsumptionHistoryActivity shown = Robolectric.buildActivity(ConsumptionHistoryActivity.class).setup().get();
        assertTrue(AppTestSupport.waitFor(() -> shows(shown, "Queen of the Broken Crown")
                && shows(shown, "-12") && shows(shown, "2025-01-02 10:00:00"), 10000));

        // a visitor starts with the sign-up vouchers
        BalanceListActivity vouchers = Robolectric.buildActivity(BalanceListActivity.class).setup().get();
        // The visitor's vouchers show 30 and "Valid".
        assertTrue(AppTestSupport.waitFor(() -> shows(vouchers, "30") && shows(vouchers, "Valid"), 10000));
        user.vouchers.clear();
        BalanceListActivity noVouchers = Robolectric.buildActivity(BalanceListActivity.class).setup().get();
        // With the vouchers cleared, a new screen shows the empty-state text.
        assertTrue(AppTestSupport.waitFor(() -> shows(noVouchers, "No vouchers yet"), 10000));
    }
}
