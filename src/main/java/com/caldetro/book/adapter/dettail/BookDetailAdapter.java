/*
 * Shows book detail list entries, each in a BookDetailItemView, and lets callers swap the whole
 * list.
 */
package com.caldetro.book.adapter.dettail;

import android.content.Context;

import com.caldetro.book.base.baseview.BaseRecyclerAdapter;
import com.caldetro.book.bean.BookDetailBean;
import com.caldetro.book.databinding.ItemViewBookDetailBinding;
import com.caldetro.book.ui.detail.BookDetailItemView;

import java.util.List;

public class BookDetailAdapter extends BaseRecyclerAdapter<BookDetailBean.DataBean.ListBean, BookDetailItemView, ItemViewBookDetailBinding> {

    @Override
    public BookDetailItemView getItemView(Context context) {
        return new BookDetailItemView(context);
    }

    /**
     * Replaces the list reference and redraws every row, with no diff against the old list.
     */
    @Override
    public void setDataSet(List<BookDetailBean.DataBean.ListBean> dataSet) {
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }
}
