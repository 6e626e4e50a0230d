/*
 * Robolectric tests of the settings screens. They cover where each Settings row leads, the
 * background-mode screen switching between normal, dark and follow-system modes, the developer row
 * unlocked by quick taps on the title, and the developer screen. settingsLabel() and
 * settingsColours() each build a fresh SettingActivity, read from it and destroy it, so each
 * reading reflects the mode in force at that moment. The mode test works on AppCompatDelegate's
 * process-wide default night mode. The developer tests set and read AppConstants' dev flag.
 */
package com.caldetro.book.ui.home.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.caldetro.book.AppTestSupport;
import com.caldetro.book.BuildConfig;
import com.caldetro.book.HostJobScheduler;
import com.caldetro.book.R;
import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.constansts.AppConstants;
import com.caldetro.book.dao.UserDao;
import com.caldetro.book.net.NetApi;
import com.caldetro.book.ui.DevSettingActivity;
import com.caldetro.book.ui.WebViewActivity;
import com.caldetro.book.ui.home.HomeActivity;
import com.caldetro.book.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostJobScheduler.class)
public class SettingActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
        AppTestSupport.visitorLogin();
    }

    private static Intent started() {
        // Consumes the next started intent, or returns null when nothing is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The background-mode label of a Settings screen opened now. */
    private static String settingsLabel() {
        ActivityController<SettingActivity> setting = Robolectric.buildActivity(SettingActivity.class).setup();
        // Reads through the decor view, so the label is found anywhere in the window.
        String label = text(setting.get().getWindow().getDecorView(), R.id.background_mode_content);
        setting.pause().stop().destroy();
        return label;
    }

    /** The background colour of a new Settings screen's first row, and its title's text colour. */
    private static int[] settingsColours() {
        ActivityController<SettingActivity> setting = Robolectric.buildActivity(SettingActivity.class).setup();
        ViewGroup row = setting.get().findViewById(R.id.background_mode_button);
        // The row must have a ColorDrawable background and a TextView as its first child, or the
        // casts throw. colours[0] is the row colour and colours[1] is the title's text colour.
        int[] colours = {((ColorDrawable) row.getBackground()).getColor(), ((TextView) row.getChildAt(0)).getCurrentTextColor()};
        setting.pause().stop().destroy();
        return colours;
    }

    @Test
    public void rowsOpenTheirScreens() {
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        // A visitor does not see the cancellation row.
        assertEquals(View.GONE, setting.findViewById(R.id.apply_for_cancellation_button).getVisibility());
        // rows and screens are parallel arrays. For a visitor, the account-security row leads to
        // LoginActivity.
        int[] rows = {R.id.background_mode_button, R.id.account_security_button, R.id.about_blackstone_button};
        Class<?>[] screens = {BackGroundModeActivity.class, LoginActivity.class, AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            setting.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), started().getComponent().getClassName());
        }
        setting.findViewById(R.id.privacy_policy_button).performClick();
        Intent page = started();
        // Both policy rows open WebViewActivity. The pages are told apart only by the fragment in
        // the loadUrl extra.
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("loadUrl").contains("#/privacy"));
        setting.findViewById(R.id.user_argument_button).performClick();
        assertTrue(started().getStringExtra("loadUrl").contains("#/userAgree"));

        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        // The About screen shows "Version " followed by the build's version name.
        assertEquals("Version " + BuildConfig.VERSION_NAME, text(about.findViewById(android.R.id.content), R.id.current_version));
    }

    @Test
    public void backgroundModesApplyAndAreKept() throws Exception {
        // A switch recreates every open activity: forget those that earlier tests of this sandbox
        // left open (their looper is gone, so Robolectric cannot recreate them).
        Field open = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        open.setAccessible(true);
        ((Collection<?>) open.get(null)).clear();
        // Colours read before any switch, kept to compare against after the dark switch and after
        // the return to normal.
        int[] day = settingsColours();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // The Mine tab is shown, so the recreated home can be checked for that same tab.
        home.get().findViewById(R.id.mine_total).performClick();
        ActivityController<BackGroundModeActivity> mode = Robolectric.buildActivity(BackGroundModeActivity.class).setup();
        mode.get().findViewById(R.id.dark_mode_button).performClick();
        // Idling the main looper runs what the click posted before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
        // the screens turn dark, and the recreated home shows the one tab it showed
        int[] night = settingsColours();
        assertNotEquals(day[0], night[0]);
        assertNotEquals(day[1], night[1]);
        List<Fragment> tabs = new ArrayList<>();
        for (Fragment tab : home.get().getSupportFragmentManager().getFragments()) {
            // Only fragments in the content container that are not hidden count. Exactly one must
            // remain, and it must be MineFragment.
            if (tab.getId() == R.id.home_fl_content && !tab.isHidden()) {
                tabs.add(tab);
            }
        }
        assertEquals(1, tabs.size());
        assertTrue(tabs.get(0) instanceof MineFragment);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                mode.get().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        // Dark mode shows in three places: the delegate default, the resources' uiMode night bits
        // and the application's own check.
        assertTrue(ReaderApplication.getDarkModeStatus(mode.get()));
        assertEquals("Dark mode", settingsLabel());

        mode.get().findViewById(R.id.open_system_mode_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        // Following the system hides the custom choices.
        assertEquals(View.GONE, mode.get().findViewById(R.id.customizedTotal).getVisibility());
        assertEquals("Follow system", settingsLabel());

        // leaving the system mode goes back to the kept choice; the next start applies it
        mode.get().findViewById(R.id.open_system_mode_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        // Clearing the default and running the application's onCreate again acts as a new start.
        // That start must restore MODE_NIGHT_YES from the kept choice.
        ReaderApplication.getInstance().onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        mode.get().findViewById(R.id.normal_mode_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertFalse(ReaderApplication.getDarkModeStatus(mode.get()));
        assertEquals("Normal mode", settingsLabel());
        // Normal mode brings back exactly the colours read at the start.
        assertArrayEquals(day, settingsColours());
    }

    @Test
    public void elevenQuickTapsOnTheTitleShowTheDeveloperRow() {
        // Moves the main looper clock on by one second before the first tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        View title = setting.findViewById(R.id.tvCenter);
        View row = setting.findViewById(R.id.devsetting);
        for (int i = 0; i < 10; i++) {
            title.performClick();
        }
        // Ten taps at one instant count to ten, one short of showing the row.
        assertEquals(View.GONE, row.getVisibility());
        // a tap 400 ms after the last one starts the count again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        for (int i = 0; i < 10; i++) {
            title.performClick();
            // Each gap is 399 ms, under the 400 ms limit. These ten taps and the one below make a
            // run of eleven: at t, t+399, and so on, the eleventh lands at t+3990.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(399));
        }
        assertEquals(View.GONE, row.getVisibility());
        title.performClick();
        assertEquals(View.VISIBLE, row.getVisibility());
        // Reaching eleven taps also sets the dev flag.
        assertTrue(AppConstants.getDev());
    }

    @Test
    public void developerSettingsShowTheUserVersionAndHost() {
        // The flag is set first, so the developer row is opened without the taps.
        AppConstants.setDev(true);
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        setting.findViewById(R.id.devsetting).performClick();
        assertEquals(DevSettingActivity.class.getName(), started().getComponent().getClassName());

        DevSettingActivity dev = Robolectric.setupActivity(DevSettingActivity.class);
        View root = dev.findViewById(android.R.id.content);
        // The title embeds the current user id.
        assertEquals("Dev: (UserId: " + UserDao.getInstance().getUserId() + ")", text(root, R.id.title));
        assertTrue(text(root, R.id.info).contains("VERSION_NAME:" + BuildConfig.VERSION_NAME));
        // The info text lists the version name and ends with the API host.
        assertTrue(text(root, R.id.info).endsWith("HOST:" + NetApi.HOST));
        // Opening the developer screen clears the dev flag set above.
        assertFalse(AppConstants.getDev());
        // Its two buttons save the URL, log out and call System.exit: never pressed in a test.
        assertTrue(root.findViewById(R.id.switchUrl).hasOnClickListeners());
        // Only checks that both buttons have listeners attached.
        assertTrue(root.findViewById(R.id.switchtestUrl).hasOnClickListeners());
    }
}
