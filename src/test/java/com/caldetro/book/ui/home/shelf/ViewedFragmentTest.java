/*
 * Drives the Library tab's Viewed page in Robolectric against the stub server's store. Each test
 * logs in as a visitor, clears that user's shelf and history, seeds history records and opens the
 * page through the tab strip. It then checks both the drawn grid and the store after refreshes,
 * long-press and edit-mode removals and server refusals. It borrows openLibrary, page, find and
 * row from LibraryFragmentTest, and the last test opens a second home screen to see the history
 * kept from the first.
 */
package com.caldetro.book.ui.home.shelf;

import static com.caldetro.book.ui.home.shelf.LibraryFragmentTest.find;
import static com.caldetro.book.ui.home.shelf.LibraryFragmentTest.openLibrary;
import static com.caldetro.book.ui.home.shelf.LibraryFragmentTest.page;
import static com.caldetro.book.ui.home.shelf.LibraryFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.caldetro.book.AppTestSupport;
import com.caldetro.book.HostJobScheduler;
import com.caldetro.book.R;
import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.constansts.UserConstants;
import com.caldetro.book.reader.ReadActivity;
import com.caldetro.book.service.RootService;
import com.caldetro.book.ui.home.HomeActivity;
import com.caldetro.book.views.HomeBottomNavigation;
import com.caldetro.reader.config.ConfigService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/**
 * The Library tab's reading history (issue 11 job 2): the grid from the server, pull to refresh,
 * opening a book at its history chapter, removing one by a long press or several in edit mode,
 * the empty view's way to Discover, and the cached answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostJobScheduler.class)
public class ViewedFragmentTest {
    private Store.User user;

    @Before
    public void setUp() {
        StubServer server = AppTestSupport.server();
        // Same visitor login and clean store as the shelf tests, so only the records each test
        // adds are in the history.
        new RootService().visitorLogin();
        assertTrue(AppTestSupport.waitFor(() -> ReaderApplication.getInstance().isLogin(), 5000));
        user = server.store.userByToken(UserConstants.getToken());
        user.shelf.clear();
        user.reads.clear();
    }

    @Test
    public void historyShowsRefreshesOpensAndRemoves() {
        read("1001", "100102");
        read("1003", "100301");
        HomeActivity home = openLibrary();
        View viewed = openViewed(home);
        assertTrue(AppTestSupport.waitFor(() -> find(viewed, "The Alpha's Runaway Mate") != null
                && find(viewed, "Shadows over Eldermoor") != null, 5000));

        // A record added after the first load shows only once autoRefresh runs the pull-to-refresh
        // reload.
        read("1005", "100502");
        ((SmartRefreshLayout) viewed.findViewById(R.id.refreshable_view)).autoRefresh();
        assertTrue(AppTestSupport.waitFor(() -> find(viewed, "Moonlit Academy") != null, 5000));

        // The row opens the reader at the history's chapter, 100102 for book 1001.
        row(find(viewed, "The Alpha's Runaway Mate")).performClick();
        assertEquals(ReadActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1001", ConfigService.getStringValue("bookId", ""));
        assertEquals("100102", ConfigService.getStringValue("chapterId", ""));

        // A long press asks first; tapping tv_commit confirms, and then both the store's record
        // and the row must go.
        row(find(viewed, "Shadows over Eldermoor")).performLongClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.tv_commit).performClick();
        assertTrue(AppTestSupport.waitFor(() -> !user.reads.containsKey("1003") && find(viewed, "Shadows over Eldermoor") == null, 5000));

        // In edit mode one ticked row is deleted, and only its record goes while 1001 stays.
        home.findViewById(R.id.changedButton).performClick();
        row(find(viewed, "Moonlit Academy")).performClick();
        home.findViewById(R.id.delete_button).performClick();
        assertTrue(AppTestSupport.waitFor(() -> !user.reads.containsKey("1005") && find(viewed, "Moonlit Academy") == null, 5000));
        assertTrue(user.reads.containsKey("1001"));

        // Select all and delete empties the history, so the empty view's button shows; tapping it
        // moves the bottom navigation to index 2.
        home.findViewById(R.id.changedButton).performClick();
        home.findViewById(R.id.select_button).performClick();
        home.findViewById(R.id.delete_button).performClick();
        assertTrue(AppTestSupport.waitFor(() -> viewed.findViewById(R.id.text_empty_btn).isShown(), 5000));
        assertTrue(user.reads.isEmpty());
        viewed.findViewById(R.id.text_empty_btn).performClick();
        assertEquals(2, ((HomeBottomNavigation) home.findViewById(R.id.home_bottom_navigation)).getCurrIndex());
    }

    @Test
    public void refusedRemovalLeavesTheGridUncovered() {
        read("1001", "100102");
        read("1003", "100301");
        HomeActivity home = openLibrary();
        View viewed = openViewed(home);
        assertTrue(AppTestSupport.waitFor(() -> find(viewed, "Shadows over Eldermoor") != null, 5000));

        // removed on another device meanwhile, so the server refuses to remove it
        user.reads.remove("1003");
        row(find(viewed, "Shadows over Eldermoor")).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        // The refusal comes back as a toast with the server's message; afterwards the loading
        // cover must be gone and the other book still drawn.
        assertTrue(AppTestSupport.waitFor(() -> "The book is not in your reading history".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(viewed.findViewById(R.id.load_view).isShown());
        assertTrue(find(viewed, "The Alpha's Runaway Mate") != null);
    }

    @Test
    public void cachedHistoryShowsWithoutTheServer() {
        read("1004", "100401");
        View first = openViewed(openLibrary());
        assertTrue(AppTestSupport.waitFor(() -> find(first, "The Last Signal") != null, 5000));

        // the server no longer has it, but the next Library shows the saved answer without asking
        user.reads.clear();
        View again = openViewed(openLibrary());
        // A one-second pause: the store's history is empty now, so a row still there can only come
        // from the saved answer.
        AppTestSupport.waitFor(() -> false, 1000);
        assertTrue(find(again, "The Last Signal") != null);
        assertFalse(again.findViewById(R.id.load_view).isShown());
    }

    private void read(String bookId, String chapterId) {
        Store.ReadRecord record = new Store.ReadRecord();
        record.chapterId = chapterId;
        // time is the count of records already kept, so each later call gets a larger one: 1001
        // gets 0, 1003 gets 1 and 1005 gets 2 in the first test.
        record.time = user.reads.size();
        user.reads.put(bookId, record);
    }

    private static View openViewed(HomeActivity home) {
        // The page is looked up first, which waits for the pager to make it, and then the Viewed
        // label in the tab strip is tapped to show it.
        View viewed = page(home, ViewedFragment.class);
        find(home.findViewById(R.id.tab_magic_indicator), "Viewed").performClick();
        return viewed;
    }
}
