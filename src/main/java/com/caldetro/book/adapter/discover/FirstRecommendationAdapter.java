/*
 * Shows one section of a vlayout-based discover page as a single row that holds a nested
 * three-column grid of books. The owner passes in a BaseShelf and a click listener, and setData
 * swaps the shelf and redraws. On bind, the row's BaseRecyclerView gets a GridLayoutManager, a
 * spacing decoration and a new FirstRecommendationChildAdapter fed with the shelf's list. That
 * child adapter caps the list at six books, so the grid holds at most two rows of three. Clicks
 * are not handled here: the listener is passed down to the child item views.
 */
package com.caldetro.book.adapter.discover;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetro.book.R;
import com.caldetro.book.base.baseview.BaseRecyclerView;
import com.caldetro.book.bean.BaseShelf;
import com.caldetro.book.listener.OnShelfViewClickListener;
import com.caldetro.book.util.DensityUtil;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class FirstRecommendationAdapter extends DelegateAdapter.Adapter {
    private BaseShelf baseShelf;
    private Context context;
    private OnShelfViewClickListener onShelfViewClickListener;

    public FirstRecommendationAdapter(Context context, BaseShelf baseShelf, OnShelfViewClickListener onShelfViewClickListener) {
        this.context = context;
        this.baseShelf = baseShelf;
        this.onShelfViewClickListener = onShelfViewClickListener;
    }

    /**
     * Replaces the shelf and redraws the single row, which rebuilds the nested grid and its child
     * adapter from the new list.
     */
    public void setData(BaseShelf baseShelf) {
        this.baseShelf = baseShelf;
        notifyDataSetChanged();
    }

    /**
     * Every position reports view type 2, the same value the other section adapters in this
     * package return.
     */
    @Override
    public int getItemViewType(int i) {
        return 2;
    }

    /**
     * A plain linear helper is enough because the section only ever holds one row.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Uses the same row layout as SecondRecommendationAdapter.
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_second_recommendation, viewGroup, false);
        return new FirstRecommendationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // getItemCount always returns 1, so this row is bound even when there is no shelf; a null
        // shelf or list leaves the nested list unconfigured.
        if (viewHolder instanceof FirstRecommendationViewHolder && baseShelf != null && baseShelf.list != null) {
            FirstRecommendationViewHolder holder = (FirstRecommendationViewHolder) viewHolder;
            // A new three-column grid manager is set on every bind.
            holder.second_recommendation_list_view.setLayoutManager(new GridLayoutManager(context, 3));
            // Spacing in pixels: 7dp on each side of a cell, and 20dp below the cells at positions
            // 0 to 2.
            int space = DensityUtil.dip2px(context, 7);
            int space20 = DensityUtil.dip2px(context, 20);
            // A recycled holder is bound again, and this check stops it from collecting another
            // decoration, which would add the offsets a second time on each bind.
            if (holder.second_recommendation_list_view.getItemDecorationCount() == 0) {
                holder.second_recommendation_list_view.addItemDecoration(new RecyclerView.ItemDecoration() {

                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                        int position = parent.getChildAdapterPosition(view);

                        // With three columns, positions 0 to 2 are the first row, and they get the
                        // 20dp bottom gap.
                        if (position < 3) {
                            outRect.set(space, 0, space, space20);
                        } else {
                            outRect.set(space, 0, space, 0);
                        }

                    }
                });
            }
            // A new child adapter is made on every bind. Its listener is set before setAdapter so
            // that the item views it builds already carry the listener.
            FirstRecommendationChildAdapter adapter = new FirstRecommendationChildAdapter();
            adapter.setOnShelfViewClickListener(onShelfViewClickListener);
            holder.second_recommendation_list_view.setAdapter(adapter);
            // The whole list is passed, and the child adapter shows at most its first six entries.
            adapter.setDataSet(baseShelf.list);

            if (holder.second_recommendation_list_view.getItemDecorationCount() == 0) {
                holder.second_recommendation_list_view.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
                        if (parent.getChildAdapterPosition(view) == 0) {
                            outRect.set(com.caldetro.reader.utils.DensityUtil.dip2px(parent.getContext(), 14), 0, 0, 0);
                        } else if (layoutManager != null && parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
                            outRect.set(com.caldetro.reader.utils.DensityUtil.dip2px(parent.getContext(), 10), 0, com.caldetro.reader.utils.DensityUtil.dip2px(parent.getContext(), 14), 0);
                        } else {
                            outRect.set(com.caldetro.reader.utils.DensityUtil.dip2px(parent.getContext(), 10), 0, 0, 0);
                        }
                    }
                });
            }
        }
    }

    /**
     * There is always one row per section; whether it shows books depends on the checks in
     * onBindViewHolder.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Caches the views that are looked up once for each inflated row.
     */
    public class FirstRecommendationViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout total;

        BaseRecyclerView second_recommendation_list_view;

        public FirstRecommendationViewHolder(@NonNull View itemView) {
            super(itemView);
            total = itemView.findViewById(R.id.total);
            second_recommendation_list_view = itemView.findViewById(R.id.second_recommendation_list_view);
        }
    }
}
