/*
 * Starts HomeActivity under Robolectric against the stub server and checks the Discover tab end to
 * end. It covers the tab titles and shelves, a ranking tap and pull to refresh. It also covers the
 * empty state when the store holds no discover pages, the once-a-day new-books dialog, and the
 * language picker that restarts the home screen. Tests edit the store under its lock and restore
 * it, mostly in finally blocks. tearDown destroys every started home screen and puts back the
 * default time zone and locale. The static helpers find the Discover root and its pages and search
 * views by visible text, and DiscoverFragmentTest imports them.
 */
package com.caldetro.book.ui.home.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.caldetro.book.AppTestSupport;
import com.caldetro.book.R;
import com.caldetro.book.constansts.AppConstants;
import com.caldetro.book.dialog.LanguageDialog;
import com.caldetro.book.dialog.NewBookComingDialog;
import com.caldetro.book.reader.ReadActivity;
import com.caldetro.book.ui.detail.BookDetailActivity;
import com.caldetro.book.ui.home.HomeActivity;
import com.caldetro.book.ui.home.mine.MineFragment;
import com.caldetro.reader.config.ConfigService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import stubserver.StubServer;

/**
 * The Discover tab from the home screen: its tabs and shelves, the new-books popup and the
 * language picker of its title. A tall screen lets the whole feed lay out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3200dp")
public class DiscoverRootFragmentTest {
    private StubServer server;
    /**
     * Defaults taken at setUp and put back in tearDown, since tests may change them;
     * newBooksComeOnceADay sets the zone.
     */
    private TimeZone zone;
    private Locale locale;
    /**
     * Every controller start builds, so tearDown can destroy them all; one test starts three home
     * screens.
     */
    private final List<ActivityController<HomeActivity>> started = new ArrayList<>();

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        zone = TimeZone.getDefault();
        locale = Locale.getDefault();
    }

    @After
    public void tearDown() {
        // home screens left running would go on answering the events of later tests
        for (ActivityController<HomeActivity> controller : started) {
            controller.pause().stop().destroy();
        }
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    @Test
    public void feedShowsTabsAndShelvesAndPullReloads() {
        HomeActivity home = start(null);
        View page = page(home, 0);
        assertTrue(AppTestSupport.waitFor(() -> texts(page).contains("Hot Romance"), 15000));
        // The indicator must hold exactly the two page titles, in this order.
        assertEquals(Arrays.asList("Featured", "Fantasy"), texts(root(home).getView().findViewById(R.id.tab_magic_indicator)));
        assertTrue(texts(page).containsAll(Arrays.asList("Hot Werewolf", "Ranking", "Most Read", "Newest", "Tags",
                "Billionaire", "Best Sellers on Facebook", "Best Steamy", "Hot Werewolf Picks", "Hot Romance", "Moonlit Academy")));

        // a tap on a book of the ranking opens its detail
        drainStarted();
        // Climbs from the book's title to the nearest ancestor with a click listener, the row that
        // handles the tap.
        View row = withText(page, "Contract Bride of the CEO");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1002", detail.getStringExtra("bookId"));

        // pull to refresh shows what the server holds now
        JsonObject shelf = shelf("s3");
        synchronized (server.store) {
            shelf.addProperty("name", "Hot Werewolf Tonight");
        }
        try {
            ((SmartRefreshLayout) page.findViewById(R.id.refreshable_view)).autoRefresh();
            assertTrue(AppTestSupport.waitFor(() -> texts(page).contains("Hot Werewolf Tonight"), 10000));
        } finally {
            synchronized (server.store) {
                shelf.addProperty("name", "Hot Werewolf");
            }
        }
    }

    @Test
    public void tabsAfterAnEmptyListHideTheEmptyView() {
        List<JsonObject> pages = new ArrayList<>();
        // Every page whose desc is discover is collected and then relabeled, so the home screen
        // first finds no Discover pages; the finally block relabels them whatever happens.
        for (JsonElement page : server.store.data.getAsJsonArray("pages")) {
            if ("discover".equals(page.getAsJsonObject().get("desc").getAsString())) {
                pages.add(page.getAsJsonObject());
            }
        }
        synchronized (server.store) {
            pages.forEach(page -> page.addProperty("desc", "later"));
        }
        try {
            HomeActivity home = start(null);
            // no pages yet, so the id finds the Discover tab's own empty view
            View empty = root(home).getView().findViewById(R.id.empty_view);
            assertTrue(AppTestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE, 15000));
            synchronized (server.store) {
                pages.forEach(page -> page.addProperty("desc", "discover"));
            }
            // The icon reloads the tab list; once the first page shows its shelves, the root's own
            // empty view must be gone.
            empty.findViewById(R.id.iv_empty).performClick();
            assertTrue(AppTestSupport.waitFor(() -> texts(page(home, 0)).contains("Hot Romance"), 15000));
            assertEquals(View.GONE, empty.getVisibility());
        } finally {
            synchronized (server.store) {
                pages.forEach(page -> page.addProperty("desc", "discover"));
            }
        }
    }

    @Test
    public void newBooksComeOnceADay() {
        // a zone whose date is not UTC's date now, so a day cut at UTC midnight would be wrong
        TimeZone.setDefault(TimeZone.getTimeZone(
                ZonedDateTime.now(ZoneOffset.UTC).getHour() >= 12 ? "Etc/GMT-14" : "Etc/GMT+12"));
        // Etc/GMT-14 is UTC+14 and Etc/GMT+12 is UTC−12, the sign being reversed: at 13:00 UTC the
        // device date is already tomorrow, at 05:00 UTC it is still yesterday.
        HomeActivity home = start(null);
        // The first start of the day must show one NewBookComingDialog; the count covers every
        // dialog shown so far in the test, so it can only grow.
        assertTrue(AppTestSupport.waitFor(() -> newBookDialogs() == 1 && ShadowDialog.getLatestDialog().isShowing(), 15000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View name = withText(dialog.getWindow().getDecorView(), "Moonlit Academy");
        // Climbs from the book's name to the item that holds its read now button.
        View item = name;
        while (item.findViewById(R.id.read_now_button) == null) {
            item = (View) item.getParent();
        }
        drainStarted();
        item.findViewById(R.id.read_now_button).performClick();
        assertFalse(dialog.isShowing());
        Intent read = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        // Reading now must also have saved the book's id, 1005, in ConfigService.
        assertEquals("1005", ConfigService.getStringValue("bookId", ""));

        // a second start the same day: the feed loads, no popup
        HomeActivity second = start(null);
        assertTrue(AppTestSupport.waitFor(() -> texts(page(second, 0)).contains("Hot Romance"), 15000));
        assertEquals(1, newBookDialogs());

        // last shown just before today's midnight: the next start shows it again
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        ConfigService.saveValue("config_get_day_first_time", midnight.getTimeInMillis() - 60_000);
        start(null);
        // The third start must add a second dialog, bringing the count to two.
        assertTrue(AppTestSupport.waitFor(() -> newBookDialogs() == 2, 15000));
    }

    @Test
    public void languageFromDiscoverTitle() {
        HomeActivity home = start(null);
        root(home).getView().findViewById(R.id.language).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LanguageDialog);
        drainStarted();
        // Picking Español is expected to store es as the language, finish this home screen and
        // start a new one with the task cleared.
        withText(dialog.getWindow().getDecorView(), "Español").performClick();

        assertEquals("es", AppConstants.getLanguage(home));
        assertEquals("es", AppConstants.getLanguageName());
        assertTrue(home.isFinishing());
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // the home screen built again shows the language on the Me tab
        HomeActivity again = start(restart);
        // Selects item 4, after which the test looks for the MineFragment; the loop keeps the last
        // one it finds.
        again.clickItem(4);
        AppTestSupport.waitFor(() -> true, 0);
        MineFragment mine = null;
        for (Fragment fragment : again.getSupportFragmentManager().getFragments()) {
            mine = fragment instanceof MineFragment ? (MineFragment) fragment : mine;
        }
        assertEquals("Español", ((TextView) mine.getView().findViewById(R.id.languageTip)).getText().toString());
    }

    /**
     * Builds a HomeActivity from intent, or a plain launch when it is null, through setup, and
     * records its controller for tearDown.
     */
    private HomeActivity start(Intent intent) {
        started.add(Robolectric.buildActivity(HomeActivity.class, intent).setup());
        return started.get(started.size() - 1).get();
    }

    static DiscoverRootFragment root(HomeActivity home) {
        // Returns the first DiscoverRootFragment among the home screen's fragments and fails the
        // test if there is none.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DiscoverRootFragment) {
                return (DiscoverRootFragment) fragment;
            }
        }
        throw new AssertionError("no Discover tab");
    }

    /** The view of Discover page index, once the tabs have loaded. */
    static View page(HomeActivity home, int index) {
        DiscoverRootFragment root = root(home);
        // Waits up to 15 s for the root to hold more than index child fragments, then returns that
        // child's view, which must exist.
        assertTrue(AppTestSupport.waitFor(() -> root.getChildFragmentManager().getFragments().size() > index, 15000));
        View view = root.getChildFragmentManager().getFragments().get(index).getView();
        assertNotNull(view);
        return view;
    }

    private JsonObject shelf(String id) {
        // Searches the shelves of every page and returns the live store object, so a caller's edit
        // changes the server's data; an unknown id fails the test.
        for (JsonElement page : server.store.data.getAsJsonArray("pages")) {
            for (JsonElement shelf : page.getAsJsonObject().getAsJsonArray("shelves")) {
                if (id.equals(shelf.getAsJsonObject().get("id").getAsString())) {
                    return shelf.getAsJsonObject();
                }
            }
        }
        throw new AssertionError("no shelf " + id);
    }

    private static int newBookDialogs() {
        int count = 0;
        // Counts only the shown dialogs that are NewBookComingDialogs.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            count += dialog instanceof NewBookComingDialog ? 1 : 0;
        }
        return count;
    }

    static void drainStarted() {
        // Pops started intents until none is left.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what the start opened
        }
    }

    /** The texts that show under view, in drawing order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // An invisible or gone view is skipped with all its children, so only what shows is
        // collected; empty texts are left out too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    static View withText(View view, String text) {
        // Depth-first search for the first visible TextView whose text equals text, or null;
        // contentEquals lets a styled text match by its characters.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
