package com.caldetro.book.enum_type;

/**
 * Discover store layout types; the value is the layoutId the server sends for the component.
 */
public enum StoreType {

    /**
     * 轮播，每页一本大封面书
     */
    Layout55(55);

    private int value;

    /**
     * The number must stay unique, because it identifies the layout sent.
     */
    StoreType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
