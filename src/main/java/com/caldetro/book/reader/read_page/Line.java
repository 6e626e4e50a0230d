/*
 * Holds one laid-out row of a reader page. Its lineType picks what the row carries: text in
 * content, a bitmap, or an inflated view such as the buy or recommendation panel. It also holds
 * the row's height, width and drawn position.
 */
package com.caldetro.book.reader.read_page;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 一行数据，可以是文字或者图片
 */
public class Line {
    public static final int TEXT = 1;
    public static final int IMAGE = 2;//图
    public static final int VIEW = 3;
    public static final int ERROR_VIEW = 4;//错误提示view
    public static final int CHAPTER_NAME = 5;
    public static final int RECOMMEND_VIEW = 6;//推荐view  推荐的时候，需要偏移量
    public static final int RECHARGE_VIEW = 7;//充值在线阅读view

    public String content = "";//文字内容
    public int lineType;
    public float lineHeight;
    public float lineMarginTop = 0;//参与行数监测
    public float lineWidth;
    public Bitmap image;
    public View view;
    /**
     * Set on a paragraph's last text line by PageFactory.cutPage.
     */
    public boolean end;
    public float x;
    public float y;
    public int bgColor;//章节名称标题是否需要画背景色。

    public int getLength() {
        return content.length();
    }
}
