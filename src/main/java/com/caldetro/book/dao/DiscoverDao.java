/*
 * Caches the discover and rank tab lists as JSON strings in ConfigService through a lazily created
 * shared instance. Each save stores raw text under its own key. The matching getter parses that
 * text into HomeShelfTab objects, so the getters depend on the saved text being a JSON array.
 */
package com.caldetro.book.dao;

import com.caldetro.book.bean.HomeShelfTab;
import com.caldetro.book.util.JsonUtil;
import com.caldetro.book.util.ListUtils;
import com.caldetro.reader.config.ConfigService;
import com.caldetro.reader.utils.LogUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class DiscoverDao {

    private static DiscoverDao instance;

    public static DiscoverDao getInstance() {
        if (instance == null) {
            instance = new DiscoverDao();
        }
        return instance;
    }

    public void saveDiscoverTab(String s){
        LogUtil.loge("saveDiscover>>"+s);
        ConfigService.saveValue("discover_new_tab", s);
    }

    public void saveRankTab(String s){
        ConfigService.saveValue("rank_tab", s);
    }

    public ArrayList<HomeShelfTab> getRankTab(){
        String json = ConfigService.getStringValue("rank_tab");
        ArrayList<HomeShelfTab> list = null;
        try {
            list = JsonUtil.jsonToArrayListBean(new JSONArray(json),HomeShelfTab.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When ListUtils.isEmpty reports the list as empty, null is returned instead of the list.
        if (!ListUtils.isEmpty(list)){
            return list;
        }else {
            return null;
        }
    }

    public ArrayList<HomeShelfTab> getDiscoverTab(){
        String json = ConfigService.getStringValue("discover_new_tab");
        ArrayList<HomeShelfTab> list = null;
        try {
            list = JsonUtil.jsonToArrayListBean(new JSONArray(json),HomeShelfTab.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!ListUtils.isEmpty(list)){
            return list;
        }else {
            return null;
        }
    }


}
