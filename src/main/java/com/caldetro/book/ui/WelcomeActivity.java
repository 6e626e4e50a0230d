/*
 * Splash screen that shows a remote cover image, starts a background root task, copies the stored
 * udid into preferences and then opens HomeActivity. On a first launch it counts down about three
 * seconds, with a skip button, before leaving; otherwise it leaves as soon as the countdown would
 * start. The countdown is a self-rescheduling Runnable on a main-thread Handler that onResume
 * restarts and onDestroy cancels, and every exit goes through goMain, which only acts while this
 * screen is on top.
 */
package com.caldetro.book.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.caldetro.book.R;
import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.base.BaseFragmentActivity;
import com.caldetro.book.bean.WelcomeCoverBean;
import com.caldetro.book.constansts.AppConstants;
import com.caldetro.book.constansts.UserConstants;
import com.caldetro.book.databinding.ActivityWelcomeBinding;
import com.caldetro.book.net.INetCallBack;
import com.caldetro.book.net.NetApi;
import com.caldetro.book.net.netmodel.NetModel;
import com.caldetro.book.service.RootService;
import com.caldetro.book.ui.home.HomeActivity;
import com.caldetro.book.util.ActivityManagerUtils;
import com.caldetro.book.util.DensityUtil;
import com.caldetro.book.util.FileStorage;
import com.caldetro.book.util.JsonUtil;
import com.caldetro.book.util.PermissionUtils;
import com.caldetro.book.util.StatusBarUtils;
import com.caldetro.book.util.ViewExtensionUtils;
import com.caldetro.reader.utils.LogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;

import org.json.JSONObject;

public class WelcomeActivity extends BaseFragmentActivity<ActivityWelcomeBinding> {
    private static final int REQUEST_CODE_PERMISSION = 100;
    private final String permissionWrite = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final String permissionRead = Manifest.permission.READ_EXTERNAL_STORAGE;

    private Handler handler;

    /**
     * 所需的全部权限
     */
    private final String[] permissionsStorage = new String[]{
            permissionWrite,
            permissionRead
    };

    /**
     * Seconds left on the first-launch countdown; it is decremented in place and never reset, so a
     * restart in onResume carries on from the current value.
     */
    private int countdown = 3;

    private boolean isRequireCheck = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Any exception while hiding the navigation bar or going full screen is swallowed so
            // startup continues.
            if (getImmersionBar() != null) {
                getImmersionBar().hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR);
                setFullScreen();
            }
        } catch (Exception exception) {
        }
    }

    @Override
    public ActivityWelcomeBinding getViewBinding() {
        return ActivityWelcomeBinding.inflate(layoutInflater);
    }

    @Override
    public void initView() {
        // Top padding equal to the status bar height keeps the skip button below the status bar in
        // full-screen mode.
        viewBinding.countdownButton.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
        viewBinding.countdownButton.setOnClickListener(v -> {
            // goMain is called before the duplicate-click guard, so the first tap already starts
            // leaving the screen.
            goMain();
            ViewExtensionUtils.preventDuplicateClicks(v);
        });
    }

    @Override
    public void initData() {
        getWelcomeCover();
        initBoot();
        // The handler exists only after this point; goMainDelay called before it is set leaves at
        // once instead of counting down.
        handler = new Handler(Looper.getMainLooper());
        FileStorage.readFileUdidToSp();
    }

    private void initBoot() {
        Intent intent = new Intent(this, RootService.class);
        intent.putExtra("root_task", UserConstants.ROOT_TASK_CODE);
        // Hands the root task code to RootService as queued work, so it runs off the UI thread and
        // outlives this screen.
        RootService.enqueueWork(this, intent);
    }

    protected void setFullScreen() {
        final WindowManager.LayoutParams attrs = this.getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        this.getWindow().setAttributes(attrs);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        StatusBarUtils.setStatusBarLightMode(this, false);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (handler != null) {
            // Drops any pending tick so that only one countdown chain runs after each resume.
            handler.removeCallbacksAndMessages(null);
        }
        goMainDelay();
    }

    private void requestPermissions() {

        //申请权限
        if (PermissionUtils.lacksPermissions(permissionsStorage)) {
            PermissionUtils.requestPermissions(this, REQUEST_CODE_PERMISSION, permissionsStorage);
        } else {
            goMainDelay();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == REQUEST_CODE_PERMISSION) {
            // If any requested permission is still missing, a dialog explains why; declining
            // continues to goMainDelay, while the settings button leaves the countdown stopped
            // until the next resume.
            if (PermissionUtils.lacksPermissions(permissions)) {
                isRequireCheck = false;
                showWaringDialog();
            } else {
                isRequireCheck = true;
                goMainDelay();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * 展示提示框
     */
    private void showWaringDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.str_tips)
                .setMessage(R.string.str_setting_tips)
                .setNegativeButton(R.string.str_no_open, (dialog, which) -> goMainDelay())
                .setPositiveButton(R.string.str_go_setting, (dialog, which) -> startAppSettings())
                .show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    private void goMainDelay() {

        // With no handler, or when getFirstOpen is false, the user goes straight to HomeActivity
        // without a countdown.
        if (handler == null) {
            goMain();
            return;
        }

        if (!AppConstants.getFirstOpen()) {
            goMain();
            return;
        }


        // Each tick runs one second after the last: from 3 the text shows 2s, 1s, then 0s, and the
        // fourth tick sees 0 and calls goMain, about four seconds in all.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (countdown <= 0) {
                    goMain();
                    return;
                }
                --countdown;
                if (viewBinding != null) {
                    viewBinding.countdownContent.setText(countdown+ "s SKIP");
                }
                goMainDelay();
            }
        }, 1000);


    }

    private void goMain() {

        // If another activity is already on top, for example after the skip button and the timer
        // both fire, the call does nothing.
        if (ActivityManagerUtils.getTopActivity() instanceof WelcomeActivity) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler == null) {
            return;
        }
        // Cancels pending ticks so no goMain runs after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }


    private void getWelcomeCover() {

        HashMap<String, Object> paramMap = new HashMap<>(16);

        NetModel.getInstance().doGet(NetApi.ANDROID_URL_WELCOME_COVER_URL, paramMap, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                WelcomeCoverBean welcomeCoverBean = JsonUtil.jsonToBean(data, WelcomeCoverBean.class);
                // The image is loaded only when the response reports success; a failure is just
                // logged.
                if (welcomeCoverBean.isSuccess()) {

                    String imgUrl = welcomeCoverBean.getData().getImgUrl();

                    LogUtil.loge("imgUrl", imgUrl);

                    if (viewBinding == null) {
                        return;
                    }
                    // Posting to the view runs the Glide load on the UI thread, with a 1-pixel
                    // corner radius and a fixed 375 by 502 dp target size converted to pixels.
                    viewBinding.welcomeCover.post(() -> {
                        RequestOptions bitmapTransform = RequestOptions.bitmapTransform(new RoundedCorners(1));
                        Glide.with(ReaderApplication.getContext()).load(imgUrl).apply(bitmapTransform
                                .override(DensityUtil.dip2px(375), DensityUtil.dip2px(502))).into(viewBinding.welcomeCover);
                    });

                }
            }

            @Override
            public void onFail(String failMsg) {
                LogUtil.loge("getWelcomeCover", "getWelcomeCover:" + failMsg);
            }
        });

    }

    @Override
    public boolean fitsSystemWindows() {
        return false;
    }

    @Override

    public int setStatusColor() {
        return R.color.transparent;
    }

    @Override
    protected boolean setToolBarVisible() {
        return false;
    }
}
