/*
 * Drives the home screen's Rank tab in Robolectric against the stub server, whose catalogue and
 * rank-page JSON the tests read and edit in place. Tests open the tab with clickItem(1) and wait
 * on the rank list adapter's data through names. They tap category and rank-type rows with tap and
 * read the chosen entries straight from those lists' adapters. Tests that add books or rewrite the
 * r1 page's shelves restore them in a finally block so the next tests see the stub's usual
 * answers.
 */
package com.caldetro.book.ui.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetro.book.AppTestSupport;
import com.caldetro.book.R;
import com.caldetro.book.bean.RankTabListBean;
import com.caldetro.book.dao.DiscoverDao;
import com.caldetro.book.ui.detail.BookDetailActivity;
import com.caldetro.book.ui.home.HomeActivity;
import com.caldetro.book.ui.search.SearchActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

/**
 * The Rank tab (issue 12 job 1): rank types and categories from the server, the ranked books of
 * the chosen pair, a book's detail, the tips dialog and search; then paging up to its end.
 */
@RunWith(RobolectricTestRunner.class)
public class RankFragmentTest {
    /**
     * Gives the tests the stub server's store, for adding books and rewriting the rank page.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    @Test
    public void rankListsFollowTheChoiceAndOpen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.clickItem(1);
        // The tab has loaded once the list holds five books; the first rank tab kept by
        // DiscoverDao is r1, the same page rankShelf edits.
        assertTrue(AppTestSupport.waitFor(() -> names(home).size() == 5, 5000));
        assertEquals("r1", DiscoverDao.getInstance().getRankTab().get(0).getId());
        assertTrue(find(home.findViewById(R.id.rankTabList), "Most Read") != null
                && find(home.findViewById(R.id.categoryTabList), "Werewolf") != null);
        // With the first entries chosen, the top book is Contract Bride of the CEO.
        assertEquals("Contract Bride of the CEO", names(home).get(0));

        // Choosing New Releases changes the top book, and Fantasy then narrows the list to two
        // books in this order.
        tap(find(home.findViewById(R.id.rankTabList), "New Releases"));
        assertTrue(AppTestSupport.waitFor(() -> "Moonlit Academy".equals(names(home).get(0)), 5000));
        tap(find(home.findViewById(R.id.categoryTabList), "Fantasy"));
        assertTrue(AppTestSupport.waitFor(() -> List.of("Moonlit Academy", "Shadows over Eldermoor").equals(names(home)), 5000));

        // A book row opens BookDetailActivity with the book's id as the bookId extra.
        tap(find(home.findViewById(R.id.rank_list), "Shadows over Eldermoor"));
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1003", detail.getStringExtra("bookId"));

        // The rank list's parent is the tab's own layout, which also holds the tips and search
        // views.
        View rank = (View) home.findViewById(R.id.rankTabList).getParent();
        rank.findViewById(R.id.updatedTips).performClick();
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing() && find(tips.getWindow().getDecorView(), "Rankings are updated every day from reads and shelf adds.") != null);
        tips.dismiss();
        rank.findViewById(R.id.reRight).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pagingAppendsUntilTheEnd() {
        List<String> extra = new ArrayList<>();
        // Adds 21 books, ids 9010 to 9030 ("90" plus 10 to 30), tagged Extra and dated early; the
        // list then first holds 20 and, after one scroll to its end, 26.
        for (int i = 0; i < 21; i++) {
            Store.Book book = new Store.Book();
            book.id = "90" + (10 + i);
            book.name = "Extra " + i;
            book.author = server.store.books.get("1001").author;
            book.tags = List.of("Extra");
            book.createTime = "2000-01-01";
            server.store.books.put(book.id, book);
            extra.add(book.id);
        }
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            home.clickItem(1);
            assertTrue(AppTestSupport.waitFor(() -> names(home).size() == 20, 5000));
            RecyclerView list = home.findViewById(R.id.rank_list);
            // Scrolling far past the end asks for the next page.
            list.scrollBy(0, 100000);
            assertTrue(AppTestSupport.waitFor(() -> names(home).size() == 26, 5000));
            // the next page is empty: the list stays as it is, however often it is asked again
            list.scrollBy(0, 100000);
            // Each one-second pause lets a page request end before the next scroll.
            AppTestSupport.waitFor(() -> false, 1000);
            list.scrollBy(0, 100000);
            AppTestSupport.waitFor(() -> false, 1000);
            assertEquals(26, names(home).size());
            // A set of the names must be as big as the list, so no book was added twice by the
            // repeated scrolls.
            assertEquals(26, new HashSet<>(names(home)).size());
        } finally {
            // The extras are taken out again so later tests see the usual catalogue.
            extra.forEach(server.store.books::remove);
        }
    }

    @Test
    public void aCategoryWithNoBooksEmptiesTheList() {
        // The categories shelf is edited on the server's live data: a copy whose second entry is
        // swapped for Poetry replaces the content, and the original array goes back in finally.
        JsonObject categories = rankShelf(0);
        JsonArray given = categories.getAsJsonArray("content");
        JsonArray content = given.deepCopy();
        content.set(1, JsonParser.parseString("{\"bookId\": \"Poetry\", \"name\": \"Poetry\"}"));
        categories.add("content", content);
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            home.clickItem(1);
            assertTrue(AppTestSupport.waitFor(() -> names(home).size() == 5, 5000));
            tap(find(home.findViewById(R.id.categoryTabList), "Poetry"));
            assertTrue(AppTestSupport.waitFor(() -> names(home).isEmpty(), 5000));
            // The empty view is looked up in the first RankChildFragment the home holds.
            View empty = children(home).get(0).getView().findViewById(R.id.empty_view);
            assertTrue(empty.isShown());

            tap(find(home.findViewById(R.id.categoryTabList), "Fantasy"));
            assertTrue(AppTestSupport.waitFor(() -> names(home).size() == 2, 5000));
            assertFalse(empty.isShown());
        } finally {
            categories.add("content", given);
        }
    }

    @Test
    public void aRefreshKeepsTheChoiceWithinShorterLists() {
        JsonObject categories = rankShelf(0);
        JsonObject ranks = rankShelf(1);
        JsonArray givenCategories = categories.getAsJsonArray("content");
        JsonArray givenRanks = ranks.getAsJsonArray("content");
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            home.clickItem(1);
            assertTrue(AppTestSupport.waitFor(() -> names(home).size() == 5, 5000));
            tap(find(home.findViewById(R.id.rankTabList), "New Releases"));
            assertTrue(AppTestSupport.waitFor(() -> "Moonlit Academy".equals(names(home).get(0)), 5000));
            tap(find(home.findViewById(R.id.categoryTabList), "Fantasy"));
            assertTrue(AppTestSupport.waitFor(() -> names(home).size() == 2, 5000));

            // the lists come back without their last entries: the last of each is chosen
            categories.add("content", firstOf(givenCategories, 3));
            // Three categories and two rank types stay, so the chosen Fantasy and New Releases
            // fall off; the last of each, Werewolf and Most Collected, must then be chosen.
            ranks.add("content", firstOf(givenRanks, 2));
            refresh(home);
            assertTrue(AppTestSupport.waitFor(() -> "Werewolf".equals(selected(home, R.id.categoryTabList))
                    && "Most Collected".equals(selected(home, R.id.rankTabList)), 5000));
            assertTrue(AppTestSupport.waitFor(() -> List.of("The Alpha's Runaway Mate", "Moonlit Academy").equals(names(home)), 5000));
            // The refresh must reuse the rank list rather than add a second one.
            assertEquals(1, children(home).size());

            // a chosen category past the end of a list shorter than the rank types
            tap(find(home.findViewById(R.id.categoryTabList), "Romance"));
            // One category against two rank types: Romance is past the end, and All, the only
            // entry left, must be chosen with the list back to five books.
            categories.add("content", firstOf(givenCategories, 1));
            refresh(home);
            assertTrue(AppTestSupport.waitFor(() -> "All".equals(selected(home, R.id.categoryTabList)), 5000));
            assertTrue(AppTestSupport.waitFor(() -> names(home).size() == 5, 5000));
            assertEquals(1, children(home).size());
        } finally {
            categories.add("content", givenCategories);
            ranks.add("content", givenRanks);
        }
    }

    /** The tab's reload, as its three-hour timer or a retry tap starts it. */
    private static void refresh(HomeActivity home) {
        // Calls refreshData on each RankFragment the activity's manager holds.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RankFragment) {
                ((RankFragment) fragment).refreshData();
            }
        }
    }

    /** A shelf of the server's rank page: 0 the categories, 1 the rank types. */
    private JsonObject rankShelf(int index) {
        // The returned object is part of the store's live data, so edits to it change what the
        // server answers until they are undone; no r1 page fails the test.
        for (JsonElement page : server.store.data.getAsJsonArray("pages")) {
            if ("r1".equals(page.getAsJsonObject().get("id").getAsString())) {
                return page.getAsJsonObject().getAsJsonArray("shelves").get(index).getAsJsonObject();
            }
        }
        throw new AssertionError("no rank page");
    }

    private static JsonArray firstOf(JsonArray items, int count) {
        // Deep copies of the first count items, so a trimmed list never shares entries with the
        // saved original; count must not exceed the array's size.
        JsonArray first = new JsonArray();
        for (int i = 0; i < count; i++) {
            first.add(items.get(i).deepCopy());
        }
        return first;
    }

    /** The name of the chosen entry of the category or rank-type list. */
    private static String selected(HomeActivity home, int listId) {
        RecyclerView list = home.findViewById(listId);
        // Reads the adapter's dataSet directly and returns the first selected entry's name, or
        // null while nothing is selected or loaded.
        for (RankTabListBean.ShelvesBean.ContentBean bean : ((RankTabListAdapter) list.getAdapter()).dataSet) {
            if (bean.isSelected()) {
                return bean.getName();
            }
        }
        return null;
    }

    /** The rank lists the home holds. */
    private static List<Fragment> children(HomeActivity home) {
        List<Fragment> children = new ArrayList<>();
        // Only fragments held directly by the activity's manager are counted.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RankChildFragment) {
                children.add(fragment);
            }
        }
        return children;
    }

    /** The names of the ranked books the list holds, in order. */
    private static List<String> names(HomeActivity home) {
        RecyclerView list = home.findViewById(R.id.rank_list);
        List<String> names = new ArrayList<>();
        // Before the list or its adapter exists the result is empty, so waits on names keep
        // polling instead of failing.
        if (list != null && list.getAdapter() != null) {
            ((RankListAdapter) list.getAdapter()).dataSet.forEach(item -> names.add(item.getName()));
        }
        return names;
    }

    private static TextView find(View root, String text) {
        // Unlike LibraryFragmentTest's find, hidden views are not skipped, so text that is off
        // screen can match; the first depth-first match wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the list row a text is in. */
    private static void tap(View view) {
        // Walks up from the text to the first view with a click listener and clicks that one, so
        // the text must sit under a clickable view.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
