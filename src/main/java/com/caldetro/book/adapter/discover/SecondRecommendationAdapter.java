/*
 * Shows a recommendation section as one row that holds a horizontal list of books, or no row at
 * all when the shelf has no entries. The owner passes in a BaseShelf and a click listener, and
 * setData swaps the shelf and redraws. On bind, a new ThreeRecommendationChildAdapter receives the
 * whole shelf list and the listener, and a decoration spaces out the list's entries.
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
import com.caldetro.book.bean.Book;
import com.caldetro.book.bean.ShelfBook;
import com.caldetro.book.listener.OnShelfViewClickListener;
import com.caldetro.book.util.ListUtils;
import com.caldetro.reader.utils.DensityUtil;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class SecondRecommendationAdapter extends DelegateAdapter.Adapter {
    private BaseShelf baseShelf;
    private Context context;
    private OnShelfViewClickListener onShelfViewClickListener;

    public SecondRecommendationAdapter(Context context, BaseShelf baseShelf, OnShelfViewClickListener onShelfViewClickListener) {
        this.context = context;
        this.baseShelf = baseShelf;
        this.onShelfViewClickListener = onShelfViewClickListener;
    }

    /**
     * A shelf that is null or has an empty list drops the section to zero rows on the redraw.
     */
    public void setData(BaseShelf baseShelf) {
        this.baseShelf = baseShelf;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int i) {
        return 2;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Unlike the other section adapters here, this helper asks vlayout for a divider height of
        // 1 between rows.
        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.setDividerHeight(1);
        return helper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Shares its row layout with FirstRecommendationAdapter.
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_second_recommendation, viewGroup, false);
        return new SecondRecommendationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The shelf and its list are not checked again here, because getItemCount reports a row
        // only when both exist and the list has entries.
        if (viewHolder instanceof SecondRecommendationViewHolder) {
            // With a single row, i is 0, so this reads the first entry. A null entry, or one with
            // no book, leaves the row unbound.
            ShelfBook shelfBook = baseShelf.list.get(i);
            Book book = shelfBook == null ? null : shelfBook.getBook();
            if (shelfBook == null || book == null) {
                return;
            }
            SecondRecommendationViewHolder holder = (SecondRecommendationViewHolder) viewHolder;
            // The tag holds the first entry, and nothing in this adapter reads it back.
            holder.itemView.setTag(shelfBook);


            // A new horizontal, non-reversed layout manager is set on every bind.
            holder.secondRecommendationListView.setCustomizedLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            ThreeRecommendationChildAdapter adapter = new ThreeRecommendationChildAdapter();
            // The listener is set before setAdapter, so the item views the child adapter builds
            // already carry it.
            adapter.setOnShelfViewClickListener(onShelfViewClickListener);
            holder.secondRecommendationListView.setAdapter(adapter);
            adapter.setDataSet(baseShelf.list);

            // This check keeps a rebound holder from collecting another decoration, which would
            // add the margins again on every bind.
            if (holder.secondRecommendationListView.getItemDecorationCount() == 0) {
                holder.secondRecommendationListView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
                        // Worked example for four entries: position 0 gets 14dp on the left,
                        // positions 1 and 2 get 10dp on the left, and position 3, the last, gets
                        // 10dp on the left and 14dp on the right. A list of one entry takes only
                        // this first branch and gets no right margin.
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
        return baseShelf == null || ListUtils.isEmpty(baseShelf.list) ? 0 : 1;
    }

    public class SecondRecommendationViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout total;

        BaseRecyclerView secondRecommendationListView;

        public SecondRecommendationViewHolder(@NonNull View itemView) {
            super(itemView);
            total = itemView.findViewById(R.id.total);
            secondRecommendationListView = itemView.findViewById(R.id.second_recommendation_list_view);
        }
    }
}
