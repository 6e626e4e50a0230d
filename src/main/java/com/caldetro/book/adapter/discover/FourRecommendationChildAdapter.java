/*
 * Binds ShelfBook entries to FourRecommendationChildItemView item views with no cap on the count,
 * and hands each new view an OnMyClickListener.
 */
package com.caldetro.book.adapter.discover;

import android.content.Context;

import com.caldetro.book.base.baseview.BaseRecyclerAdapter;
import com.caldetro.book.bean.ShelfBook;
import com.caldetro.book.databinding.ItemFourRecommendationChildBinding;
import com.caldetro.book.listener.OnMyClickListener;

import java.util.List;

public class FourRecommendationChildAdapter extends BaseRecyclerAdapter<ShelfBook, FourRecommendationChildItemView, ItemFourRecommendationChildBinding> {
    private OnMyClickListener onShelfViewClickListener;

    @Override
    public FourRecommendationChildItemView getItemView(Context context) {
        // The listener field is read when each view is built, so setOnMyClickListener has to run
        // before the views are created for the listener to reach them.
        FourRecommendationChildItemView itemView = new FourRecommendationChildItemView(context);
        itemView.setOnShelfViewClickListener(onShelfViewClickListener);
        return itemView;
    }


    @Override
    public void setDataSet(List<ShelfBook> dataSet) {
        // Keeps the given list reference and redraws all items.
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }

    public void setOnMyClickListener(OnMyClickListener onShelfViewClickListener) {
        this.onShelfViewClickListener = onShelfViewClickListener;
    }

}
