/*
 * Binds ShelfBook entries to RankChildItemView item views with no cap on the count, and gives each
 * new view the shelf click listener.
 */
package com.caldetro.book.adapter.discover;

import android.content.Context;

import com.caldetro.book.base.baseview.BaseRecyclerAdapter;
import com.caldetro.book.bean.ShelfBook;
import com.caldetro.book.databinding.ItemViewRankChildBinding;
import com.caldetro.book.listener.OnShelfViewClickListener;
import com.caldetro.book.view.discover.RankChildItemView;

import java.util.List;

public class RankChildAdapter extends BaseRecyclerAdapter<ShelfBook, RankChildItemView, ItemViewRankChildBinding> {

    private OnShelfViewClickListener onShelfViewClickListener;

    @Override
    public RankChildItemView getItemView(Context context) {
        // The listener is read when each view is built, so it has to be set before the adapter
        // builds views.
        RankChildItemView itemView = new RankChildItemView(context);
        itemView.setOnShelfViewClickListener(onShelfViewClickListener);
        return itemView;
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
