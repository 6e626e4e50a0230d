/*
 * Changes how Robolectric's ContextImpl delivers sticky broadcasts to a newly registered receiver.
 * Robolectric's own sticky intents are read from a private field of ShadowInstrumentation by
 * reflection. They are emptied while Robolectric registers the receiver, then put back. Each
 * matching intent is then posted to the main looper, so onReceive runs only when a test runs that
 * looper, for example through AppTestSupport.waitFor.
 */
package com.caldetro.book;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowInstrumentation;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The host's sticky broadcasts as Android keeps them: every device holds the battery broadcast
 * ({@link #deviceBattery()}), and a receiver gets the sticky broadcasts it matches through the
 * main looper, after registerReceiver has returned (Robolectric calls onReceive inside it).
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class HostBroadcasts extends ShadowContextImpl {
    /**
     * The context being shadowed; it is handed to each posted onReceive.
     */
    @RealObject
    private Context real;

    /** The sticky battery broadcast a device always has. */
    public static void deviceBattery() {
        // Level 80 of scale 100, kept as a sticky intent, so any later registration for this
        // action gets it.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 80).putExtra("scale", 100));
    }

    @Implementation
    @Override
    @SuppressWarnings("unchecked")
    protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // A null receiver only asks for the sticky intent, so Robolectric's own handling is
        // enough.
        if (receiver == null) {
            return super.registerReceiver(null, filter);
        }
        Map<String, Intent> sticky;
        try {
            // The field is private to Robolectric; if it is renamed, the
            // ReflectiveOperationException surfaces as IllegalStateException.
            Field field = ShadowInstrumentation.class.getDeclaredField("stickyIntents");
            field.setAccessible(true);
            sticky = (Map<String, Intent>) field.get(Shadow.extract(ShadowInstrumentation.getInstrumentation()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The copy keeps the map's order. Emptying the map stops Robolectric from calling
        // onReceive inside registerReceiver.
        Map<String, Intent> held = new LinkedHashMap<>(sticky);
        sticky.clear();
        try {
            super.registerReceiver(receiver, filter);
        } finally {
            // Restored in finally, so a throwing registration still leaves the sticky intents in
            // place.
            sticky.putAll(held);
        }
        Intent last = null;
        for (Intent intent : held.values()) {
            // Only the action is matched. When several intents match, the one returned is the last
            // in map order.
            if (filter.matchAction(intent.getAction())) {
                last = intent;
                new Handler(Looper.getMainLooper()).post(() -> receiver.onReceive(real, intent));
            }
        }
        return last;
    }
}
