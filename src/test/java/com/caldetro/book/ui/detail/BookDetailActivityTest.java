/*
 * Checks BookDetailActivity against the stub server. openDetail asks
 * ActivityUtils.goBookDetailActivity to start it from a caller, captures the intent from the
 * caller's shadow, and builds the detail from that intent. It then waits until the book's name is
 * filled in, which marks the detail request as answered. The tests read fields through text and
 * findText. They follow "read now" as readInReader moves the reading history forward, and they add
 * a book to the shelf and watch the Library tab through shelfHolds. Changes made to the server's
 * store are undone in finally blocks.
 */
package com.caldetro.book.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetro.book.AppTestSupport;
import com.caldetro.book.HostJobScheduler;
import com.caldetro.book.R;
import com.caldetro.book.adapter.shelf.ShelfAdapter;
import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.bean.Book;
import com.caldetro.book.constansts.UserConstants;
import com.caldetro.book.dao.MessageEvent;
import com.caldetro.book.net.INetCallBack;
import com.caldetro.book.net.NetApi;
import com.caldetro.book.net.netmodel.NetModel;
import com.caldetro.book.reader.ReadActivity;
import com.caldetro.book.ui.ActivityUtils;
import com.caldetro.book.ui.home.HomeActivity;
import com.caldetro.book.ui.login.LoginActivity;
import com.caldetro.book.ui.shelfmore.ShelfMoreActivity;
import com.caldetro.reader.config.ConfigService;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import stubserver.Store;
import stubserver.StubServer;

/**
 * Book detail (issue 13 jobs 1 and 2): what the detail request fills in, "read now" at the
 * history chapter that the status request keeps up to date, and adding to the shelf.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostJobScheduler.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookDetailActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    @Test
    public void detailShowsTheBookAndReadNowOpensTheHistoryChapter() throws Exception {
        AppTestSupport.visitorLogin();
        Activity detail = openDetail(Robolectric.buildActivity(Activity.class).setup().get(), "1003", "Shadows over Eldermoor");

        assertEquals("Tomas Reed", text(detail, R.id.author));
        assertEquals("Ongoing", text(detail, R.id.ongoing));
        assertEquals("33.1K", text(detail, R.id.browse_quantity));
        // Compared with the store's current number rather than a fixed one, so the check follows
        // whatever count the server holds.
        assertEquals(String.valueOf(server.store.books.get("1003").collectNum), text(detail, R.id.collect_quantity));
        assertEquals("3 Chapters", text(detail, R.id.catalog_content));
        assertEquals("More Fantasy", text(detail, R.id.recommend_name));
        assertNotNull(findText(detail.findViewById(R.id.recommend_list), "Moonlit Academy"));
        // the long introduction shows three lines and opens in full on a tap
        TextView intro = detail.findViewById(R.id.introduce_content);
        // The line limit is only set once the text has been laid out, so the test waits for it.
        assertTrue(AppTestSupport.waitFor(() -> intro.getMaxLines() == 3, 3000));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.show_introduce_button).getVisibility());
        intro.performClick();
        // A tap lifts the limit to Integer.MAX_VALUE and hides the "show more" button.
        assertEquals(Integer.MAX_VALUE, intro.getMaxLines());
        assertEquals(View.GONE, detail.findViewById(R.id.show_introduce_button).getVisibility());

        // findText only matches views that are shown. If no tag "Adventure" is visible, it returns
        // null and the click throws.
        findText(detail.findViewById(R.id.tagRv), "Adventure").performClick();
        Intent tag = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShelfMoreActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals("Adventure", tag.getStringExtra("shelfName"));
        detail.findViewById(R.id.see_all_button).performClick();
        // "See all" opens the shelf list for the recommended category, passed as shelfId.
        assertEquals("Fantasy", shadowOf(detail).getNextStartedActivity().getStringExtra("shelfId"));

        detail.findViewById(R.id.read_now_button).performClick();
        assertEquals(ReadActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // No chapter has been read yet, so "read now" opens the first chapter, 100301.
        assertEquals("100301", ConfigService.getStringValue("chapterId", ""));

        // the reader records chapter 2 and, closing, posts 1008: the detail asks the status again
        readInReader("1003", "100302");
        EventBus.getDefault().post(new MessageEvent(MessageEvent.BOOK_READ_STATUS, null));
        // Each poll clicks "read now" again. Clicks made before the new status arrives still give
        // 100301, and the loop stops at the first click that gives 100302.
        assertTrue(AppTestSupport.waitFor(() -> {
            detail.findViewById(R.id.read_now_button).performClick();
            return "100302".equals(ConfigService.getStringValue("chapterId", ""));
        }, 5000));
    }

    @Test
    public void aListOfOneBookShowsItAndReadNowOpensIt() {
        // the gallery holds only the requested book when the catalogue has no other
        Map<String, Store.Book> books = new LinkedHashMap<>(server.store.books);
        // retainAll on the key set removes every other book from the store's own map.
        server.store.books.keySet().retainAll(Set.of("1003"));
        try {
            Activity detail = openDetail(Robolectric.buildActivity(Activity.class).setup().get(), "1003", "Shadows over Eldermoor");
            assertFalse(detail.findViewById(R.id.load_View).isShown());
            detail.findViewById(R.id.read_now_button).performClick();
            assertEquals(ReadActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Clearing and refilling the same map restores the catalogue in place. Replacing the
            // map would not reach a server that holds the original.
            server.store.books.clear();
            server.store.books.putAll(books);
        }
    }

    @Test
    public void loggedInUserAddsTheBookAndTheShelfTabShowsIt() throws Exception {
        AppTestSupport.visitorLogin();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        login.get().findViewById(R.id.login_button).performClick();
        // The login button turns the visitor into a full account. The wait ends when the app no
        // longer counts the login as a visitor login.
        assertTrue(AppTestSupport.waitFor(() -> !ReaderApplication.getInstance().isVisitorLogin(), 10000));
        Store.User user = server.store.userByToken(UserConstants.getToken());
        // Book 1002 is taken off the server shelf first, so the later add can be seen.
        user.shelf.remove("1002");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Tab 0 is the Library tab, and its shelf list is created on demand, so the test waits for
        // it.
        home.clickItem(0);
        assertTrue(AppTestSupport.waitFor(() -> home.findViewById(R.id.recycle_shelf) != null, 5000));
        // The loading view belongs to the shelf page, two parents up from the list.
        View shelfPage = (View) home.findViewById(R.id.recycle_shelf).getParent().getParent();
        View shelfLoading = shelfPage.findViewById(R.id.load_view);
        assertTrue(AppTestSupport.waitFor(() -> !shelfLoading.isShown(), 5000));
        assertFalse(shelfHolds(home, "1002"));
        ActivityController<BookDetailActivity> controller = Robolectric.buildActivity(BookDetailActivity.class,
                startDetail(home, "1002"));
        Activity detail = shown(controller.setup().get(), "Contract Bride of the CEO");
        TextView collect = detail.findViewById(R.id.collect_button_content);
        // The label's colour shows the shelf state: color_EDE202 before the book is added,
        // color_BBBBBB after.
        assertEquals(ContextCompat.getColor(detail, R.color.color_EDE202), collect.getCurrentTextColor());

        detail.findViewById(R.id.collect_button).performClick();
        // Both must hold at once: the server's shelf has the book, and the label has switched
        // colour.
        assertTrue(AppTestSupport.waitFor(() -> user.shelf.contains("1002")
                && collect.getCurrentTextColor() == ContextCompat.getColor(detail, R.color.color_BBBBBB), 5000));
        assertEquals(String.valueOf(server.store.books.get("1002").collectNum), text(detail, R.id.collect_quantity));

        // leaving the detail refreshes the shelf tab
        controller.pause().stop().destroy();
        assertTrue(AppTestSupport.waitFor(() -> shelfHolds(home, "1002"), 5000));
    }

    /** Whether the Library tab's shelf list holds the book (its rows are this list). */
    private static boolean shelfHolds(HomeActivity home, String bookId) {
        // The adapter's data list is read directly, so rows that are off screen count too.
        RecyclerView shelf = home.findViewById(R.id.recycle_shelf);
        for (Book book : ((ShelfAdapter) shelf.getAdapter()).getData()) {
            if (bookId.equals(book.getId())) {
                return true;
            }
        }
        return false;
    }

    /** What the reader posts when a chapter opens. */
    static void readInReader(String bookId, String chapterId) {
        Map<String, Object> params = new HashMap<>();
        params.put("bookId", bookId);
        params.put("chapterId", chapterId);
        // A one-slot flag, set by the callback on success. A failure leaves it false, and the wait
        // times out after 5000 ms.
        boolean[] done = {false};
        new NetModel().doPost(NetApi.ANDROID_URL_READ_RECORD, params, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                done[0] = true;
            }

            @Override
            public void onFail(String msg) {
            }
        });
        assertTrue(AppTestSupport.waitFor(() -> done[0], 5000));
    }


    /** The detail as the app opens it from another screen, with its book shown. */
    static Activity openDetail(Activity from, String bookId, String name) {
        return shown(Robolectric.buildActivity(BookDetailActivity.class, startDetail(from, bookId)).setup().get(), name);
    }

    private static Intent startDetail(Activity from, String bookId) {
        // Only records the start on the caller's shadow. The intent is then checked and returned,
        // so the detail gets exactly the extras the app set.
        ActivityUtils.goBookDetailActivity(from, bookId);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Activity shown(Activity detail, String name) {
        // An empty name means the detail request has not been answered yet. Only after it is
        // filled in is the name compared.
        assertTrue(AppTestSupport.waitFor(() -> text(detail, R.id.name).length() > 0, 5000));
        assertEquals(name, text(detail, R.id.name));
        return detail;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The shown TextView with this text under root, or null. */
    static View findText(View root, String text) {
        // A depth-first search that returns the first shown match in child order. Hidden views
        // with the same text are passed over.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
