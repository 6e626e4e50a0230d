package com.caldetro.book.adapter.discover;

import android.content.Context;

import com.caldetro.book.base.baseview.BaseRecyclerAdapter;
import com.caldetro.book.bean.ShelfBook;
import com.caldetro.book.databinding.ItemViewThreeRecommendationChildBinding;
import com.caldetro.book.listener.OnShelfViewClickListener;
import com.caldetro.book.view.discover.ThreeRecommendationChildItemView;

import java.util.List;

public class ThreeRecommendationChildAdapter extends BaseRecyclerAdapter<ShelfBook, ThreeRecommendationChildItemView, ItemViewThreeRecommendationChildBinding> {
    private OnShelfViewClickListener onShelfViewClickListener;
    @Override
    public ThreeRecommendationChildItemView getItemView(Context context) {
        ThreeRecommendationChildItemView itemView = new ThreeRecommendationChildItemView(context);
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
