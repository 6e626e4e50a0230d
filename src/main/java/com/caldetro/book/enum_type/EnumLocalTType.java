/*
 * Fixed set of constants, each pairing an integer code with a description string; getEnum maps a
 * stored code back to its constant.
 */
package com.caldetro.book.enum_type;

public enum EnumLocalTType {

    /**
     * 无任务
     */
    NONE(0, ""),
    /**
     * 登出
     */
    LOGOUT(8, "用户退出"),
    /**
     * 登入
     */
    LOGIN(9, "用户登录");

    private int value;
    private String desc;

    EnumLocalTType(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear scan of values(): codes 0, 8 and 9 give NONE, LOGOUT and LOGIN, and any other code
     * returns null, so callers must check the result.
     */
    public static EnumLocalTType getEnum(int value) {
        EnumLocalTType[] arry = EnumLocalTType.values();
        for (int i = 0; i < arry.length; i++) {
            if (arry[i].getValue() == value) {
                return arry[i];
            }
        }
        return null;
    }
}
