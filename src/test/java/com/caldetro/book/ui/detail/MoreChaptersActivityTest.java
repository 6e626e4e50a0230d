/*
 * Tests the chapter list screen under Robolectric against the stub server. Each test but the empty
 * one opens the list the way the book detail does: it clicks the detail's view-all button, takes
 * the intent the detail starts and builds the list activity from it. The tests then read the
 * ExpandableListView's laid-out rows to check names, lock icons and order. Taps go through
 * performItemClick on the row's direct list child, so a volume row expands and a chapter row
 * starts the reader. The opened chapter is read back from the bookId and chapterId values in
 * ConfigService, not from the intent's extras.
 */
package com.caldetro.book.ui.detail;

import static com.caldetro.book.ui.detail.BookDetailActivityTest.findText;
import static com.caldetro.book.ui.detail.BookDetailActivityTest.openDetail;
import static com.caldetro.book.ui.detail.BookDetailActivityTest.readInReader;
import static com.caldetro.book.ui.detail.BookDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.caldetro.book.AppTestSupport;
import com.caldetro.book.HostJobScheduler;
import com.caldetro.book.R;
import com.caldetro.book.constansts.UserConstants;
import com.caldetro.book.reader.ReadActivity;
import com.caldetro.reader.config.ConfigService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The chapter list (issue 13 job 3): volumes and chapters of the menu request, the lock on
 * chapters neither free nor bought, reverse order and the row to go on from the history chapter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostJobScheduler.class, qualifiers = "h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoreChaptersActivityTest {
    /**
     * Stub server from AppTestSupport, taken fresh in setUp. One test edits its store to mark a
     * chapter bought for the current token's user.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    @Test
    public void chaptersShowWithLocksAndATapOpensTheReaderThere() throws Exception {
        AppTestSupport.visitorLogin();
        ActivityController<MoreChaptersActivity> controller = openChapters();
        Activity chapters = controller.get();
        // Four chapters in two volumes. Before any reading, the history row names the first
        // chapter.
        assertEquals("4 Chapters", text(chapters, R.id.totalChapterCount));
        assertEquals("Chapter 1 The Bakery", text(chapters, R.id.tv_read_history));
        // Expanding the second volume lays out its chapter rows, so rows and locks can count them.
        expand(chapters, "Volume 2: The Hunt");
        assertEquals(List.of("Volume 1: The Scent", "Chapter 1 The Bakery", "Chapter 2 Old Promises",
                "Volume 2: The Hunt", "Chapter 3 Full Moon", "Chapter 4 The Choice"), rows(chapters));
        // One flag per chapter row only: chapters 1 and 2 are open and chapters 3 and 4 are locked
        // for a visitor who bought nothing.
        assertEquals(List.of(false, false, true, true), locks(chapters));

        tap(chapters, "Chapter 2 Old Promises");
        assertEquals("100102", openedChapter(chapters));
        // the reader records the chapter; back on the list the history row has moved there
        readInReader("1001", "100102");
        // The pause and resume cycle is what the test relies on to make the history row refresh.
        // The wait allows the refresh to land later than the resume.
        controller.pause().resume();
        assertTrue(AppTestSupport.waitFor(() -> "Chapter 2 Old Promises".equals(text(chapters, R.id.tv_read_history)), 5000));
        // The history row opens the reader at the chapter it names, here 100102.
        chapters.findViewById(R.id.layout_read_history).performClick();
        assertEquals("100102", openedChapter(chapters));
    }

    @Test
    public void boughtChaptersLoseTheLockAndReverseTurnsTheWholeList() throws Exception {
        AppTestSupport.visitorLogin();
        // The bought chapter is added before the list is opened, so the menu request already sees
        // chapter 3 as bought.
        server.store.userByToken(UserConstants.getToken()).bought.add("100103");
        Activity chapters = openChapters().get();
        expand(chapters, "Volume 2: The Hunt");
        assertEquals(List.of(false, false, false, true), locks(chapters));

        // Reverse flips the volume order and the chapter order inside each volume, as the expected
        // rows show.
        chapters.findViewById(R.id.iv_reverse).performClick();
        assertEquals(List.of("Volume 2: The Hunt", "Chapter 4 The Choice", "Chapter 3 Full Moon",
                "Volume 1: The Scent", "Chapter 2 Old Promises", "Chapter 1 The Bakery"), rows(chapters));
        // Locks follow their rows: chapter 4, now first, is the only one still locked.
        assertEquals(List.of(true, false, false, false), locks(chapters));
        // The tap opens the chapter under the finger (100104), so a position in the reversed list
        // maps to reversed data.
        tap(chapters, "Chapter 4 The Choice");
        assertEquals("100104", openedChapter(chapters));

        chapters.findViewById(R.id.iv_reverse).performClick();
        assertEquals("Volume 1: The Scent", rows(chapters).get(0));
        assertEquals("Chapter 1 The Bakery", rows(chapters).get(1));
    }

    @Test
    public void withoutABookTheListOpensEmpty() {
        // No extras, so there is no book id to request a menu for.
        Activity chapters = Robolectric.buildActivity(MoreChaptersActivity.class).setup().get();
        // The condition is never true, so this is a fixed 500 ms pause for any pending work before
        // the checks.
        AppTestSupport.waitFor(() -> false, 500);
        assertNull(((ExpandableListView) chapters.findViewById(R.id.expand_list_chapter)).getExpandableListAdapter());
        assertFalse(chapters.isFinishing());
    }

    /** The list as the detail's "all chapters" row opens it, with its menu shown. */
    private static ActivityController<MoreChaptersActivity> openChapters() {
        Activity detail = openDetail(Robolectric.buildActivity(Activity.class).setup().get(), "1001", "The Alpha's Runaway Mate");
        detail.findViewById(R.id.viewAllButton).performClick();
        // Robolectric records the started activity instead of launching it, so the test builds the
        // list itself from this intent and keeps the detail's extras.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(MoreChaptersActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MoreChaptersActivity> controller = Robolectric.buildActivity(MoreChaptersActivity.class, intent).setup();
        ExpandableListView list = controller.get().findViewById(R.id.expand_list_chapter);
        // The menu arrives asynchronously. The list is ready once an adapter is set and at least
        // one row is laid out.
        assertTrue(AppTestSupport.waitFor(() -> list.getExpandableListAdapter() != null && list.getChildCount() > 0, 5000));
        return controller;
    }

    /** Taps the row with this text as a finger would: an item click of the list. */
    private static void tap(Activity chapters, String name) {
        ExpandableListView list = chapters.findViewById(R.id.expand_list_chapter);
        View row = findText(list, name);
        // findText returns the view holding the text, which can sit deep in the row layout.
        // getPositionForView and performItemClick need the list's own child, so the loop climbs to
        // it.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        AppTestSupport.waitFor(() -> true, 100);
    }

    private static void expand(Activity chapters, String volume) {
        tap(chapters, volume);
        ExpandableListView list = chapters.findViewById(R.id.expand_list_chapter);
        // Expansion is done when every adapter row is laid out (child count equals count). With
        // the tall screen, all six rows fit.
        assertTrue(AppTestSupport.waitFor(() -> list.getChildCount() == list.getCount(), 3000));
    }

    /** The shown rows' names, top to bottom. */
    private static List<String> rows(Activity chapters) {
        AppTestSupport.waitFor(() -> true, 100);
        ExpandableListView list = chapters.findViewById(R.id.expand_list_chapter);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Volume and chapter rows both show their name in tv_volume_name, so one lookup reads
            // either kind.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_volume_name)).getText().toString());
        }
        return names;
    }

    /** Whether each shown chapter row (not volume rows) has its lock showing. */
    private static List<Boolean> locks(Activity chapters) {
        AppTestSupport.waitFor(() -> true, 100);
        ExpandableListView list = chapters.findViewById(R.id.expand_list_chapter);
        List<Boolean> locks = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // getChildAt indexes from the first visible row, so that position is added to get the
            // flat position to unpack. With six rows from the top, flat rows 1, 2, 4 and 5 are
            // chapters.
            long packed = list.getExpandableListPosition(list.getFirstVisiblePosition() + i);
            if (ExpandableListView.getPackedPositionType(packed) == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                // The indicator view is the lock. A chapter counts as locked only while it is
                // VISIBLE, not when it is INVISIBLE or GONE.
                locks.add(list.getChildAt(i).findViewById(R.id.indicator).getVisibility() == View.VISIBLE);
            }
        }
        return locks;
    }

    private static String openedChapter(Activity chapters) {
        // This takes the next activity the list started, and each call consumes one. The chapter
        // comes from ConfigService, where a missing key gives "" and fails the caller's check.
        Intent intent = shadowOf(chapters).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1001", ConfigService.getStringValue("bookId", ""));
        return ConfigService.getStringValue("chapterId", "");
    }
}
