/*
 * Shows the deletion notice. When the button is pressed with the box ticked, it posts a
 * parameterless request to the log-off endpoint. On a success answer it clears the session with
 * ReaderApplication.logout, opens home and finishes this screen. Any other answer or a network
 * failure shows a message and changes nothing locally.
 */
package com.caldetro.book.ui.home.mine;

import com.caldetro.book.R;
import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.base.BaseFragmentActivity;
import com.caldetro.book.databinding.ActivityUserLogOffBinding;
import com.caldetro.book.net.INetCallBack;
import com.caldetro.book.net.NetApi;
import com.caldetro.book.net.netmodel.NetModel;
import com.caldetro.book.ui.ActivityUtils;
import com.caldetro.book.util.JsonUtil;
import com.caldetro.book.util.ToastUtil;
import com.caldetro.book.util.ViewExtensionUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Deletes the account once the confirmation box is ticked, then logs out and returns to home.
 */
public class UserLogOffActivity extends BaseFragmentActivity<ActivityUserLogOffBinding> {

    @Override
    public void initView() {
        setTitle("Delete Account");
        viewBinding.tvLogOffNotify.setText("Deleting your account removes your profile, library, reading history"
                + " and any coins and vouchers left on it. This cannot be undone.");
        viewBinding.tvLogoff.setOnClickListener(v -> {
            // This runs before the tick check, so every tap goes through it, even taps that are
            // rejected.
            ViewExtensionUtils.preventDuplicateClicks(v);
            if (!viewBinding.checker.isChecked()) {
                ToastUtil.showToast("Please tick the box to confirm");
                return;
            }
            logOff();
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public ActivityUserLogOffBinding getViewBinding() {
        return ActivityUserLogOffBinding.inflate(layoutInflater);
    }

    private void logOff() {
        // The request carries no parameters; the account is not named in it.
        new NetModel().doPost(NetApi.ANDROID_URL_LOG_OFF, new HashMap<>(16), new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                if (JsonUtil.getBoolean(object, "success")) {
                    // The session is cleared before home opens, so home starts logged out.
                    ReaderApplication.getInstance().logout();
                    ActivityUtils.goHomeActivity(UserLogOffActivity.this);
                    // This screen is finished as well, so Back from home does not return to it.
                    finish();
                } else {
                    ToastUtil.showToast(JsonUtil.getString(object, "message"));
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showToast(getString(R.string.net_error));
            }
        });
    }
}
