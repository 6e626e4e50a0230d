/*
 * String constants naming the app's screens, each value spelled exactly as its field name.
 */
package com.caldetro.log;

/**
 * These are compile-time constants, so callers inline the strings and changing a value needs every
 * class that uses it rebuilt.
 */
public class PvCons {
    // 搜索
    public static final String souSuo = "souSuo";
    // 书架
    public static final String shuJia = "shuJia";
    // 福利
    public static final String fuLi = "fuLi";
    // 排行
    public static final String paiHang = "paiHang";
    // 我的
    public static final String woDe = "woDe";
    // 详情
    public static final String xiangQing = "xiangQing";
    // 阅读
    public static final String yueDuChapter = "yueDuChapter";
    // 充值
    public static final String chongZhi = "chongZhi";
    // 热门
    public static final String reMen = "reMen";
    // 意见反馈
    public static final String yiJianFanKui = "yiJianFanKui";
    // 阅读历史
    public static final String yueDuiLiShi = "yueDuiLiShi";
    // 目录
    public static final String muLu = "muLu";
    // 书城
    public static final String shuCheng = "shuCheng";
    // 幸运宝箱
    public static final String luckyBox = "luckyBox";
}
