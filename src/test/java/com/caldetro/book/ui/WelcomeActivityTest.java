/*
 * Checks the splash screen on a paused main looper, where the test moves the clock itself. The
 * cover comes from the stub server's "welcome" entry, and the countdown label reads "Ns SKIP". The
 * skip button goes home and finishes the screen. An empty image URL still counts down to home.
 * Once the first open is marked done, the screen goes straight home during setup.
 */
package com.caldetro.book.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldetro.book.AppTestSupport;
import com.caldetro.book.R;
import com.caldetro.book.constansts.AppConstants;
import com.caldetro.book.ui.home.HomeActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

import stubserver.StubServer;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    @Test
    public void coldStartShowsCoverCountsDownAndSkipGoesHome() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ImageView cover = welcome.findViewById(R.id.welcome_cover);
        // The cover arrives while the clock stands still, so the countdown has not begun yet.
        long end = System.currentTimeMillis() + 10000;
        while (cover.getDrawable() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(cover.getDrawable());
        // The countdown starts at 3 seconds.
        assertEquals("3s SKIP", ((TextView) welcome.findViewById(R.id.countdown_content)).getText().toString());

        // Moving the clock 1000 ms runs one tick: 3s becomes 2s, and home has not been started
        // yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("2s SKIP", ((TextView) welcome.findViewById(R.id.countdown_content)).getText().toString());
        assertNull(shadowOf(welcome).getNextStartedActivity());

        welcome.findViewById(R.id.countdown_button).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void emptyCoverStillCountsDownToHomeAndLaterOpensGoStraightHome() throws Exception {
        JsonObject data = serverData();
        JsonElement cover = data.get("welcome");
        // Swapped for an entry with an empty imgUrl. The original is kept and restored in finally.
        data.add("welcome", JsonParser.parseString("{\"imgUrl\": \"\"}"));
        try {
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            // The screen finishes on its own with no tap, so the countdown ran out even without a
            // cover.
            assertTrue(AppTestSupport.waitFor(welcome::isFinishing, 10000));
            assertNull(((ImageView) welcome.findViewById(R.id.welcome_cover)).getDrawable());
            // The label ends at 0s.
            assertEquals("0s SKIP", ((TextView) welcome.findViewById(R.id.countdown_content)).getText().toString());
            assertEquals(HomeActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        } finally {
            data.add("welcome", cover);
        }

        // HomeActivity marks the first open as done: from then on there is no countdown.
        AppConstants.setFirstOpen(false);
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Already finishing right after setup, with HomeActivity started and no countdown.
        assertTrue(again.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The same reflective access to the Store's live data object that VisitorLoginTest uses.
     */
    private JsonObject serverData() throws Exception {
        Field field = Store.class.getDeclaredField("data");
        field.setAccessible(true);
        return (JsonObject) field.get(server.store);
    }
}
