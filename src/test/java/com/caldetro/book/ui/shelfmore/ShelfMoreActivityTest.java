/*
 * Replaces shelf s10's content in the stub server's store with 25 generated entries and opens
 * ShelfMoreActivity with the shelf's extras. It then checks the first page of 20, a tap that opens
 * a book's detail, and that scrolling brings in the last 5. The original content is put back in
 * finally, under the store's lock, so the server data the other tests share is left as it was.
 */
package com.caldetro.book.ui.shelfmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldetro.book.AppTestSupport;
import com.caldetro.book.R;
import com.caldetro.book.ui.detail.BookDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * A shelf's "see all" list, opened as the Discover page opens it: the books come in pages and a
 * tap opens the book's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfMoreActivityTest {

    @Test
    public void shelfBooksComeInPagesAndOpenDetail() {
        StubServer server = AppTestSupport.server();
        JsonObject shelf = null;
        // Scans every page's shelves for id s10. If the id occurs more than once, the last match
        // is used.
        for (JsonElement page : server.store.data.getAsJsonArray("pages")) {
            for (JsonElement e : page.getAsJsonObject().getAsJsonArray("shelves")) {
                shelf = "s10".equals(e.getAsJsonObject().get("id").getAsString()) ? e.getAsJsonObject() : shelf;
            }
        }
        JsonArray content = shelf.getAsJsonArray("content");
        // 25 books: a full first page of 20 and a second of 5
        JsonArray many = new JsonArray();
        for (int i = 0; i < 25; i++) {
            JsonObject item = new JsonObject();
            // i % 5 + 1 cycles the ids 1001 to 1005, for example i = 6 gives "1002". Row 0 is
            // therefore 1001 and row 1 is 1002, the id the tap expects.
            item.addProperty("book", "100" + (i % 5 + 1));
            many.add(item);
        }
        // The edit is made holding the store's monitor, the same lock taken when the content is
        // restored.
        synchronized (server.store) {
            shelf.add("content", many);
        }
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShelfMoreActivity.class)
                    .putExtra("shelfId", "s10").putExtra("shelfName", "Hot Romance").putExtra("type", 0);
            ActivityController<ShelfMoreActivity> controller = Robolectric.buildActivity(ShelfMoreActivity.class, intent).setup();
            ShelfMoreActivity activity = controller.get();
            RecyclerView list = activity.findViewById(R.id.recycle_content);
            // Only the first page of 20 is expected before any scrolling.
            assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 20, 10000));
            assertEquals("The Alpha's Runaway Mate",
                    ((TextView) list.getChildAt(0).findViewById(R.id.book_name)).getText().toString());

            list.getChildAt(1).performClick();
            Intent detail = shadowOf(activity).getNextStartedActivity();
            assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("1002", detail.getStringExtra("bookId"));

            // Scrolling far past the end reaches the last row, which loads the next page: 20 + 5
            // gives 25.
            list.scrollBy(0, 100_000);
            assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 25, 10000));
            // The activity is torn down before the finally block restores the shelf content.
            controller.pause().stop().destroy();
        } finally {
            synchronized (server.store) {
                shelf.add("content", content);
            }
        }
    }
}
