/*
 * Renders one shelf as a single block: a header shows the selected book's name, introduction,
 * first tag and click count above a horizontal child list of every book in the shelf. getItemCount
 * is fixed at 1, and each bind builds a fresh FourRecommendationChildAdapter. Tapping a child that
 * isn't selected moves the highlight and the header to it by flipping Book.isSelected flags and
 * updating selectPos. Tapping the selected child opens its detail page. The header layout forwards
 * the selected ShelfBook to OnShelfViewClickListener.
 */
package com.caldetro.book.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetro.book.R;
import com.caldetro.book.adapter.discover.FourRecommendationChildAdapter;
import com.caldetro.book.base.baseview.BaseRecyclerView;
import com.caldetro.book.bean.BaseShelf;
import com.caldetro.book.bean.Book;
import com.caldetro.book.bean.ShelfBook;
import com.caldetro.book.listener.OnMyClickListener;
import com.caldetro.book.listener.OnShelfViewClickListener;
import com.caldetro.book.ui.ActivityUtils;
import com.caldetro.book.util.DensityUtil;
import com.caldetro.book.util.ListUtils;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.List;

public class FourRecommendationAdapter extends DelegateAdapter.Adapter {

    /**
     * Used for inflation and the layout manager, and cast to Activity when a selected child is
     * tapped, so that path needs an Activity.
     */
    private Context context;
    private BaseShelf baseShelf;
    private OnShelfViewClickListener onShelfViewClickListener;
    /**
     * Index of the highlighted book; it survives rebinds and is used by the header texts and
     * click. New data starts again at the first book.
     */
    private int selectPos = 0;

    public FourRecommendationAdapter(Context context, BaseShelf baseShelf, OnShelfViewClickListener onShelfViewClickListener) {
        this.context = context;
        this.baseShelf = baseShelf;
        this.onShelfViewClickListener = onShelfViewClickListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A single linear section in the DelegateAdapter with a divider height of 1, though this
        // section holds only one item.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setDividerHeight(1);
        return linearLayoutHelper;
    }

    public void setData(BaseShelf baseShelf) {
        this.baseShelf = baseShelf;
        // Resetting to the first book keeps selectPos in range when the new list is shorter than
        // the old one.
        selectPos = 0;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_four_recommendation, viewGroup, false);
        return new FourRecommendationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof FourRecommendationViewHolder) {
            if (baseShelf == null || ListUtils.isEmpty(baseShelf.list)) {
                return;
            }
            // Since getItemCount returns 1, this is always the first book; it only gates binding
            // and becomes the row tag.
            ShelfBook shelfBook = baseShelf.list.get(i);
            Book book = shelfBook == null ? null : shelfBook.getBook();
            if (shelfBook == null || book == null) {
                return;
            }
            final List<ShelfBook> shelfBooks = baseShelf.list;
            // Sets the flag on the shared Book object at selectPos, the same object the child
            // adapter receives through shelfBooks.
            Book selected = shelfBooks.get(selectPos).getBook();
            selected.isSelected = true;
            FourRecommendationViewHolder holder = (FourRecommendationViewHolder) viewHolder;
            holder.itemView.setTag(shelfBook);
            // A new layout manager and child adapter are made on every bind, so listener state
            // from earlier binds is replaced.
            holder.secondRecommendationListView.setCustomizedLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            FourRecommendationChildAdapter childAdapter = new FourRecommendationChildAdapter();
            childAdapter.setOnMyClickListener(new OnMyClickListener() {
                @Override
                public void onChildItemClickListener(Book book, int position) {
                    if (ListUtils.isEmpty(shelfBooks)) return;
                    // A tap on the book already flagged as selected opens its detail screen; any
                    // other tap only moves the selection.
                    if (shelfBooks.get(position).getBook().isSelected) {
                        ActivityUtils.goBookDetailActivity((Activity) context, book.getId());
                    } else {
                        // Updates the header texts in place, without rebinding the outer row.
                        FourRecommendationViewHolder holder = (FourRecommendationViewHolder) viewHolder;
                        holder.bookName.setText(book.getName());
                        holder.introduction.setText(book.getIntroduce());
                        holder.author.setText(book.getFirstTag());
                        holder.shelfViews.setText("" + book.getClickNum());
                        // Sets the new flag, clears the old one through selectPos, then stores the
                        // new index. For example, with selectPos 0 and a tap on 2: book 2 becomes
                        // true, book 0 becomes false and selectPos becomes 2. notifyDataSetChanged
                        // then redraws both changed children.
                        shelfBooks.get(position).getBook().isSelected = true;
                        childAdapter.notifyItemChanged(position);
                        shelfBooks.get(selectPos).getBook().isSelected = false;
                        childAdapter.notifyDataSetChanged();
                        selectPos = position;
                    }

                    return;
                }
            });
            holder.bookNameLayout.setOnClickListener(v -> {
                if (baseShelf == null || ListUtils.isEmpty(baseShelf.list)) {
                    return;
                }
                // Reads selectPos at click time, so it forwards whichever book the header shows at
                // that moment.
                onShelfViewClickListener.onBookItemClick(baseShelf.list.get(selectPos));
            });
            holder.secondRecommendationListView.setAdapter(childAdapter);
            childAdapter.setDataSet(shelfBooks);
            // The same RecyclerView is reused across binds, so the decoration is added only once;
            // otherwise the offsets would stack.
            if (holder.secondRecommendationListView.getItemDecorationCount() == 0) {
                holder.secondRecommendationListView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
                        // The first child gets a 14dp start inset, the last gets 9dp start and
                        // 14dp end, and the rest get 9dp start. A one-item list matches the first
                        // case only, so that item gets no end inset.
                        if (parent.getChildAdapterPosition(view) == 0) {
                            outRect.set(DensityUtil.dip2px(parent.getContext(), 14), 0, 0, 0);
                        } else if (layoutManager != null && parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
                            outRect.set(DensityUtil.dip2px(parent.getContext(), 9), 0, DensityUtil.dip2px(parent.getContext(), 14), 0);
                        } else {
                            outRect.set(DensityUtil.dip2px(parent.getContext(), 9), 0, 0, 0);
                        }
                    }
                });
            }

            // The header always shows the selected book, not the book at the bound position.
            holder.bookName.setText(selected.getName());
            holder.introduction.setText(selected.getIntroduce());
            holder.author.setText(selected.getFirstTag());
            holder.shelfViews.setText("" + selected.getClickNum());

        }

    }

    @Override
    public int getItemCount() {
        // Always one block; every shelf book is shown inside the child list instead.
        return 1;
    }


    /**
     * Holds the views of item_view_four_recommendation; the outer adapter reads these private
     * fields directly.
     */
    public class FourRecommendationViewHolder extends RecyclerView.ViewHolder {
        private TextView bookName;
        private TextView introduction;
        private TextView author;
        private TextView shelfViews;
        private RelativeLayout total;
        private BaseRecyclerView secondRecommendationListView;
        private ViewGroup bookNameLayout;


        public FourRecommendationViewHolder(View view) {
            super(view);
            total = view.findViewById(R.id.total);
            bookName = view.findViewById(R.id.bookName);
            introduction = view.findViewById(R.id.introduction);
            author = view.findViewById(R.id.author);
            shelfViews = view.findViewById(R.id.shelfViews);
            secondRecommendationListView = view.findViewById(R.id.second_recommendation_list_view);
            bookNameLayout = view.findViewById(R.id.bookNameLayout);
        }
    }

}
