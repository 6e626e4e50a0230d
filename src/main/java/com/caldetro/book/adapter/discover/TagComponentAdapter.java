/*
 * Renders a shelf's books as a single vlayout row holding a horizontally scrolling two-row grid.
 * The outer adapter reports one item while the shelf has books. Binding that item builds a fresh
 * TagChildAdapter with the click listener and full book list, sets a grid layout manager on the
 * nested list, and adds a parity-based spacing decoration once.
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
import androidx.recyclerview.widget.RecyclerView;

import com.caldetro.book.R;
import com.caldetro.book.base.baseview.BaseRecyclerView;
import com.caldetro.book.bean.BaseShelf;
import com.caldetro.book.listener.OnShelfViewClickListener;
import com.caldetro.book.util.ListUtils;
import com.caldetro.reader.utils.DensityUtil;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class TagComponentAdapter extends DelegateAdapter.Adapter {
    private Context context;
    private BaseShelf baseShelf;
    private OnShelfViewClickListener onShelfViewClickListener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public TagComponentAdapter(Context context, BaseShelf baseShelf, OnShelfViewClickListener onShelfViewClickListener) {
        this.context = context;
        this.baseShelf = baseShelf;
        this.onShelfViewClickListener = onShelfViewClickListener;
    }

    /**
     * Replaces the shelf and redraws; a shelf with no books makes getItemCount drop to zero, which
     * removes the row.
     */
    public void setData(BaseShelf baseShelf) {
        this.baseShelf = baseShelf;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the second recommendation layout, which must contain the total and
        // second_recommendation_list_view ids that CategoryViewHolder looks up.
        final View itemView = LayoutInflater.from(context).inflate(R.layout.item_view_second_recommendation, parent, false);
        return new CategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof CategoryViewHolder)) return;
        if (baseShelf == null || baseShelf.list == null) {
            return;
        }
        int itemCount = baseShelf.list.size();
        final CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        // Span count 2 with horizontal orientation gives two rows filled column by column:
        // positions 0 and 1 form the first column, 2 and 3 the next.
        categoryViewHolder.second_recommendation_list_view.setCustomizedLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false));
        // A new child adapter is made on every bind, and the listener is set before setAdapter so
        // the item views it creates receive it.
        TagChildAdapter childAdapter = new TagChildAdapter();
        childAdapter.setOnShelfViewClickListener(onShelfViewClickListener);
        categoryViewHolder.second_recommendation_list_view.setAdapter(childAdapter);
        childAdapter.setDataSet(baseShelf.list);
        // A rebound holder keeps its nested list, so this check stops decorations from piling up
        // and multiplying the offsets.
        if (categoryViewHolder.second_recommendation_list_view.getItemDecorationCount() == 0) {
            categoryViewHolder.second_recommendation_list_view.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Even positions sit in the top row, so only they get a 10dp bottom gap; for
                    // six books, 0, 2 and 4 get the gap and 1, 3 and 5 get none.
                    if (parent.getChildAdapterPosition(view) % 2 == 0) {
                        outRect.set(0, 0, 0, DensityUtil.dip2px(parent.getContext(), 10));
                    } else {
                        outRect.set(0, 0, 0, 0);
                    }
                }

            });
        }
    }

    @Override
    public int getItemCount() {
        return (null != baseShelf && !ListUtils.isEmpty(baseShelf.list)) ? 1 : 0;
    }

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
