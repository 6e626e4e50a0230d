/*
 * Supplies one SecondRecommendationChildItemView per ShelfBook, handing each new item view the
 * click listener held at the moment it is created. The listener must be set before the adapter
 * builds views, and setDataSet redraws the whole list.
 */
package com.caldetro.book.adapter.discover;

import android.content.Context;

import com.caldetro.book.base.baseview.BaseRecyclerAdapter;
import com.caldetro.book.bean.ShelfBook;
import com.caldetro.book.databinding.ItemViewSecondRecommendationChildBinding;
import com.caldetro.book.listener.OnShelfViewClickListener;
import com.caldetro.book.view.discover.SecondRecommendationChildItemView;

import java.util.List;

public class SecondRecommendationChildAdapter extends BaseRecyclerAdapter<ShelfBook, SecondRecommendationChildItemView, ItemViewSecondRecommendationChildBinding> {
    /**
     * Read only in getItemView, so item views created before a later setOnShelfViewClickListener
     * call keep the old listener, which may be null.
     */
    private OnShelfViewClickListener onShelfViewClickListener;
    @Override
    public SecondRecommendationChildItemView getItemView(Context context) {
        SecondRecommendationChildItemView itemView = new SecondRecommendationChildItemView(context);
        itemView.setOnShelfViewClickListener(onShelfViewClickListener);
        return itemView;
    }

    @Override
    public void setDataSet(List<ShelfBook> dataSet) {
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }



    public void setOnShelfViewClickListener(OnShelfViewClickListener onShelfViewClickListener) {
        this.onShelfViewClickListener = onShelfViewClickListener;
    }
}
