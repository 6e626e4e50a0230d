package com.caldetro.book;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.caldetro.book.ui.WelcomeActivity;
import com.caldetro.book.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: plays the host's part for the real app under Robolectric. It starts the stand-in
 * server, points the app at it, launches WelcomeActivity, and follows every activity the app
 * starts or finishes as Android would. It then runs the steps of the file named by -Dsteps, one a
 * line: "tap ID-or-text", "hold ID-or-text" (a long press), "type ID text", "touch ID FX FY [FX2 FY2]"
 * (a tap, or a drag, at fractions of the view's size), "back", "wait MS", "tab N" (0 shelf .. 4 mine),
 * "js METHOD [ARG]" (the page calls its jsBridge). After each step it prints the activity in front,
 * the texts that show and the ids of the clickable views, and writes a PNG of the screen into -Dshots.
 * Run it only through the README's start
 * command (it is not named like a test, so `mvn test` leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HostJobScheduler.class, HostBroadcasts.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    // Controllers of the activities started, bottom first; the last one is the front, as in a
    // task's back stack.
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private File shots;
    // Numbers the PNG files from 00.png.
    private int shot;
    // Count of toasts already reported, so each report prints only a newer one.
    private int toasts;

    @Test
    public void run() throws Exception {
        shots = new File(System.getProperty("shots", "target/shots"));
        shots.mkdirs();
        String steps = System.getProperty("steps");
        System.out.println("stand-in server: " + AppTestSupport.server().url());
        HostBroadcasts.deviceBattery();
        start(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        // Lets WelcomeActivity's posted and delayed work run, and picks up the activities it
        // starts, before the first report.
        settle(500);
        report("start");
        if (steps == null) {
            return;
        }
        for (String line : Files.readAllLines(new File(steps).toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            // Blank lines and # comments are skipped and not reported.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            try {
                // A failing step, such as a bad number, is printed and the run goes on; the screen
                // is still reported.
                step(line);
            } catch (Exception e) {
                System.out.println("step failed: " + line + ": " + e);
            }
            settle(300);
            report(line);
        }
    }

    private void step(String line) throws Exception {
        // A limit of 3 keeps the rest of the line, spaces included, in parts[2], which is the text
        // of "type ID text".
        String[] parts = line.split("\\s+", 3);
        // arg is everything after the step word, so tap and hold keys may be button texts with
        // spaces.
        String arg = line.length() > parts[0].length() ? line.substring(parts[0].length()).trim() : "";
        switch (parts[0]) {
            case "tap": {
                View view = find(arg);
                if (view == null) {
                    System.out.println("step not done: no view shows " + arg);
                } else if (!view.isEnabled()) {
                    System.out.println("step not done: " + arg + " is not enabled");
                } else if (!view.performClick() && !view.isClickable()) {
                    // a view without a click listener of its own: its clickable parent takes the tap,
                    // or the list it is a row of (an item click); a check box that toggled itself has
                    // taken it
                    View parent = view;
                    // Climbs to the first clickable ancestor, but stops at a row whose parent is
                    // an AdapterView, so the row rather than the list takes the tap.
                    while (parent.getParent() instanceof View && !parent.isClickable()
                            && !(parent.getParent() instanceof AdapterView)) {
                        parent = (View) parent.getParent();
                    }
                    // A row of a list gets an item click with its adapter position and id, as a
                    // real tap on the row would.
                    if (!parent.isClickable() && parent.getParent() instanceof AdapterView) {
                        AdapterView<?> list = (AdapterView<?>) parent.getParent();
                        int position = list.getPositionForView(parent);
                        list.performItemClick(parent, position, list.getItemIdAtPosition(position));
                    } else {
                        parent.performClick();
                    }
                }
                break;
            }
            case "hold": {
                View view = find(arg);
                // A null view falls through to the "nothing to hold" message below.
                if (view != null && !view.isEnabled()) {
                    System.out.println("step not done: " + arg + " is not enabled");
                    break;
                }
                // Climbs to the first long-clickable ancestor. performLongClick still returns
                // false when nothing handles the press.
                while (view != null && !view.isLongClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                if (view == null || !view.performLongClick()) {
                    System.out.println("step not done: nothing to hold at " + arg);
                }
                break;
            }
            case "taps": { // taps N ID-or-text: N taps in a row, no time passing between them
                String[] countAndKey = arg.split("\\s+", 2);
                // Each tap goes through step, so text keys and the parent fallback apply. settle
                // is not called between taps.
                for (int n = Integer.parseInt(countAndKey[0]); n > 0; n--) {
                    step("tap " + countAndKey[1]);
                }
                break;
            }
            case "type": {
                View view = parts.length > 1 ? find(parts[1]) : null;
                if (view instanceof EditText) {
                    ((EditText) view).setText(parts.length > 2 ? parts[2] : "");
                } else {
                    System.out.println("step not done: no text field " + (parts.length > 1 ? parts[1] : ""));
                }
                break;
            }
            case "scroll": {
                // scroll ID PIXELS: scrolls the list of that id on the screen down by PIXELS (up when negative)
                View view = parts.length > 2 ? onScreen(windows().get(windows().size() - 1), parts[1]) : null;
                if (view == null) {
                    System.out.println("step not done: nothing to scroll named " + (parts.length > 1 ? parts[1] : ""));
                } else {
                    view.scrollBy(0, Integer.parseInt(parts[2]));
                }
                break;
            }
            case "touch": {
                // touch ID FX FY [FX2 FY2]: a tap at that fraction of the view's size, or a drag to the second point
                String[] a = arg.split("\\s+");
                View view = find(a[0]);
                if (view == null || a.length < 3) {
                    System.out.println("step not done: no view shows " + a[0]);
                    break;
                }
                float[] p = new float[4];
                for (int i = 0; i < 4; i++) {
                    // Even indexes are x, scaled by the width; odd ones are y, scaled by the
                    // height. With five words the four fractions are used in order; with three or
                    // four, 1 + i % 2 repeats FX FY, so the end point equals the start and the
                    // touch is a tap. For example, "touch list 0.5 0.2" on a 400x800 view gives
                    // {200, 160, 200, 160}.
                    p[i] = Float.parseFloat(a[a.length == 5 ? i + 1 : 1 + i % 2]) * (i % 2 == 0 ? view.getWidth() : view.getHeight());
                }
                AppTestSupport.touch(view, p[0], p[1], p[2], p[3]);
                break;
            }
            case "back":
                dispatchBack();
                break;
            case "wait":
                settle(Long.parseLong(arg));
                break;
            case "js":
                js(parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : null);
                break;
            case "tab":
                if (front() instanceof HomeActivity) {
                    ((HomeActivity) front()).clickItem(Integer.parseInt(arg));
                } else {
                    System.out.println("step not done: the home tabs are not in front");
                }
                break;
            default:
                System.out.println("step not done: unknown step " + line);
        }
    }

    /** The page's side of a bridge: calls METHOD [ARG] on the jsBridge of the top-most shown WebView. */
    private void js(String method, String arg) throws Exception {
        View web = null;
        for (View window : windows()) {
            // Every window is searched and the last match kept, so the top-most window showing a
            // WebView wins.
            View found = webView(window);
            web = found != null ? found : web;
        }
        // The shadow returns the object the screen registered under "jsBridge" through
        // addJavascriptInterface.
        Object bridge = web == null ? null : shadowOf((android.webkit.WebView) web).getJavascriptInterface("jsBridge");
        if (bridge == null) {
            System.out.println("step not done: no page with a jsBridge shows");
        } else if (arg == null) {
            // Without an argument a public no-argument method is called; otherwise one taking a
            // String. "js setH5Day 3" calls setH5Day("3").
            bridge.getClass().getMethod(method).invoke(bridge);
        } else {
            bridge.getClass().getMethod(method, String.class).invoke(bridge, arg);
        }
    }

    private View webView(View view) {
        // Depth first in child order; hidden WebViews are passed over.
        if (view instanceof android.webkit.WebView && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs the main looper with the clock moving on, following started and finished activities. */
    private void settle(long millis) throws Exception {
        // The loop body runs at least once, so "wait 0" still idles the looper and follows
        // activities.
        long last = System.currentTimeMillis();
        long end = last + millis;
        do {
            // the app's clock moves on as much as real time did
            Thread.sleep(10);
            long now = System.currentTimeMillis();
            // The paused main looper's clock moves by the real time elapsed, and the tasks that
            // fall due run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            HostJobScheduler.runWork();
            // Following comes last in each round, so activities started by looper tasks or by
            // runWork are built in the same round.
            follow();
        } while (last < end);
    }

    private void follow() {
        Intent intent;
        // Each started intent is taken once, in the order the app started them.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // An intent with no component names no class of the app, so nothing can be built for
            // it.
            if (intent.getComponent() == null) {
                System.out.println("started outside the app: " + intent);
                try {
                    // another app's screen started for a result (Google's sign-in) answers at once
                    shadowOf(front()).receiveResult(intent, Activity.RESULT_OK, new Intent());
                } catch (RuntimeException notForResult) {
                    // nothing waits for it
                }
                continue;
            }
            start(intent);
        }
        // Finished activities are popped from the top. The one beneath is restarted, gets the
        // result, and only then resumes, so onActivityResult runs before onResume.
        while (!stack.isEmpty() && front().isFinishing()) {
            ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
            done.pause();
            if (!stack.isEmpty()) {
                ActivityController<? extends Activity> under = stack.get(stack.size() - 1);
                // The result is read before the finished activity is destroyed.
                int code = shadowOf(done.get()).getResultCode();
                Intent data = shadowOf(done.get()).getResultIntent();
                under.restart().start();
                shadowOf(under.get()).receiveResult(done.getIntent(), code, data);
                under.resume();
            }
            done.stop().destroy();
        }
        // one that finished under the front (WelcomeActivity after starting home) goes as well
        for (int i = stack.size() - 2; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                stack.remove(i).destroy();
            }
        }
    }

    private void start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // NEW_TASK | CLEAR_TASK: every activity of the task goes, a new instance starts it again
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && !stack.isEmpty()) {
                // The front activity was resumed, so it is paused and stopped first; the ones
                // under it are already stopped and only need destroying.
                stack.remove(stack.size() - 1).pause().stop().destroy();
                while (!stack.isEmpty()) {
                    stack.remove(stack.size() - 1).destroy();
                }
            }
            // The first match from the bottom wins. HomeActivity is always reused; other classes
            // are reused only with CLEAR_TOP.
            for (int i = 0; i < stack.size(); i++) {
                // singleTask (HomeActivity) and CLEAR_TOP: the existing instance gets the intent
                if (stack.get(i).get().getClass() == type && (type == HomeActivity.class
                        || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0)) {
                    // Only an activity that had others above it was stopped, and so needs
                    // restarting.
                    boolean under = stack.size() > i + 1;
                    while (stack.size() > i + 1) {
                        stack.remove(stack.size() - 1).pause().stop().destroy();
                    }
                    stack.get(i).newIntent(intent);
                    if (under) {
                        // brought back to the front: it comes up again, as Android restarts it
                        stack.get(i).restart().start().resume();
                    }
                    return;
                }
            }
            if (!stack.isEmpty()) {
                // The old front pauses, the new one goes through create to resume, and only then
                // does the old one stop, in the order Android uses.
                stack.get(stack.size() - 1).pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).stop();
            }
            stack.add(controller);
            System.out.println("started " + type.getSimpleName());
        } catch (ClassNotFoundException e) {
            System.out.println("no such activity: " + intent);
        }
    }

    private Activity front() {
        // Throws when the stack is empty.
        return stack.get(stack.size() - 1).get();
    }

    /** The app's windows in z-order: the front activity's, then its dialogs and popups. */
    @SuppressWarnings("unchecked")
    private List<View> windows() throws Exception {
        // WindowManagerGlobal.mViews holds every window root the app has added, in the order they
        // were added. Both are hidden, so they are reached by reflection.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> all = new ArrayList<>((List<View>) views.get(instance));
        View decor = front().getWindow().getDecorView();
        // Windows added before the front decor belong to earlier activities; only the decor and
        // later windows are kept.
        int index = all.indexOf(decor);
        List<View> shown = new ArrayList<>();
        for (View view : index < 0 ? all : all.subList(index, all.size())) {
            if (view.isShown() && !ofAnotherActivity(view)) {
                shown.add(view);
            }
        }
        // A decor not found among the windows is still put first, so callers always have a base
        // window at index 0.
        if (index < 0) {
            shown.add(0, decor);
        }
        return shown;
    }

    /** A window of an activity under the front one (re-added when a night-mode switch recreates it). */
    private boolean ofAnotherActivity(View window) {
        Context context = window.getContext();
        // Dialog and popup contexts wrap their activity; unwrapping finds the activity that owns
        // the window.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        for (ActivityController<? extends Activity> controller : stack) {
            Activity activity = controller.get();
            if (activity != front() && (activity.getWindow().getDecorView() == window || activity == context)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The back key to the top window that takes keys (popups made not focusable don't): a dialog's,
     * else the activity's (onKeyDown, then onBackPressed).
     */
    private void dispatchBack() throws Exception {
        List<View> windows = windows();
        View top = windows.get(windows.size() - 1);
        // Top windows flagged NOT_FOCUSABLE are skipped. Index 0 is never skipped, so the base
        // window gets the key at the least.
        for (int i = windows.size() - 1; i > 0 && (top.getLayoutParams() instanceof WindowManager.LayoutParams)
                && (((WindowManager.LayoutParams) top.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0; i--) {
            top = windows.get(i - 1);
        }
        // Both a down and an up event are sent, so handlers that act on key-up also see a whole
        // press.
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The top-most shown view whose id name or text is the given one. */
    private View find(String key) throws Exception {
        List<View> windows = windows();
        // The top window is searched first, so a dialog's view wins over the activity behind it.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = find(windows.get(i), key);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private View find(View view, String key) {
        if (!view.isShown()) {
            return null;
        }
        // Id names match exactly. Texts match trimmed and ignoring case, so "ok" finds "OK ".
        if (key.equals(idName(view))
                || view instanceof TextView && key.equalsIgnoreCase(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are searched last to first, so the child drawn on top wins.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view of that id name that shows on the screen (not on a page swiped aside). */
    private View onScreen(View view, String key) {
        // getGlobalVisibleRect is false when the view lies wholly outside the visible area, as a
        // page swiped aside does.
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return null;
        }
        if (key.equals(idName(view))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = onScreen(((ViewGroup) view).getChildAt(i), key);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String idName(View view) {
        // Views without an id, or with one that has no resource entry (that lookup throws), have
        // no name.
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return null;
        }
    }

    private void report(String step) throws Exception {
        List<View> windows = windows();
        List<String> texts = new ArrayList<>();
        List<String> clickable = new ArrayList<>();
        for (View window : windows) {
            collect(window, texts, clickable);
        }
        System.out.println("== " + step);
        System.out.println("front: " + front().getClass().getSimpleName()
                + (windows.size() > 1 ? " (+" + (windows.size() - 1) + " window)" : ""));
        System.out.println("texts: " + texts);
        System.out.println("clickable: " + clickable);
        // The toast count only grows. Only the latest toast's text is printed, even if several
        // appeared since the last report.
        if (org.robolectric.shadows.ShadowToast.shownToastCount() > toasts) {
            toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
            System.out.println("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        // Names have two digits up to 99, then more.
        File file = new File(shots, String.format("%02d.png", shot++));
        try (FileOutputStream out = new FileOutputStream(file)) {
            screen(windows).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }

    private void collect(View view, List<String> texts, List<String> clickable) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines are replaced so each text stays on its report line.
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        // Only clickable views with an id name are listed, because those are the ones a step can
        // name.
        if (view.isClickable() && idName(view) != null) {
            clickable.add(idName(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, clickable);
            }
        }
    }

    /** Draws each window where its gravity puts it on the screen of the first. */
    private static Bitmap screen(List<View> windows) {
        View base = windows.get(0);
        // Sized from the base window; the clamp to 1 covers a window not yet laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A white background keeps areas no window draws from staying transparent in the PNG.
        canvas.drawColor(Color.WHITE);
        for (View window : windows) {
            int gravity = window.getLayoutParams() instanceof WindowManager.LayoutParams
                    ? ((WindowManager.LayoutParams) window.getLayoutParams()).gravity : Gravity.CENTER;
            int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
            // Windows are always centred horizontally; only vertical gravity is honoured. A
            // 600-high bottom window on a 2280-high screen is drawn at y = 1680.
            float x = (bitmap.getWidth() - window.getWidth()) / 2f;
            // The base window sits at 0. Others without top or bottom gravity, or without window
            // layout params, are centred vertically.
            float y = vertical == Gravity.BOTTOM ? bitmap.getHeight() - window.getHeight()
                    : vertical == Gravity.TOP || window == base ? 0 : (bitmap.getHeight() - window.getHeight()) / 2f;
            canvas.save();
            canvas.translate(x, y);
            window.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }
}
