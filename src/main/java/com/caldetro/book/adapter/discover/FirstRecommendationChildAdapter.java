/*
 * Feeds up to six ShelfBook entries into FirstRecommendationChildItemView item views and gives
 * each view it builds the shelf click listener.
 */
package com.caldetro.book.adapter.discover;

import android.content.Context;

import com.caldetro.book.base.baseview.BaseRecyclerAdapter;
import com.caldetro.book.bean.ShelfBook;
import com.caldetro.book.databinding.ItemViewFirstRecommendationChildBinding;
import com.caldetro.book.listener.OnShelfViewClickListener;
import com.caldetro.book.view.discover.FirstRecommendationChildItemView;

import java.util.List;

public class FirstRecommendationChildAdapter extends BaseRecyclerAdapter<ShelfBook, FirstRecommendationChildItemView, ItemViewFirstRecommendationChildBinding> {

    private OnShelfViewClickListener onShelfViewClickListener;

    @Override
    public FirstRecommendationChildItemView getItemView(Context context) {
        // The listener is read only here, when a view is built, so a listener set later reaches
        // only the views built after that.
        FirstRecommendationChildItemView itemView = new FirstRecommendationChildItemView(context);
        itemView.setOnShelfViewClickListener(onShelfViewClickListener);
        return itemView;
    }


    @Override
    public int getItemCount() {
        // Caps the count at six: ten books give 6, and four books give 4.
        return dataSet.size() > 6 ? 6 : dataSet.size();
    }

    @Override
    public void setDataSet(List<ShelfBook> dataSet) {
        // Stores the caller's list as it is and redraws every item.
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }

    public void setOnShelfViewClickListener(OnShelfViewClickListener onShelfViewClickListener) {
        this.onShelfViewClickListener = onShelfViewClickListener;
    }

}
