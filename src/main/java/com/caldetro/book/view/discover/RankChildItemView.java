/*
 * Shows one ranking group: its title and a vertical list of entries. RankingAdapter builds the
 * list from the same ShelfBook and receives the click listener. Each bind creates a new layout
 * manager and a new adapter.
 */
package com.caldetro.book.view.discover;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldetro.book.adapter.discover.RankingAdapter;
import com.caldetro.book.base.baseview.BaseItemView;
import com.caldetro.book.bean.ShelfBook;
import com.caldetro.book.databinding.ItemViewRankChildBinding;
import com.caldetro.book.listener.OnShelfViewClickListener;
import com.caldetro.book.util.ListUtils;

public class RankChildItemView extends BaseItemView<ShelfBook, ItemViewRankChildBinding> {

    /**
     * This is passed into the adapter when bindView runs. Setting it later does not reach an
     * adapter that was already built; a later bind is needed.
     */
    private OnShelfViewClickListener onShelfViewClickListener;

    public RankChildItemView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
    }

    @Override
    public void bindView(ShelfBook data, int position) {
        // Null data or an empty list clears the title and the list.
        if (data != null && !ListUtils.isEmpty(data.getList())) {
            viewBinding.tvName.setText(data.getName());
            // LinearLayoutManager lays the list out vertically by default.
            viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            viewBinding.recyclerView.setAdapter(new RankingAdapter(getContext(), data, onShelfViewClickListener));
        } else {
            viewBinding.tvName.setText("");
            // Removing the adapter clears the previous group's rows, so a recycled view shows
            // nothing stale.
            viewBinding.recyclerView.setAdapter(null);
        }
    }

    @Override
    protected ItemViewRankChildBinding getViewBinding() {
        return ItemViewRankChildBinding.inflate(layoutInflater);
    }

    public void setOnShelfViewClickListener(OnShelfViewClickListener onShelfViewClickListener) {
        this.onShelfViewClickListener = onShelfViewClickListener;
    }
}
