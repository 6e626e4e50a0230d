/*
 * Binds a tag tile: the ShelfBook's own name and a rounded cover loaded through Glide. Taps on the
 * tile go to an OnShelfViewClickListener set by the owner, and that field is read only when a tap
 * happens.
 */
package com.caldetro.book.view.discover;

import android.content.Context;

import com.caldetro.book.base.baseview.BaseItemView;
import com.caldetro.book.bean.ShelfBook;
import com.caldetro.book.databinding.ItemViewDiscoverTagChildBinding;
import com.caldetro.book.listener.OnShelfViewClickListener;
import com.caldetro.book.util.DensityUtil;
import com.caldetro.book.util.TransformUtil;
import com.bumptech.glide.Glide;

public class TagChildItemView extends BaseItemView<ShelfBook, ItemViewDiscoverTagChildBinding> {

    private OnShelfViewClickListener onShelfViewClickListener;

    public TagChildItemView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
    }

    @Override
    public void bindView(ShelfBook data, int position) {
        // The name comes from the ShelfBook itself, not from a nested Book, so no Book is needed
        // here.
        viewBinding.bookName.setText(data.getName());
        // The override decodes the image at 101 by 50 dp converted to pixels to fit the small
        // tile.
        Glide.with(context).load(data.getImgUrl())
                .apply(TransformUtil.getMediumBookRoundOptions().override(DensityUtil.dip2px(101),DensityUtil.dip2px(50)))
                .into(viewBinding.bookCover);

        // Each bind replaces this handler, so a recycled tile reports the ShelfBook from its
        // latest bind.
        viewBinding.getRoot().setOnClickListener(v -> {
            if (onShelfViewClickListener != null) {
                onShelfViewClickListener.onBookItemClick(data);
            }
        });
    }

    @Override
    protected ItemViewDiscoverTagChildBinding getViewBinding() {
        return ItemViewDiscoverTagChildBinding.inflate(layoutInflater);
    }

    public void setOnShelfViewClickListener(OnShelfViewClickListener onShelfViewClickListener) {
        this.onShelfViewClickListener = onShelfViewClickListener;
    }
}
