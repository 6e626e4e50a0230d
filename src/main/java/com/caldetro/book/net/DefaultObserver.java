/*
 * Base RxJava observer that turns the outcome of a stream into app callbacks: onSubscribe hands
 * the Disposable to addDisposables, onNext calls onSuccess then onFinish, and onError sorts the
 * throwable into a user-facing failure before calling onFinish. Failures pass through onException,
 * which maps a reason to a string resource, and onFail(String), which shows a toast and then calls
 * the no-arg onFail hook. Server errors can also start side requests through NetModel: a visitor
 * login after logout when the server asks for a redirect, or a token refresh for code 20066,
 * guarded by a shared flag on ReaderApplication.
 */
package com.caldetro.book.net;

import android.text.TextUtils;

import com.caldetro.book.R;
import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.bean.UserInfo;
import com.caldetro.book.constansts.UserConstants;
import com.caldetro.book.net.netmodel.NetModel;
import com.caldetro.book.util.JsonUtil;
import com.caldetro.book.util.ToastUtil;
import com.caldetro.reader.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * Subclasses must implement onSuccess and addDisposables; every other hook has an empty or default
 * body that can be overridden.
 */
public abstract class DefaultObserver<T> implements Observer<T> {

    /**
     * Called from onNext with each emitted value, before onFinish.
     */
    public abstract void onSuccess(T result);

    /**
     * Receives the subscription handle from onSubscribe so the subclass can keep it and dispose of
     * it later.
     */
    public abstract void addDisposables(Disposable disposable);

    /**
     * Runs after each onNext and once at the end of onError; onComplete does not call it, so a
     * single-value stream reaches it once whichever way it ends.
     */
    public void onFinish() {

    }

    /**
     * Shows msg as a toast unless it is empty or equals the not-logged-in text, then calls
     * onFail() in every case; onFail("") shows nothing but still reaches onFail().
     */
    public void onFail(String msg) {
        if (!"未登录".equals(msg) && !TextUtils.isEmpty(msg))
            ToastUtil.showToast(msg);
        onFail();
    }

    /**
     * Categories that onError assigns before onException picks a message; UNKNOWN_ERROR falls to
     * the default branch of onException.
     */
    public enum ExceptionReason {
        PARSE_ERROR,
        BAD_NETWORK,
        CONNECT_ERROR,
        CONNECT_TIMEOUT,
        UNKNOWN_ERROR,
    }


    @Override
    public void onSubscribe(Disposable d) {
        addDisposables(d);
    }

    @Override
    public void onNext(T result) {
        onSuccess(result);
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.loge("onError", "==>Exception:" + e + ",message:" + e.getMessage());
        // Connectivity is checked first, so while offline every error, whatever its type, is
        // reported as BAD_NETWORK.
        if (!ReaderApplication.getInstance().isNetworkConnected())
            onException(ExceptionReason.BAD_NETWORK, e.getMessage());
        else if (e instanceof HttpException) {
            ResponseBody body = ((HttpException) e).response().errorBody();
            if (body != null) {
                String result = "";
                try {
                    // If reading fails, onFail gets the IO error text, result stays empty and
                    // parsing still goes ahead.
                    result = body.string();
                } catch (IOException io) {
                    onFail(io.toString());
                }
                try {
                    // Gson returns null for empty input, so a body that could not be read ends in
                    // onFail("HttpException").
                    NetResult ret = new Gson().fromJson(result, NetResult.class);
                    if (ret == null) {
                        onFail("HttpException");
                    } else {
                        // Data and message are both passed on, each through onFail(String), so the
                        // no-arg onFail() runs twice here and up to two toasts appear.
                        onFail(ret.getData());
                        onFail(ret.getMessage());
                    }
                } catch (Exception ex) {
                    // Reached when the body is not valid JSON for NetResult; the raw body is
                    // appended to msg, but PARSE_ERROR shows only the fixed string resource.
                    onException(ExceptionReason.PARSE_ERROR, ex.toString() + "\n" + result);
                }
            } else {
                onFail("errorBody is null");
            }
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            onException(ExceptionReason.CONNECT_ERROR, e.getMessage());
        } else if (e instanceof InterruptedIOException) {
            onException(ExceptionReason.CONNECT_TIMEOUT, e.getMessage());
        } else if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof ParseException) {
            onException(ExceptionReason.PARSE_ERROR, e.toString());
        } else if (e instanceof ServerException) {
            JSONObject object = ((ServerException) e).getResultJsonObject();
            if (object != null) {
                String message = JsonUtil.getString(object, "message");
                String code = JsonUtil.getString(object, "code");
                // A true redirect drops the session and replaces it with a visitor login;
                // otherwise code 20066 starts a token refresh. Both happen after the failure text
                // is reported.
                boolean isNeedReLogin = JsonUtil.getBoolean(object, "redirect");
                onFail("code:" + code + ",message:" + message);
                if (isNeedReLogin) {
                    LogUtil.logi("未登录", "调用游客登录");
                    // Logout runs before visitorLogin, so the old session is cleared before the
                    // visitor session from the response is stored.
                    ReaderApplication.getInstance().logout();
                    visitorLogin();
                } else if ("20066".equals(code))
                    refreshToken();
            } else
                onFail("ServerException");
        } else
            onException(ExceptionReason.UNKNOWN_ERROR, e.getMessage());
        // Reached after every branch, so onFinish runs exactly once per error.
        onFinish();
    }

    /**
     * Posts with no parameters; only a response whose success field is true is used, its data
     * object parsed into UserInfo and passed to login with true. Failures are ignored.
     */
    public void visitorLogin() {
        HashMap<String, Object> params = new HashMap<>();
        NetModel.getInstance().doPost(NetApi.ANDROID_URL_VISITOR_LOGIN, params, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                if (JsonUtil.getBoolean(result, "success")) {
                    JSONObject info = JsonUtil.getJSONObject(result, "data");
                    UserInfo userInfo = new Gson().fromJson(info.toString(), UserInfo.class);
                    LogUtil.loge("visitorLogin", "visitorLogin   success");
                    ReaderApplication.getInstance().login(userInfo, true);
                }

            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    public void onFail(JSONObject msg) {

    }

    public void onFail() {

    }

    /**
     * 刷新token
     */
    public void refreshToken() {
        // The application-wide flag lets only one refresh run at a time: it is cleared before the
        // request and restored in both callbacks, so calls made while one is pending return at
        // once.
        if (!ReaderApplication.isAllowRefresh()) return;
        ReaderApplication.setAllowRefresh(false);
        Map<String, Object> param = new HashMap<>();
        // Sends the current token under the refreshToken key; the response body is not read here.
        param.put("refreshToken", UserConstants.getToken());
        NetModel.getInstance().doPost(NetApi.ANDROID_URL_REFRESH_TOKEN, param, new INetCallBack<JSONObject>() {

            @Override
            public void onSuccess(JSONObject result) {
                ReaderApplication.setAllowRefresh(true);
            }

            @Override
            public void onFail(String msg) {
                ReaderApplication.setAllowRefresh(true);
            }
        });
    }

    /**
     * Each fixed reason maps to a localized string resource, so msg is dropped for it; only the
     * default (UNKNOWN_ERROR) uses msg, showing it as a toast and also passing it to
     * onFail(String), which shows it again unless it is empty or the not-logged-in text.
     */
    public void onException(ExceptionReason reason, String msg) {
        switch (reason) {
            case CONNECT_ERROR:
                onFail(ReaderApplication.getInstance().getString(R.string.net_connect_error));
                break;
            case CONNECT_TIMEOUT:
                onFail(ReaderApplication.getInstance().getString(R.string.net_connect_timeout));
                break;
            case BAD_NETWORK:
                onFail(ReaderApplication.getInstance().getString(R.string.net_bad));
                break;
            case PARSE_ERROR:
                onFail(ReaderApplication.getInstance().getString(R.string.net_parse_error));
                break;
            default:
                ToastUtil.showToast(msg);
                onFail(msg);
                break;
        }
    }

    /**
     * Completion is ignored, because onNext already calls onFinish.
     */
    @Override
    public void onComplete() {
    }
}
