/*
 * End-to-end Robolectric tests of ReadActivity, launched the way the app launches it and talking
 * to a StubServer whose Store the tests both change and inspect. setUp resets the tap debounce,
 * logs in a new visitor and waits for the recharge grades to be cached, so every test starts
 * logged in with grades available. open() takes the intent goReadActivity started and builds the
 * reader from it, holding back network answers until the first layout, then waits for a chapter.
 * touch, tap and tapDrawn drive the reader by real touch events and draw frames until any page
 * turn ends. State persists across tests in ReadConfig, BookmarkDao, UserConstants and the
 * server's store.
 */
package com.caldetro.book.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.caldetro.book.AppTestSupport;
import com.caldetro.book.HostBroadcasts;
import com.caldetro.book.R;
import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.constansts.UserConstants;
import com.caldetro.book.dao.BookmarkDao;
import com.caldetro.book.dao.MessageEvent;
import com.caldetro.book.dao.UserDao;
import com.caldetro.book.dialog.PushBookDialog;
import com.caldetro.book.net.INetCallBack;
import com.caldetro.book.net.NetApi;
import com.caldetro.book.net.netmodel.NetModel;
import com.caldetro.book.reader.read_enum.EnumReadEffect;
import com.caldetro.book.reader.read_enum.EnumReadTheme;
import com.caldetro.book.reader.read_manage.ReadConfig;
import com.caldetro.book.reader.read_page.Line;
import com.caldetro.book.reader.service.ChapterService;
import com.caldetro.book.service.RootService;
import com.caldetro.book.ui.ActivityUtils;
import com.caldetro.book.ui.login.LoginActivity;
import com.caldetro.book.util.ViewExtensionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.HashMap;

import stubserver.StubServer;
import stubserver.Store;

/**
 * The reader as the app opens it (ActivityUtils.goReadActivity) against the stand-in server:
 * reading, turning pages, settings, paid chapters and recommendations.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = HostBroadcasts.class)
public class ReadActivityTest {
    /**
     * Title the reader shows for book "1001"; the top bar assertion compares against it.
     */
    private static final String BOOK = "The Alpha's Runaway Mate";
    /**
     * Shared with AppTestSupport; its store holds users, orders and error logs that the assertions
     * read directly.
     */
    private StubServer server;
    /**
     * Plain activity the reader is started from; goReadActivity needs a starting activity, and the
     * intent is then taken from the application's shadow.
     */
    private Activity host;

    @Before
    public void setUp() throws ReflectiveOperationException {
        server = AppTestSupport.server();
        // a fresh app: the last accepted tap is forgotten (the clock starts again for each test)
        Field lastClick = ViewExtensionUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // The null receiver works because lastClickTime is a static field.
        lastClick.setLong(null, 0);
        HostBroadcasts.deviceBattery();
        // a new visitor each time (the server keeps its state between tests)
        server.store.users.clear();
        // visitorLogin answers asynchronously; waitFor polls isLogin for up to 10 s and assertTrue
        // fails setUp if it never turns true.
        new RootService().visitorLogin();
        assertTrue(AppTestSupport.waitFor(() -> ReaderApplication.getInstance().isLogin(), 10000));
        // the recharge grades, as HomeActivity caches them
        new NetModel().doGet(NetApi.ANDROID_URL_RECHARGE_ITEM, new HashMap<>(), new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                // Only the "data" object is cached, as a string; getRechargeList reads it back
                // later, including for the grade list in the buy view.
                UserConstants.setRechargeJson(json.optJSONObject("data").toString());
            }

            @Override
            public void onFail(String error) {
            }
        });
        assertTrue(AppTestSupport.waitFor(() -> UserConstants.getRechargeList() != null, 10000));
        // setup() takes the host through create, start and resume, so it can start activities like
        // a visible screen.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Looks up the server record by the id the app currently holds, so after a new login it
     * follows the new account; null when the store has no such user.
     */
    private Store.User user() {
        return server.store.users.get(UserDao.getInstance().getUserId());
    }

    /**
     * Returns only once the reader has laid out its page view and received a chapter, so callers
     * can read readManager state at once.
     */
    private ReadActivity open(String bookName, String bookId, String chapterId) {
        ActivityUtils.goReadActivity(host, bookName, bookId, chapterId);
        // Pops the intent goReadActivity started, so ReadActivity gets the same extras a device
        // launch would give it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // On a device the first layout comes before any answer: resuming posts the layout's sync
        // barrier before the main looper runs again. Here a barrier holds the answers until then.
        MessageQueue queue = Looper.getMainLooper().getQueue();
        try {
            // postSyncBarrier and removeSyncBarrier are hidden MessageQueue methods, hence
            // reflection; the returned token is required to lift that exact barrier.
            int barrier = (int) MessageQueue.class.getMethod("postSyncBarrier").invoke(queue);
            ReadActivity read = Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
            // Its result is not checked: the barrier is lifted after at most 5 s either way, so a
            // missing layout cannot block answers forever.
            AppTestSupport.waitFor(() -> read.readView.getWidth() > 0, 5000);
            MessageQueue.class.getMethod("removeSyncBarrier", int.class).invoke(queue, barrier);
            // Only now can the held answers reach the reader; the chapter must arrive within 10 s.
            assertTrue(AppTestSupport.waitFor(() -> read.readManager.mChapter != null, 10000));
            return read;
        } catch (ReflectiveOperationException e) {
            // Wraps reflection failures unchecked so open needs no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /**
     * True only when chapter id and page index both match and no turn animation is running; a null
     * chapter yields false, not an exception.
     */
    private static boolean showing(ReadActivity read, String chapterId, int page) {
        return read.readManager.mChapter != null && chapterId.equals(read.readManager.mChapter.chapterId)
                && read.readManager.currPageIndex == page && !read.readView.isRunning();
    }

    private static void touch(ReadActivity read, float x1, float y1, float x2, float y2) {
        AppTestSupport.touch(read.readView, x1, y1, x2, y2);
        // the screen's frames, which move the turn on to its end
        View screen = read.getWindow().getDecorView();
        // One RGB_565 bitmap is reused for every frame; drawing the decor view is what advances
        // the turn. The wait's result is ignored, so callers check the outcome with showing().
        Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.RGB_565);
        AppTestSupport.waitFor(() -> {
            screen.draw(new Canvas(frame));
            return !read.readView.isRunning();
        }, 3000);
    }

    /** A tap at a fraction of the page's width and height. */
    private static void tap(ReadActivity read, float fx, float fy) {
        // Both ends of the touch are one point, so it is a tap; on a view 1000 px wide, fx 0.9
        // gives x = 900.
        touch(read, fx * read.readView.getWidth(), fy * read.readView.getHeight(),
                fx * read.readView.getWidth(), fy * read.readView.getHeight());
    }

    /** The line of the shown page that draws a view of this type (buy view, recommendations). */
    private static Line viewLine(ReadActivity read, int type) {
        // Returns the first matching line only, and null when the page has none, which tests use
        // to check a view is gone.
        for (Line line : read.readManager.getCurrPage().getLineList()) {
            if (line.lineType == type) {
                return line;
            }
        }
        return null;
    }

    /** Taps the middle of a view drawn inside a line's view, where the page shows it. */
    private static void tapDrawn(ReadActivity read, Line line, View target) {
        // Starts from the target's centre relative to the line's drawn position, then adds each
        // ancestor's offset up to, not including, line.view. Example: line at (0, 600), target
        // 40×30 at (20, 10) inside a child at (5, 100): x = 0+20+20+5 = 45, y = 600+15+10+100 =
        // 725. Target must lie inside line.view.
        float x = line.x + target.getWidth() / 2f;
        float y = line.y + target.getHeight() / 2f;
        for (View v = target; v != line.view; v = (View) v.getParent()) {
            x += v.getX();
            y += v.getY();
        }
        touch(read, x, y, x, y);
    }

    private static View inPopup(android.widget.PopupWindow popup, int id) {
        // Returns null when the popup's content has no view with that id.
        return popup.getContentView().findViewById(id);
    }

    /**
     * A line's height reflects font size and line spacing, so comparing it before and after a
     * setting change shows whether the page was re-cut; empty and end lines are skipped. Throws
     * when the page has no such line.
     */
    private static float textLineHeight(ReadActivity read) {
        for (Line line : read.readManager.getCurrPage().getLineList()) {
            if (line.lineType == Line.TEXT && !line.content.isEmpty() && !line.end) {
                return line.lineHeight;
            }
        }
        throw new AssertionError("no text line");
    }

    private static int pagePixel(ReadActivity read) {
        // Samples a pixel 4 px from the left edge, halfway down the page bitmap; comparing samples
        // shows whether the background colour changed.
        return read.readView.getNextPageBmp().getPixel(4, read.readView.getHeight() / 2);
    }

    /** The shelf's side of the read record: it is told to refresh. */
    public static class ShelfWatch {
        /**
         * Set once by any shelf-refresh event and never cleared by later events of other types.
         */
        boolean refreshed;

        @Subscribe
        public void onEvent(MessageEvent event) {
            refreshed |= event.type == MessageEvent.BOOK_SHELF_REFRESH;
        }
    }

    @Test
    public void readingOpensTheChapterFromTheServerAndReportsIt() {
        // Registered before open so a refresh posted while the chapter loads is caught.
        ShelfWatch shelf = new ShelfWatch();
        EventBus.getDefault().register(shelf);
        ReadActivity read = open(BOOK, "1001", "");

        // no bookmark and no history: the server's first chapter, decrypted, cut into pages
        assertEquals("100101", read.readManager.mChapter.chapterId);
        assertTrue(read.readManager.mChapter.text.startsWith("The bell above the door rang at six"));
        // At least two pages means the decrypted text was actually cut, not left in one piece.
        assertTrue(read.readManager.getPageSize() >= 2);
        assertTrue(read.readManager.getPageList().get(0).isViewPage);
        assertFalse(read.loadView.isShown());
        // kept on disk (still encrypted) and the next chapter fetched ahead
        assertTrue(ChapterService.getInstance().hasChapterCache("1001", "100101"));
        assertTrue(AppTestSupport.waitFor(() -> ChapterService.getInstance().hasChapterCache("1001", "100102"), 10000));
        assertTrue(AppTestSupport.waitFor(() -> user().reads.containsKey("1001"), 10000));
        assertEquals("100101", user().reads.get("1001").chapterId);
        // The shelf event and the server read record both follow the chapter opening, so each is
        // polled.
        assertTrue(AppTestSupport.waitFor(() -> shelf.refreshed, 5000));
        EventBus.getDefault().unregister(shelf);
        // the top bar shows the book
        tap(read, 0.5f, 0.5f);
        assertTrue(read.popReadTop.isShowing());
        assertEquals(BOOK, ((TextView) inPopup(read.popReadTop, R.id.tv_book_name)).getText().toString());
        assertEquals("Chapter 1 The Bakery", ((TextView) inPopup(read.popReadTop, R.id.tv_chapter_name_top)).getText().toString());
    }

    @Test
    public void bookOpensAtItsBookmarkElseAtTheHistoryChapter() {
        // Bookmark at chapter 100101, page 2; the open below passes an empty chapter id, so the
        // bookmark decides where to start.
        BookmarkDao.updateBookmark("1001", "100101", 2);
        ReadActivity read = open(BOOK, "1001", "");
        assertTrue(showing(read, "100101", 2));
        assertTrue(AppTestSupport.waitFor(() -> user().reads.containsKey("1001"), 10000));
        read.finish();

        // the server's history chapter is another one: it opens at its start
        Store.ReadRecord record = new Store.ReadRecord();
        record.chapterId = "100102";
        user().reads.put("1001", record);
        // Opened with chapter id "0"; the server record now names 100102, which wins over the
        // local bookmark and then overwrites it.
        read = open(BOOK, "1001", "0");
        assertTrue(showing(read, "100102", 0));
        assertEquals("100102", BookmarkDao.getBookmark("1001").getChapterId());
    }

    @Test
    public void pagesTurnByTapSwipeMenuAndDrawerUnderEachEffect() {
        ReadActivity read = open(BOOK, "1001", "100101");
        // Taken before the effect loop; the font does not change in this test, so the page count
        // stays the same.
        int last = read.readManager.getPageSize() - 1;
        // The next chapter must be cached so that turning past the last page later finds it.
        assertTrue(AppTestSupport.waitFor(() -> ChapterService.getInstance().hasChapterCache("1001", "100102"), 10000));
        // For each effect: pick it in settings, restart at page 0, tap the right edge (to page 1),
        // the left edge (back to 0), then swipe.
        for (EnumReadEffect effect : new EnumReadEffect[] {EnumReadEffect.EFFECT0, EnumReadEffect.EFFECT1, EnumReadEffect.EFFECT2}) {
            read.popReadSetting.getContentView().findViewById(effect == EnumReadEffect.EFFECT0 ? R.id.font_view_effect_0
                    : effect == EnumReadEffect.EFFECT1 ? R.id.font_view_effect_1 : R.id.font_view_effect_2).performClick();
            read.openBook("100101", 0);
            tap(read, 0.9f, 0.5f);
            assertTrue(effect.name(), showing(read, "100101", 1));
            assertEquals(1, BookmarkDao.getBookmark("1001").getPosition());
            tap(read, 0.1f, 0.5f);
            assertTrue(effect.name(), showing(read, "100101", 0));
            // Absolute pixels: a drag of 260 px from right to left, the swipe for the next page.
            touch(read, 300, 200, 40, 200);
            assertTrue(effect.name(), showing(read, "100101", 1));
        }
        // past the last page into the next chapter, and back
        read.openBook("100101", last);
        tap(read, 0.9f, 0.5f);
        assertTrue(showing(read, "100102", 0));
        assertEquals("100102", BookmarkDao.getBookmark("1001").getChapterId());
        tap(read, 0.1f, 0.5f);
        assertTrue(showing(read, "100101", last));

        // the bottom menu: previous and next chapter, progress bar
        tap(read, 0.5f, 0.5f);
        assertTrue(read.popReadFoot.isShowing());
        inPopup(read.popReadFoot, R.id.tv_next).performClick();
        assertTrue(showing(read, "100102", 0));
        inPopup(read.popReadFoot, R.id.tv_last).performClick();
        assertTrue(showing(read, "100101", 0));
        ((SeekBar) inPopup(read.popReadFoot, R.id.progress_chapter)).setProgress(100);
        assertTrue(showing(read, "100101", last));

        // the chapter drawer
        inPopup(read.popReadFoot, R.id.ll_catalog).performClick();
        // The condition never turns true, so waitFor just runs the main looper for 300 ms while
        // the list lays out the expanded group.
        read.expandableListView.expandGroup(1);
        AppTestSupport.waitFor(() -> false, 300);
        // The row is found by its title because its position depends on which groups are expanded.
        int row = 0;
        while (!"Chapter 2 Old Promises".equals(((TextView) read.expandableListView.getChildAt(row)
                .findViewById(R.id.tv_volume_name)).getText().toString())) {
            row++;
        }
        read.expandableListView.performItemClick(read.expandableListView.getChildAt(row), row, 0);
        assertTrue(AppTestSupport.waitFor(() -> showing(read, "100102", 0), 10000));

        // scroll and auto-scroll show the chapter's lines in the scrolling view
        read.popReadSetting.getContentView().findViewById(R.id.font_view_effect_3).performClick();
        assertEquals(View.VISIBLE, read.sReadView.getVisibility());
        assertEquals(View.GONE, read.readView.getVisibility());
        assertTrue(read.sReadView.getAdapter().getItemCount() > 3);
        // Effect 4 is auto-scroll; after 300 ms of looper time the list must be running.
        read.popReadSetting.getContentView().findViewById(R.id.font_view_effect_4).performClick();
        AppTestSupport.waitFor(() -> false, 300);
        assertTrue(read.sReadView.running);
        assertEquals(EnumReadEffect.EFFECT4, ReadConfig.getPageEffect());
    }

    @Test
    public void settingsApplyAtOnceAndStayForTheNextOpen() {
        ReadActivity read = open(BOOK, "1001", "100102");
        // Baselines taken before any setting changes.
        float lineHeight = textLineHeight(read);
        int dayPixel = pagePixel(read);
        tap(read, 0.5f, 0.5f);
        inPopup(read.popReadFoot, R.id.ll_setting).performClick();
        assertTrue(read.popReadSetting.isShowing());
        // Two font steps give DEFAULT_FONT_SIZE + 4, so each step adds 2; one spacing step moves
        // line space to id 2.
        inPopup(read.popReadSetting, R.id.tv_font_size_add).performClick();
        inPopup(read.popReadSetting, R.id.tv_font_size_add).performClick();
        inPopup(read.popReadSetting, R.id.tv_font_spacing_add).performClick();
        assertEquals(ReadConfig.DEFAULT_FONT_SIZE + 4, ReadConfig.getFontSize());
        assertEquals(2, ReadConfig.getLineSpace().getId());
        // bigger letters and wider lines: taller lines, already on the page shown
        float bigger = textLineHeight(read);
        // The 1.3 factor demands a clear growth, not a rounding difference.
        assertTrue(bigger > lineHeight * 1.3f);
        ((SeekBar) inPopup(read.popReadSetting, R.id.seekBar_brightness)).setProgress(30);
        assertEquals(0.3f, read.getWindow().getAttributes().screenBrightness, 0.001f);
        inPopup(read.popReadSetting, R.id.font_view_effect_2).performClick();
        inPopup(read.popReadSetting, R.id.read_theme4).performClick();
        assertEquals(EnumReadTheme.THEME4, ReadConfig.getPageTheme());
        int themePixel = pagePixel(read);
        assertNotEquals(dayPixel, themePixel);
        tap(read, 0.5f, 0.5f);
        inPopup(read.popReadFoot, R.id.ll_day_night).performClick();
        assertTrue(ReaderApplication.getDarkModeStatus(read));
        // A red channel below 0x30 is taken as the dark night background.
        assertTrue(Color.red(pagePixel(read)) < 0x30);
        read.finish();

        // the next open starts with all of them
        ReadActivity again = open(BOOK, "1001", "100102");
        assertEquals(bigger, textLineHeight(again), 0.01f);
        assertEquals(0.3f, again.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(EnumReadEffect.EFFECT2, ReadConfig.getPageEffect());
        assertTrue(inPopup(again.popReadSetting, R.id.font_view_effect_2).isSelected());
        assertTrue(inPopup(again.popReadSetting, R.id.read_theme4).isSelected());
        assertTrue(Color.red(pagePixel(again)) < 0x30);
        // leaving night mode shows the kept theme
        tap(again, 0.5f, 0.5f);
        inPopup(again.popReadFoot, R.id.ll_day_night).performClick();
        // Leaving night mode must restore exactly the theme's pixel, not just a lighter one.
        assertEquals(themePixel, pagePixel(again));
    }

    @Test
    public void theScrollViewShowsTheOpenedChapterAndScrollsWithoutOpeningTheMenu() {
        ReadActivity read = open(BOOK, "1001", "100101");
        read.popReadSetting.getContentView().findViewById(R.id.font_view_effect_3).performClick();
        assertTrue(AppTestSupport.waitFor(() -> ChapterService.getInstance().hasChapterCache("1001", "100102"), 10000));
        // the next chapter, and the same one again (as after a purchase): its lines alone
        for (int i = 0; i < 2; i++) {
            read.openBook("100102", 0);
            assertEquals(read.readManager.getLineList().size(), read.sReadView.getAdapter().getItemCount());
            assertTrue(read.paragraphList.get(0).content.startsWith("Chapter 2"));
        }

        // a finger drawn straight up scrolls; only a tap opens the menu
        assertTrue(AppTestSupport.waitFor(() -> read.sReadView.getHeight() > 0, 5000));
        int width = read.sReadView.getWidth();
        int height = read.sReadView.getHeight();
        // A drag from 80% to 20% of the height scrolls the list.
        AppTestSupport.touch(read.sReadView, width / 2f, height * 0.8f, width / 2f, height * 0.2f);
        assertFalse(read.popReadFoot.isShowing());
        // A touch with no movement counts as a tap and opens the bottom menu.
        AppTestSupport.touch(read.sReadView, width / 2f, height / 2f, width / 2f, height / 2f);
        assertTrue(read.popReadFoot.isShowing());
    }

    @Test
    public void thePageRedrawsWithTheNewBatteryLevelAndTheLongPressedLine() {
        ReadActivity read = open(BOOK, "1001", "100101");
        read.openBook("100101", 1);
        // The same bitmap is read again after each change, so these checks need redraws to land in
        // this object.
        Bitmap page = read.readView.getNextPageBmp();

        // the battery drains from 80 to 20: the middle of its fill empties
        float left = read.getResources().getDimension(R.dimen.reading_margin_left);
        float bottom = read.readView.getHeight() - read.getResources().getDimension(R.dimen.reading_bar_margin_bottom);
        int x = (int) (left + read.getResources().getDimension(R.dimen.reading_battery_width) / 2);
        int y = (int) (bottom - read.getResources().getDimension(R.dimen.reading_battery_height) / 2);
        int full = page.getPixel(x, y);
        // A sticky broadcast with level 20 of scale 100; the 300 ms of looper time lets the
        // reader's receiver redraw.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 20).putExtra("scale", 100));
        AppTestSupport.waitFor(() -> false, 300);
        assertNotEquals(full, page.getPixel(x, y));

        // a long press marks a text line: its own band is tinted
        Line marked = null;
        for (Line line : read.readManager.getCurrPage().getLineList()) {
            // The marked == null guard keeps the first qualifying text line.
            if (marked == null && line.lineType == Line.TEXT && !line.content.isEmpty() && !line.end) {
                marked = line;
            }
        }
        // Row halfway down the text: font size converted to pixels by density; font 20 at density
        // 2 puts it 20 px below the line's y.
        int row = (int) (marked.y + ReadConfig.getFontSize() * read.getResources().getDisplayMetrics().density / 2);
        int[] before = new int[20];
        // The 20 pixels from the line's start along that row, captured before the press.
        page.getPixels(before, 0, 20, (int) marked.x, row, 20, 1);
        long t = android.os.SystemClock.uptimeMillis();
        // The down event goes straight to TouchLongPress, 10 px in from the line's start and 1 px
        // above its y; every captured pixel must then differ.
        read.readManager.TouchLongPress(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, marked.x + 10, marked.y - 1, 0));
        assertNotEquals(0, marked.bgColor);
        for (int i = 0; i < 20; i++) {
            assertNotEquals("pixel " + i, before[i], page.getPixel((int) marked.x + i, row));
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void paidChapterShowsItsPreviewAndBuysWithEnoughBalance() {
        ReadActivity read = open(BOOK, "1001", "100103");
        // A non-null payment marks the chapter the server sent as locked.
        assertNotNull(read.readManager.mChapter.payment);
        // the preview and the buy view, on one page
        assertEquals(1, read.readManager.getPageSize());
        assertFalse(read.readManager.mChapter.text.contains("Somewhere in the trees"));
        Line buy = viewLine(read, Line.RECHARGE_VIEW);
        // Price 15 and the new visitor's balance 0; the bonus text keeps its leading space.
        assertEquals("15", text(buy.view, R.id.tv_buy_price));
        assertEquals("0", text(buy.view, R.id.tv_my_money));
        assertEquals(" +30", text(buy.view, R.id.tvBonus));
        assertEquals(View.GONE, buy.view.findViewById(R.id.recycleRecharge).getVisibility());

        // The purchase is checked on the server, in the chapter text and buy line, and in the
        // app's coin count.
        tapDrawn(read, buy, buy.view.findViewById(R.id.tv_buy_btn));
        assertTrue(AppTestSupport.waitFor(() -> read.readManager.mChapter.payment == null, 10000));
        assertTrue(user().bought.contains("100103"));
        assertTrue(read.readManager.mChapter.text.contains("Somewhere in the trees"));
        assertNull(viewLine(read, Line.RECHARGE_VIEW));
        assertTrue(AppTestSupport.waitFor(() -> UserDao.getInstance().getUserInfo().getCoin() == 15, 10000));
    }

    @Test
    public void aShortBalanceShowsTheGradesAndGoesToGooglePlay() {
        // Changed on the server before open, so the payment block the reader gets reports 5 coins.
        user().coin = 5;
        ReadActivity read = open(BOOK, "1001", "100103");
        Line buy = viewLine(read, Line.RECHARGE_VIEW);
        androidx.recyclerview.widget.RecyclerView grades = buy.view.findViewById(R.id.recycleRecharge);
        assertEquals(View.VISIBLE, grades.getVisibility());
        // Three grades come from the list cached in setUp.
        assertEquals(3, grades.getChildCount());
        assertEquals(read.getString(R.string.top_up), text(buy.view, R.id.tv_buy_btn));

        // a grade is chosen, then the top-up goes to Google Play, which leaves it unpaid
        tapDrawn(read, buy, grades.getChildAt(2));
        assertTrue(read.readManager.getAmountList().get(2).isDefaultSelect());
        assertFalse(read.readManager.getAmountList().get(1).isDefaultSelect());
        Line again = viewLine(read, Line.RECHARGE_VIEW);
        tapDrawn(read, again, again.view.findViewById(R.id.tv_buy_btn));
        // The order for coins_999 under this user appears, a log names the user, nothing is paid
        // and the chapter stays locked.
        assertTrue(AppTestSupport.waitFor(() -> server.store.orders.values().stream()
                .anyMatch(o -> "coins_999".equals(o.productId) && user().id.equals(o.userId)), 10000));
        assertTrue(AppTestSupport.waitFor(() -> server.store.errorLogs.stream().anyMatch(l -> l.contains("user=" + user().id)), 10000));
        assertTrue(server.store.orders.values().stream().noneMatch(o -> o.paid));
        assertFalse(user().bought.contains("100103"));
        assertNotNull(read.readManager.mChapter.payment);
    }

    @Test
    public void withoutAnAccountBuyingGoesToLoginAndComesBackToTheChapter() {
        ReadActivity read = open(BOOK, "1001", "100103");
        // The visitor's record is kept because user() follows the logged-in id, which changes
        // after logout.
        Store.User visitor = user();
        ReaderApplication.getInstance().logout();
        Line buy = viewLine(read, Line.RECHARGE_VIEW);
        tapDrawn(read, buy, buy.view.findViewById(R.id.tv_buy_btn));
        // Buying while logged out starts LoginActivity for a result.
        org.robolectric.shadows.ShadowActivity.IntentForResult login = shadowOf(read).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertTrue(visitor.bought.isEmpty());

        // back from logging in, the chapter is fetched again for the new account
        new RootService().visitorLogin();
        assertTrue(AppTestSupport.waitFor(() -> ReaderApplication.getInstance().isLogin(), 10000));
        // Kept for an identity check: the reload must replace the chapter object, not edit it.
        Object shown = read.readManager.mChapter;
        shadowOf(read).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertTrue(AppTestSupport.waitFor(() -> read.readManager.mChapter != shown, 10000));
    }

    @Test
    public void autoUnlockIsSetFromTheBuyViewAndTheSettingsPerBook() {
        user().coin = 5;
        ReadActivity read = open(BOOK, "1001", "100103");
        Line buy = viewLine(read, Line.RECHARGE_VIEW);
        assertFalse(((CheckBox) buy.view.findViewById(R.id.cb_auto_buy)).isChecked());
        // Tapping the auto-buy row, not the checkbox itself, turns it on for this book on the
        // server.
        tapDrawn(read, buy, buy.view.findViewById(R.id.auto_buy_total));
        assertTrue(AppTestSupport.waitFor(() -> user().autoBooks.contains("1001"), 10000));
        // the chapter comes again (still too dear) with auto-unlock shown on
        assertTrue(AppTestSupport.waitFor(() -> viewLine(read, Line.RECHARGE_VIEW) != buy, 10000));
        assertTrue(((CheckBox) viewLine(read, Line.RECHARGE_VIEW).view.findViewById(R.id.cb_auto_buy)).isChecked());
        read.finish();

        // another book has it off; this one still has it on, and the settings turn it off
        ReadActivity other = open("Contract Bride of the CEO", "1002", "100201");
        assertTrue(AppTestSupport.waitFor(() -> !readerAutoBuy(other), 10000));
        other.finish();
        ReadActivity back = open(BOOK, "1001", "100102");
        assertTrue(AppTestSupport.waitFor(() -> readerAutoBuy(back), 10000));
        CheckBox setting = (CheckBox) inPopup(back.popReadSetting, R.id.cb_auto_buy);
        setting.performClick();
        assertTrue(AppTestSupport.waitFor(() -> !user().autoBooks.contains("1001"), 10000));
    }

    /** What the reader's settings show for auto-unlock when they open. */
    private static boolean readerAutoBuy(ReadActivity read) {
        // Opens settings, reads the checkbox and dismisses again, so repeated polls inside waitFor
        // start from a closed popup.
        read.clickSetting();
        boolean on = ((CheckBox) inPopup(read.popReadSetting, R.id.cb_auto_buy)).isChecked();
        read.popReadSetting.dismiss();
        return on;
    }

    @Test
    public void recommendationsOpenTheChosenBookAndCloseThisOne() {
        // Marked bought on the server so the chapter opens in full; the reader then jumps to the
        // last page, where the recommendations sit, and closes the menu.
        user().bought.add("100104");
        ReadActivity read = open(BOOK, "1001", "100104");
        tap(read, 0.5f, 0.5f);
        ((SeekBar) inPopup(read.popReadFoot, R.id.progress_chapter)).setProgress(100);
        read.popDismiss();
        Line recommend = viewLine(read, Line.RECOMMEND_VIEW);
        androidx.recyclerview.widget.RecyclerView grid = recommend.view.findViewById(R.id.recommendRv);
        // The chosen id is read from the chapter's own recommend data at the same index as the
        // tapped item.
        tapDrawn(read, recommend, grid.getChildAt(1));
        String chosen = read.chapter.getRecommendBean().getRecommend().getContent().get(1).getBookId();
        assertOpened(read, chosen);

        // back offers the server's pick in a dialog
        ReadActivity free = open(BOOK, "1001", "100102");
        // Back on a free chapter shows PushBookDialog instead of closing.
        back(free);
        PushBookDialog dialog = (PushBookDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // the server's pick is one book: its name and intro show without any scroll
        assertEquals("Moonlit Academy", ((TextView) dialog.findViewById(R.id.bookName)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.tipMsz)).getText().toString().startsWith("At Moonlit Academy"));
        dialog.findViewById(R.id.readBtn).performClick();
        assertOpened(free, "1005");

        // a chapter with a payment block leaves at once
        ReadActivity locked = open(BOOK, "1001", "100103");
        // Back on a locked chapter finishes at once; the latest dialog is still the earlier one,
        // so no new one was shown.
        back(locked);
        assertTrue(locked.isFinishing());
        assertEquals(dialog, org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    @Test
    public void theRecommendationDialogOfferedAgainReadsTheBookItShows() {
        ReadActivity free = open(BOOK, "1001", "100102");
        back(free);
        PushBookDialog dialog = (PushBookDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // back closes the dialog and leaves the reader; back again offers it once more
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        back(free);
        assertTrue(dialog.isShowing());
        AppTestSupport.waitFor(() -> false, 500);
        // the last book of the gallery, scrolled to, is the one read opens
        androidx.recyclerview.widget.RecyclerView gallery = dialog.findViewById(R.id.productRv);
        // Scrolls to the last item; 1 s of looper time lets the scroll finish and the shown name
        // follow it.
        gallery.smoothScrollToPosition(gallery.getAdapter().getItemCount() - 1);
        AppTestSupport.waitFor(() -> false, 1000);
        assertEquals("Moonlit Academy", ((TextView) dialog.findViewById(R.id.bookName)).getText().toString());
        dialog.findViewById(R.id.readBtn).performClick();
        assertOpened(free, "1005");
    }

    /**
     * Down then up through the decor view, the order a hardware key press arrives in.
     */
    private static void back(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static void assertOpened(Activity from, String bookId) {
        // The next started intent must target ReadActivity, the saved "bookId" must be the chosen
        // book and the previous reader must be finishing.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(bookId, com.caldetro.reader.config.ConfigService.getStringValue("bookId", ""));
        assertTrue(from.isFinishing());
    }
}
