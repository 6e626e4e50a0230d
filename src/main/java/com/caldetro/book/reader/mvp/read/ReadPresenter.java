/*
 * Presenter for the reading screen that turns each reader action into a network request through
 * ReadActivityModel or a NetModel, parses the JSON reply with JsonUtil or Gson, and hands the
 * result to the view held in baseView. Server-side failures usually surface as a toast of the
 * reply's message. Chapter loading is the main path: getChapter fetches the requested chapter,
 * replaces its local cache through ChapterService, restores the bookmark position, and opens it.
 * It then prefetches the neighbouring chapters with getCacheChapter. Purchase and auto-subscribe
 * calls report back through success and fail callbacks on the view.
 */
package com.caldetro.book.reader.mvp.read;

import com.caldetro.book.R;
import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.bean.Book;
import com.caldetro.book.bean.Bookmark;
import com.caldetro.book.bean.ChapterMune;
import com.caldetro.book.bean.RecommendBean;
import com.caldetro.book.bean.UserInfo;
import com.caldetro.book.dao.BookmarkDao;
import com.caldetro.book.dao.UserDao;
import com.caldetro.book.net.INetCallBack;
import com.caldetro.book.net.NetApi;
import com.caldetro.book.net.netmodel.NetModel;
import com.caldetro.book.reader.mvp.base.BasePresenter;
import com.caldetro.book.reader.service.ChapterService;
import com.caldetro.book.util.JsonUtil;
import com.caldetro.book.util.ToastUtil;
import com.caldetro.reader.utils.LogUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The view type and model type given here fix what baseView and model are inside every callback
 * below.
 */
public class ReadPresenter extends BasePresenter<IReadActivityView, ReadActivityModel> {

    @Override
    public ReadActivityModel getModel() {
        // Each call builds a fresh model instance.
        return new ReadActivityModel();
    }


    /**
     * 获取章节目录
     */
    public void getChapterMenu(String bookId) {
        // The menu request carries only the book id on top of the map getParamMap supplies.
        Map params = getParamMap();
        params.put("bookId", bookId);
        model.getChapterMenu(NetApi.ANDROID_URL_BOOK_MEUN, params, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                // A null reply or an unsuccessful ChapterMune leaves the view untouched, and so
                // does a network failure, because onFail is empty.
                if (null == json) return;
                ChapterMune chapterMune = new Gson().fromJson(json.toString(), ChapterMune.class);
                if (chapterMune.isSuccess()) {
                    baseView.initChapterMune(chapterMune.getData());
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }


    /**
     * 获取章节
     */
    public void getChapter(final String bookId, final String chapterId, String adChannel) {
        Map params = getParamMap();
        params.put("adChannel", adChannel);
        params.put("bookId", bookId);
        // A null chapter id is sent as "0", which hasNoId also treats as having no id; the
        // server's reply then decides which chapter is returned.
        params.put("chapterId", chapterId == null ? "0" : chapterId);
        model.getChapter(NetApi.ANDROID_URL_BOOK_CHAPTER, params, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                int code = JsonUtil.getInt(json, "code");
                String message = JsonUtil.getString(json, "message");
                // A reply without a data object is dropped silently, even when code is not 1, so
                // no toast is shown in that case.
                JSONObject data = JsonUtil.getJSONObject(json, "data");
                if (null == data) return;
                // Only code 1 counts as success here, unlike the other calls, which check a
                // boolean success field.
                if (code == 1) {
                    JSONObject chapter = JsonUtil.getJSONObject(data, "chapter");
                    String isAuto = JsonUtil.getString(chapter, "isAuto");
                    String nowId = JsonUtil.getString(chapter, "id");
                    // This stores the id the server returned, the one openBook receives too.
                    baseView.setChapterId(nowId);
                    LogUtil.loge(">>>>>>>>>>>>>>>>>>>>getChapter>>>>" + isAuto);
                    String lastChapter = JsonUtil.getString(data, "lastChapter");
                    //缓存章节
                    ChapterService.getInstance().deleteChapterCache(bookId, nowId);
                    ChapterService.getInstance().saveChapter(data, bookId, nowId);
                    // The saved bookmark position is reused only when the bookmark points at the
                    // same chapter the server returned. For example, a bookmark on chapter 57 at
                    // position 1200 gives offset 1200 when nowId is 57, but 0 when nowId is 58.
                    Bookmark markResult = BookmarkDao.getBookmark(bookId);
                    int offset = 0;
                    if (markResult != null && markResult.getChapterId().equals(nowId)) {
                        offset = markResult.getPosition();
                    }
                    // The chapter is opened only after it has been cached, so openBook can read it
                    // from the cache at the computed offset.
                    baseView.openBook(nowId, offset);
                    // A recommendation dialog is shown only when the reply carries a popupBook
                    // object.
                    JSONObject popupBook = JsonUtil.getJSONObject(data, "popupBook");
                    if (null != popupBook) {
                        RecommendBean.RecommendedBean recommendedBean = JsonUtil.jsonToBean(popupBook.toString(), RecommendBean.RecommendedBean.class);
                        baseView.dialogRecommendBook(recommendedBean);
                    }
                    // preChapter and nextChapter are read from the chapter object, not from data;
                    // a missing neighbour gives a null or "0" id, which getCacheChapter skips.
                    JSONObject preChapter = JsonUtil.getJSONObject(chapter, "preChapter");
                    String preId = JsonUtil.getString(preChapter, "id");
                    Boolean isPrefree = JsonUtil.getBoolean(preChapter, "free");

                    JSONObject nextChapter = JsonUtil.getJSONObject(chapter, "nextChapter");
                    String nextId = JsonUtil.getString(nextChapter, "id");
                    Boolean isNextfree = JsonUtil.getBoolean(nextChapter, "free");

                    // The next chapter is prefetched before the previous one. Both requests are
                    // independent, so their replies can arrive in either order.
                    getCacheChapter(bookId, nextId);
                    getCacheChapter(bookId, preId);

                } else {
                    // Any code other than 1 with a data object present shows the server's message.
                    ToastUtil.showToast(message);
                }
            }

            @Override
            public void onFail(String msg) {
                // Network failures show a fixed localized error string instead of the callback's
                // msg.
                ToastUtil.showToast(ReaderApplication.getInstance().getResources().getString(R.string.net_error));
            }
        });
    }

    /**
     * 缓存章节
     */
    public void getCacheChapter(final String bookId, final String chapterId) {
        // Prefetching is skipped for a missing or "0" id on either the book or the chapter. Unlike
        // getChapter, no adChannel is sent.
        if (hasNoId(bookId) || hasNoId(chapterId)) return;
        Map params = getParamMap();
        params.put("bookId", bookId);
        params.put("chapterId", chapterId);
        model.getChapter(NetApi.ANDROID_URL_BOOK_CHAPTER, params, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                int code = JsonUtil.getInt(json, "code");
                JSONObject data = JsonUtil.getJSONObject(json, "data");
                // Caching depends only on data being present and uses the id from the reply, not
                // the requested chapterId. Nothing is shown to the user on any outcome.
                if (null == data) return;
                JSONObject chapter = JsonUtil.getJSONObject(data, "chapter");
                String id = JsonUtil.getString(chapter, "id");
                String isAuto = JsonUtil.getString(chapter, "isAuto");
                LogUtil.loge(">>>>>>>>>>>>>>>>>>>>缓存章节>>>>" + isAuto);
                // The delete-then-save order matches getChapter, so a prefetched chapter also
                // replaces any older cached copy.
                ChapterService.getInstance().deleteChapterCache(bookId, id);
                ChapterService.getInstance().saveChapter(data, bookId, id);
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    /**
     * 上报阅读记录
     */
    public void addReadRecord(final String bookId, final String chapterId) {
        // The reading record is sent only when both ids are real, so a "0" chapter from
        // getChapter's default is never reported.
        if (hasNoId(bookId) || hasNoId(chapterId)) return;
        Map params = getParamMap();
        params.put("bookId", bookId);
        params.put("chapterId", chapterId);
        model.updataReadRecord(NetApi.ANDROID_URL_READ_RECORD, params, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                // Any reply that reaches onSuccess refreshes the bookshelf, without looking at the
                // success field.
                ReaderApplication.getInstance().refreshBookShelf();
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    private boolean hasNoId(String id) {
        // Treats null and the literal "0" as no id; for example, "0" gives true, while "12" and ""
        // give false.
        return id == null || id.equals("0");
    }

    public void getShareBook(String bookId) {
        Map params = getParamMap();
        params.put("bookId", bookId);
        model.getShareBook(NetApi.ANDROID_URL_GET_SHARE_BOOK, params, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                // On success, the data object is mapped with Gson onto a Book and passed to the
                // top window of the reader.
                boolean success = JsonUtil.getBoolean(json, "success");
                if (success) {
                    JSONObject jsonObject = JsonUtil.getJSONObject(json, "data");
                    Book resultData = new Gson().fromJson(jsonObject.toString(), Book.class);
                    baseView.initReadTopWindow(resultData);
                } else {
                    String message = JsonUtil.getString(json, "message");
                    ToastUtil.showToast(message);
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * 获取该书籍的状态
     */
    public void getBookStatus(String bookId) {
        Map params = getParamMap();
        params.put("bookId", bookId);
        model.getBookStatus(NetApi.ANDROID_URL_BOOK_STATUS, params, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                // A successful reply passes the raw data object to the view unparsed. A failed one
                // is ignored, while a network failure also dismisses the loading state.
                if (null == json) {
                    return;
                }
                boolean success = JsonUtil.getBoolean(json, "success");
                if (success) {
                    JSONObject data = JsonUtil.getJSONObject(json, "data");
                    baseView.setBookStatus(data);
                }
            }

            @Override
            public void onFail(String msg) {
                baseView.dimissLoading();
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * 加入书架
     */
    public void addBookShelf(String bookId) {
        Map params = getParamMap();
        params.put("bookId", bookId);
        model.addBookShelf(NetApi.ANDROID_URL_BOOK_SHELF_ADD, params, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                // Loading is dismissed before the null check, so any reply, including a null one,
                // ends the loading state.
                baseView.dimissLoading();
                if (null == json) {
                    return;
                }
                boolean success = JsonUtil.getBoolean(json, "success");
                String message = JsonUtil.getString(json, "message");
                if (success) {
                    baseView.collectSuccess();
                } else {
                    ToastUtil.showToast(message);
                }
            }

            @Override
            public void onFail(String msg) {
                baseView.dimissLoading();
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * 自动订阅
     */
    public void setAutoBuy(String bookId, final boolean open) {
        Map params = getParamMap();
        params.put("bookId", bookId);
        // open is put into the map as a boolean and not a string.
        params.put("open", open);
        // This call bypasses model and posts through a new NetModel directly to the auto-subscribe
        // URL.
        NetModel netModel = new NetModel();
        netModel.doPost(NetApi.ANDROID_URL_AUTO_SUBSCRIBE, params, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                boolean success = JsonUtil.getBoolean(json, "success");
                String message = JsonUtil.getString(json, "message");
                if (success) {
                    JSONObject data = JsonUtil.getJSONObject(json, "data");
                    baseView.autoBuySuccess(data);
                } else {
                    ToastUtil.showToast(message);
                    baseView.autoBuyFail();
                }
            }

            @Override
            public void onFail(String msg) {
                // baseView is checked for null only in this failure path; the success path calls
                // it directly.
                if (baseView != null) {
                    baseView.autoBuyFail();
                }

            }

        });
    }

    public void buyChapter(String chapterId, int totalPrice) {
        Map params = getParamMap();
        params.put("chapterId", chapterId);
        params.put("price", totalPrice);
        model.buyChapter(NetApi.ANDROID_URL_BUY_CHPATER, params, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                boolean success = JsonUtil.getBoolean(json, "success");
                String message = JsonUtil.getString(json, "message");
                // The reply's code is passed to buyChapterFail so the view can react to the
                // specific server failure.
                int code = JsonUtil.getInt(json, "code");
                if (success) {
                    baseView.BuyChapterSucess();
                } else {
                    ToastUtil.showToast(message);
                    baseView.buyChapterFail(code);
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showToast(msg);
                // A network failure reports -1 so the view can tell it apart from a server code.
                baseView.buyChapterFail(-1);
            }
        });
    }

    public void buyBook(String bookId, String chapterId, int totalPrice) {
        Map params = getParamMap();
        params.put("bookId", bookId);
        params.put("chapterId", chapterId);
        // The total is sent under "totalPrice", whereas buyChapter uses "price".
        params.put("totalPrice", totalPrice);
        // The whole-book purchase reuses model.buyChapter with the book purchase URL, and shares
        // the same success and fail view callbacks as a chapter purchase.
        model.buyChapter(NetApi.ANDROID_URL_BUY_BOOK, params, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                boolean success = JsonUtil.getBoolean(json, "success");
                String message = JsonUtil.getString(json, "message");
                int code = JsonUtil.getInt(json, "code");
                if (success) {
                    baseView.BuyChapterSucess();
                } else {
                    ToastUtil.showToast(message);
                    baseView.buyChapterFail(code);
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showToast(msg);
                baseView.buyChapterFail(-1);
            }
        });
    }

    public void setBuyMoreChapter(String bookId, String chapterId, String bulkId) {
        // The map is built here but not passed to any request, so calling this method sends
        // nothing.
        Map params = new HashMap(16);
        params.put("bookId", bookId);
        params.put("chapterId", chapterId);
        params.put("bulkId", bulkId);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        // An empty HashMap is used here instead of getParamMap, so only what the model adds goes
        // with the request.
        Map params = new HashMap(16);
        model.getUserInfo(NetApi.ANDROID_URL_USER_INFO, params, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                boolean success = JsonUtil.getBoolean(json, "success");
                String message = JsonUtil.getString(json, "message");
                if (success) {
                    JSONObject data = JsonUtil.getJSONObject(json, "data");
                    // On success, the user info is mapped with Gson and stored through UserDao
                    // without updating the view. Failures, both server and network, are ignored.
                    UserInfo result = new Gson().fromJson(data.toString(), UserInfo.class);
                    UserDao.getInstance().saveUserInfo(result);
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

}
