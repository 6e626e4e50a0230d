/*
 * Single-method callback that a list invokes to ask for its data to be refreshed.
 */
package com.caldetro.book.base.baseview.recyclerinterface;

public interface RecyclerViewRefreshDataListener<DataType> {
    /**
     * 刷新数据
     */
    void refreshData();
}
