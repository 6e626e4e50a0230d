package com.caldetro.book.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;

import com.caldetro.book.bean.UserInfo;
import com.caldetro.book.constansts.UserConstants;
import com.caldetro.book.dao.MessageEvent;
import com.caldetro.book.dao.UserDao;
import com.caldetro.book.enum_type.EnumLocalTType;
import com.caldetro.reader.LibApplication;
import com.caldetro.reader.config.ConfigService;
import com.caldetro.reader.config.Constants;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * The manifest's Application. onCreate opens the settings file and the reader library before any
 * other class reads a setting (NetApi.HOST, for one, is fixed when NetApi loads).
 */
public class ReaderApplication extends Application {

    /**
     * Key PopupWindowReadTop reads the status bar height from.
     */
    private static final String KEY_STATUS_BAR_HEIGHT = "key_status_bar_height";

    /**
     * Set in onCreate, so getInstance and getContext return null before that.
     */
    private static ReaderApplication instance;

    /**
     * Token-refresh lock: DefaultObserver lets one refresh request run at a time.
     */
    private static volatile boolean allowRefresh = true;

    /**
     * 0 or below means not known yet; getStatusBarHeight fills it lazily.
     */
    private int statusBarHeight;

    /**
     * Weak, so holding the top activity here does not keep a finished activity alive.
     */
    private WeakReference<Activity> topActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must run before anything reads a setting, including readFlag a few lines below.
        ConfigService.init(this);
        LibApplication.onCreate(this);
        // Registered before any activity resumes, so getTopActivity sees the first screen too.
        registerActivityLifecycleCallbacks(new TopActivityTracker());
        // The background mode kept by BackGroundModeActivity (and the reader's night switch).
        AppCompatDelegate.setDefaultNightMode(readFlag(Constants.IS_SYSTEM_THEME_MODE) ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                : readFlag(Constants.IS_DARK_MODE) ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }

    public static ReaderApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * A visitor login also counts: RootService and DefaultObserver keep the visitor user the same
     * way as a real one.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(UserDao.getInstance().getUserId());
    }

    /**
     * Logged in, but with no Facebook or Google binding and no mobile number on the stored user.
     */
    public boolean isVisitorLogin() {
        if (!isLogin()) {
            return false;
        }
        UserInfo user = UserDao.getInstance().getUserInfo();
        if (!TextUtils.isEmpty(user.getMobile())) {
            return false;
        }
        UserInfo.ThirdBindInfoBean bind = user.getThirdBindInfo();
        if (bind == null) {
            return true;
        }
        // getBound is a Boolean; comparing with TRUE counts a null as not bound.
        boolean facebook = bind.getFacebook() != null && Boolean.TRUE.equals(bind.getFacebook().getBound());
        boolean google = bind.getGoogle() != null && Boolean.TRUE.equals(bind.getGoogle().getBound());
        return !facebook && !google;
    }

    /**
     * Keeps the user (the token is kept by the network layer under UserConstants.CONFIG_TOKEN).
     * With notify, MineFragment gets the login broadcast and the shelf reloads for the new user.
     */
    public void login(UserInfo userInfo, boolean notify) {
        // A null user is ignored: nothing is stored, broadcast or reloaded.
        if (userInfo == null) {
            return;
        }
        UserDao.getInstance().saveUserInfo(userInfo);
        if (notify) {
            sendLocalNotify(EnumLocalTType.LOGIN);
            refreshBookShelf();
        }
    }

    /**
     * Clears the stored token and user, then notifies the same way login does with notify set.
     */
    public void logout() {
        UserConstants.removeToken();
        UserConstants.removeUser();
        UserConstants.removeUserId();
        sendLocalNotify(EnumLocalTType.LOGOUT);
        refreshBookShelf();
    }

    private void sendLocalNotify(EnumLocalTType type) {
        Intent intent = new Intent(Constants.LOCAL_NOTIFY);
        // Limiting the broadcast to this package keeps it inside the app.
        intent.setPackage(getPackageName());
        // Receivers read the type under the "type" key as its getValue() form.
        intent.putExtra("type", type.getValue());
        sendBroadcast(intent);
    }

    public void refreshBookShelf() {
        EventBus.getDefault().post(new MessageEvent(MessageEvent.BOOK_SHELF_REFRESH, null));
    }

    /**
     * HomeActivity sets it; before that the stored value or the system dimension is used.
     */
    public int getStatusBarHeight() {
        // Tries the stored value, then the system dimension; if neither is found it returns 0 and
        // the next call tries again.
        if (statusBarHeight <= 0) {
            statusBarHeight = ConfigService.getIntValue(KEY_STATUS_BAR_HEIGHT);
        }
        if (statusBarHeight <= 0) {
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (id > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(id);
            }
        }
        return statusBarHeight;
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
        // Persisted so the next launch has the height before HomeActivity sets it.
        ConfigService.saveValue(KEY_STATUS_BAR_HEIGHT, statusBarHeight);
    }

    /**
     * Follows the system night mode when the system-theme setting is on, else the app's own
     * dark-mode setting.
     */
    public static boolean getDarkModeStatus(Context context) {
        if (readFlag(Constants.IS_SYSTEM_THEME_MODE)) {
            // Only the night bits of uiMode are compared; the other bits hold unrelated mode
            // flags.
            int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            return mode == Configuration.UI_MODE_NIGHT_YES;
        }
        return readFlag(Constants.IS_DARK_MODE);
    }

    /**
     * Stored as the string "true"/"false": SettingActivity reads is_dark_mode with getStringValue.
     */
    public void setDarkMode(boolean darkMode) {
        ConfigService.saveValue(Constants.IS_DARK_MODE, String.valueOf(darkMode));
        // Choosing a mode explicitly turns system-follow off, since getDarkModeStatus checks that
        // flag first.
        ConfigService.saveValue(Constants.IS_SYSTEM_THEME_MODE, String.valueOf(false));
    }

    /**
     * Accepts the flag stored either as a boolean or as its string form.
     */
    private static boolean readFlag(String key) {
        // Reading through getAll avoids the ClassCastException a typed getter throws when the
        // stored type differs. A missing key reads as false; parseBoolean ignores case.
        Object value = ConfigService.getSharedPreference().getAll().get(key);
        return value != null && Boolean.parseBoolean(String.valueOf(value));
    }

    /**
     * Chapter cache folder of one book.
     */
    public String getBasePath(String bookId) {
        // A null bookId gives the base folder itself.
        File dir = new File(LibApplication.getInstance().getBasePath(), bookId == null ? "" : bookId);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public File getBaseFile() {
        File dir = new File(LibApplication.getInstance().getBasePath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service counts as offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isAllowRefresh() {
        return allowRefresh;
    }

    public static void setAllowRefresh(boolean allow) {
        allowRefresh = allow;
    }

    /**
     * The activity currently resumed, or null between a pause and the next resume.
     */
    public Activity getTopActivity() {
        return topActivity == null ? null : topActivity.get();
    }

    private class TopActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            // A resumed activity always replaces the previous one.
            topActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // A late pause of an older activity must not clear the newer one that has already
            // resumed.
            if (getTopActivity() == activity) {
                topActivity = null;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
