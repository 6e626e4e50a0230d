/*
 * A developer screen that shows the current user ID and the API host, and offers two buttons that
 * switch the app's base URL. Each button stores its URL through AppConstants, finishes every one
 * of the app's tasks, logs the user out and then ends the process with System.exit(0).
 */
package com.caldetro.book.ui;

import android.app.ActivityManager;
import android.content.Context;

import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.base.BaseFragmentActivity;
import com.caldetro.book.constansts.AppConstants;
import com.caldetro.book.constansts.UserConstants;
import com.caldetro.book.databinding.ActivityDevSettingBinding;
import com.caldetro.book.net.NetApi;

public class DevSettingActivity extends BaseFragmentActivity<ActivityDevSettingBinding> {

    @Override
    public void initView() {
        setTitle("开发者模式");
        // The closing parenthesis is joined to the user ID before formatting, so a user ID of 42
        // gives "Dev: (UserId: 42)".
        viewBinding.title.setText(String.format("Dev: (UserId: %s", UserConstants.getUserId() + ")"));
        viewBinding.info.setText("info: VERSION_NAME:1.0.22.1022,BILD_TYPE:release,VERSION_CODE:22,HOST:" + NetApi.HOST);
        // The dev flag is cleared every time this screen builds its views.
        AppConstants.setDev(false);
    }

    @Override
    public void initData() {
        // The URL is stored first, then the app's tasks are removed and the user is logged out;
        // System.exit(0) must be the last step because nothing after it runs.
        viewBinding.switchtestUrl.setOnClickListener(view -> {
            AppConstants.setDevUrl("http://test-client.reader.example");
            ActivityManager manager = (ActivityManager) ReaderApplication.getContext().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.AppTask task : manager.getAppTasks()) {
                task.finishAndRemoveTask();
            }
            ReaderApplication.getInstance().logout();
            System.exit(0);
        });
        // Same sequence as the button above, but stores the other base URL.
        viewBinding.switchUrl.setOnClickListener(view -> {
            AppConstants.setDevUrl("https://client.reader.example");
            ActivityManager manager = (ActivityManager) ReaderApplication.getContext().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.AppTask task : manager.getAppTasks()) {
                task.finishAndRemoveTask();
            }
            ReaderApplication.getInstance().logout();
            System.exit(0);
        });
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public ActivityDevSettingBinding getViewBinding() {
        return ActivityDevSettingBinding.inflate(layoutInflater);
    }
}
