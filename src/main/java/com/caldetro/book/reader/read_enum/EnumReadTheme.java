/*
 * Lists the reader's page themes, each holding an id, a label and Android resource ids for its
 * background and text color. getEnum turns a stored id back into a constant, so ids, not
 * declaration order, are what persist; ReadConfig saves and loads themes that way.
 */
package com.caldetro.book.reader.read_enum;

import com.caldetro.book.R;

public enum EnumReadTheme {

    /**
     * Declaration order (ids 5, 6, 0, 2, 3, 1, 4, 7, 8) decides values() and ordinal() order; each
     * constant sets exactly one of bgImage or bgColor and leaves the other 0.
     */
    THEME5(5, "白", 0, R.color.read_font5_bg_color_new, R.color.read_font5_text_color),
    THEME6(6, "浅黄", 0, R.color.read_font6_bg_color_new, R.color.read_font6_text_color),
    THEME0(0, "默认", R.drawable.read_font0_bg, 0, R.color.read_font0_text_color),
    THEME2(2, "女频", R.drawable.read_font2_bg, 0, R.color.read_font2_text_color),
    THEME3(3, "男频", R.drawable.read_font3_bg, 0, R.color.read_font3_text_color),
    THEME1(1, "护眼", R.drawable.read_font1_bg, 0, R.color.read_font1_text_color),
    THEME4(4, "灵异", 0, R.color.read_font4_bg_color_new, R.color.read_font4_text_color),
    THEME7(7, "浅绿", 0, R.color.read_font7_bg_color_new, R.color.read_font7_text_color),
    THEME8(8, "浅粉", 0, R.color.read_font8_bg_color_new, R.color.read_font8_text_color);

    private int id;// id

    private String ext;// 描述

    private int bgImage; // 背景图片资源，0 表示不使用

    private int bgColor; // 背景颜色资源，0 表示不使用

    private int textColor; // 阅读字体的颜色

    public int getBgImage() {
        return bgImage;
    }

    public void setBgImage(int bgImage) {
        this.bgImage = bgImage;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    private EnumReadTheme(int id, String ext, int bgImage, int bgColor, int textColor) {
        this.id = id;
        this.ext = ext;
        this.bgImage = bgImage;
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    public int getId() {
        return id;
    }

    /**
     * Changing an id also changes which stored value getEnum matches to this constant for the
     * whole process.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getExt() {
        return ext;
    }

    public static EnumReadTheme getEnum(int id) {
        for (EnumReadTheme readTheme : EnumReadTheme.values()) {
            if (readTheme.getId() == id) {
                return readTheme;
            }
        }
        // An unmatched id, such as 9, yields THEME0 rather than null.
        return THEME0;
    }
}
