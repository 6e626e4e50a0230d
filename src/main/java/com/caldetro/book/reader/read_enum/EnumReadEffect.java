/*
 * Lists the reader's page-turn effects, each pairing a persisted numeric id with a display label,
 * and maps a stored id back to its constant.
 */
package com.caldetro.book.reader.read_enum;

public enum EnumReadEffect {

    EFFECT0(0, "默认"),
    EFFECT1(1, "仿真"),
    EFFECT2(2, "侧滑"),
    EFFECT3(3, "滑动"),
    EFFECT4(4, "自动阅读");

    private int id;// 翻页效果的id

    private String ext;// 翻页效果描述

    private EnumReadEffect(int id, String ext) {
        this.id = id;
        this.ext = ext;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getExt() {
        return ext;
    }

    public static EnumReadEffect getEnum(int id) {
        for(EnumReadEffect readEffect : EnumReadEffect.values()) {
            if(readEffect.getId() == id) {
                return readEffect;
            }
        }
        // Unmatched ids, such as 9, fall back to EFFECT0 rather than null.
        return EFFECT0;

    }
}
