/*
 * Robolectric tests of the top-up flow: RechargeActivity's grade list and tabs, paying through a
 * purchase preset on BillingClient, the stub server's check and crediting of that purchase, and
 * the feedback link. Each test resets the static click guard, logs in a visitor and registers an
 * Events subscriber on the default EventBus. That subscriber records the posted MessageEvent
 * types, so a test can tell whether the success event went out. tearDown undoes the process-wide
 * state the tests touch: the subscriber, the preset purchase and any RxJava scheduler override.
 * user() re-reads the current user by token on each call.
 */
package com.caldetro.book.ui.home.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.caldetro.book.AppTestSupport;
import com.caldetro.book.HostJobScheduler;
import com.caldetro.book.R;
import com.caldetro.book.constansts.UserConstants;
import com.caldetro.book.dao.MessageEvent;
import com.caldetro.book.ui.home.HomeActivity;
import com.caldetro.book.ui.home.RechargeFragment;
import com.caldetro.book.util.ViewExtensionUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostJobScheduler.class)
public class RechargeActivityTest {
    private StubServer server;
    /**
     * events.types collects the MessageEvent types seen since registration. A test may clear it to
     * watch only what follows.
     */
    private final AppTestSupport.Events events = new AppTestSupport.Events();

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        // a fresh process: the shared duplicate-click guard forgets the click time an earlier
        // test left in it (each test's clock starts again)
        Field lastClick = ViewExtensionUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        AppTestSupport.visitorLogin();
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        BillingClient.clearTestPurchase();
        // Removes the IO scheduler handler installed by payingWithNoGradeChosenAsksForOne, so
        // later tests get the normal IO scheduler.
        RxJavaPlugins.reset();
    }

    private Store.User user() {
        // Looked up by the current token rather than kept from setUp, so it follows whoever is
        // logged in now.
        return server.store.userByToken(UserConstants.getToken());
    }

    private static RechargeActivity open(Intent intent) {
        ActivityController<RechargeActivity> controller = Robolectric.buildActivity(RechargeActivity.class, intent).setup();
        RecyclerView grades = controller.get().findViewById(R.id.recycle_recharge);
        // Returns only once the grade RecyclerView has laid out at least one row, so callers can
        // tap rows by child index.
        assertTrue(AppTestSupport.waitFor(() -> grades.getChildCount() > 0, 10000));
        return controller.get();
    }

    /**
     * Flattens a view tree into its TextView texts in layout order, each followed by "|". Views
     * that are neither a TextView nor a ViewGroup add nothing, and an empty TextView adds a lone
     * "|". For example, a VIP row of "$6.99", "VIP", "30-day VIP" and an empty text gives
     * "$6.99|VIP|30-day VIP||".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private static void tapGrade(RechargeActivity activity, int position) {
        RecyclerView grades = activity.findViewById(R.id.recycle_recharge);
        // position is a child index in the RecyclerView. It equals the adapter position only while
        // the list is unscrolled and every row is laid out.
        grades.getChildAt(position).findViewById(R.id.rl_item_view).performClick();
    }

    @Test
    public void unpaidTopUpShowsTheFailureLogsItAndKeepsTheBalance() {
        RechargeActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class));
        RecyclerView grades = activity.findViewById(R.id.recycle_recharge);
        TextView rule = activity.findViewById(R.id.tv_recharge_rule);
        // The coins tab lists three grades, one of them 999 coins with 150 vouchers at $ 9.99, and
        // its rule text explains coins.
        assertEquals(3, grades.getAdapter().getItemCount());
        assertTrue(texts(grades).contains("999|150|$ 9.99|"));
        assertTrue(rule.getText().toString().startsWith("Coins unlock chapters"));

        // the VIP tab shows its own grades and rules, and the long-novel tab comes back
        View tabs = activity.findViewById(R.id.tab_magic_indicator);
        // Tabs are found by their text. If no view matches, findText returns null and the click
        // throws.
        findText(tabs, "Short Stories").performClick();
        assertTrue(AppTestSupport.waitFor(() -> texts(grades).equals("$6.99|VIP|30-day VIP||"), 5000));
        assertEquals("VIP members get daily bonus vouchers for 30 days.", rule.getText().toString());
        findText(tabs, "Novels").performClick();
        assertTrue(AppTestSupport.waitFor(() -> texts(grades).contains("999|150|$ 9.99|"), 5000));

        tapGrade(activity, 2);
        // Tapping grade 2 moves the selection: that row's item view becomes selected and row 1's
        // does not stay selected.
        assertTrue(AppTestSupport.waitFor(() -> grades.getChildAt(2).findViewById(R.id.rl_item_view).isSelected(), 5000));
        assertFalse(grades.getChildAt(1).findViewById(R.id.rl_item_view).isSelected());
        // This test sets no purchase on BillingClient, and paying must end in a logged failure for
        // coins_999 with the balance unchanged.
        int coins = user().yuanBi;
        activity.findViewById(R.id.tv_recharge_btn).performClick();
        // The failure reaches the server's error log with the product id. The test waits for that
        // entry before checking the toast.
        assertTrue(AppTestSupport.waitFor(() -> server.store.errorLogs.stream()
                .anyMatch(log -> log.contains("purchase failed") && log.contains("productId=coins_999")), 10000));
        assertEquals("Top-up not completed", ShadowToast.getTextOfLatestToast());
        assertEquals(coins, user().yuanBi);
        // No paid order exists for this user, and no success event was posted.
        assertFalse(server.store.orders.values().stream().anyMatch(o -> o.paid && o.userId.equals(user().id)));
        assertFalse(events.types.contains(MessageEvent.BOOK_RECHARGE_SUCCESS));
    }

    @Test
    public void paidTopUpIsCreditedOnceAndTheMineTabShowsIt() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // clickItem(4) opens the Mine tab, whose coins field starts at 0 for a new visitor.
        home.clickItem(4);
        TextView coinsShown = home.findViewById(R.id.coins_content);
        assertTrue(AppTestSupport.waitFor(() -> "0".contentEquals(coinsShown.getText()), 10000));
        home.findViewById(R.id.top_up_button).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        // The intent the top-up button recorded is used to build RechargeActivity, so it opens
        // with exactly what the app passed.
        RechargeActivity activity = open(started);

        // The preset purchase is for productId coins_499 with purchaseState 0, carrying an order
        // id and a purchase token.
        BillingClient.setTestPurchase(new Purchase("{\"orderId\":\"GPA.1\",\"purchaseToken\":\"token-1\","
                + "\"productId\":\"coins_499\",\"purchaseState\":0}", "sig"));
        // the flagged default grade (499 coins, 50 vouchers) is the one bought
        activity.findViewById(R.id.tv_recharge_btn).performClick();
        // The credit reaches the Mine tab's coins field first. The server record and the success
        // event are checked after it.
        assertTrue(AppTestSupport.waitFor(() -> "499".contentEquals(coinsShown.getText()), 10000));
        assertEquals(499, user().yuanBi);
        assertTrue(events.types.contains(MessageEvent.BOOK_RECHARGE_SUCCESS));

        // the same purchase verified a second time is refused: logged, shown, nothing credited
        events.types.clear();
        int logs = server.store.errorLogs.size();
        activity.findViewById(R.id.tv_recharge_btn).performClick();
        assertTrue(AppTestSupport.waitFor(() -> server.store.errorLogs.size() > logs, 10000));
        // logs is the log size before the repeat, so get(logs) is the first entry the repeated
        // verification added.
        assertTrue(server.store.errorLogs.get(logs).contains("already been credited"));
        assertEquals("Top-up not completed", ShadowToast.getTextOfLatestToast());
        assertEquals(499, user().yuanBi);
        assertFalse(events.types.contains(MessageEvent.BOOK_RECHARGE_SUCCESS));
    }

    @Test
    public void payingWithNoGradeChosenAsksForOne() {
        // the grade list is still on its way when the pay button is tapped
        TestScheduler network = new TestScheduler();
        // Every IO scheduler request gets this TestScheduler, which the test never advances, so
        // the grade request cannot complete.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> network);
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        int orders = server.store.orders.size();
        activity.findViewById(R.id.tv_recharge_btn).performClick();
        assertEquals("Please choose an amount", ShadowToast.getTextOfLatestToast());
        // No grade chosen means a toast and no new order on the server.
        assertEquals(orders, server.store.orders.size());
    }

    @Test
    public void theFeedbackTipOfEachTopUpScreenOpensFeedback() {
        // Both screen types are built with buildActivity and checked the same way.
        for (Class<? extends Activity> type : Arrays.asList(RechargeActivity.class, RechargeFragment.class)) {
            Activity screen = Robolectric.buildActivity(type).setup().get();
            TextView tips = screen.findViewById(R.id.feedback_tips);
            // The tip text must be Spanned with exactly one ClickableSpan over its length. Calling
            // that span's onClick does what a tap on the link would.
            ClickableSpan[] links = ((Spanned) tips.getText()).getSpans(0, tips.length(), ClickableSpan.class);
            assertEquals(1, links.length);
            links[0].onClick(tips);
            assertEquals(FeedbackActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Depth-first search that visits a view before its children, in child order. It returns the
     * first TextView whose text equals text exactly, or null.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
