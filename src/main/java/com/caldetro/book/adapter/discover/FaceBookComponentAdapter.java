/*
 * Shows a shelf as one vlayout row holding a four-column grid of books. Each bind checks that the
 * first shelf entry has a book, then builds a grid layout manager, adds spacing once per holder
 * and attaches a new FaceBookChildAdapter filled with the whole list. setData swaps the shelf and
 * rebinds.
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
import com.caldetro.book.bean.Book;
import com.caldetro.book.bean.ShelfBook;
import com.caldetro.book.listener.OnShelfViewClickListener;
import com.caldetro.book.util.DensityUtil;
import com.caldetro.book.util.LayoutSettingUtils;
import com.caldetro.book.util.ListUtils;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class FaceBookComponentAdapter extends DelegateAdapter.Adapter<FaceBookComponentAdapter.SecondRecommendationViewHolder> {

    private Context context;
    private BaseShelf baseShelf;
    private OnShelfViewClickListener onShelfViewClickListener;

    //设置单列layouthelper
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public FaceBookComponentAdapter(Context context, BaseShelf baseShelf, OnShelfViewClickListener onShelfViewClickListener) {
        this.context = context;
        this.baseShelf = baseShelf;
        this.onShelfViewClickListener = onShelfViewClickListener;
    }

    public void setData(BaseShelf baseShelf) {
        this.baseShelf = baseShelf;
        notifyDataSetChanged();
    }

    @Override
    public SecondRecommendationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_second_recommendation, parent, false);
        // No side margins here, only a 24dp bottom gap, unlike the category row.
        LayoutSettingUtils.setMargin(view.findViewById(R.id.total),0, 0, 0, DensityUtil.dip2px(24));
        return new SecondRecommendationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SecondRecommendationViewHolder holder, int position) {
        if (holder instanceof SecondRecommendationViewHolder) {
            if (baseShelf != null && !ListUtils.isEmpty(baseShelf.list)) {
                // The row count is always one, so position is 0 and this reads the first shelf
                // entry. If that entry or its book is null, the grid is not set up at all.
                ShelfBook shelfBook = baseShelf.list.get(position);
                Book book = shelfBook == null ? null : shelfBook.getBook();
                if (shelfBook == null || book == null) {
                    return;
                }
                SecondRecommendationViewHolder baseViewHolder = holder;
                // The first shelf entry is stored as the row's tag.
                baseViewHolder.itemView.setTag(shelfBook);

                baseViewHolder.secondRecommendationListView.setLayoutManager(new GridLayoutManager(context, 4));
                // Converts 7dp for the horizontal gaps and 20dp for the gap below the first row
                // into pixels.
                int space = DensityUtil.dip2px(context, 7f);
                int space20 = DensityUtil.dip2px(context, 20f);

                // The decoration is added only once per holder. Without this check, each rebind
                // would add another decoration and the gaps would keep growing.
                if (baseViewHolder.secondRecommendationListView.getItemDecorationCount() == 0) {
                    baseViewHolder.secondRecommendationListView.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                            // the first row of four items gets extra bottom spacing
                            if (parent.getChildAdapterPosition(view) < 4) {
                                // For example, adapter positions 0 to 3 get 7dp left and right and
                                // 20dp below, while positions 4 to 7 get only the 7dp sides.
                                outRect.set(space, 0, space, space20);
                            } else {
                                outRect.set(space, 0, space, 0);
                            }
                        }
                    });
                }
                // A fresh child adapter is made on every bind. The listener is set before the
                // adapter is filled, so every cell it creates gets it.
                FaceBookChildAdapter faceBookAdapter = new FaceBookChildAdapter();
                faceBookAdapter.setOnShelfViewClickListener(onShelfViewClickListener);
                baseViewHolder.secondRecommendationListView.setAdapter(faceBookAdapter);
                faceBookAdapter.setDataSet(baseShelf.list);
            }
        }
    }

    /**
     * Always one row, even for an empty shelf. The bind then does nothing and the inflated row
     * stays empty.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Holds the container and the nested grid list from item_view_second_recommendation.
     */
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
