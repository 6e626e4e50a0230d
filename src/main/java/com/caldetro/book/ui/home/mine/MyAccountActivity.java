/*
 * Shows the account's voucher and balance amounts from the profile cached in UserDao, and links to
 * recharge history, consumption history and recharge. The figures are redrawn from the cache on
 * every resume. A MINE_DATA_REFRESH_USER event first fetches the profile and saves it, then
 * redraws.
 */
package com.caldetro.book.ui.home.mine;

import android.text.Html;

import com.caldetro.book.R;
import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.base.BaseFragmentActivity;
import com.caldetro.book.bean.UserInfo;
import com.caldetro.book.dao.MessageEvent;
import com.caldetro.book.dao.UserDao;
import com.caldetro.book.databinding.ActivityMyAccountBinding;
import com.caldetro.book.net.INetCallBack;
import com.caldetro.book.net.NetApi;
import com.caldetro.book.net.netmodel.NetModel;
import com.caldetro.book.ui.ActivityUtils;
import com.caldetro.book.util.JsonUtil;
import com.caldetro.book.util.ToastUtil;
import com.caldetro.book.util.ViewExtensionUtils;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

public class MyAccountActivity extends BaseFragmentActivity <ActivityMyAccountBinding> {
    /**
     * Same request code that MineFragment uses for the recharge screen.
     */
    private final int TOP_UP_REQUEST_CODE = 1000;
    private NetModel netModel;
    @Override
    public void initView() {
        setTitle(getString(R.string.my_account));
        viewBinding.llRechargeHistory.setOnClickListener(v -> {
            ActivityUtils.goRechargeHistoryActivity(this);
            ViewExtensionUtils.preventDuplicateClicks(v);
        });
        viewBinding.llConsumeHistory.setOnClickListener(v -> {
            ActivityUtils.goConsumeHistoryActivity(this);
            ViewExtensionUtils.preventDuplicateClicks(v);
        });
        //充值按钮
        viewBinding.topUpButton.setOnClickListener(v -> {
            ActivityUtils.goRechargeActivity(this, TOP_UP_REQUEST_CODE);
            ViewExtensionUtils.preventDuplicateClicks(v);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on every resume, so amounts changed elsewhere, such as after a recharge, show up
        // on return.
        initializeAccountData();
    }

    @Override
    public void initData() {

    }

    @Override
    public ActivityMyAccountBinding getViewBinding() {
        return ActivityMyAccountBinding.inflate(layoutInflater);
    }

    private void initializeAccountData(){
        // Posted to the view's queue, so the update runs on the UI thread after pending layout
        // work.
        viewBinding.tvCoin.post(()->{
            // Reads only the cache; no request is made here.
            UserInfo userInfo = UserDao.getInstance().getUserInfo();
            // tvCoin shows getCoin and tvBalance shows getYuanBi, the same fields MineFragment
            // shows as vouchers and coins.
            viewBinding.tvCoin.setText(""+userInfo.getCoin());
            viewBinding.tvBalance.setText(""+userInfo.getYuanBi());
            // getColor returns a signed ARGB int, so the font color attribute gets it as #RRGGBB
            // (as a decimal, white's -1 reads as no colour).
            String textTipsContent = "<font color='"+String.format("#%06X", 0xFFFFFF & getResources().getColor(R.color.white))+"'>" + getResources().getString(R.string.vouchers) + "</font>";
            viewBinding.tvCoinValid.setText(Html.fromHtml(textTipsContent));
        });

    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.type == MessageEvent.MINE_DATA_REFRESH_USER) {
            // MineFragment posts this event after a fetch made with true.
            getUserInfo();
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Created on first use and reused for later fetches.
        if (netModel == null) {
            netModel = new NetModel();
        }
        netModel.doGet(NetApi.ANDROID_URL_USER_INFO, new HashMap(16), new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                boolean success = JsonUtil.getBoolean(object, "success");
                String msg = JsonUtil.getString(object, "message");
                if (success) {
                    JSONObject data = JsonUtil.getJSONObject(object, "data");
                    UserInfo userInfo = new Gson().fromJson(data.toString(), UserInfo.class);
                    UserDao.getInstance().saveUserInfo(userInfo);
                }
                // Redraws whether or not success was true, falling back to the cached profile.
                initializeAccountData();
            }

            @Override
            public void onFail(String msg) {
                // A network failure shows a generic error toast and still redraws from the cache.
                ToastUtil.showToast(ReaderApplication.getInstance().getResources().getString(R.string.net_error));
                initializeAccountData();
            }

        });
    }


}
