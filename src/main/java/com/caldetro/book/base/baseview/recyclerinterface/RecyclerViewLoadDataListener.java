/*
 * Single-method callback that a list invokes to request loading more data.
 */
package com.caldetro.book.base.baseview.recyclerinterface;

public interface RecyclerViewLoadDataListener<DataType> {
    /**
     * 加载更多数据
     */
    void loadData();
}
