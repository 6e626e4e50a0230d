/*
 * Single-method callback through which a registered listener is told to redraw its UI.
 */
package com.caldetro.book.base.baseview.recyclerinterface;

/**
 * 更新监听者
 */
public interface RecyclerViewNotifyListener {
    public void notifyUI();
}
