/*
 * Carries an event between components as an int type plus an untyped payload; receivers compare
 * type against the constants below and cast data themselves.
 */
package com.caldetro.book.dao;

public class MessageEvent {

    /**
     * Codes in use: 1001 to 1010 for shelf, history, detail and mine events, 11000 for recharge,
     * 12000 for sign-in and 100000 for going to the background; every value is distinct.
     */
    public int type;

    public Object data;

    public MessageEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    //应用进入后台
    public static final int APP_BACK_VISIBILITY = 100000;

    //充值成功
    public static final int BOOK_RECHARGE_SUCCESS = 11000;

    //书架更多添加
    public static int BOOK_SHELF_MORE_ADD = 1001;

    //书架选中
    public static int BOOK_SHELF_SELECTED = 1002;

    //历史记录选中
    public static final int BOOK_SHELF_HISTORY_SELECTED = 1003;

    //历史记录删除
    public static final int BOOK_SHELF_HISTORY_DELETE = 1004;

    //书架数据刷新
    public static final int BOOK_SHELF_REFRESH = 1005;

    //我的信息刷新
    public static final int MINE_DATA_REFRESH_USER = 1006;

    //书籍详情收藏状态
    public static final int BOOK_DETAIL_COLLECTION_STATUS = 1007;

    //书籍阅读状态
    public static final int BOOK_READ_STATUS = 1008;

    //书架
    public static final int BOOK_SHELF = 1009;

    //我的
    public static final int MINE = 1010;

    //签到成功
    public static final int REFRESH_SIGN_SUCCESS = 12000;

}
