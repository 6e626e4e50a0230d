/*
 * Shows a shelf as one vlayout row containing a horizontal list of books. Each bind builds a fresh
 * horizontal layout manager and a CategoryChildAdapter, wires the shelf listener into it and then
 * hands it the shelf's books. setData swaps the shelf and rebinds.
 */
package com.caldetro.book.adapter.discover;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetro.book.R;
import com.caldetro.book.base.baseview.BaseRecyclerView;
import com.caldetro.book.bean.BaseShelf;
import com.caldetro.book.listener.OnShelfViewClickListener;
import com.caldetro.book.util.DensityUtil;
import com.caldetro.book.util.LayoutSettingUtils;
import com.caldetro.book.util.ListUtils;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class CategoryComponentAdapter extends DelegateAdapter.Adapter<CategoryComponentAdapter.CategoryViewHolder> {

    private Context context;
    private BaseShelf baseShelf;
    private OnShelfViewClickListener onShelfViewClickListener;

    //设置单列layouthelper
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public CategoryComponentAdapter(Context context, BaseShelf baseShelf, OnShelfViewClickListener onShelfViewClickListener) {
        this.context = context;
        this.baseShelf = baseShelf;
        this.onShelfViewClickListener = onShelfViewClickListener;
    }

    public void setData(BaseShelf baseShelf) {
        this.baseShelf = baseShelf;
        notifyDataSetChanged();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_second_recommendation, parent, false);
        // Sets 6dp side margins and a 24dp bottom gap on the row's container.
        LayoutSettingUtils.setMargin(view.findViewById(R.id.total), DensityUtil.dip2px(6), 0, DensityUtil.dip2px(6), DensityUtil.dip2px(24));
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        if (holder instanceof CategoryViewHolder) {
            CategoryViewHolder baseViewHolder = holder;
            // Nothing is bound when the shelf or its list is null, leaving the inflated row as it
            // is.
            if (baseShelf != null && baseShelf.list != null) {
                baseViewHolder.second_recommendation_list_view.setCustomizedLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                CategoryChildAdapter childAdapter = new CategoryChildAdapter();
                // The listener is set before the adapter is attached and filled, because child
                // views copy it when they are created.
                childAdapter.setOnShelfViewClickListener(onShelfViewClickListener);
                baseViewHolder.second_recommendation_list_view.setAdapter(childAdapter);
                childAdapter.setDataSet(baseShelf.list);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Yields one row only for a non-empty list. An empty or missing shelf takes no space at
        // all.
        if (baseShelf != null && !ListUtils.isEmpty(baseShelf.list)) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Holds the container and the nested horizontal list from item_view_second_recommendation.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout total;
        private BaseRecyclerView second_recommendation_list_view;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            total = itemView.findViewById(R.id.total);
            second_recommendation_list_view = itemView.findViewById(R.id.second_recommendation_list_view);
        }
    }
}
