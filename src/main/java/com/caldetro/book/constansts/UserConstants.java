/*
 * Persists user session data as strings in ConfigService: the login token, serialized user JSON,
 * user id, two device identifiers and the cached recharge list JSON. Each value has its own key
 * with a setter and getter. The remove methods clear only the token, user and user id, leaving
 * both identifier keys in place. getRechargeList turns the stored recharge JSON back into a
 * RechargeBean.
 */
package com.caldetro.book.constansts;

import com.caldetro.book.bean.RechargeBean;
import com.caldetro.book.util.JsonUtil;
import com.caldetro.reader.config.ConfigService;

public class UserConstants {

    public static final int ROOT_TASK_CODE = 0;

    public static final String CONFIG_TOKEN = "config_cookie_string";
    
    public static final String USER = "config_user";

    public static final String ROOT_TASK = "root_task";

    public static final String USER_ID = "config_user_id";

    public static final String CONFIG_UDID = "config_udid";

    public static final String WEB_UDID = "web_udid";

    public static void setToken(String token) {
        ConfigService.saveValue(CONFIG_TOKEN, token);
    }

    public static String getToken() {
        return ConfigService.getStringValue(CONFIG_TOKEN);
    }
    public static void setUser(String user) {
        ConfigService.saveValue(USER, user);
    }

    public static String getUser() {
        return ConfigService.getStringValue(USER);
    }

    public static void setUserId(String userId) {
        ConfigService.saveValue(USER_ID, userId);
    }

    public static String getUserId() {
        return ConfigService.getStringValue(USER_ID);
    }

    public static void setUUid(String uuid) {
        ConfigService.saveValue(CONFIG_UDID, uuid);
    }

    public static String getUUid() {
        // The identifier getters pass an empty-string default, unlike the token and user getters,
        // which use the store's own default.
        return ConfigService.getStringValue(CONFIG_UDID, "");
    }

    public static void setWebUUid(String uuid) {
        ConfigService.saveValue(WEB_UDID, uuid);
    }

    public static String getWebUUid() {
        return ConfigService.getStringValue(WEB_UDID, "");
    }

    public static void removeToken() {
        ConfigService.remove(CONFIG_TOKEN);
    }


    public static void removeUser() {
        ConfigService.remove(USER);
    }

    public static void removeUserId() {
        ConfigService.remove(USER_ID);
    }

    public static final String RECHARGE_JSON = "recharge_json_new";

    public static RechargeBean getRechargeList() {
        // Reads what setRechargeJson last saved, with an empty default when nothing is stored.
        String json = ConfigService.getStringValue(RECHARGE_JSON, "");
        try {
            return JsonUtil.jsonToBean(json, RechargeBean.class);
        } catch (Exception e) {
            // 解析失败时返回 null
        }
        return null;
    }

    public static void setRechargeJson(String s) {
        ConfigService.saveValue(RECHARGE_JSON, s);
    }


}
