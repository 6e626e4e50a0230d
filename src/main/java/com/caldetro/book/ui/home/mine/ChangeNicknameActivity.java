/*
 * Prefills the field with the stored nickname. On confirm it trims the input, rejects an empty
 * result and posts the name to the server. Only a success answer updates and saves the local
 * UserInfo and closes the screen. A refusal shows the server's message and a network failure shows
 * a generic error, and in both cases the screen stays open for another try.
 */
package com.caldetro.book.ui.home.mine;

import android.text.TextUtils;

import com.caldetro.book.R;
import com.caldetro.book.base.BaseFragmentActivity;
import com.caldetro.book.bean.UserInfo;
import com.caldetro.book.dao.UserDao;
import com.caldetro.book.databinding.ActivityChangeNicknameBinding;
import com.caldetro.book.net.INetCallBack;
import com.caldetro.book.net.NetApi;
import com.caldetro.book.net.netmodel.NetModel;
import com.caldetro.book.util.JsonUtil;
import com.caldetro.book.util.ToastUtil;
import com.caldetro.book.util.ViewExtensionUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Edits the nickname. On success the new name goes into the stored UserInfo and the screen closes.
 */
public class ChangeNicknameActivity extends BaseFragmentActivity<ActivityChangeNicknameBinding> {

    @Override
    public void initView() {
        setTitle("Nickname");
        String name = UserDao.getInstance().getUserInfo().getName();
        if (!TextUtils.isEmpty(name)) {
            viewBinding.etNickname.setText(name);
            // The cursor is placed after the last character of the prefilled name, so typing
            // continues at the end.
            viewBinding.etNickname.setSelection(name.length());
        }
        viewBinding.confirmTheChangeButton.setOnClickListener(v -> {
            // This runs before the checks, so it applies to every tap, including taps rejected
            // below.
            ViewExtensionUtils.preventDuplicateClicks(v);
            // Trimming means input made only of spaces counts as empty.
            String nickname = viewBinding.etNickname.getText().toString().trim();
            if (TextUtils.isEmpty(nickname)) {
                ToastUtil.showToast("Please enter a nickname");
                return;
            }
            modifyNickname(nickname);
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public ActivityChangeNicknameBinding getViewBinding() {
        return ActivityChangeNicknameBinding.inflate(layoutInflater);
    }

    private void modifyNickname(String nickname) {
        Map<String, Object> params = new HashMap<>(16);
        params.put("name", nickname);
        new NetModel().doPost(NetApi.ANDROID_URL_USER_FIX_NICKNAME, params, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                if (JsonUtil.getBoolean(object, "success")) {
                    // The stored UserInfo is read again, given the new name and saved back, so its
                    // other fields keep their stored values.
                    UserInfo userInfo = UserDao.getInstance().getUserInfo();
                    userInfo.setName(nickname);
                    UserDao.getInstance().saveUserInfo(userInfo);
                    // The screen closes only after the local copy is saved, so the previous screen
                    // sees the new name.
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
