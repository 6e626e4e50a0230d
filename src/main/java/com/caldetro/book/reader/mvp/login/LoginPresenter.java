/*
 * Handles Facebook login for the presenter. fbThirdLogin posts the Facebook identity and token to
 * the app's third-party login endpoint; on a successful reply it signs the user in
 * application-wide and notifies the view. makeUserRequest asks the Facebook Graph API for the
 * current user's picture, name and id. Both calls are asynchronous and report through callbacks,
 * and the fbThirdLogin callbacks use baseView, so the view must still be attached when that reply
 * arrives.
 */
package com.caldetro.book.reader.mvp.login;

import android.os.Bundle;

import com.caldetro.book.R;
import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.bean.UserInfo;
import com.caldetro.book.buriedpoint.AppsFlyerPoint;
import com.caldetro.book.net.INetCallBack;
import com.caldetro.book.net.NetApi;
import com.caldetro.book.reader.mvp.base.BasePresenter;
import com.caldetro.book.util.JsonUtil;
import com.caldetro.book.util.ToastUtil;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<ILoginView, LoginModel> {

    @Override
    public LoginModel getModel() {
        return new LoginModel();
    }

    /**
     * Fb 第三方登录
     *
     * @param thirdUserId   用户id
     * @param thirdUserName 用户名称
     * @param headUrl       头像地址
     */
    public void fbThirdLogin(String thirdUserId, String thirdUserName, final String headUrl, String fbToken) {
        // Parameters go into a fresh map, so nothing from an earlier attempt carries over.
        Map paramMap = getParamMap();
        paramMap.put("thirdUserId", thirdUserId);
        paramMap.put("thirdUserName", thirdUserName);
        paramMap.put("headUrl", headUrl);
        paramMap.put("facebookToken", fbToken);

        model.thirdLogin(NetApi.ANDROID_URL_THIRD_LOGIN, paramMap, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                // The server reports the outcome in a boolean success field; when it is false, the
                // reply's message text is shown in a toast instead.
                boolean success = JsonUtil.getBoolean(object, "success");
                if (success) {
                    AppsFlyerPoint.loginSuccess();
                    baseView.thirdLoginBack(true);
                    JSONObject data = JsonUtil.getJSONObject(object, "data");
                    // Gson maps the reply's data object onto UserInfo, and then the avatar is
                    // overwritten with the headUrl the caller passed in.
                    UserInfo userInfo = new Gson().fromJson(data.toString(), UserInfo.class);
                    userInfo.setIconUrlSmall(headUrl);
                    // The profile goes to the application-wide login before the localized success
                    // toast is shown.
                    ReaderApplication.getInstance().login(userInfo, true);
                    ToastUtil.showToast(ReaderApplication.getInstance().getResources().getString(R.string.login_success));
                } else {
                    baseView.thirdLoginBack(false);
                    ToastUtil.showToast(JsonUtil.getString(object, "message"));
                }
            }

            @Override
            public void onFail(String errorInfo) {
                // A transport failure takes the same path as a rejected login: the view gets false
                // and the error text is shown in a toast.
                baseView.thirdLoginBack(false);
                ToastUtil.showToast(errorInfo);
            }
        });
    }

    /**
     * Graph API path for the user who owns the current access token.
     */
    private static final String ME_ENDPOINT = "/me";

    public void makeUserRequest() {
        Bundle parameters = new Bundle();
        // Limits the Graph reply to the three fields that jsonToUser reads.
        parameters.putString("fields", "picture,name,id");
        GraphRequest meRequest = new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                ME_ENDPOINT,
                parameters,
                HttpMethod.GET,
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        try {
                            JSONObject object = response.getJSONObject();
                            // When the response carries no JSON body, nothing is parsed.
                            if (object == null) {
                                return;
                            }
                            jsonToUser(object);
                        } catch (JSONException e) {
                        }
                    }
                });
        meRequest.executeAsync();
    }

    /**
     * Reads picture.data.url, name and id into a new UserInfo. A missing key makes org.json throw
     * JSONException; for example, a reply without picture fails on the first line.
     */
    private UserInfo jsonToUser(JSONObject object) throws JSONException {
        JSONObject picture = object.getJSONObject("picture");
        JSONObject data = picture.getJSONObject("data");
        String pictureUrl = data.getString("url");
        String userName = object.getString("name");
        String userId = object.getString("id");
        UserInfo new_user = new UserInfo();
        new_user.setIconUrlSmall(pictureUrl);
        new_user.setName(userName);
        new_user.setId(userId);
        return new_user;
    }
}
