/*
 * Runs background work queued through JobIntentService and, for the root task code, signs the
 * device in as a visitor when no user is logged in. The queued Intent must carry an int root_task
 * extra. The visitor login posts to the server and stores the returned user data through UserDao.
 */
package com.caldetro.book.service;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.bean.UserInfo;
import com.caldetro.book.constansts.UserConstants;
import com.caldetro.book.dao.UserDao;
import com.caldetro.book.net.INetCallBack;
import com.caldetro.book.net.NetApi;
import com.caldetro.book.net.netmodel.NetModel;
import com.caldetro.book.util.JsonUtil;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

public class RootService extends JobIntentService {
    /**
     * Unique job ID for this service.
     */
    public static final int JOB_ID = 10000;

    /**
     * JobIntentService expects one job ID per service class, so callers go through this helper,
     * which always passes JOB_ID.
     */
    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, RootService.class, JOB_ID, work);
    }


    @Override
    protected void onHandleWork(Intent intent) {
        if (intent == null || !intent.hasExtra("root_task")) {
            return;
        }
        // Intents without the extra are dropped above; a code other than ROOT_TASK_CODE matches no
        // case and does nothing.
        int code = intent.getIntExtra("root_task", -1);
        switch (code) {
            case UserConstants.ROOT_TASK_CODE: {
                //游客登录
                if (!ReaderApplication.getInstance().isLogin()) {
                    visitorLogin();
                }
                break;
            }
        }
    }


    public void visitorLogin() {
        HashMap<String, Object> params = new HashMap<>();

        // The request carries no parameters. Failures are ignored, and the user info is saved only
        // when the response's success flag is true.
        NetModel.getInstance().doPost(NetApi.ANDROID_URL_VISITOR_LOGIN, params, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {

                if (JsonUtil.getBoolean(result, "success")) {
                    JSONObject data = JsonUtil.getJSONObject(result, "data");
                    UserInfo userInfo = new Gson().fromJson(data.toString(), UserInfo.class);
                    UserDao.getInstance().saveUserInfo(userInfo);
                }
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

}
