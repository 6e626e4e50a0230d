/*
 * Builds the settings screen, where each row opens another screen or a web page and a click guard
 * runs after each tap. Rows that need an account depend on the login state: cancellation is hidden
 * for users who are logged out or signed in as visitors, and for them account security leads to
 * login instead. The background-mode label is read from stored config flags. Quick repeated taps
 * on the toolbar title count toward turning on the developer flag, which then reveals the
 * developer-settings row.
 */
package com.caldetro.book.ui.home.mine;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.caldetro.book.R;
import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.base.BaseFragmentActivity;
import com.caldetro.book.constansts.AppConstants;
import com.caldetro.book.databinding.ActivitySettingBinding;
import com.caldetro.book.ui.ActivityUtils;
import com.caldetro.book.ui.DevSettingActivity;
import com.caldetro.book.util.ToastUtil;
import com.caldetro.book.util.ViewExtensionUtils;
import com.caldetro.reader.config.ConfigService;
import com.caldetro.reader.config.Constants;

public class SettingActivity extends BaseFragmentActivity<ActivitySettingBinding> {

    /**
     * 开发者模式
     */

    private int count = 0;
    /**
     * Milliseconds, compared against SystemClock.uptimeMillis differences.
     */
    private static final long CLICK_INTERVAL = 400;
    private long mLastClickTime;

    @Override
    public void initView() {
        setTitle(getString(R.string.setting));
        // Logged-out users and visitor sessions are treated alike here and in the account-security
        // handler.
        if (!ReaderApplication.getInstance().isLogin() || ReaderApplication.getInstance().isVisitorLogin()) {
            viewBinding.applyForCancellationButton.setVisibility(View.GONE);
        } else {
            viewBinding.applyForCancellationButton.setVisibility(View.VISIBLE);
        }

        viewBinding.backgroundModeButton.setOnClickListener((v) -> {
            ActivityUtils.goBackGroundModeActivity(SettingActivity.this);
            ViewExtensionUtils.preventDuplicateClicks(v);
        });

        viewBinding.accountSecurityButton.setOnClickListener((v) -> {
            if (!ReaderApplication.getInstance().isLogin() || ReaderApplication.getInstance().isVisitorLogin()) {
                // Logged-out users and visitors are sent to login with request code 100.
                ActivityUtils.goLoginActivity(SettingActivity.this, 100);
            } else {
                ActivityUtils.goPersonalInformationActivity(SettingActivity.this);
            }
            ViewExtensionUtils.preventDuplicateClicks(v);
        });

        viewBinding.aboutBlackstoneButton.setOnClickListener(v -> {
            ActivityUtils.goAboutActivity(SettingActivity.this);
            ViewExtensionUtils.preventDuplicateClicks(v);
        });

        viewBinding.privacyPolicyButton.setOnClickListener(v -> {
            // The current language name is appended as the lang parameter of the web page address.
            ActivityUtils.goWebViewActivity(this,
                    "https://www.reader-app.example/#/privacy?lang="+ AppConstants.getLanguageName(),
                    ReaderApplication.getInstance().getResources().getString(R.string.login_privacy_text));
            ViewExtensionUtils.preventDuplicateClicks(v);
        });

        viewBinding.userArgumentButton.setOnClickListener(v -> {
            ActivityUtils.goWebViewActivity(this,
                    "https://www.reader-app.example/#/userAgree?lang="+ AppConstants.getLanguageName(),
                    ReaderApplication.getInstance().getResources().getString(R.string.login_agreements_text));
            ViewExtensionUtils.preventDuplicateClicks(v);
        });

        viewBinding.applyForCancellationButton.setOnClickListener(view -> {
            ActivityUtils.goUserLogOffActivity(SettingActivity.this);
            ViewExtensionUtils.preventDuplicateClicks(view);
        });

        // The label shows the kept background mode.
        boolean systemMode = Boolean.parseBoolean(ConfigService.getStringValue(Constants.IS_SYSTEM_THEME_MODE, ""));
        // The follow-system flag takes precedence over dark mode; any stored value other than
        // "true" parses as false.
        boolean darkMode = Boolean.parseBoolean(ConfigService.getStringValue("is_dark_mode", ""));
        viewBinding.backgroundModeContent.setText(getString(systemMode ? R.string.follow_system : darkMode ? R.string.dark_mode : R.string.normal_mode));

        textToolbarTitle.setOnCenterClickListener(view -> openDevMod());

        // 进去开发者模式
        viewBinding.devsetting.setOnClickListener(v -> {
            startActivity(new Intent(SettingActivity.this, DevSettingActivity.class));
            ViewExtensionUtils.preventDuplicateClicks(v);
        });

        // The developer row shows only while the developer flag is set; openDevMod can also reveal
        // it during this session.
        if (AppConstants.getDev()) {
            viewBinding.devsetting.setVisibility(View.VISIBLE);
        } else {
            viewBinding.devsetting.setVisibility(View.GONE);
        }
    }


    @Override
    public void initData() {

    }

    @Override
    public ActivitySettingBinding getViewBinding() {
        return ActivitySettingBinding.inflate(layoutInflater);
    }

    private void openDevMod() {
        // Once the developer flag is set, every title tap shows this toast again.
        if (AppConstants.getDev()) {
            ToastUtil.showToast("已进入开发者模式");
        }
        long nowTime = SystemClock.uptimeMillis();
        long interval = nowTime - mLastClickTime;
        mLastClickTime = nowTime;
        // A tap that comes too slowly resets the count and returns. mLastClickTime starts at 0, so
        // the first tap always resets. Eleven taps in a row are therefore needed: the first sets
        // count to 0, and each of the next ten, every one within 400ms of the last, adds one until
        // count reaches 10.
        if (interval < CLICK_INTERVAL) {
            count++;
        } else {
            count = 0;
            return;
        }
        // Fires only when count equals exactly 10; further quick taps push count past 10 without
        // firing again until a slow tap resets it.
        if (10 == count) {
            // 点击10下进入开发者模式
            AppConstants.setDev(true);
            viewBinding.devsetting.setVisibility(View.VISIBLE);
            ToastUtil.showToast("已进入开发者模式");
        }
    }
}
