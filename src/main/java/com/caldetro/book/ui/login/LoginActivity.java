/*
 * Shows a Facebook and Google sign-in screen as a transparent window anchored to the bottom of the
 * screen, then exchanges the provider's token for an app session. Each login button shows a
 * loading indicator and starts a provider flow. Both flows report back through onActivityResult:
 * Facebook results go to the registered FacebookCallback, and Google results are matched by
 * RC_SIGN_IN. On success, fbThirdLogin or googleThirdLogin posts the token to the server. A
 * response with "success" true closes the screen, builds a UserInfo from "data", and hands it to
 * ReaderApplication.login.
 */
package com.caldetro.book.ui.login;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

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
import com.caldetro.book.util.DensityUtil;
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
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginActivity extends BaseFragmentActivity<ActivityLoginBinding> {
    private String TAG = "LoginActivity";
    private CallbackManager mCallbackManager;
    /**
     * Passed to LoginManager.setAuthType, so Facebook asks again for permissions the user declined
     * on an earlier attempt.
     */
    private static final String AUTH_TYPE = "rerequest";
    /**
     * Starts LoginUtilsActivity rather than this class, so callers of this method get the
     * 1×1-pixel variant.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, LoginUtilsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // 使用平移动画效果
        overridePendingTransition(R.anim.activity_push_in, R.anim.activity_push_out);
    }

    /**
     * Every way out goes through here: the close button, a Facebook cancel, and a successful
     * server login. Each of them plays the push animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_push_in, R.anim.activity_push_out);
    }

    /**
     * Turns the activity into a 564 dp panel anchored bottom-left over a transparent background.
     * It then converts the activity to translucent, so the screen beneath stays drawn.
     */
    public void setBackgroundTransparent() {
        try {
            Window window = getWindow();
            window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
            WindowManager.LayoutParams lp = window.getAttributes();// 获取对话框当前的参数值
            lp.x = 0;// 新位置X坐标
            lp.y = 0;// 新位置Y坐标
            lp.alpha = 5.0f; // 透明度
            lp.height = DensityUtil.dip2px(564);// 对话框高度
            window.setAttributes(lp);

            // Clears both the window background and the decor view background. Without this the
            // area outside the panel would be painted opaque.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getWindow().getDecorView().setBackgroundColor(0);
            // getActivityOptions and convertToTranslucent are not public on Activity, so both are
            // looked up and called through reflection. The current options are passed back into
            // the conversion.
            Method activityGetActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
            activityGetActivityOptions.setAccessible(true);
            Object options = activityGetActivityOptions.invoke(this);
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class translucentConversionListenerClazz = null;
            // Keeps the last nested class whose simple name matches. If none matches, null goes
            // into getDeclaredMethod, and the failure lands in the catch below.
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method activityconvertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz, ActivityOptions.class);
            activityconvertToTranslucent.setAccessible(true);
            // A null listener means no callback is wanted when the conversion finishes.
            activityconvertToTranslucent.invoke(LoginActivity.this, null, options);

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void initView() {
        setToolBarVisible(false);
        setBackgroundTransparent();
        viewBinding.ivClose.setOnClickListener(v -> finish());

        // Replaces the voucher tip only for a non-empty value other than "0". For example, "50"
        // gives " 50" followed by the vouchers string, and "0" or "" leave the layout's default
        // text.
        String giveCoin = UserDao.getInstance().getUserInfo().getGiveCoin();
        if (!TextUtils.isEmpty(giveCoin) && !"0".equals(giveCoin)) {
            viewBinding.tvLoginTipVouchers.setText(" " + giveCoin + getResources().getString(R.string.vouchers));
        }

        // The manager must exist before registerCallback. onActivityResult forwards every result
        // to it, which is how the callback below gets invoked.
        mCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().setAuthType(AUTH_TYPE);

        LoginManager.getInstance().registerCallback(mCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // The loading indicator is hidden before fbThirdLogin runs, so the server
                        // request on the Facebook path happens with no indicator showing.
                        dimiss();
                        LogUtil.e(">>>>>>1>>", "");
                        Profile profile = Profile.getCurrentProfile();
                        fbtoken = loginResult.getAccessToken().getToken();
                        // Uses an empty name when there is no current Profile or it has no name.
                        // The avatar URL is always sent as "".
                        fbThirdLogin(loginResult.getAccessToken().getUserId(), profile == null ? "" : (profile.getName() == null ? "" : profile.getName()), "", fbtoken);
                    }

                    @Override
                    public void onCancel() {
                        LoginActivity.this.dimiss();
                        ToastUtil.showToast(ReaderApplication.getInstance().getResources().getString(R.string.login_cancle));
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }

                    @Override
                    public void onError(FacebookException e) {
                        LoginActivity.this.dimiss();
                        // The screen stays open so the user can retry.
                        ToastUtil.showToast(getResources().getString(R.string.login_fail));
                        LogUtil.logi(TAG, getResources().getString(R.string.login_fail) + " " + e.toString() + "    " + e.getMessage());
                    }
                });
        // The loading shown here is hidden again only by the Facebook callback. The same applies
        // to the Google result handling below.
        viewBinding.loginButton.setOnClickListener(view -> {
            showLoading();
            LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this, Arrays.asList("public_profile"));
            ViewExtensionUtils.preventDuplicateClicks(view);
        });

        viewBinding.googleButton.setOnClickListener(view -> {
            showLoading();
            signIn();
            ViewExtensionUtils.preventDuplicateClicks(view);
        });

        // The offsets 46–60 and 65–(length−1) assume the layout of the login_tips_content text.
        // setSpan throws if a translation is shorter. The catch then leaves the prompt with its
        // layout text and no links.
        try {
            String privacyInfo = getString(R.string.login_tips_content);
            SpannableStringBuilder textSpanner = new SpannableStringBuilder(privacyInfo);
            textSpanner.setSpan(new AgreementSpan(), 46, 60, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The end is exclusive, so the link stops one character before the string's last
            // character.
            textSpanner.setSpan(new PrivacySpan(), 65, privacyInfo.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewBinding.loginPrompt.setText(textSpanner);
        } catch (Exception e) {

        }
        // ClickableSpan clicks are delivered only when the TextView has a LinkMovementMethod. The
        // method is set even when span setup failed.
        viewBinding.loginPrompt.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public ActivityLoginBinding getViewBinding() {
        return ActivityLoginBinding.inflate(layoutInflater);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded for every request code before the switch, so Facebook results are never lost.
        // Only RC_SIGN_IN is handled locally.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RC_SIGN_IN:
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                try {
                    // getResult throws ApiException when sign-in failed or was cancelled. That
                    // toast shows only the status code.
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    if (account == null) {
                        dimiss();
                        return;
                    }
                    // Only the account's ID token is passed on; the id, name and avatar arguments
                    // are empty.
                    googleThirdLogin("", "", "", account.getIdToken());
                } catch (ApiException e) {
                    String msg = "signInResult:failed code=" + e.getStatusCode();
                    dimiss();
                    ToastUtil.showToast(msg);
                } catch (Throwable e) {
                    dimiss();
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Sends the Facebook user id, name, avatar URL and access token to the third-party login
     * endpoint.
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
                            // Finishing happens before the response is parsed. If "data" is
                            // missing, the exception from jsonObject.toString() comes after the
                            // screen has already started closing.
                            finish();
                            JSONObject jsonObject = JsonUtil.getJSONObject(response, "data");
                            UserInfo userInfo = new Gson().fromJson(jsonObject.toString(), UserInfo.class);
                            // Overwrites the small icon with the avatar URL passed in, which is ""
                            // from the Facebook callback.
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
                        dimiss();
                        ToastUtil.showToast(message);
                    }
                });
    }
    private GoogleSignInClient client;
    /**
     * Request code tagged on the Google sign-in intent and matched in onActivityResult.
     */
    private static final int RC_SIGN_IN = 9001;

    private void signOut() {
        client.signOut()
                .addOnCompleteListener(this, new OnCompleteListener() {

                    @Override
                    public void onComplete(Task task) {
                        Toast.makeText(getApplicationContext() , "signOut Complete!" , Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Builds a new client on every tap that asks for email and an ID token, replacing the client
     * field that signOut uses.
     */
    private void signIn() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com")
                .build();
        client = GoogleSignIn.getClient(this, gso);
        Intent signInIntent = client.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Only idToken is sent, under "token". Of the other parameters, only headUrl is used, as the
     * icon URL on success.
     */
    public void googleThirdLogin(String thirdUserId, String thirdUserName, String headUrl, String idToken) {
        Map<String, Object> params = new HashMap<>(16);
        // The Google ID token goes under "token".
        params.put("token", idToken);

        NetModel.getInstance().doPost(NetApi.ANDROID_GOOGLE_URL_THIRD_LOGIN, params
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
                            // The Google path has not hidden the loading indicator yet, so a
                            // rejected login must hide it here.
                            dimiss();
                            ToastUtil.showToast(JsonUtil.getString(response, "message"));
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        dimiss();
                        ToastUtil.showToast(message);
                    }
                });
    }

    private String fbtoken = "";

    /**
     * Underlined grey link over the agreement range of the prompt; it opens the user agreement
     * page in a web view, with the app language appended.
     */
    private class AgreementSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.color_666666));
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View widget) {
            ActivityUtils.goWebViewActivity(LoginActivity.this,
                    "https://www.bookapp.example/#/userAgree?lang=" + AppConstants.getLanguageName(), ReaderApplication.getInstance().getResources().getString(R.string.login_agreements_text));
        }
    }

    /**
     * Same styling as AgreementSpan, but it opens the privacy page and also suppresses repeat taps
     * on the prompt view.
     */
    private class PrivacySpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.color_666666));
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View widget) {
            ActivityUtils.goWebViewActivity(LoginActivity.this,
                    "https://www.bookapp.example/#/privacy?lang=" + AppConstants.getLanguageName(), ReaderApplication.getInstance().getResources().getString(R.string.login_privacy_text));
            ViewExtensionUtils.preventDuplicateClicks(widget);
        }
    }

}
