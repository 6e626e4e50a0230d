/*
 * Checks that ActivityUtils.goPushActivity turns a push's page name into the right screen. Each
 * push is built by Gson from one JSON template, in which only pageUrl.apk changes; the params
 * carry book 1001, chapter 100101 and a web URL and title. An AboutActivity stands in front, and
 * every screen start is read from its shadow. The home-tab names must start HomeActivity and also
 * post one MessageEvent each on EventBus, which a registered AppTestSupport.Events collects. An
 * unknown name must start nothing and post nothing.
 */
package com.caldetro.book.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.caldetro.book.AppTestSupport;
import com.caldetro.book.HostJobScheduler;
import com.caldetro.book.bean.PushBean;
import com.caldetro.book.dao.MessageEvent;
import com.caldetro.book.reader.ReadActivity;
import com.caldetro.book.ui.detail.BookDetailActivity;
import com.caldetro.book.ui.home.HomeActivity;
import com.caldetro.book.ui.home.mine.AboutActivity;
import com.caldetro.book.ui.home.mine.BalanceListActivity;
import com.caldetro.book.ui.home.mine.ConsumptionHistoryActivity;
import com.caldetro.book.ui.home.mine.MyAccountActivity;
import com.caldetro.book.ui.home.mine.PersonalInformationActivity;
import com.caldetro.book.ui.home.mine.RechargeActivity;
import com.caldetro.book.ui.home.mine.RechargeHistoryActivity;
import com.caldetro.book.ui.search.SearchActivity;
import com.caldetro.reader.config.ConfigService;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** ActivityUtils.goPushActivity: a push's page name opens its screen from the activity in front. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostJobScheduler.class)
public class PushRoutingTest {

    /**
     * The page name is spliced straight into the JSON text, so names must not contain quotes.
     */
    private static PushBean push(String page) {
        return new Gson().fromJson("{\"pageUrl\":{\"apk\":\"" + page + "\"},\"params\":{\"apk\":{\"bookId\":\"1001\","
                + "\"bookName\":\"Queen\",\"chapterId\":\"100101\",\"webUrl\":\"http://test-web.reader.example/#/x\","
                + "\"webTitle\":\"X\"}}}", PushBean.class);
    }

    @Test
    public void eachPageNameOpensItsScreenAndAnUnknownOneNothing() {
        AppTestSupport.server();
        Activity front = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Pairs of page name and expected activity class. The loop casts each element back.
        Object[][] screens = {
                {"pushWallet", MyAccountActivity.class}, {"pushAccount", PersonalInformationActivity.class},
                {"pushBookDetails", BookDetailActivity.class}, {"pushRead", ReadActivity.class},
                {"pushRecharge", RechargeActivity.class}, {"pushSearch", SearchActivity.class},
                {"pushBookVolume", BalanceListActivity.class}, {"pushRechargeHistory", RechargeHistoryActivity.class},
                {"pushConsumeHistory", ConsumptionHistoryActivity.class}, {"pushWebUrl", WebViewActivity.class}};
        for (Object[] screen : screens) {
            ActivityUtils.goPushActivity(push((String) screen[0]));
            // getNextStartedActivity takes the intent off the shadow's queue, so each pass sees
            // only its own start. If nothing was started, it is null and getComponent throws.
            Intent started = shadowOf(front).getNextStartedActivity();
            // The page name is the assertion message, so a failure names the push that went wrong.
            assertEquals(screen[0] + "", ((Class<?>) screen[1]).getName(), started.getComponent().getClassName());
            if (screen[1] == BookDetailActivity.class) {
                assertEquals("1001", started.getStringExtra("bookId"));
            } else if (screen[1] == ReadActivity.class) {
                // The reader receives its chapter through ConfigService, not as an intent extra,
                // so that is where the check looks.
                assertEquals("100101", ConfigService.getStringValue("chapterId"));
            } else if (screen[1] == WebViewActivity.class) {
                assertEquals("http://test-web.reader.example/#/x", started.getStringExtra("loadUrl"));
                assertEquals("X", started.getStringExtra("title"));
            }
        }

        // the home tabs: the home screen comes up, then is told which tab to show
        AppTestSupport.Events events = new AppTestSupport.Events();
        EventBus.getDefault().register(events);
        String[] tabs = {"pushBookshelf", "pushChoice", "pushMine"};
        for (String tab : tabs) {
            ActivityUtils.goPushActivity(push(tab));
            assertEquals(HomeActivity.class.getName(), shadowOf(front).getNextStartedActivity().getComponent().getClassName());
        }
        // The events may arrive later than the starts, so the test waits until all three are in.
        assertTrue(AppTestSupport.waitFor(() -> events.types.size() == 3, 5000));
        // The order of the pushes is kept: pushBookshelf gives BOOK_SHELF, pushChoice gives
        // BOOK_SHELF_MORE_ADD, and pushMine gives MINE.
        assertEquals(List.of(MessageEvent.BOOK_SHELF, MessageEvent.BOOK_SHELF_MORE_ADD, MessageEvent.MINE), events.types);

        ActivityUtils.goPushActivity(push("pushUnknown"));
        // The condition is never true, so this call only waits about 600 ms to give a late event
        // time to show up. Its result is ignored.
        AppTestSupport.waitFor(() -> false, 600);
        // Unregistered before the assertions, so a failing assertion does not leave the collector
        // on the default bus.
        EventBus.getDefault().unregister(events);
        assertNull(shadowOf(front).getNextStartedActivity());
        assertEquals(3, events.types.size());
    }
}
