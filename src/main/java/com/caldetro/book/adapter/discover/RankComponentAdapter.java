/*
 * Shows a ranking section of the discover page as one row that holds a horizontal list of ranked
 * entries. The owner passes in a BaseShelf and a click listener, and setData swaps the shelf and
 * redraws the row. On bind, the first shelf entry becomes the row's tag, and a new
 * RankChildAdapter receives the whole shelf list, with its item views carrying the listener. A
 * decoration adds horizontal margins at the ends of the list and between entries.
 */
package com.caldetro.book.adapter.discover;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetro.book.R;
import com.caldetro.book.base.baseview.BaseRecyclerView;
import com.caldetro.book.bean.BaseShelf;
import com.caldetro.book.bean.ShelfBook;
import com.caldetro.book.listener.OnShelfViewClickListener;
import com.caldetro.book.util.DensityUtil;
import com.caldetro.book.util.ListUtils;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class RankComponentAdapter extends DelegateAdapter.Adapter {
    private BaseShelf baseShelf;
    private Context context;
    private OnShelfViewClickListener onShelfViewClickListener;

    public RankComponentAdapter(Context context, BaseShelf baseShelf, OnShelfViewClickListener onShelfViewClickListener) {
        this.context = context;
        this.baseShelf = baseShelf;
        this.onShelfViewClickListener = onShelfViewClickListener;
    }

    /**
     * Replacing the shelf redraws the one row, which builds a new child adapter from the new list.
     */
    public void setData(BaseShelf baseShelf) {
        this.baseShelf = baseShelf;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int i) {
        // The view type is fixed at 2, as in the other section adapters here.
        return 2;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // One linear helper is enough, since the section has just one row.
        return new LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates the rank row layout. The holder's class name matches the one in
        // SecondRecommendationAdapter, but the two are separate classes.
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_rank_recommendation, viewGroup, false);
        return new SecondRecommendationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Needs a shelf with a non-empty list; otherwise the row stays unbound even though
        // getItemCount still reports one row.
        if (viewHolder instanceof SecondRecommendationViewHolder && baseShelf != null && !ListUtils.isEmpty(baseShelf.list)) {
            // With one row, i is always 0, so the first ranking of the list becomes the row's tag.
            // A merged ranking holds its books in its list and has no book of its own.
            ShelfBook shelfBook = baseShelf.list.get(i);
            // A null first entry also leaves the row unbound.
            if (shelfBook == null) {
                return;
            }
            SecondRecommendationViewHolder holder = (SecondRecommendationViewHolder) viewHolder;
            holder.itemView.setTag(shelfBook);


            // A new horizontal, non-reversed layout manager is set on every bind.
            holder.secondRecommendationListView.setCustomizedLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            RankChildAdapter rankChildAdapter = new RankChildAdapter();
            // The listener is set before setAdapter, so every item view the child adapter builds
            // already carries it.
            rankChildAdapter.setOnShelfViewClickListener(onShelfViewClickListener);
            holder.secondRecommendationListView.setAdapter(rankChildAdapter);
            rankChildAdapter.setDataSet(baseShelf.list);

            // This check keeps a rebound holder from collecting a second decoration, which would
            // add the margins twice.
            if (holder.secondRecommendationListView.getItemDecorationCount() == 0) {
                holder.secondRecommendationListView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
                        // Worked example for three entries: position 0 gets 14dp on the left,
                        // position 1 gets 10dp on the left, and position 2, the last, gets 10dp on
                        // the left and 14dp on the right. A single entry hits only this first
                        // branch, so it gets no right margin.
                        if (parent.getChildAdapterPosition(view) == 0) {
                            outRect.set(DensityUtil.dip2px(parent.getContext(), 14), 0, 0, 0);
                        } else if (layoutManager != null && parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
                            outRect.set(DensityUtil.dip2px(parent.getContext(), 10), 0, DensityUtil.dip2px(parent.getContext(), 14), 0);
                        } else {
                            outRect.set(DensityUtil.dip2px(parent.getContext(), 10), 0, 0, 0);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public class SecondRecommendationViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout total;

        private BaseRecyclerView secondRecommendationListView;

        public SecondRecommendationViewHolder(@NonNull View itemView) {
            super(itemView);
            total = itemView.findViewById(R.id.total);
            secondRecommendationListView = itemView.findViewById(R.id.second_recommendation_list_view);
        }
    }
}
