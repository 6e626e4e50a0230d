/*
 * Binds one book as a category tile by loading its cover through Glide with rounded-corner
 * options. Taps on the whole item go to an OnShelfViewClickListener set by the owner. The listener
 * field is read only when a tap happens, so it can be set before or after bindView.
 */
package com.caldetro.book.view.discover;

import android.content.Context;

import com.caldetro.book.base.baseview.BaseItemView;
import com.caldetro.book.bean.ShelfBook;
import com.caldetro.book.databinding.ItemViewDiscoverCategoryChildBinding;
import com.caldetro.book.listener.OnShelfViewClickListener;
import com.caldetro.book.util.DensityUtil;
import com.caldetro.book.util.TransformUtil;
import com.bumptech.glide.Glide;

public class CategoryChildItemView extends BaseItemView<ShelfBook, ItemViewDiscoverCategoryChildBinding> {

    /**
     * Null until setOnShelfViewClickListener is called; while it is null, taps do nothing.
     */
    private OnShelfViewClickListener onShelfViewClickListener;

    public CategoryChildItemView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
    }

    @Override
    public void bindView(ShelfBook data, int position) {
        // The override makes Glide decode the image at 158 by 74 dp converted to pixels, so the
        // bitmap fits this fixed tile size rather than the source size.
        Glide.with(context).load(data.getImgUrl())
                .apply(TransformUtil.getMediumBookRoundOptions().override(DensityUtil.dip2px(158),DensityUtil.dip2px(74)))
                .into(viewBinding.bookCover);

        // Each bind replaces the previous listener, so a recycled tile reports the book from its
        // latest bind.
        viewBinding.getRoot().setOnClickListener(v -> {
            if (onShelfViewClickListener != null) {
                onShelfViewClickListener.onBookItemClick(data);
            }
        });
    }

    @Override
    protected ItemViewDiscoverCategoryChildBinding getViewBinding() {
        return ItemViewDiscoverCategoryChildBinding.inflate(layoutInflater);
    }

    public void setOnShelfViewClickListener(OnShelfViewClickListener onShelfViewClickListener) {
        this.onShelfViewClickListener = onShelfViewClickListener;
    }
}
