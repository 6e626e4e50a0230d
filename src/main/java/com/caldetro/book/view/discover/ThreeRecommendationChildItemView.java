/*
 * Binds one book to a recommendation card with its name, first tag and medium cover. A hot label
 * appears only when the book has a hot value. Taps go to a listener the owner sets. Both the
 * ShelfBook and its Book are dereferenced without checks.
 */
package com.caldetro.book.view.discover;

import android.content.Context;
import android.view.View;

import com.caldetro.book.base.baseview.BaseItemView;
import com.caldetro.book.bean.Book;
import com.caldetro.book.bean.ShelfBook;
import com.caldetro.book.databinding.ItemViewThreeRecommendationChildBinding;
import com.caldetro.book.listener.OnShelfViewClickListener;
import com.caldetro.book.util.GlideUtils;
import com.caldetro.book.util.StringUtil;

public class ThreeRecommendationChildItemView extends BaseItemView<ShelfBook, ItemViewThreeRecommendationChildBinding> {

    private OnShelfViewClickListener onShelfViewClickListener;

    public ThreeRecommendationChildItemView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
    }


    @Override
    public void bindView(ShelfBook data, int position) {
        // This throws NullPointerException when the ShelfBook carries no Book.
        Book book = data.getBook();
        viewBinding.bookName.setText(book.getName());
        // The empty-string prefix turns a null tag into the visible text null rather than an empty
        // field.
        viewBinding.author.setText("" + book.getFirstTag());
        GlideUtils.setImageMedium(viewBinding.bookCover, data.getImgUrl());

        // The label is hidden with GONE when there is no hot value, so it takes no space and a
        // recycled card does not show a value left from an earlier bind.
        if (!StringUtil.isNull(book.getHotNum())) {
            viewBinding.hot.setText(book.getHotNum());
            viewBinding.hot.setVisibility(View.VISIBLE);
        }else{
            viewBinding.hot.setVisibility(View.GONE);
        }

        // The handler captures this bind's data, and the listener field is checked only when a tap
        // happens.
        viewBinding.getRoot().setOnClickListener(v -> {
            if (onShelfViewClickListener != null) {
                onShelfViewClickListener.onBookItemClick(data);
            }
        });


    }

    @Override
    protected ItemViewThreeRecommendationChildBinding getViewBinding() {
        return ItemViewThreeRecommendationChildBinding.inflate(layoutInflater);
    }

    public void setOnShelfViewClickListener(OnShelfViewClickListener onShelfViewClickListener) {
        this.onShelfViewClickListener = onShelfViewClickListener;
    }
}
