package com.caldetro.book.ui.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldetro.book.AppTestSupport;
import com.caldetro.book.R;
import com.caldetro.book.dao.DiscoverDao;
import com.caldetro.book.ui.detail.BookDetailActivity;
import com.caldetro.book.ui.home.HomeActivity;
import com.caldetro.book.ui.search.SearchActivity;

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
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    @Test
    public void rankListsFollowTheChoiceAndOpen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.clickItem(1);
        assertTrue(AppTestSupport.waitFor(() -> names(home).size() == 5, 5000));
        assertEquals("r1", DiscoverDao.getInstance().getRankTab().get(0).getId());
        assertTrue(find(home.findViewById(R.id.rankTabList), "Most Read") != null
                && find(home.findViewById(R.id.categoryTabList), "Werewolf") != null);
        assertEquals("Contract Bride of the CEO", names(home).get(0));

        tap(find(home.findViewById(R.id.rankTabList), "New Releases"));
        assertTrue(AppTestSupport.waitFor(() -> "Moonlit Academy".equals(names(home).get(0)), 5000));
        tap(find(home.findViewById(R.id.categoryTabList), "Fantasy"));
        assertTrue(AppTestSupport.waitFor(() -> List.of("Moonlit Academy", "Shadows over Eldermoor").equals(names(home)), 5000));

        tap(find(home.findViewById(R.id.rank_list), "Shadows over Eldermoor"));
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1003", detail.getStringExtra("bookId"));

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
            list.scrollBy(0, 100000);
            assertTrue(AppTestSupport.waitFor(() -> names(home).size() == 26, 5000));
            // the next page is empty: the list stays as it is, however often it is asked again
            list.scrollBy(0, 100000);
            AppTestSupport.waitFor(() -> false, 1000);
            list.scrollBy(0, 100000);
            AppTestSupport.waitFor(() -> false, 1000);
            assertEquals(26, names(home).size());
            assertEquals(26, new HashSet<>(names(home)).size());
        } finally {
            extra.forEach(server.store.books::remove);
        }
    }

    /** The names of the ranked books the list holds, in order. */
    private static List<String> names(HomeActivity home) {
        RecyclerView list = home.findViewById(R.id.rank_list);
        List<String> names = new ArrayList<>();
        if (list != null && list.getAdapter() != null) {
            ((RankListAdapter) list.getAdapter()).dataSet.forEach(item -> names.add(item.getName()));
        }
        return names;
    }

    private static TextView find(View root, String text) {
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
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
