/*
 * Robolectric tests of the Mine tab on the home screen. They run against a stub server whose
 * stored user record each test edits directly, then make the app fetch again and check what the
 * views show. setUp logs in as a visitor and keeps that visitor's server-side record, so changing
 * a field of `user` changes what the next user-info call answers. Every activity is opened through
 * open(), so tearDown can take each one down. mineTab() reaches the tab the way a tap on the
 * bottom bar does. Results that arrive asynchronously are checked with AppTestSupport.waitFor and
 * a timeout in milliseconds.
 */
package com.caldetro.book.ui.home.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.caldetro.book.AppTestSupport;
import com.caldetro.book.HostJobScheduler;
import com.caldetro.book.R;
import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.dao.MessageEvent;
import com.caldetro.book.dao.UserDao;
import com.caldetro.book.ui.home.HomeActivity;
import com.caldetro.book.ui.login.LoginActivity;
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
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostJobScheduler.class)
public class MineFragmentTest {
    private StubServer server;
    private Store.User user;
    /**
     * Holds every controller made by open(), in opening order, so tearDown can close them all.
     * Each test instance starts with an empty list.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        AppTestSupport.visitorLogin();
        // The record is keyed by the user id the app stored at login. Edits to its fields are what
        // the server returns on the next call.
        user = server.store.users.get(UserDao.getInstance().getUserId());
    }

    /** Opened for this test only, closed after it: open ones still take later tests' events. */
    private <T extends Activity> ActivityController<T> open(Class<T> type) {
        // setup() creates, starts and resumes the activity, so its views and listeners exist
        // before the controller is returned.
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        opened.add(controller);
        return controller;
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            // Walks each activity down its lifecycle in order, so none stays resumed and receiving
            // events into the next test.
            controller.pause().stop().destroy();
        }
    }

    /** The Mine tab of the home screen, as the bottom bar opens it. */
    private static View mineTab(Activity home) {
        // The click is what makes HomeActivity show MineFragment, and the fragment lookup below
        // depends on it.
        home.findViewById(R.id.mine_total).performClick();
        // Returns the view of the first MineFragment among the manager's fragments. If there is
        // none, the test fails with an AssertionError.
        for (androidx.fragment.app.Fragment f : ((HomeActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Mine tab");
    }

    private static boolean shows(View root, int id, String text) {
        // This is an exact match on the whole text, so "12" does not match "120". The id must
        // belong to a TextView, otherwise the cast throws.
        return text.equals(((TextView) root.findViewById(id)).getText().toString());
    }

    private static String started() {
        // getNextStartedActivity consumes the intent it returns, so a second call gives the next
        // one. When nothing was started, null is passed through rather than dereferenced.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void mineTabShowsTheUserAndRefreshesIt() {
        // Set before the home screen opens, so the very first user-info fetch already answers 12
        // coins.
        user.yuanBi = 12;
        ActivityController<HomeActivity> home = open(HomeActivity.class);
        View mine = mineTab(home.get());
        // The tab fills in asynchronously. The test waits up to 10 seconds for the coins, then
        // checks vouchers, name and the "ID: " label at once.
        assertTrue(AppTestSupport.waitFor(() -> shows(mine, R.id.coins_content, "12"), 10000));
        assertTrue(shows(mine, R.id.vouchers_content, String.valueOf(user.coin)));
        assertTrue(shows(mine, R.id.account_name, user.name));
        assertTrue(shows(mine, R.id.id, "ID: " + user.id));

        // a recharge: the Mine tab fetches the user and my account follows (event 1006)
        MyAccountActivity account = open(MyAccountActivity.class).get();
        // The server now holds 40 coins. Both views are tested in one condition, so the wait lasts
        // until the tab and the account screen have both updated.
        user.yuanBi = 40;
        EventBus.getDefault().post(new MessageEvent(11000, null));
        assertTrue(AppTestSupport.waitFor(() -> shows(mine, R.id.coins_content, "40")
                && shows(account.findViewById(android.R.id.content), R.id.tv_balance, "40"), 10000));

        user.name = "Renamed";
        // Only the server record was renamed. Calling login() again with the stored user info and
        // true is what makes the tab show the new name.
        ReaderApplication.getInstance().login(UserDao.getInstance().getUserInfo(), true);
        assertTrue(AppTestSupport.waitFor(() -> shows(mine, R.id.account_name, "Renamed"), 10000));

        user.coin = 5;
        // Here a pause and resume of the home activity is the only trigger: vouchers must read 5
        // after the refetch it causes.
        home.pause().resume();
        assertTrue(AppTestSupport.waitFor(() -> shows(mine, R.id.vouchers_content, "5"), 10000));
    }

    @Test
    public void visitorsAreSentToLoginAndAccountsToTheirDetails() {
        ActivityController<HomeActivity> home = open(HomeActivity.class);
        View mine = mineTab(home.get());
        // A condition that is never true turns waitFor into a plain 300 ms pause, so the first
        // load settles before the visitor-only checks.
        AppTestSupport.waitFor(() -> false, 300);
        assertEquals(View.GONE, mine.findViewById(R.id.applies_for_the_cancellation_button).getVisibility());
        // Clears intents left from opening the activities, so started() sees only the intent from
        // the avatar tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        mine.findViewById(R.id.mineAvatarLayout).performClick();
        assertEquals(LoginActivity.class.getName(), started());

        user.loginType = 1; // the account is now bound to Facebook
        // The first resume refetches the user, and the app leaves visitor state once the server
        // reports the new login type. A second pause and resume is needed before the tab shows the
        // account's cancellation row.
        home.pause().resume();
        assertTrue(AppTestSupport.waitFor(() -> !ReaderApplication.getInstance().isVisitorLogin(), 10000));
        home.pause().resume();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.applies_for_the_cancellation_button).getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        mine.findViewById(R.id.mineAvatarLayout).performClick();
        assertEquals(PersonalInformationActivity.class.getName(), started());
        // Exactly one activity was started by the tap.
        assertNull(started());
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        // Set before opening, so the first fetch turns the visitor into an account and the
        // cancellation row is visible for the loop below.
        user.loginType = 1;
        ActivityController<HomeActivity> home = open(HomeActivity.class);
        View mine = mineTab(home.get());
        assertTrue(AppTestSupport.waitFor(() -> !ReaderApplication.getInstance().isVisitorLogin(), 10000));
        home.pause().resume();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // the top-up row's guard is process-wide: forget the taps earlier tests left in it
        Field lastTap = ViewExtensionUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        // lastClickTime is a static long. Setting it to 0 keeps the first tap below from being
        // taken as a repeat of an earlier one.
        lastTap.set(null, 0L);
        // rows and screens are parallel arrays: tapping rows[i] must start screens[i]. Each intent
        // is consumed before the next click, so a wrong order shows up at once.
        int[] rows = {R.id.mineAccountLayout, R.id.top_up_button, R.id.setting, R.id.feedback_button,
                R.id.applies_for_the_cancellation_button};
        Class<?>[] screens = {MyAccountActivity.class, RechargeActivity.class, SettingActivity.class,
                FeedbackActivity.class, UserLogOffActivity.class};
        for (int i = 0; i < rows.length; i++) {
            mine.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), started());
        }

        // The wallet screen's own rows are checked the same way. Its top-up button also leads to
        // RechargeActivity.
        MyAccountActivity account = open(MyAccountActivity.class).get();
        int[] accountRows = {R.id.ll_recharge_history, R.id.ll_consume_history, R.id.top_up_button};
        Class<?>[] accountScreens = {RechargeHistoryActivity.class, ConsumptionHistoryActivity.class, RechargeActivity.class};
        for (int i = 0; i < accountRows.length; i++) {
            account.findViewById(accountRows[i]).performClick();
            assertEquals(accountScreens[i].getName(), started());
        }
    }

    @Test
    public void aFailedUserInfoCallKeepsWhatWasShown() {
        ActivityController<HomeActivity> home = open(HomeActivity.class);
        View mine = mineTab(home.get());
        // Read before the broken record goes in. Both screens must still show this balance after
        // the failed calls, not the 70 set below.
        String coins = String.valueOf(user.yuanBi);
        assertTrue(AppTestSupport.waitFor(() -> shows(mine, R.id.account_name, user.name), 10000));
        MyAccountActivity account = open(MyAccountActivity.class).get();

        user.yuanBi = 70;
        user.vouchers.add(null); // a broken record: the server answers the user's calls with HTTP 500
        try {
            EventBus.getDefault().post(new MessageEvent(11000, null));
            // Both the Mine tab (11000) and the account screen (1006) are asked to fetch, and each
            // call now fails.
            EventBus.getDefault().post(new MessageEvent(1006, null));
            // The net_error toast shows that a failure was handled. The extra 300 ms lets any
            // other pending response arrive before the views are read.
            assertTrue(AppTestSupport.waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.net_error)
                    .equals(ShadowToast.getTextOfLatestToast()), 10000));
            AppTestSupport.waitFor(() -> false, 300);
        } finally {
            // The finally block restores the record even when a wait fails. remove(null) drops the
            // one null added above.
            user.vouchers.remove(null);
        }
        assertTrue(shows(account.findViewById(android.R.id.content), R.id.tv_balance, coins));
        assertTrue(shows(mine, R.id.coins_content, coins));
        // A failed call must neither log the app out nor swap the user.
        assertEquals(user.id, UserDao.getInstance().getUserId());
    }
}
