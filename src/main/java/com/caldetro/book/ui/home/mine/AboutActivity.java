/*
 * Sets the About title and shows the installed version name, read from the package manager, under
 * the label "Version".
 */
package com.caldetro.book.ui.home.mine;

import android.content.pm.PackageManager;

import com.caldetro.book.base.BaseFragmentActivity;
import com.caldetro.book.databinding.ActivityAboutBinding;

/**
 * About screen: shows the installed version name.
 */
public class AboutActivity extends BaseFragmentActivity<ActivityAboutBinding> {

    @Override
    public void initView() {
        setTitle("About");
    }

    @Override
    public void initData() {
        String versionName;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be looked up, an empty name is used, so the label is
            // still set instead of the screen failing.
            versionName = "";
        }
        viewBinding.currentVersion.setText("Version " + versionName);
    }

    @Override
    public ActivityAboutBinding getViewBinding() {
        return ActivityAboutBinding.inflate(layoutInflater);
    }
}
