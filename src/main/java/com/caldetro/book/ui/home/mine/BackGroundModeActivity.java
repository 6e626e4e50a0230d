package com.caldetro.book.ui.home.mine;

import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.base.BaseFragmentActivity;
import com.caldetro.book.databinding.ActivityBackgroundModeBinding;
import com.caldetro.reader.config.ConfigService;
import com.caldetro.reader.config.Constants;

/**
 * Background mode: follow the system, or pick normal or dark. The choice is kept in the two
 * settings ReaderApplication reads (as the strings "true"/"false") and applied as the default
 * night mode, which recreates the open screens.
 */
public class BackGroundModeActivity extends BaseFragmentActivity<ActivityBackgroundModeBinding> {

    @Override
    public void initView() {
        setTitle("Background Mode");
        viewBinding.openSystemModeButton.setOnClickListener(v -> {
            if (isSystemMode()) {
                // Back to the app's own choice, kept from before.
                applyDarkMode(isDarkMode());
            } else {
                // Stored as the string "true", the form isSystemMode parses. The dark flag is not
                // touched here, so it can be reapplied when following the system is turned off.
                ConfigService.saveValue(Constants.IS_SYSTEM_THEME_MODE, String.valueOf(true));
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                refreshView();
            }
        });
        viewBinding.normalModeButton.setOnClickListener(v -> applyDarkMode(false));
        viewBinding.darkModeButton.setOnClickListener(v -> applyDarkMode(true));
        refreshView();
    }

    @Override
    public void initData() {

    }

    @Override
    public ActivityBackgroundModeBinding getViewBinding() {
        return ActivityBackgroundModeBinding.inflate(layoutInflater);
    }

    /**
     * The choice is saved before the night mode changes, because that change recreates the open
     * screens and they read the saved setting.
     */
    private void applyDarkMode(boolean dark) {
        ReaderApplication.getInstance().setDarkMode(dark);
        AppCompatDelegate.setDefaultNightMode(dark ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        refreshView();
    }

    private void refreshView() {
        boolean system = isSystemMode();
        viewBinding.openSystemModeButton.setSelected(system);
        viewBinding.openSystemModeButton.setImageResource(system
                ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        // The manual choices only apply while the system is not followed.
        viewBinding.customizedTotal.setVisibility(system ? View.GONE : View.VISIBLE);
        boolean dark = isDarkMode();
        // INVISIBLE rather than GONE, so both rows keep their size while the tick moves between
        // them.
        viewBinding.normalModeCheckedIcon.setVisibility(dark ? View.INVISIBLE : View.VISIBLE);
        viewBinding.darkModeCheckedIcon.setVisibility(dark ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Anything that does not parse as "true", including a missing value, reads as false.
     */
    private static boolean isSystemMode() {
        return Boolean.parseBoolean(ConfigService.getStringValue(Constants.IS_SYSTEM_THEME_MODE, String.valueOf(false)));
    }

    private static boolean isDarkMode() {
        return Boolean.parseBoolean(ConfigService.getStringValue(Constants.IS_DARK_MODE, String.valueOf(false)));
    }
}
