/*
 * Drives the home screen's second Discover page (id d2) under Robolectric against the stub server.
 * Before each start, a test rewrites that page's shelves in the server's store, then reads back
 * what the page draws and which activities its taps start. Each test starts a HomeActivity, opens
 * the Fantasy tab and waits for a known text. It then clicks views found by text or by type and
 * pops the started intents one tap at a time. The store is locked whenever the test writes to it,
 * and tearDown puts back the page's id and first shelves so later tests find d2 as the server held
 * it.
 */
package com.caldetro.book.ui.home.discover;

import static com.caldetro.book.ui.home.discover.DiscoverRootFragmentTest.drainStarted;
import static com.caldetro.book.ui.home.discover.DiscoverRootFragmentTest.page;
import static com.caldetro.book.ui.home.discover.DiscoverRootFragmentTest.texts;
import static com.caldetro.book.ui.home.discover.DiscoverRootFragmentTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldetro.book.AppTestSupport;
import com.caldetro.book.R;
import com.caldetro.book.adapter.discover.FaceBookComponentAdapter;
import com.caldetro.book.adapter.discover.FourRecommendationChildItemView;
import com.caldetro.book.bean.BaseShelf;
import com.caldetro.book.bean.Book;
import com.caldetro.book.bean.ShelfBook;
import com.caldetro.book.ui.WebViewActivity;
import com.caldetro.book.ui.detail.BookDetailActivity;
import com.caldetro.book.ui.home.HomeActivity;
import com.caldetro.book.ui.shelfmore.ShelfMoreActivity;
import com.caldetro.book.view.discover.CategoryChildItemView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alibaba.android.vlayout.DelegateAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import stubserver.StubServer;

/**
 * The rules a Discover page rests on, on the home screen's second tab ("Fantasy", page d2) with
 * shelves the test puts on the server: where a tap leads, what "see all" opens, an unknown layout,
 * and the empty and failed answers. A wide screen lets a whole row of items lay out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1400dp-h2400dp")
public class DiscoverFragmentTest {
    private StubServer server;
    /**
     * The live store object for page d2; writing to it changes what the server answers for that
     * page.
     */
    private JsonObject page;
    /**
     * The page's shelves as setUp found them, kept so tearDown can put them back after setShelves
     * swaps in another array.
     */
    private JsonArray shelves;
    /**
     * Set by start and destroyed in tearDown; a test that destroys it itself sets it to null so
     * tearDown skips it.
     */
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        // Every page in the store is scanned and the one with id d2 kept, so the store must hold
        // such a page for any test here to run.
        for (JsonElement e : server.store.data.getAsJsonArray("pages")) {
            if ("d2".equals(e.getAsJsonObject().get("id").getAsString())) {
                page = e.getAsJsonObject();
            }
        }
        shelves = page.getAsJsonArray("shelves");
    }

    @After
    public void tearDown() {
        // a home screen left running would go on answering the events of later tests
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Restored under the store's lock: one test renames the page and most replace its shelves,
        // and without this the next test would see those changes.
        synchronized (server.store) {
            page.addProperty("id", "d2");
            page.add("shelves", shelves);
        }
    }

    @Test
    public void tapsRouteByUrlTypeAndMoreByLayout() {
        // A row (layout 57) of eight entries covering each urlType the test checks, then a ranking
        // shelf (60) and a shelf with layout 99, for which the page has no layout of its own.
        setShelves("[{'id': 't1', 'name': 'Routes', 'layoutId': 57, 'content': ["
                + "{'name': 'Rewards', 'urlType': 1, 'url': 'https://web.reader.example/#/rewards'},"
                + "{'book': '1002', 'urlType': 1},"
                + "{'name': 'Rankings', 'urlType': 2, 'url': 'rank'},"
                + "{'book': '1003', 'urlType': 2},"
                + "{'name': 'Romance', 'urlType': 3, 'bookId': 'Romance'},"
                + "{'book': '1004', 'urlType': 5},"
                + "{'book': '1005', 'urlType': 7},"
                + "{'book': '1001', 'urlType': 4}]},"
                + "{'id': 't2', 'name': 'Top', 'layoutId': 60, 'content': [{'book': '1001', 'urlType': 5}]},"
                + "{'id': 't3', 'name': 'Odd Shelf', 'layoutId': 99, 'content': [{'book': '1004', 'urlType': 5}]}]");
        HomeActivity home = start();
        View fantasy = open(home);
        assertTrue(AppTestSupport.waitFor(() -> texts(fantasy).contains("Odd Shelf"), 15000));

        List<View> items = new ArrayList<>();
        find(fantasy, CategoryChildItemView.class, items);
        // The tree walk's order need not be the row's left-to-right order, so items are sorted by
        // screen x, making item i the i-th content entry.
        items.sort(Comparator.comparingInt(item -> {
            int[] at = new int[2];
            item.getLocationOnScreen(at);
            return at[0];
        }));
        // Eight means every entry of the first shelf laid out, which the wide screen set in the
        // class's qualifiers allows.
        assertEquals(8, items.size());
        // Clears the intents queued while the home screen started, so each pop below belongs to
        // the tap just before it.
        drainStarted();
        List<Intent> started = new ArrayList<>();
        // One pop follows each tap, so a tap that starts nothing leaves null at its index, as the
        // eighth entry (urlType 4) is expected to.
        for (View item : items) {
            ((ViewGroup) item).getChildAt(0).performClick();
            started.add(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
        // Expected routes by entry: urlType 1 with a url opens the web view on that url, and
        // urlType 1 with only a book opens its detail. urlType 2 with url rank opens the home
        // screen at position 1, and with a book its detail. urlType 3 opens the shelf list for its
        // bookId with type 1. urlTypes 5 and 7 open the book's detail.
        assertStarted(started.get(0), WebViewActivity.class);
        assertEquals("https://web.reader.example/#/rewards", started.get(0).getStringExtra("loadUrl"));
        assertDetail(started.get(1), "1002");
        assertStarted(started.get(2), HomeActivity.class);
        assertEquals(1, started.get(2).getIntExtra("home_select_fragment_position", -1));
        assertDetail(started.get(3), "1003");
        assertStarted(started.get(4), ShelfMoreActivity.class);
        assertEquals("Romance", started.get(4).getStringExtra("shelfId"));
        assertEquals(1, started.get(4).getIntExtra("type", -1));
        assertDetail(started.get(5), "1004");
        assertDetail(started.get(6), "1005");
        assertNull(started.get(7));

        // "see all": the rankings open the rank tab, a shelf of an unknown layout (drawn as
        // layout 59) its shelf list
        assertTrue(texts(fantasy).contains("The Last Signal"));
        // The ranking shelf's header is found by the text Ranking, not its name Top. Its see all
        // must open the home screen at position 1. The layout-99 shelf's must open
        // ShelfMoreActivity with its own id t3 and type 0, unlike the type 1 of the urlType 3 tap.
        seeAll(fantasy, "Ranking");
        Intent rank = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertStarted(rank, HomeActivity.class);
        assertEquals(1, rank.getIntExtra("home_select_fragment_position", -1));
        seeAll(fantasy, "Odd Shelf");
        Intent more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertStarted(more, ShelfMoreActivity.class);
        assertEquals("t3", more.getStringExtra("shelfId"));
        assertEquals(0, more.getIntExtra("type", -1));
    }

    @Test
    public void eachRankingGroupKeepsItsShelves() {
        // two groups of ranking shelves, the second ending in one with no books
        setShelves("[{'id': 'r1', 'name': 'Top Read', 'layoutId': 60, 'content': [{'book': '1001', 'urlType': 5}]},"
                + "{'id': 'm1', 'name': 'Middle Shelf', 'layoutId': 59, 'content': [{'book': '1004', 'urlType': 5}]},"
                + "{'id': 'r2', 'name': 'Top New', 'layoutId': 60, 'content': [{'book': '1003', 'urlType': 5}]},"
                + "{'id': 'r3', 'name': 'Top Empty', 'layoutId': 60, 'content': []}]");
        HomeActivity home = start();
        View fantasy = open(home);
        // Middle Shelf is awaited because it sits between the two ranking groups; the order checks
        // then require that r2 was not drawn inside the first group.
        assertTrue(AppTestSupport.waitFor(() -> texts(fantasy).contains("Middle Shelf"), 15000));
        List<String> texts = texts(fantasy);
        // The whole text list is the failure message, so a miss shows what the page did draw.
        assertTrue(texts.toString(), texts.contains("Top Read") && texts.contains("Top New"));
        assertTrue(texts.indexOf("Top Read") < texts.indexOf("Middle Shelf"));
        assertTrue(texts.indexOf("Middle Shelf") < texts.indexOf("Top New"));
        // The empty r3 must not take away the books of r1 (1001) and r2 (1003).
        assertTrue(texts.contains("The Alpha's Runaway Mate") && texts.contains("Shadows over Eldermoor"));
    }

    @Test
    public void failedOrEmptyAnswerShowsRetry() {
        HomeActivity home = start();
        // Waits until the second page exists before its id changes, so the tab stays while the
        // page's own request asks for an id the store no longer has, which is expected to end in
        // Retry.
        page(home, 1);
        synchronized (server.store) {
            page.addProperty("id", "d2-gone");
        }
        View fantasy = open(home);
        assertTrue(AppTestSupport.waitFor(() -> texts(fantasy).contains("Retry"), 15000));

        // The id comes back with no shelves: an answer that succeeds but is empty, expected to
        // show the empty view and hide the loading view.
        setShelves("[]");
        synchronized (server.store) {
            page.addProperty("id", "d2");
        }
        withText(fantasy, "Retry").performClick();
        View empty = fantasy.findViewById(R.id.empty_view);
        assertTrue(AppTestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE, 15000));
        assertEquals(View.GONE, fantasy.findViewById(R.id.load_view).getVisibility());

        // With the first shelves back, a tap on the empty view's icon must reload the page and
        // hide the empty view once a shelf title shows.
        setShelves(shelves.toString());
        empty.findViewById(R.id.iv_empty).performClick();
        assertTrue(AppTestSupport.waitFor(() -> texts(fantasy).contains("Worlds to Get Lost In"), 15000));
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void leavingWhileShelvesLoadDropsTheirAnswer() {
        HomeActivity home = start();
        View fantasy = page(home, 1);
        synchronized (server.store) {
            // the page's answer waits for the store while the user leaves the home screen
            open(home);
            assertEquals(View.VISIBLE, fantasy.findViewById(R.id.load_view).getVisibility());
            controller.pause().stop().destroy();
            // Set to null so tearDown does not destroy this activity a second time.
            controller = null;
        }
        // A condition that never holds makes waitFor just let 1.5 s pass, time for the held answer
        // to come back; the loading view still showing means it was not applied to the destroyed
        // page.
        AppTestSupport.waitFor(() -> false, 1500);
        assertEquals(View.VISIBLE, fantasy.findViewById(R.id.load_view).getVisibility());
    }

    @Test
    public void shelvesWithoutBooksOrWithoutAFirstEntryStillShow() {
        // strips (62) and rows (63) whose shelf has no books
        setShelves("[{'id': 't1', 'name': 'Empty Strip', 'layoutId': 62, 'content': []},"
                + "{'id': 't2', 'name': 'Empty Row', 'layoutId': 63, 'content': []},"
                + "{'id': 't3', 'name': 'On Facebook', 'layoutId': 58, 'content': [{'book': '1002', 'urlType': 7}]},"
                + "{'id': 't4', 'name': 'Last Shelf', 'layoutId': 59, 'content': [{'book': '1001', 'urlType': 5}]}]");
        HomeActivity home = start();
        View fantasy = open(home);
        assertTrue(AppTestSupport.waitFor(() -> texts(fantasy).contains("Last Shelf"), 15000));
        // The grid entry's book (1002, urlType 7) must be drawn by its name, and both empty
        // shelves must keep their titles.
        assertTrue(texts(fantasy).containsAll(Arrays.asList("Empty Strip", "Empty Row", "Contract Bride of the CEO")));

        // the grid (58) given a shelf whose first entry did not parse
        ShelfBook later = new ShelfBook();
        later.setBook(new Book());
        later.getBook().setName("Later Book");
        BaseShelf shelf = new BaseShelf();
        // A two-element list whose first element is null, as a shelf whose first entry did not
        // parse would arrive.
        shelf.list = Arrays.asList(null, later);
        // The list's adapter is a vlayout DelegateAdapter holding sub-adapters; each grid adapter
        // among them is handed the crafted shelf directly.
        DelegateAdapter adapters = (DelegateAdapter) ((RecyclerView) fantasy.findViewById(R.id.discoverList)).getAdapter();
        for (int i = 0; i < adapters.getAdaptersCount(); i++) {
            if (adapters.findAdapterByIndex(i) instanceof FaceBookComponentAdapter) {
                ((FaceBookComponentAdapter) adapters.findAdapterByIndex(i)).setData(shelf);
            }
        }
        // After 200 ms the shelf drawn after the grid must still show.
        AppTestSupport.waitFor(() -> false, 200);
        assertTrue(texts(fantasy).contains("Last Shelf"));
    }

    @Test
    public void hotStripHeaderFollowsTheChosenBook() {
        // Three books in a strip (layout 79); before any tap the header shows the first, 1001.
        setShelves("[{'id': 't1', 'name': 'Hot Strip', 'layoutId': 79, 'content': ["
                + "{'book': '1001', 'urlType': 5}, {'book': '1005', 'urlType': 5}, {'book': '1003', 'urlType': 5}]}]");
        HomeActivity home = start();
        View fantasy = open(home);
        assertTrue(AppTestSupport.waitFor(() -> texts(fantasy).contains("Hot Strip"), 15000));
        View header = fantasy.findViewById(R.id.bookNameLayout);
        TextView name = header.findViewById(R.id.bookName);
        assertEquals("The Alpha's Runaway Mate", name.getText().toString());

        // a tap on the third book chooses it; the row drawn again keeps it in the header
        List<View> items = new ArrayList<>();
        // Sorted by screen x as in the first test, so index 2 is the third book, 1003.
        find(fantasy, FourRecommendationChildItemView.class, items);
        items.sort(Comparator.comparingInt(item -> {
            int[] at = new int[2];
            item.getLocationOnScreen(at);
            return at[0];
        }));
        ((ViewGroup) items.get(2)).getChildAt(0).performClick();
        assertEquals("Shadows over Eldermoor", name.getText().toString());
        ((RecyclerView) fantasy.findViewById(R.id.discoverList)).getAdapter().notifyDataSetChanged();
        // Rebinding every row must not reset the header to the first book.
        AppTestSupport.waitFor(() -> false, 200);
        assertEquals("Shadows over Eldermoor", name.getText().toString());
        // Cleared so the header tap's intent is the next one popped; it must open the chosen book,
        // 1003, not the first.
        drainStarted();
        header.performClick();
        assertDetail(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), "1003");

        // a shorter shelf after a pull starts again at its first book
        setShelves("[{'id': 't1', 'name': 'Hot Strip', 'layoutId': 79, 'content': [{'book': '1002', 'urlType': 5}]}]");
        ((SmartRefreshLayout) fantasy.findViewById(R.id.refreshable_view)).autoRefresh();
        // The refreshed shelf holds one book, so the chosen third index no longer exists and the
        // header is expected to show 1002, its new first.
        assertTrue(AppTestSupport.waitFor(() -> "Contract Bride of the CEO".equals(name.getText().toString()), 10000));
    }

    /**
     * Builds the HomeActivity through setup and keeps its controller for tearDown; a second call
     * in one test would replace the first controller.
     */
    private HomeActivity start() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        return controller.get();
    }

    /**
     * Replaces the page's shelves member under the store's lock; the array it replaces is left as
     * it was, which is what lets tearDown put it back.
     */
    private void setShelves(String json) {
        synchronized (server.store) {
            page.add("shelves", JsonParser.parseString(json));
        }
    }

    /** Opens the Fantasy tab and gives its page. */
    private static View open(HomeActivity home) {
        // Takes the second page's view first, which waits for the tabs to exist, then taps the
        // Fantasy title in the root's tab indicator.
        View page = page(home, 1);
        withText(DiscoverRootFragmentTest.root(home).getView().findViewById(R.id.tab_magic_indicator), "Fantasy")
                .performClick();
        return page;
    }

    private static void seeAll(View page, String shelfName) {
        // Climbs from the shelf's visible title to the nearest ancestor that contains a see all
        // button, taken as that shelf's header, and taps that button.
        View header = withText(page, shelfName);
        while (header.findViewById(R.id.see_all_button) == null) {
            header = (View) header.getParent();
        }
        header.findViewById(R.id.see_all_button).performClick();
    }

    private static void find(View view, Class<?> type, List<View> out) {
        // Depth-first, parent before children, collecting every view that is an instance of type,
        // the starting view included.
        if (type.isInstance(view)) {
            out.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            find(((ViewGroup) view).getChildAt(i), type, out);
        }
    }

    private static void assertStarted(Intent intent, Class<?> activity) {
        // Compares the started component's class name with the expected activity's.
        assertEquals(activity.getName(), intent.getComponent().getClassName());
    }

    private static void assertDetail(Intent intent, String bookId) {
        assertStarted(intent, BookDetailActivity.class);
        assertEquals(bookId, intent.getStringExtra("bookId"));
    }
}
