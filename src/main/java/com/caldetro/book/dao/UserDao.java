/*
 * Saves the user profile as JSON, and its id separately, under UserConstants keys through a lazily
 * created shared instance. getUserInfo parses the JSON back and substitutes an empty UserInfo when
 * parsing gives null, so it never returns null.
 */
package com.caldetro.book.dao;

import com.caldetro.book.bean.UserInfo;
import com.caldetro.book.constansts.UserConstants;
import com.caldetro.book.util.JsonUtil;

public class UserDao {

    private static UserDao userDao;

    public static UserDao getInstance() {
        if (userDao == null) {
            userDao = new UserDao();
        }
        return userDao;
    }

    public void saveUserInfo(UserInfo bean) {
        UserConstants.setUser(JsonUtil.beanToJson(bean));
        UserConstants.setUserId(bean.getId());
    }

    public UserInfo getUserInfo() {
        UserInfo bean = JsonUtil.jsonToBean(UserConstants.getUser(), UserInfo.class);
        return (bean == null ? new UserInfo() : bean);
    }

    public String getUserId(){
        return UserConstants.getUserId();
    }

}
