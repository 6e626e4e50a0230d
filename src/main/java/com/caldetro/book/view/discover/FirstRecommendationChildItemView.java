/*
 * Binds one book to a recommendation card that shows its name, first tag and medium cover. Taps on
 * the card are forwarded to an OnShelfViewClickListener set by the owner. The field is checked for
 * null when a tap happens, so setting it after bindView still takes effect.
 */
package com.caldetro.book.view.discover;

import android.content.Context;

import com.caldetro.book.base.baseview.BaseItemView;
import com.caldetro.book.bean.Book;
import com.caldetro.book.bean.ShelfBook;
import com.caldetro.book.databinding.ItemViewFirstRecommendationChildBinding;
import com.caldetro.book.listener.OnShelfViewClickListener;
import com.caldetro.book.util.GlideUtils;

public class FirstRecommendationChildItemView extends BaseItemView<ShelfBook, ItemViewFirstRecommendationChildBinding> {

    private OnShelfViewClickListener onShelfViewClickListener;

    public FirstRecommendationChildItemView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
    }


    @Override
    public void bindView(ShelfBook data, int position) {
        // There is no null check, so data and its Book must both be non-null.
        Book book = data.getBook();
        viewBinding.bookName.setText(book.getName());
        // The author text view shows the first tag.
        viewBinding.author.setText(book.getFirstTag());
        GlideUtils.setImageMedium(viewBinding.bookCover, data.getImgUrl());
        // Rebinding replaces this handler, so a recycled card forwards the book from its latest
        // bind.
        viewBinding.getRoot().setOnClickListener(v -> {
            if (onShelfViewClickListener != null) {
                onShelfViewClickListener.onBookItemClick(data);
            }
        });
    }

    @Override
    protected ItemViewFirstRecommendationChildBinding getViewBinding() {
        return ItemViewFirstRecommendationChildBinding.inflate(layoutInflater);
    }

    public void setOnShelfViewClickListener(OnShelfViewClickListener onShelfViewClickListener) {
        this.onShelfViewClickListener = onShelfViewClickListener;
    }
}
