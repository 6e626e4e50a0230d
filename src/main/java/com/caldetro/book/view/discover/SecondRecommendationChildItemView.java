/*
 * Binds one book to a recommendation card with its name, first tag and medium cover. When the book
 * has a hot value, the card also shows a hot label. Taps are forwarded to a listener set by the
 * owner. The Book comes from the ShelfBook, so both must be non-null.
 */
package com.caldetro.book.view.discover;

import android.content.Context;
import android.view.View;

import com.caldetro.book.base.baseview.BaseItemView;
import com.caldetro.book.bean.Book;
import com.caldetro.book.bean.ShelfBook;
import com.caldetro.book.databinding.ItemViewSecondRecommendationChildBinding;
import com.caldetro.book.listener.OnShelfViewClickListener;
import com.caldetro.book.util.GlideUtils;
import com.caldetro.book.util.StringUtil;

public class SecondRecommendationChildItemView extends BaseItemView<ShelfBook, ItemViewSecondRecommendationChildBinding> {

    private OnShelfViewClickListener onShelfViewClickListener;

    public SecondRecommendationChildItemView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
    }


    @Override
    public void bindView(ShelfBook data, int position) {
        Book book = data.getBook();
        viewBinding.bookName.setText(book.getName());
        // Concatenating with an empty string makes the tag a String, so a null tag shows as the
        // text null.
        viewBinding.author.setText("" + book.getFirstTag());
        GlideUtils.setImageMedium(viewBinding.bookCover, data.getImgUrl());

        // The label is shown only when StringUtil.isNull says there is a value. Otherwise GONE
        // removes it from the layout, so a recycled card does not keep an old count.
        if (!StringUtil.isNull(book.getHotNum())) {
            viewBinding.hot.setText(book.getHotNum());
            viewBinding.hot.setVisibility(View.VISIBLE);
        }else{
            viewBinding.hot.setVisibility(View.GONE);
        }

        // The listener is checked for null when a tap happens, and each bind replaces the handler,
        // so the latest bound book is reported.
        viewBinding.getRoot().setOnClickListener(v -> {
            if (onShelfViewClickListener != null) {
                onShelfViewClickListener.onBookItemClick(data);
            }
        });


    }

    @Override
    protected ItemViewSecondRecommendationChildBinding getViewBinding() {
        return ItemViewSecondRecommendationChildBinding.inflate(layoutInflater);
    }

    public void setOnShelfViewClickListener(OnShelfViewClickListener onShelfViewClickListener) {
        this.onShelfViewClickListener = onShelfViewClickListener;
    }
}
