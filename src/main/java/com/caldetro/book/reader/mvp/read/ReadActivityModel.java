/*
 * Network model for the reading screen. Each method forwards a URL, parameters and a callback to
 * BaseNetModel. Lookups (chapter menu, chapter, share data, book status, user info) use GET, and
 * changes (reading record, bookshelf add, chapter purchase) use POST.
 */
package com.caldetro.book.reader.mvp.read;

import com.caldetro.book.net.INetCallBack;
import com.caldetro.book.net.netmodel.BaseNetModel;

import java.util.Map;

import org.json.JSONObject;

/**
 * @description: model 处理
 */

public class ReadActivityModel extends BaseNetModel {
    /**
     * Takes a raw INetCallBack, so the reply type is left to the caller, unlike getChapter's
     * JSONObject callback.
     */
    public void getChapterMenu(String url, Map params, INetCallBack callBack) {
        doGet(url, params, callBack);
    }


    public void getChapter(String url, Map params, INetCallBack<JSONObject> callBack) {
        doGet(url, params, callBack);
    }


    public void updataReadRecord(String url, Map params, INetCallBack<JSONObject> callBack) {
        doPost(url, params, callBack);
    }

    public void getShareBook(String url, Map params, INetCallBack<JSONObject> callBack) {
        doGet(url, params, callBack);
    }

    public void addBookShelf(String url, Map params, INetCallBack callBack) {
        doPost(url, params, callBack);
    }

    public void getBookStatus(String url, Map params, INetCallBack callBack) {
        doGet(url, params, callBack);
    }

    public void buyChapter(String url, Map params, INetCallBack callBack) {
        doPost(url, params, callBack);
    }

    public void getUserInfo(String url, Map params, INetCallBack callBack) {
        doGet(url, params, callBack);
    }
}
