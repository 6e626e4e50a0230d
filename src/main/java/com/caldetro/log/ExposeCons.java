/*
 * Tag values marking a logged event as a display or a click.
 */
package com.caldetro.log;

public class ExposeCons {

    // 展示
    public static final String SHOW = "exposure";
    // 点击
    public static final String CLICK = "click";
}
