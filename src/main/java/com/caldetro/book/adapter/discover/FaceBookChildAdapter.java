/*
 * Shows shelf books in FaceBookChildItemView cells, at most eight of them, each given a
 * shelf-click listener.
 */
package com.caldetro.book.adapter.discover;

import android.content.Context;

import com.caldetro.book.base.baseview.BaseRecyclerAdapter;
import com.caldetro.book.bean.ShelfBook;
import com.caldetro.book.databinding.ItemViewFacebookChildBinding;
import com.caldetro.book.listener.OnShelfViewClickListener;
import com.caldetro.book.view.discover.FaceBookChildItemView;

import java.util.List;

public class FaceBookChildAdapter extends BaseRecyclerAdapter<ShelfBook, FaceBookChildItemView, ItemViewFacebookChildBinding> {
    private OnShelfViewClickListener onShelfViewClickListener;

    @Override
    public FaceBookChildItemView getItemView(Context context) {
        FaceBookChildItemView facebookChildItemView = new FaceBookChildItemView(context);
        // Each cell is told the full list size, not the capped count. For example, 12 books give
        // setChildCount(12) even though only 8 cells are shown.
        facebookChildItemView.setChildCount(dataSet.size());
        facebookChildItemView.setOnShelfViewClickListener(onShelfViewClickListener);
        return facebookChildItemView;
    }

    @Override
    public int getItemCount() {
        // Caps the count at eight, which is two rows in the four-column grid used by the component
        // adapter.
        if (dataSet.size() > 8) {
            return 8;
        }
        return dataSet.size();
    }

    @Override
    public void setDataSet(List<ShelfBook> dataSet) {
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }


    /**
     * Must be set before cells are created, since each cell copies the listener when it is built.
     */
    public void setOnShelfViewClickListener(OnShelfViewClickListener onShelfViewClickListener) {
        this.onShelfViewClickListener = onShelfViewClickListener;
    }
}
