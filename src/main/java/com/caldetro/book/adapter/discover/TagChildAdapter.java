/*
 * Builds TagChildItemView rows for a list of ShelfBook entries, giving each new view the listener
 * stored at that moment, while setDataSet swaps the list and refreshes every row.
 */
package com.caldetro.book.adapter.discover;

import android.content.Context;

import com.caldetro.book.base.baseview.BaseRecyclerAdapter;
import com.caldetro.book.bean.ShelfBook;
import com.caldetro.book.databinding.ItemViewDiscoverTagChildBinding;
import com.caldetro.book.listener.OnShelfViewClickListener;
import com.caldetro.book.view.discover.TagChildItemView;

import java.util.List;

public class TagChildAdapter extends BaseRecyclerAdapter<ShelfBook, TagChildItemView, ItemViewDiscoverTagChildBinding> {
    private OnShelfViewClickListener onShelfViewClickListener;
    @Override
    public TagChildItemView getItemView(Context context) {
        TagChildItemView itemView = new TagChildItemView(context);
        itemView.setOnShelfViewClickListener(onShelfViewClickListener);
        return itemView;
    }

    @Override
    public void setDataSet(List<ShelfBook> dataSet) {
        // Stores the caller's list itself rather than a copy, so later changes to that list show
        // up after the next notify.
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }



    public void setOnShelfViewClickListener(OnShelfViewClickListener onShelfViewClickListener) {
        this.onShelfViewClickListener = onShelfViewClickListener;
    }
}
