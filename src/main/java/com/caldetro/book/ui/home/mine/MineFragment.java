/*
 * Shows the profile tab: user ID, voucher and coin counts, name and avatar, plus entry points to
 * recharge, account, settings, feedback, account cancellation and language. The profile is fetched
 * from the user-info endpoint, cached in UserDao and then drawn from that cache by showUserInfo.
 * Refreshes come from onResume, from a "local_notify" broadcast carrying a LOGIN or LOGOUT type,
 * and from a recharge-success EventBus message. The latter two pass true, so a
 * MINE_DATA_REFRESH_USER event tells other screens to reload. The receiver is registered in
 * initView and released in onDestroy.
 */
package com.caldetro.book.ui.home.mine;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldetro.book.R;
import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.base.BaseFragment;
import com.caldetro.book.base.BaseFragmentActivity;
import com.caldetro.book.bean.UserInfo;
import com.caldetro.book.constansts.AppConstants;
import com.caldetro.book.dao.MessageEvent;
import com.caldetro.book.dao.UserDao;
import com.caldetro.book.databinding.FragmentMineBinding;
import com.caldetro.book.dialog.LanguageDialog;
import com.caldetro.book.enum_type.EnumLocalTType;
import com.caldetro.book.net.INetCallBack;
import com.caldetro.book.net.NetApi;
import com.caldetro.book.net.netmodel.NetModel;
import com.caldetro.book.ui.ActivityUtils;
import com.caldetro.book.util.DensityUtil;
import com.caldetro.book.util.JsonUtil;
import com.caldetro.book.util.ViewExtensionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MineFragment extends BaseFragment<FragmentMineBinding>{
    private LanguageDialog languageDialog;
    private NetModel netModel;
    /**
     * Request code for the recharge screen; MyAccountActivity uses the same value.
     */
    private final int TOP_UP_REQUEST_CODE = 1000;

    @Override
    protected void lazyInit() {

    }

    @Override
    protected FragmentMineBinding getViewBinding() {
        return FragmentMineBinding.inflate(layoutInflater);
    }

    @Override
    protected void initView() {
        int statusBarHeight = ReaderApplication.getInstance().getStatusBarHeight();
        ((RelativeLayout.LayoutParams)viewBinding.mineTitle.getLayoutParams()).topMargin = statusBarHeight;
        // Created once and kept; syncUserInfo skips the fetch while this is still null.
        if (netModel == null){
            netModel = new NetModel();
        }
        // This registration must be matched by the unregister in onDestroy, on the same context.
        context.registerReceiver(localReceiver, new IntentFilter("local_notify"));

        //充值按钮
        viewBinding.topUpButton.setOnClickListener(v -> {
            // When the guard reports a repeated tap, the recharge screen is not opened again.
            if(ViewExtensionUtils.preventDuplicateClicks()) return;
            ActivityUtils.goRechargeActivity((Activity) context, TOP_UP_REQUEST_CODE);
        });
        //头像和登录状态
        viewBinding.mineAvatarLayout.setOnClickListener(v -> {
            // Only a real account opens personal information; a visitor or logged-out user goes to
            // login with request code 100.
            if(ReaderApplication.getInstance().isLogin() && !ReaderApplication.getInstance().isVisitorLogin()){
                ActivityUtils.goPersonalInformationActivity((Activity) context);
            }else{
                ActivityUtils.goLoginActivity((Activity) context, 100);
                ViewExtensionUtils.preventDuplicateClicks(v);
            }

        });
        //点击账户
        viewBinding.mineAccountLayout.setOnClickListener(v -> {
            ActivityUtils.goMyAccountActivity((Activity) context);
            ViewExtensionUtils.preventDuplicateClicks(v);
        });
        //点击设置
        viewBinding.setting.setOnClickListener(v -> {
            ActivityUtils.goSettingActivity((Activity) context);
            ViewExtensionUtils.preventDuplicateClicks(v);
        });
        //点击意见反馈
        viewBinding.feedbackButton.setOnClickListener(v -> {
            ActivityUtils.goFeedbackActivity((Activity) context);
            ViewExtensionUtils.preventDuplicateClicks(v);
        });
        //注销
        viewBinding.appliesForTheCancellationButton.setOnClickListener(v -> {
            ActivityUtils.goUserLogOffActivity((Activity) context);
            ViewExtensionUtils.preventDuplicateClicks(v);
        });
        //语言
        viewBinding.languageLayout.setOnClickListener(v -> {
            // The dialog is built on the first tap and reused afterwards.
            if (languageDialog == null) {
                languageDialog = new LanguageDialog(context);
            }
            languageDialog.getLanguageName(viewBinding.languageTip);
            languageDialog.show();
            ViewExtensionUtils.preventDuplicateClicks(v);
        });
    }


    @Override
    protected void initData() {
        getLanguageName(viewBinding.languageTip);
    }

    public void getLanguageName(TextView textView) {
        // Maps the stored language code to its display name. Example: "pt" shows the Portuguese
        // label. Any other code, including null, falls through to English, since the constant sits
        // on the left of equals.
        String language = AppConstants.getLanguage(context);
        if ("es".equals(language)) {
            textView.setText(context.getResources().getString(R.string.strl_ngua_espanhola));
        } else if ("pt".equals(language)) {
            textView.setText(context.getResources().getString(R.string.strl_ngua_portuguesa_portugu_s));
        } else if ("in".equals(language)) {
            textView.setText(context.getResources().getString(R.string.strl_ngua_in));
        } else if ("tw".equals(language)) {
            textView.setText(context.getResources().getString(R.string.strl_ngua_tw));
        } else {
            textView.setText(context.getResources().getString(R.string.str_english));
        }
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes false, so a refresh on resume posts no event to other screens.
        syncUserInfo(false);//刷新用户信息
        //注销按钮显示和隐藏
        if(viewBinding != null && ReaderApplication.getInstance().isLogin() && !ReaderApplication.getInstance().isVisitorLogin()){
            viewBinding.appliesForTheCancellationButton.setVisibility(View.VISIBLE);
        }else{
            viewBinding.appliesForTheCancellationButton.setVisibility(View.GONE);
        }
    }

    public void syncUserInfo(boolean isUpdata) {
        // Without a login no request is made, and the logged-out view is drawn straight away.
        if (!isLogin()) {
            showUserInfo();
            return;
        }
        // netModel is set in initView, so a call before that does nothing.
        if (netModel != null) {
            getUserInfo(isUpdata);
        }
    }

    private void showUserInfo() {
        UserInfo userInfo = UserDao.getInstance().getUserInfo();
        // When logged out, only the ID from any cached profile is shown. Coins, name and avatar
        // go back to the logged-out ones.
        if (!ReaderApplication.getInstance().isLogin()) {
            if (userInfo != null) {
                viewBinding.id.setText(context.getString(R.string.str_ids)+userInfo.getId());
            }
            viewBinding.vouchersContent.setText("0");
            viewBinding.coinsContent.setText("0");
            viewBinding.accountName.setText("Log in");
            viewBinding.mineAvatar.setImageResource(R.drawable.ic_default_head);
            return;
        }
        if (userInfo != null) {
            // vouchersContent shows getCoin and coinsContent shows getYuanBi.
            viewBinding.vouchersContent.setText(userInfo.getCoin()+"");
            viewBinding.coinsContent.setText(userInfo.getYuanBi()+"");
            viewBinding.accountName.setText(userInfo.getName());
            viewBinding.id.setText(context.getString(R.string.str_ids)+userInfo.getId());
            String url = "" + userInfo.getIconUrlSmall();
            String vipLastDaysLog = String.format(context.getResources().getString(R.string.str_short_novel_tips2), userInfo.vipLastDays);
            String language = AppConstants.getLanguageName();
            // The Glide load is skipped when the host activity is already destroyed.
            if (BaseFragmentActivity.isDestroy((Activity) context)) {
                return;
            }
            // Loads a circle-cropped 56dp avatar; the default head is shown while loading and on
            // error.
            RequestOptions options = new RequestOptions().
                    transform(new CircleCrop()).
                    placeholder(R.drawable.ic_default_head).
                    error(R.drawable.ic_default_head).
                    override(DensityUtil.dip2px(56), DensityUtil.dip2px(56));
            Glide.with(this)
                    .load(url)
                    .apply(options)
                    .into(viewBinding.mineAvatar);
        }
    }

    private void getUserInfo(boolean isUpdata) {
        // 16 is only the map's initial capacity; the request sends no parameters.
        netModel.doGet(NetApi.ANDROID_URL_USER_INFO, new HashMap(16), new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                boolean success = JsonUtil.getBoolean(object, "success");
                String msg = JsonUtil.getString(object, "message");
                if (success) {
                    JSONObject data = JsonUtil.getJSONObject(object, "data");
                    UserInfo userInfo = new Gson().fromJson(data.toString(), UserInfo.class);
                    UserDao.getInstance().saveUserInfo(userInfo);
                    // When true, MINE_DATA_REFRESH_USER is posted so listeners such as
                    // MyAccountActivity fetch again.
                    if (isUpdata) {
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.MINE_DATA_REFRESH_USER, null));
                    }
                }
                // Runs on every outcome, so the view always matches the cache, whether stale or
                // fresh.
                showUserInfo();
            }

            @Override
            public void onFail(String msg) {
                showUserInfo();
            }
        });
    }


    private final BroadcastReceiver localReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0; a code that getEnum does not map yields null and is
            // ignored.
            EnumLocalTType type = EnumLocalTType.getEnum(intent.getIntExtra("type", 0));
            if (type == null) return;
            switch (type) {
                case LOGIN://登录
                    // LOGIN fetches directly, without the isLogin check done in syncUserInfo.
                    getUserInfo(true);
                    break;
                case LOGOUT://退出
                    // LOGOUT goes through syncUserInfo, which draws the logged-out view when
                    // isLogin() is false.
                    syncUserInfo(true);
                    break;
            }

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in initView; skipped when context is null.
        if(context != null){
            context.unregisterReceiver(localReceiver);
        }
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        // A completed recharge refetches the profile to update the coin counts and notify other
        // screens.
        if (messageEvent.type == MessageEvent.BOOK_RECHARGE_SUCCESS) {
            getUserInfo(true);
        }
    }

}
