/*
 * Shows recommended books in BookDetailRecommendItemView rows and hands each row a shelf-click
 * listener.
 */
package com.caldetro.book.adapter.dettail;

import android.content.Context;

import com.caldetro.book.base.baseview.BaseRecyclerAdapter;
import com.caldetro.book.base.baseview.recyclerinterface.RecyclerViewOnItemClickListener;
import com.caldetro.book.bean.BookDetailBean;
import com.caldetro.book.databinding.ItemViewThreeRecommendationChildBinding;
import com.caldetro.book.ui.detail.BookDetailRecommendItemView;

import java.util.List;

public class BookDetailRecommendAdapter extends BaseRecyclerAdapter<BookDetailBean.DataBean.RecommendBean.ContentBean, BookDetailRecommendItemView, ItemViewThreeRecommendationChildBinding> {

    private RecyclerViewOnItemClickListener<BookDetailBean.DataBean.RecommendBean.ContentBean> onShelfViewClickListener;

    /**
     * The listener is copied from the field at the moment each view is created. Views that already
     * exist keep whatever listener they were given then.
     */
    @Override
    public BookDetailRecommendItemView getItemView(Context context) {
        BookDetailRecommendItemView bookDetailRecommendItemView = new BookDetailRecommendItemView(context);
        bookDetailRecommendItemView.setOnShelfViewClickListener(onShelfViewClickListener);
        return bookDetailRecommendItemView;
    }

    /**
     * Replaces the list reference and redraws all rows.
     */
    @Override
    public void setDataSet(List<BookDetailBean.DataBean.RecommendBean.ContentBean> dataSet) {
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }

    /**
     * Must be called before item views are created. Otherwise rows built earlier keep the old or
     * null listener.
     */
    public void setOnShelfViewClickListener(RecyclerViewOnItemClickListener<BookDetailBean.DataBean.RecommendBean.ContentBean> onShelfViewClickListener) {
        this.onShelfViewClickListener = onShelfViewClickListener;
    }
}
