/*
 * Shows a shelf's books as one vlayout row containing a horizontally scrolling list built by
 * SecondRecommendationChildAdapter. getItemCount yields a single row while the shelf has books.
 * onBindViewHolder checks the first book before filling the nested list with the whole shelf. The
 * nested list gets one spacing decoration that pads its two ends more than the gaps between items.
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

public class ThreeRecommendationAdapter extends DelegateAdapter.Adapter {
    private Context context;
    private BaseShelf baseShelf;
    private OnShelfViewClickListener onShelfViewClickListener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setDividerHeight(1);
        return linearLayoutHelper;
    }

    public ThreeRecommendationAdapter(Context context, BaseShelf baseShelf, OnShelfViewClickListener onShelfViewClickListener) {
        this.context = context;
        this.baseShelf = baseShelf;
        this.onShelfViewClickListener = onShelfViewClickListener;
    }

    public void setData(BaseShelf baseShelf) {
        this.baseShelf = baseShelf;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.item_view_second_recommendation, parent, false);

        return new SecondRecommendationViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof SecondRecommendationViewHolder)) return;
        // Only position 0 exists, and only when the shelf has books, so this reads the first book.
        final ShelfBook book = baseShelf.list.get(position);
        final Book baseBook = book == null ? null : book.getBook();
        // If the first book or its Book is null the method returns before touching the nested
        // list, so the row stays empty or keeps what a previous bind put there, even when later
        // books are valid.
        if (book == null || baseBook == null)
            return;
        final SecondRecommendationViewHolder secondRecommendationViewHolder = (SecondRecommendationViewHolder) holder;
        secondRecommendationViewHolder.itemView.setTag(book);
        secondRecommendationViewHolder.secondRecommendationListView.setCustomizedLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Uses the second recommendation child views rather than ThreeRecommendationChildAdapter,
        // and the listener is set before setAdapter so each created item view carries it.
        SecondRecommendationChildAdapter childAdapter = new SecondRecommendationChildAdapter();
        childAdapter.setOnShelfViewClickListener(onShelfViewClickListener);
        secondRecommendationViewHolder.secondRecommendationListView.setAdapter(childAdapter);
        // Passes the entire list, so the first book checked above is also the first card in the
        // nested list.
        childAdapter.setDataSet(baseShelf.list);
        // The holder's nested list survives rebinding, so the count check keeps exactly one
        // decoration and avoids stacking offsets.
        if (secondRecommendationViewHolder.secondRecommendationListView.getItemDecorationCount() == 0)
            secondRecommendationViewHolder.secondRecommendationListView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Null-checked below because the last-item test needs the item count from this
                    // manager.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
                    // For five books: position 0 gets 14dp on the left, positions 1 to 3 get 10dp
                    // on the left, and position 4 gets 10dp left plus 14dp right. With one book
                    // only this first branch applies, so there is no right edge padding.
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

    @Override
    public int getItemCount() {
        // One row while the shelf has books, none when it is empty.
        return baseShelf == null || ListUtils.isEmpty(baseShelf.list) ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed type for the single row; ViewAdapter2 returns the same number for its rows.
        return 2;
    }

    public class SecondRecommendationViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout total;
        BaseRecyclerView secondRecommendationListView;

        public SecondRecommendationViewHolder(View itemView) {
            super(itemView);
            total = itemView.findViewById(R.id.total);
            secondRecommendationListView = itemView.findViewById(R.id.second_recommendation_list_view);
        }
    }

}
