/*
 * Drives SearchActivity under Robolectric against the stub server from AppTestSupport.server().
 * Queries go in through query(), and the screen is read back with the recursive helpers texts,
 * find and tap. Results arrive asynchronously, so each check on them polls AppTestSupport.waitFor
 * with a timeout instead of reading once. Started activities are taken off the shadow's queue in
 * order with getNextStartedActivity, so each check consumes the intent it inspects. setUp empties
 * the stored history and builds a fresh activity before every test.
 */
package com.caldetro.book.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.caldetro.book.AppTestSupport;
import com.caldetro.book.R;
import com.caldetro.book.reader.ReadActivity;
import com.caldetro.book.service.SearchHistoryService;
import com.caldetro.book.ui.detail.BookDetailActivity;
import com.caldetro.book.ui.shelfmore.ShelfMoreActivity;
import com.caldetro.reader.config.ConfigService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

/**
 * Search (issue 12 job 2): hot tags, a query's results over the search host, the reader for an
 * open-book result, and the history kept in SQLite; then the history's cap and order and an
 * empty result.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private SearchActivity search;

    @Before
    public void setUp() {
        // Runs before the activity is built, because the activity fetches its hot tags by itself
        // once set up: the first test waits for them without any action.
        AppTestSupport.server();
        // the app's database stays open from one test to the next
        SearchHistoryService.delSearchHistoryAll();
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    @Test
    public void searchListsOpensAndKeepsHistory() {
        View hot = search.findViewById(R.id.hotTag);
        // The whole flattened text list of the tag view is compared, so both the set of tags and
        // their order must match.
        assertTrue(AppTestSupport.waitFor(() -> texts(hot).equals(List.of("Werewolf", "Billionaire", "Fantasy", "Mystery")), 5000));
        find(hot, "Fantasy").performClick();
        // getNextStartedActivity removes the intent from the queue, so later checks only see
        // activities started after this one.
        Intent shelf = shadowOf(search).getNextStartedActivity();
        assertEquals(ShelfMoreActivity.class.getName(), shelf.getComponent().getClassName());
        assertEquals("Fantasy", shelf.getStringExtra("shelfId"));

        // an empty query searches nothing
        query("", false);
        // Nothing reaches the search or the history: a toast is shown, the result panel stays GONE
        // and the stored history is still empty.
        assertEquals("Please enter a search term", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, search.findViewById(R.id.rl_result).getVisibility());
        assertTrue(SearchHistoryService.listSearchHistory().isEmpty());

        query("werewolf", false);
        // getText returns a CharSequence, so contentEquals is used rather than equals.
        assertTrue(AppTestSupport.waitFor(() -> "2 results".contentEquals(text(R.id.search_list_title)), 5000));
        View results = search.findViewById(R.id.search_result_view);
        // The title TextView has no click listener of its own, so tap climbs to the row that does.
        tap(find(results, "Moonlit Academy"));
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1005", detail.getStringExtra("bookId"));

        query("contract", true);
        assertTrue(AppTestSupport.waitFor(() -> "1 results".contentEquals(text(R.id.search_list_title)), 5000));
        // History lists the newest term first.
        assertEquals(List.of("contract", "werewolf"), history());

        // a history chip searches again and comes first
        search.findViewById(R.id.iv_delete).performClick();
        find(search.findViewById(R.id.flowLayout_search_history), "werewolf").performClick();
        // The chip copies its term into the edit text before searching.
        assertEquals("werewolf", text(R.id.edit_text).toString());
        assertTrue(AppTestSupport.waitFor(() -> "2 results".contentEquals(text(R.id.search_list_title)), 5000));
        // "werewolf" moves ahead of "contract" instead of being added a second time.
        assertEquals(List.of("werewolf", "contract"), history());

        // a shared book's id: the first result is an open book and goes straight to the reader
        query("1004", true);
        // peekNextStartedActivity leaves the intent queued, so the next line can still pop and
        // check it.
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null, 5000));
        assertEquals(ReadActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        // The reader position is stored in ConfigService: book 1004 with chapter 100401.
        assertEquals("1004", ConfigService.getStringValue("bookId", ""));
        assertEquals("100401", ConfigService.getStringValue("chapterId", ""));

        search.findViewById(R.id.iv_delete).performClick();
        search.findViewById(R.id.tv_history_clear).performClick();
        // Clearing asks for confirmation first, and the history is only gone once the dialog's
        // delete button is pressed, both on screen and in storage.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_button).performClick();
        assertTrue(history().isEmpty());
        assertTrue(SearchHistoryService.listSearchHistory().isEmpty());
    }

    @Test
    public void anOpenBookResultKeepsItsChannelAndTheListShowsIt() {
        // This is the stub store's own book object, so a change to it shows up in the server's
        // next answer.
        Store.Book shared = AppTestSupport.server().store.books.get("1004");
        // Emptied first, so the "7" read later can only come from this search.
        ConfigService.saveValue("adChannelNew", "");
        query("werewolf", false);
        assertTrue(AppTestSupport.waitFor(() -> "2 results".contentEquals(text(R.id.search_list_title)), 5000));
        View results = search.findViewById(R.id.search_result_view);
        assertNotNull(find(results, "The Alpha's Runaway Mate"));

        // a shared link whose book came from an ad channel, sent from the keyboard over the results
        shared.adChannel = 7;
        try {
            query("1004", false);
            assertTrue(AppTestSupport.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null, 5000));
        } finally {
            // Restored in finally so that other tests sharing the server see channel 0 even when
            // the wait fails.
            shared.adChannel = 0;
        }
        assertEquals(ReadActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        assertEquals("7", ConfigService.getStringValue("adChannelNew", ""));
        // back from the reader, the list shows the one result
        results.requestLayout();
        // A condition that is never true makes waitFor a plain 200 ms pause, giving the list time
        // to lay out again before it is read.
        AppTestSupport.waitFor(() -> false, 200);
        assertEquals("1 results", text(R.id.search_list_title).toString());
        assertNotNull(find(results, "The Last Signal"));
        assertNull(find(results, "The Alpha's Runaway Mate"));
    }

    @Test
    public void historyKeepsTheTenNewestFirst() {
        for (int i = 1; i <= 11; i++) {
            // Eleven terms go in, one more than the history is expected to keep. The 100 ms pause
            // lets each search finish before the next one.
            query("term" + i, false);
            AppTestSupport.waitFor(() -> false, 100);
        }
        List<String> expected = new ArrayList<>();
        // The expected list runs term11 down to term2, because term1 is the oldest and is the one
        // dropped.
        for (int i = 11; i >= 2; i--) {
            expected.add("term" + i);
        }
        assertEquals(expected, history());
        // searching a kept term again moves it to the front and drops nothing
        query("term5", false);
        AppTestSupport.waitFor(() -> false, 100);
        expected.remove("term5");
        // term5 is moved rather than added, so the size stays at 10.
        expected.add(0, "term5");
        assertEquals(expected, history());
        assertEquals(10, SearchHistoryService.listSearchHistory().size());
    }

    @Test
    public void emptyResultSaysSoOverThePreviousList() {
        query("romance", false);
        assertTrue(AppTestSupport.waitFor(() -> "2 results".contentEquals(text(R.id.search_list_title)), 5000));
        query("no such book", false);
        assertTrue(AppTestSupport.waitFor(() -> "0 results".contentEquals(text(R.id.search_list_title)), 5000));
        View load = search.findViewById(R.id.load_View);
        // The loading view must be shown and contain the message. The empty query is still
        // recorded in history.
        assertTrue(load.isShown() && find(load, "No results found") != null);
        assertEquals(List.of("no such book", "romance"), history());
    }

    /** Types the query and sends it with the search icon or the keyboard's search action. */
    private void query(String text, boolean icon) {
        EditText edit = search.findViewById(R.id.edit_text);
        edit.setText(text);
        // true sends the query with the search icon, false with the keyboard action.
        if (icon) {
            search.findViewById(R.id.iv_search).performClick();
        } else {
            // Calls the editor action directly, as the keyboard's search key would.
            edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
    }

    private CharSequence text(int id) {
        // The id must name a TextView, or the cast fails.
        return ((TextView) search.findViewById(id)).getText();
    }

    private List<String> history() {
        return texts(search.findViewById(R.id.flowLayout_search_history));
    }

    /**
     * Pre-order, depth first: a TextView's own text comes before its children's text, and children
     * are taken in order. So a row of chips reads left to right, and a view that is neither a
     * TextView nor a ViewGroup yields an empty list.
     */
    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root instanceof TextView) {
            texts.add(((TextView) root).getText().toString());
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return texts;
    }

    /**
     * Returns the first match in the same depth-first order, or null. contentEquals compares
     * characters whatever CharSequence type the view holds.
     */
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

    private static void tap(View view) {
        // Some ancestor of the view must carry a click listener, since the loop climbs until it
        // finds one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
