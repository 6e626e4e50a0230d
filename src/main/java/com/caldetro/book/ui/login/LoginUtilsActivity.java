/*
 * Runs the same login layout and Facebook flow as LoginActivity, but shrinks the window to a
 * 1×1-pixel transparent area at the top-left with a transparent status bar. The Facebook button
 * starts LoginManager, and onActivityResult passes the result to the registered callback. On
 * success, fbThirdLogin posts the token and, if the server agrees, finishes and logs the user in
 * through ReaderApplication. There is no Google path here; onActivityResult only feeds Facebook.
 */
package com.caldetro.book.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.caldetro.book.R;
import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.base.BaseFragmentActivity;
import com.caldetro.book.bean.UserInfo;
import com.caldetro.book.buriedpoint.AppsFlyerPoint;
import com.caldetro.book.constansts.AppConstants;
import com.caldetro.book.dao.UserDao;
import com.caldetro.book.databinding.ActivityLoginBinding;
import com.caldetro.book.net.INetCallBack;
import com.caldetro.book.net.NetApi;
import com.caldetro.book.net.netmodel.NetModel;
import com.caldetro.book.ui.ActivityUtils;
import com.caldetro.book.util.JsonUtil;
import com.caldetro.book.util.RewardsUtils;
import com.caldetro.book.util.ToastUtil;
import com.caldetro.book.util.ViewExtensionUtils;
import com.caldetro.reader.utils.LogUtil;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginUtilsActivity extends BaseFragmentActivity<ActivityLoginBinding> {
    private String TAG = "FACEBOOK";
    private CallbackManager mCallbackManager;
    private static final String AUTH_TYPE = "rerequest";
    /**
     * Starts this same class from any Activity with a plain intent.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, LoginUtilsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
    }

    /**
     * Anchors the window top-left at 1×1 pixel with a transparent decor, so the layout is not
     * visibly shown. It then makes the status bar transparent.
     */
    private void handleStyle() {
        getWindow().getDecorView().setBackgroundColor(0);
        Window window = getWindow();
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.height = 1;
        params.width = 1;
        window.setAttributes(params);
        setStateBarTransparentColor();
    }

    /**
     * The flags here are applied only on API 23 and above, because SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
     * exists only from that level. Any error is logged with its stack trace, not thrown.
     */
    private void setStateBarTransparentColor() {
        try {
            Window window = getWindow();
            if (window == null) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decor = window.getDecorView();
                // 状态栏深色字体、粘性沉浸、内容延伸到导航栏下、布局稳定
                int ui = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decor.setSystemUiVisibility(ui);
                // setStatusBarColor takes effect only when translucent status is cleared and the
                // window draws system bar backgrounds, hence both flag changes first.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor("#00000000"));
            }
        } catch (Throwable t) {
            LogUtil.loge("set StatusBar error \n" + Log.getStackTraceString(t));
        }
    }

    @Override
    public void initView() {
        setToolBarVisible(false);
        handleStyle();
        viewBinding.ivClose.setOnClickListener(v -> finish());

        String giveCoin = UserDao.getInstance().getUserInfo().getGiveCoin();
        if (!TextUtils.isEmpty(giveCoin) && !"0".equals(giveCoin)) {
            viewBinding.tvLoginTipVouchers.setText(" " + giveCoin + getResources().getString(R.string.vouchers));
        }
        // Must exist before registerCallback; onActivityResult hands it every result.
        mCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().setAuthType(AUTH_TYPE);

        LoginManager.getInstance().registerCallback(mCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // The loading is hidden before the server request, so fbThirdLogin's
                        // onFail only needs to show the message.
                        dimiss();
                        Profile profile = Profile.getCurrentProfile();
                        fbtoken = loginResult.getAccessToken().getToken();
                        fbThirdLogin(loginResult.getAccessToken().getUserId(), profile == null ? "" : (profile.getName() == null ? "" : profile.getName()), "", fbtoken);
                    }

                    @Override
                    public void onCancel() {
                        dimiss();
                        ToastUtil.showToast(ReaderApplication.getInstance().getResources().getString(R.string.login_cancle));
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }

                    @Override
                    public void onError(FacebookException e) {
                        // Unlike LoginActivity, an error here is only logged: no toast, and the
                        // screen stays open.
                        dimiss();
                        LogUtil.logi(TAG, getResources().getString(R.string.login_fail) + " " + e.toString() + "    " + e.getMessage());
                    }
                });
        viewBinding.loginButton.setOnClickListener(view -> {
            showLoading();
            LoginManager.getInstance().logInWithReadPermissions(LoginUtilsActivity.this, Arrays.asList("public_profile"));
            ViewExtensionUtils.preventDuplicateClicks(view);
        });

        // Link offsets 46–60 and 65–(length−1) assume the text of login_tips_content. With no try
        // block here, a shorter string makes setSpan throw during initView.
        String privacyInfo = getString(R.string.login_tips_content);
        SpannableStringBuilder textSpanner = new SpannableStringBuilder(privacyInfo);
        textSpanner.setSpan(new AgreementSpan(), 46, 60, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSpanner.setSpan(new PrivacySpan(), 65, privacyInfo.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewBinding.loginPrompt.setText(textSpanner);
        viewBinding.loginPrompt.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public ActivityLoginBinding getViewBinding() {
        return ActivityLoginBinding.inflate(layoutInflater);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Facebook callback manager receives results; no request code is inspected.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Posts the Facebook id, name, avatar URL and token. On "success" true it finishes, parses
     * "data" into UserInfo, resets reading-task status and logs in. Otherwise it toasts the
     * server's "message".
     */
    public void fbThirdLogin(String thirdUserId, String thirdUserName, String headUrl, String facebookToken) {
        Map<String, Object> params = new HashMap<>(16);
        params.put("thirdUserId", thirdUserId);
        params.put("thirdUserName", thirdUserName);
        params.put("headUrl", headUrl);
        params.put("facebookToken", facebookToken);

        NetModel.getInstance().doPost(NetApi.ANDROID_URL_THIRD_LOGIN, params
                , new INetCallBack<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        if (JsonUtil.getBoolean(response, "success")) {
                            AppsFlyerPoint.loginSuccess();
                            finish();
                            JSONObject jsonObject = JsonUtil.getJSONObject(response, "data");
                            UserInfo userInfo = new Gson().fromJson(jsonObject.toString(), UserInfo.class);
                            userInfo.setIconUrlSmall(headUrl);
                            RewardsUtils.cleanReadTaskStatus();
                            ReaderApplication.getInstance().login(userInfo, true);
                            ToastUtil.showToast(ReaderApplication.getInstance().getResources().getString(R.string.login_success));
                        } else {
                            ToastUtil.showToast(JsonUtil.getString(response, "message"));
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        ToastUtil.showToast(message);
                    }
                });
    }
    private String fbtoken = "";

    /**
     * Underlined grey link over the agreement range; it opens the user agreement page for the
     * current language name.
     */
    private class AgreementSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.color_666666));
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View widget) {
            ActivityUtils.goWebViewActivity(LoginUtilsActivity.this,
                    "https://www.bookapp.example/#/userAgree?lang=" + AppConstants.getLanguageName(), ReaderApplication.getInstance().getResources().getString(R.string.login_agreements_text));
        }
    }

    /**
     * Opens the privacy page in a web view and suppresses repeat taps on the prompt view.
     */
    private class PrivacySpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.color_666666));
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View widget) {
            ActivityUtils.goWebViewActivity(LoginUtilsActivity.this,
                    "https://www.bookapp.example/#/privacy?lang=" + AppConstants.getLanguageName(), ReaderApplication.getInstance().getResources().getString(R.string.login_privacy_text));
            ViewExtensionUtils.preventDuplicateClicks(widget);
        }
    }

}
