/*
 * Drives the home screen's Library pages in Robolectric against the stub server. Each test logs in
 * as a visitor, empties that user's shelf and reading history in the server's store, seeds the
 * books and reads it needs, and opens the home screen on the Library tab. It then clicks views and
 * waits until the store and the drawn rows agree. Waits poll with AppTestSupport.waitFor. The
 * static helpers openLibrary, page, find and row are shared with ViewedFragmentTest, which relies
 * on rows of both pages carrying the item_shelf id.
 */
package com.caldetro.book.ui.home.shelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetro.book.AppTestSupport;
import com.caldetro.book.HostJobScheduler;
import com.caldetro.book.R;
import com.caldetro.book.adapter.shelf.ShelfAdapter;
import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.bean.Book;
import com.caldetro.book.constansts.UserConstants;
import com.caldetro.book.reader.ReadActivity;
import com.caldetro.book.service.RootService;
import com.caldetro.book.ui.home.HomeActivity;
import com.caldetro.reader.config.ConfigService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

/**
 * The Library tab's first page (issue 11 job 1): the user's shelf with covers, the
 * recommendation strip, opening a book, edit mode with HomeActivity's delete button, and the
 * refresh event; then the select-all and delete rules the edit mode rests on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostJobScheduler.class)
public class LibraryFragmentTest {
    private StubServer server;
    /**
     * The server's record of the visitor logged in for this test; its shelf and reads are edited
     * directly to set up what the screens show and to check what they changed.
     */
    private Store.User user;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        // The store's user is looked up by the login's token, so the test waits up to five seconds
        // for the visitor login to finish first.
        new RootService().visitorLogin();
        assertTrue(AppTestSupport.waitFor(() -> ReaderApplication.getInstance().isLogin(), 5000));
        user = server.store.userByToken(UserConstants.getToken());
        // Both are emptied so that seeds left in the store by earlier tests don't show up on the
        // shelf or in the history.
        user.shelf.clear();
        user.reads.clear();
    }

    @Test
    public void shelfShowsOpensDeletesAndReloads() {
        user.shelf.add("1001");
        user.shelf.add("1003");
        // A history record for 1001 at chapter 100102 is what the shelf click further down must
        // open at.
        read("1001", "100102", 1);
        HomeActivity home = openLibrary();
        View shelf = page(home, BookShelfFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> find(shelf, "The Alpha's Runaway Mate") != null
                && find(shelf, "Shadows over Eldermoor") != null, 5000));
        // The cover is taken from the row holding the name, and the wait covers the image arriving
        // after the row is drawn.
        ImageView cover = row(find(shelf, "Shadows over Eldermoor")).findViewById(R.id.iv_book_img);
        assertTrue(AppTestSupport.waitFor(() -> cover.getDrawable() != null, 5000));
        // the strip recommends the most read book that is not on the shelf
        View strip = home.findViewById(R.id.viewShelfRecommend);
        assertTrue(AppTestSupport.waitFor(() -> strip.getVisibility() == View.VISIBLE, 5000));
        assertNotNull(find(strip, "Contract Bride of the CEO"));

        row(find(shelf, "The Alpha's Runaway Mate")).performClick();
        // getNextStartedActivity takes the pending start from Robolectric's queue; the book and
        // chapter are then checked through ConfigService's bookId and chapterId values.
        assertEquals(ReadActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1001", ConfigService.getStringValue("bookId", ""));
        assertEquals("100102", ConfigService.getStringValue("chapterId", ""));

        // Enter edit mode, tick every book, delete: the server's shelf must empty and the row go,
        // and the hidden delete button shows that edit mode was left.
        home.findViewById(R.id.changedButton).performClick();
        home.findViewById(R.id.select_button).performClick();
        home.findViewById(R.id.delete_button).performClick();
        assertTrue(AppTestSupport.waitFor(() -> user.shelf.isEmpty() && find(shelf, "Shadows over Eldermoor") == null, 5000));
        assertEquals(View.GONE, home.findViewById(R.id.delete_button).getVisibility());

        // A book added on the server appears only after refreshBookShelf raises the reload.
        user.shelf.add("1005");
        ReaderApplication.getInstance().refreshBookShelf();
        assertTrue(AppTestSupport.waitFor(() -> find(shelf, "Moonlit Academy") != null, 5000));
    }

    @Test
    public void selectAllAfterCancelAndDeleteOfNone() {
        user.shelf.add("1001");
        user.shelf.add("1003");
        // Only the history gets book 1002, which later gives the Viewed page its row for Contract
        // Bride of the CEO while the shelf holds 1001 and 1003.
        read("1002", "100201", 1);
        HomeActivity home = openLibrary();
        View shelf = page(home, BookShelfFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> find(shelf, "Shadows over Eldermoor") != null, 5000));
        View delete = home.findViewById(R.id.delete_button);

        // select all, cancel, and again: select all ticks every book the second time too
        home.findViewById(R.id.changedButton).performClick();
        home.findViewById(R.id.select_button).performClick();
        home.findViewById(R.id.cancel_button).performClick();
        home.findViewById(R.id.changedButton).performClick();
        home.findViewById(R.id.select_button).performClick();
        // waitFor with a condition that never holds always runs out, so this is a 200 ms pause
        // that lets the taps' work finish; its result is ignored.
        AppTestSupport.waitFor(() -> false, 200);
        assertTrue(ticked(shelf, "The Alpha's Runaway Mate") && ticked(shelf, "Shadows over Eldermoor"));
        // one taken out again: only the other goes
        row(find(shelf, "The Alpha's Runaway Mate")).performClick();
        delete.performClick();
        assertTrue(AppTestSupport.waitFor(() -> !user.shelf.contains("1003"), 5000));
        // List.copyOf turns the store's shelf into a list so it can equal List.of("1001") exactly.
        assertEquals(List.of("1001"), List.copyOf(user.shelf));

        // delete with nothing chosen removes nothing and stays in edit mode, on both pages
        assertTrue(AppTestSupport.waitFor(() -> find(shelf, "Shadows over Eldermoor") == null, 5000));
        home.findViewById(R.id.changedButton).performClick();
        // Nothing is ticked here, so delete must keep its button shown and leave the shelf as it
        // is.
        delete.performClick();
        AppTestSupport.waitFor(() -> false, 500);
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertTrue(user.shelf.contains("1001"));
        home.findViewById(R.id.cancel_button).performClick();

        // The Viewed page is looked up before its tab is tapped; page waits until the pager has
        // made it.
        View viewed = page(home, ViewedFragment.class);
        find(home.findViewById(R.id.tab_magic_indicator), "Viewed").performClick();
        assertTrue(AppTestSupport.waitFor(() -> find(viewed, "Contract Bride of the CEO") != null, 5000));
        // Same rule on the Viewed page: an empty selection leaves the history record of 1002 in
        // place.
        home.findViewById(R.id.changedButton).performClick();
        delete.performClick();
        AppTestSupport.waitFor(() -> false, 500);
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertTrue(user.reads.containsKey("1002"));
    }

    @Test
    public void rowsDrawnAgainShowTheirOwnBook() {
        user.shelf.add("1001");
        user.shelf.add("1003");
        HomeActivity home = openLibrary();
        View shelf = page(home, BookShelfFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> find(shelf, "Shadows over Eldermoor") != null, 5000));

        // a book ticked on its own stays ticked when the shelf reloads
        home.findViewById(R.id.changedButton).performClick();
        // Edit mode gets a 200 ms pause before a single row is ticked on its own.
        AppTestSupport.waitFor(() -> false, 200);
        row(find(shelf, "Shadows over Eldermoor")).performClick();
        assertTrue(ticked(shelf, "Shadows over Eldermoor"));
        // Reloading with a third book redraws the rows; the tick must stay on Shadows over
        // Eldermoor and not pass to the other row.
        user.shelf.add("1005");
        ReaderApplication.getInstance().refreshBookShelf();
        assertTrue(AppTestSupport.waitFor(() -> find(shelf, "Moonlit Academy") != null, 5000));
        assertTrue(ticked(shelf, "Shadows over Eldermoor"));
        assertFalse(ticked(shelf, "The Alpha's Runaway Mate"));
        home.findViewById(R.id.cancel_button).performClick();

        // a book taken off sale, drawn in a row another book had, opens nothing
        ShelfAdapter adapter = (ShelfAdapter) ((RecyclerView) shelf.findViewById(R.id.recycle_shelf)).getAdapter();
        Book off = new Book();
        off.setId("1099");
        off.setName("Taken Off Sale");
        adapter.getData().set(0, off);
        adapter.notifyDataSetChanged();
        assertTrue(AppTestSupport.waitFor(() -> find(shelf, "Taken Off Sale") != null, 5000));
        // Empties Robolectric's queue of started activities, so the null check below sees only
        // what this click starts.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drop what opening the Library started
        }
        row(find(shelf, "Taken Off Sale")).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /**
     * Puts a reading record for bookId, at chapterId and the given time, into this test's user's
     * history, replacing any record already kept for that book.
     */
    private void read(String bookId, String chapterId, long time) {
        Store.ReadRecord record = new Store.ReadRecord();
        record.chapterId = chapterId;
        record.time = time;
        user.reads.put(bookId, record);
    }

    static HomeActivity openLibrary() {
        // Robolectric runs the activity through create, start and resume; clicking bottom item 0
        // then shows the tab whose LibraryFragment page searches.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.clickItem(0);
        return home;
    }

    /** The view of one of the Library tab's pages, once the pager has made it. */
    static View page(HomeActivity home, Class<? extends Fragment> type) {
        // A one-slot array lets the polled lambda hand the found view out, since a lambda can only
        // capture effectively final locals.
        View[] page = new View[1];
        assertTrue(AppTestSupport.waitFor(() -> {
            for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
                // Only a LibraryFragment's children are searched; any other tab gives an empty
                // list. A match stores its view, and a match with no view yet stores null, so the
                // polling goes on.
                for (Fragment child : tab instanceof LibraryFragment ? tab.getChildFragmentManager().getFragments() : List.<Fragment>of()) {
                    page[0] = type.isInstance(child) ? child.getView() : page[0];
                }
            }
            return page[0] != null;
        }, 5000));
        return page[0];
    }

    /** The shown text view with that text under root, or null. */
    static TextView find(View root, String text) {
        // A view that is not shown, itself or through a hidden ancestor, is skipped with all its
        // children, so text on hidden pages never matches.
        if (!root.isShown()) {
            return null;
        }
        // contentEquals compares against the view's CharSequence, so styled text matches as well
        // as plain text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        // Depth first in child order; the first match wins, and the loop ends at once for a view
        // that is no ViewGroup.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shelf row a book name is in. */
    static View row(View name) {
        View row = name;
        // Walks up the parents until it reaches the item_shelf row, so the name must lie inside
        // one; the shelf and the Viewed page both use that id.
        while (row.getId() != R.id.item_shelf) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static boolean ticked(View page, String name) {
        CheckBox box = row(find(page, name)).findViewById(R.id.check_box);
        // The box counts only while it is shown, so outside edit mode every book reads as
        // unticked.
        return box.isShown() && box.isChecked();
    }
}
