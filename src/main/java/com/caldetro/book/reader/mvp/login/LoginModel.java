/*
 * Login network model that sends the third-party login parameters as a POST through doPost and
 * hands the JSON reply to the callback.
 */
package com.caldetro.book.reader.mvp.login;

import com.caldetro.book.net.INetCallBack;
import com.caldetro.book.net.netmodel.BaseNetModel;

import java.util.Map;

import org.json.JSONObject;

public class LoginModel extends BaseNetModel {

    public void thirdLogin(String url, Map params, INetCallBack<JSONObject> callBack) {
        doPost(url, params, callBack);
    }
}
