/*
 * Exercises FeedbackActivity under Robolectric as a visitor, with image-reading permission granted
 * in advance. It covers filling the form, picking pictures into the three upload slots through a
 * gallery request the test answers itself, submitting, and leaving for the home screen. pick and
 * uploaded drive the slots and count the filled ones by their visible delete buttons. The
 * submitted entry and its uploaded picture are read back from the stub server.
 */
package com.caldetro.book.ui.home.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.caldetro.book.AppTestSupport;
import com.caldetro.book.HostJobScheduler;
import com.caldetro.book.R;
import com.caldetro.book.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostJobScheduler.class)
public class FeedbackActivityTest {
    private StubServer server;
    private FeedbackActivity activity;
    /**
     * The upload slots' list; the slot numbers passed to pick are adapter positions in it.
     */
    private RecyclerView slots;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        AppTestSupport.visitorLogin();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        slots = activity.findViewById(R.id.upload_icon_list);
    }

    /** Taps the slot, picks the file in the gallery the app opened, and waits for its upload. */
    private byte[] pick(int slot, String name) throws Exception {
        // Counts the filled slots first so the wait below can require exactly one more.
        int filled = uploaded();
        slots.findViewHolderForAdapterPosition(slot).itemView.findViewById(R.id.upload_icon).performClick();
        // The tap must start an ACTION_GET_CONTENT request. The test answers it with RESULT_OK and
        // a file Uri to a cache file holding picture plus the name, and returns those bytes to
        // compare with what the server got.
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        byte[] bytes = ("picture " + name).getBytes();
        Files.write(picture.toPath(), bytes);
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(AppTestSupport.waitFor(() -> uploaded() == filled + 1, 10000));
        return bytes;
    }

    /** Slots that show an uploaded picture (they have a delete button). */
    private int uploaded() {
        // Only laid-out children are counted, each slot with a visible delete button counting as
        // one.
        int count = 0;
        for (int i = 0; i < slots.getChildCount(); i++) {
            count += slots.getChildAt(i).findViewById(R.id.delete_icon).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return count;
    }

    @Test
    public void feedbackWithAPictureIsSubmittedKeptAndLeadsBackToDiscover() throws Exception {
        ((EditText) activity.findViewById(R.id.feedback_input)).setText("Pages load slowly");
        ((EditText) activity.findViewById(R.id.contact_input)).setText("me@example.com");
        byte[] picture = pick(0, "one.jpg");
        // The feedback list's size before submitting is the index the new entry will take.
        int kept = server.store.feedback.size();
        activity.findViewById(R.id.submit_button).performClick();
        assertTrue(AppTestSupport.waitFor(() -> activity.findViewById(R.id.feedback_success_total).isShown(), 10000));
        assertFalse(activity.findViewById(R.id.feedback_input_total).isShown());

        Map<String, String> got = server.store.feedback.get(kept);
        assertEquals("Pages load slowly", got.get("ideaContent"));
        assertEquals("me@example.com", got.get("email"));
        // picUrls may be absolute or a path on the stub server; a path gets the server's url in
        // front before the picture is fetched and compared byte for byte.
        String url = got.get("picUrls");
        try (InputStream in = new URL(url.startsWith("http") ? url : server.url() + url).openStream()) {
            assertArrayEquals(picture, in.readAllBytes());
        }

        // Back to reading must start the home screen at position 2 and finish the feedback screen.
        activity.findViewById(R.id.back_to_reading_button).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(2, home.getIntExtra("home_select_fragment_position", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void submitNeedsTwoCharactersAndPicturesStopAtThree() throws Exception {
        EditText input = activity.findViewById(R.id.feedback_input);
        View submit = activity.findViewById(R.id.submit_button);
        // Submit turns on at two characters and off again when the text is cleared.
        input.setText("a");
        assertFalse(submit.isEnabled());
        input.setText("ab");
        assertTrue(submit.isEnabled());
        input.setText("");
        assertFalse(submit.isEnabled());

        pick(0, "one.jpg");
        pick(1, "two.jpg");
        pick(2, "three.jpg");
        // With three pictures the list must stay at three slots and offer no fourth.
        AppTestSupport.waitFor(() -> false, 200);
        assertEquals(3, slots.getAdapter().getItemCount());
        // a slot that has its picture opens no gallery
        slots.getChildAt(2).findViewById(R.id.upload_icon).performClick();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // deleting one frees a slot for a new picture
        slots.getChildAt(0).findViewById(R.id.delete_icon).performClick();
        assertTrue(AppTestSupport.waitFor(() -> uploaded() == 2, 5000));
        assertEquals(3, slots.getAdapter().getItemCount());
        // After the first is deleted, the free slot is expected at position 2, after the two that
        // remain, and the list still holds three.
        pick(2, "four.jpg");
        assertEquals(3, slots.getAdapter().getItemCount());
    }
}
