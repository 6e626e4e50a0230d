/*
 * Shows shelf books in CategoryChildItemView rows for the category strip, each row given a
 * shelf-click listener.
 */
package com.caldetro.book.adapter.discover;

import android.content.Context;

import com.caldetro.book.base.baseview.BaseRecyclerAdapter;
import com.caldetro.book.bean.ShelfBook;
import com.caldetro.book.databinding.ItemViewDiscoverCategoryChildBinding;
import com.caldetro.book.listener.OnShelfViewClickListener;
import com.caldetro.book.view.discover.CategoryChildItemView;

import java.util.List;

public class CategoryChildAdapter extends BaseRecyclerAdapter<ShelfBook, CategoryChildItemView, ItemViewDiscoverCategoryChildBinding> {
    private OnShelfViewClickListener onShelfViewClickListener;

    /**
     * The listener is copied when the view is created, so it must be set before the adapter is
     * attached and filled.
     */
    @Override
    public CategoryChildItemView getItemView(Context context) {
        CategoryChildItemView categoryChildItemView = new CategoryChildItemView(context);
        categoryChildItemView.setOnShelfViewClickListener(onShelfViewClickListener);
        return categoryChildItemView;
    }

    /**
     * Replaces the list reference and redraws all rows.
     */
    @Override
    public void setDataSet(List<ShelfBook> dataSet) {
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }


    /**
     * Called by the component adapter before setAdapter and setDataSet, so that every created row
     * gets the listener.
     */
    public void setOnShelfViewClickListener(OnShelfViewClickListener onShelfViewClickListener) {
        this.onShelfViewClickListener = onShelfViewClickListener;
    }
}
