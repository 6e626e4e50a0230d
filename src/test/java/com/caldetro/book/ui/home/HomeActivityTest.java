/*
 * Tests the home screen against the stub server. It checks tab switching, the tab chosen by
 * goHomeFragment's intent, caching of the recharge grades and the first back-key warning. It also
 * covers the ways the home opens a book in the reader by itself: a VIEW intent link, a deferred
 * app link that first changes language and relaunches the home, clipboard text, and a chapter the
 * server holds for the device's udid. Each check waits for a ReadActivity start, then reads the
 * bookId, chapterId and adChannelNew values left in ConfigService. waitForStarted drains the
 * application's started-activity queue, so a call discards every intent up to the one it matches.
 */
package com.caldetro.book.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.caldetro.book.AppTestSupport;
import com.caldetro.book.R;
import com.caldetro.book.bean.RechargeBean;
import com.caldetro.book.constansts.AppConstants;
import com.caldetro.book.constansts.UserConstants;
import com.caldetro.book.reader.ReadActivity;
import com.caldetro.book.ui.ActivityUtils;
import com.caldetro.book.ui.home.discover.DiscoverRootFragment;
import com.caldetro.book.ui.home.mine.MineFragment;
import com.caldetro.book.ui.rank.RankFragment;
import com.caldetro.book.util.FileStorage;
import com.caldetro.reader.config.ConfigService;
import com.facebook.applinks.AppLinkData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private StubServer server;
    /**
     * The application holds the started-activity queue that waitForStarted reads, the clipboard
     * and the string resources.
     */
    private Application app;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void tabsSwitchFromDiscoverTheTabExtraSelectsOneGradesAreCachedAndBackWarns() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // The discover tab is the one shown when the home first opens.
        assertTrue(shownTab(home) instanceof DiscoverRootFragment);

        home.findViewById(R.id.rankLayout).performClick();
        assertTrue(shownTab(home) instanceof RankFragment);

        // singleTask: the running home gets the intent of ActivityUtils.goHomeFragment.
        ActivityUtils.goHomeFragment(home, 4);
        // goHomeFragment only starts an intent. Because home is singleTask, newIntent hands that
        // intent to the running instance, and tab 4 selects the mine tab.
        controller.newIntent(shadowOf(home).getNextStartedActivity());
        assertTrue(shownTab(home) instanceof MineFragment);

        // The grades are fetched in the background after the home opens, so the test waits up to
        // ten seconds for them to be cached.
        assertTrue(AppTestSupport.waitFor(() -> UserConstants.getRechargeList() != null, 10000));
        RechargeBean grades = UserConstants.getRechargeList();
        // The stub server offers three grades. The second one, index 1, has the product id
        // coins_499.
        assertEquals(3, grades.getProduct().getGradeList().size());
        assertEquals("coins_499", grades.getProduct().getGradeList().get(1).getProductId());

        // Only a first back: a second one within two seconds ends the process (System.exit).
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(home.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
    }

    @Test
    public void viewIntentWithABookOpensItInTheReaderAndOneWithNoBookOpensNothing() {
        // The adChannel parameter is stored under the adChannelNew key, as checked below.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("caldetro://read?bookId=1001&chapterId=100102&adChannel=7"))
                .setClass(app, HomeActivity.class);
        // Links from the intent and from Facebook are read in onCreate: the window is not needed.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, link).create();
        assertNotNull(waitForStarted(ReadActivity.class, 10000));
        assertEquals("1001", ConfigService.getStringValue("bookId"));
        assertEquals("100102", ConfigService.getStringValue("chapterId"));
        assertEquals("7", ConfigService.getStringValue("adChannelNew"));

        // A link without bookId opens nothing and shows the book-info-wrong toast instead.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("caldetro://read?chapterId=100102"))
                .setClass(app, HomeActivity.class));
        String wrong = app.getString(R.string.book_info_wrong);
        assertTrue(AppTestSupport.waitFor(() -> wrong.equals(ShadowToast.getTextOfLatestToast()), 10000));
        // A short wait is enough here, since the toast above already shows the link was handled.
        assertNull(waitForStarted(ReadActivity.class, 300));
    }

    @Test
    public void deferredAppLinkSwitchesLanguageFirstThenOpensTheBook() {
        // The deferred link carries a language parameter, so the home switches language and
        // restarts itself before opening any book.
        AppLinkData.setDeferredAppLink(Uri.parse("https://link.example/open?bookId=1002&chapterId=100201&language=5"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).create().get();

        Intent relaunch = waitForStarted(HomeActivity.class, 10000);
        assertNotNull(relaunch);
        // The old home finishes and no reader starts until the new home runs.
        assertTrue(home.isFinishing());
        assertNull(waitForStarted(ReadActivity.class, 0));
        assertEquals("es", AppConstants.getLanguage(app));

        // The new home resumes the link kept over the switch.
        Robolectric.buildActivity(HomeActivity.class, relaunch).create();
        assertNotNull(waitForStarted(ReadActivity.class, 0));
        assertEquals("1002", ConfigService.getStringValue("bookId"));
        assertEquals("100201", ConfigService.getStringValue("chapterId"));
        assertFalse(ConfigService.getBooleanValue("link_data_store"));
    }

    @Test
    public void clipboardTextOpensItsBookAndWithNoLinkTheServerNamesTheChapter() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard text joins a prefix, the book id 1001 and the web uuid w42 with
        // underscores. The home reads both values from it.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "Caldetro_1001_w42"));
        // The udid is loaded before getUUid is read as the key of the server's advertise-chapter
        // map.
        FileStorage.readFileUdidToSp();
        Map<String, Object> chapter = new HashMap<>();
        chapter.put("bookId", "1002");
        chapter.put("bookName", "Contract Bride of the CEO");
        chapter.put("chapterId", "100202");
        chapter.put("adChannelId", 3);
        // The store is shared with the stub server while it handles requests, so edits hold its
        // monitor.
        synchronized (server.store) {
            server.store.advertiseChapters.put(UserConstants.getUUid(), chapter);
        }

        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        assertNotNull(waitForStarted(ReadActivity.class, 10000));
        // The clipboard wins over the server's chapter: book 1001 opens first.
        assertEquals("1001", ConfigService.getStringValue("bookId"));
        assertEquals("w42", UserConstants.getWebUUid());
        // After use, the clipboard is overwritten with empty text, so the next open falls back to
        // the server.
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).coerceToText(app).toString());

        // Opened again with the clipboard used up: the server's chapter.
        controller.newIntent(new Intent(app, HomeActivity.class));
        assertNotNull(waitForStarted(ReadActivity.class, 10000));
        assertEquals("1002", ConfigService.getStringValue("bookId"));
        assertEquals("100202", ConfigService.getStringValue("chapterId"));
        // The server's numeric channel 3 is stored as the string "3".
        assertEquals("3", ConfigService.getStringValue("adChannelNew"));

        // Opened once more: the server's link was taken, so the server is not asked again.
        synchronized (server.store) {
            server.store.advertiseChapters.put(UserConstants.getUUid(), chapter);
        }
        controller.newIntent(new Intent(app, HomeActivity.class));
        assertNull(waitForStarted(ReadActivity.class, 2000));
        synchronized (server.store) {
            assertNotNull(server.store.advertiseChapters.remove(UserConstants.getUUid()));
        }
    }

    /** The tab fragment not hidden; there must be exactly one. */
    private static Fragment shownTab(HomeActivity home) {
        // Idling the main looper commits pending fragment transactions, so hidden flags are
        // current.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            // Only fragments in the tab container count. The assertNull fails the test if a second
            // one is visible.
            if (fragment.getId() == R.id.home_fl_content && !fragment.isHidden()) {
                assertNull(shown);
                shown = fragment;
            }
        }
        return shown;
    }

    private Intent waitForStarted(Class<?> type, long timeoutMillis) {
        // A one-slot array lets the lambda hand back the match.
        Intent[] found = new Intent[1];
        AppTestSupport.waitFor(() -> {
            Intent intent;
            // Each poll empties the queue: intents for other activities are dropped, and the loop
            // stops at the first match. The result is null if nothing matches before the timeout.
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        }, timeoutMillis);
        return found[0];
    }
}
