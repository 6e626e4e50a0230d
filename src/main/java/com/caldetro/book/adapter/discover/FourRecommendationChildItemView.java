/*
 * An item view that shows one ShelfBook's name, first tag and cover, and reports clicks on its
 * root view to an OnMyClickListener. bindView records the book and position that the click handler
 * reads later. It also picks which of two cover views is visible, based on the book's isSelected
 * flag.
 */
package com.caldetro.book.adapter.discover;

import android.content.Context;
import android.view.View;

import com.caldetro.book.base.baseview.BaseItemView;
import com.caldetro.book.bean.Book;
import com.caldetro.book.bean.ShelfBook;
import com.caldetro.book.databinding.ItemFourRecommendationChildBinding;
import com.caldetro.book.listener.OnMyClickListener;
import com.caldetro.book.listener.OnShelfViewClickListener;
import com.caldetro.book.util.GlideUtils;

public class FourRecommendationChildItemView extends BaseItemView<ShelfBook, ItemFourRecommendationChildBinding> {

    private OnShelfViewClickListener onShelfViewClickListener;
    private Book book;
    private int postion;

    public FourRecommendationChildItemView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void bindView(ShelfBook bean, int postion) {
        // The click handler reads these fields when a click happens, so a click reports the book
        // and position from the latest bind.
        this.postion = postion;
        book = bean.getBook();

        viewBinding.bookName.setText(book.getName());
        // Prepending an empty string turns the tag into a String for setText.
        viewBinding.author.setText("" + book.getFirstTag());

        // Only one of the two cover views is shown at a time, and a selected book shows
        // bookCover2.
        if (!book.isSelected){
            viewBinding.bookCover2.setVisibility(View.GONE);
            viewBinding.bookCover.setVisibility(View.VISIBLE);

        }else {
            viewBinding.bookCover.setVisibility(View.GONE);
            viewBinding.bookCover2.setVisibility(View.VISIBLE);
        }
        // Both covers get the same image URL, whichever of them is visible.
        GlideUtils.setImageMedium(viewBinding.bookCover, bean.getImgUrl());
        GlideUtils.setImageMedium(viewBinding.bookCover2, bean.getImgUrl());
    }

    @Override
    protected ItemFourRecommendationChildBinding getViewBinding() {
        return ItemFourRecommendationChildBinding.inflate(layoutInflater);
    }

    public void setOnShelfViewClickListener(OnMyClickListener onShelfViewClickListener) {
        // When there is no binding yet, no click handler is set and the listener is dropped.
        if (viewBinding == null) {
            return;
        }
        viewBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShelfViewClickListener.onChildItemClickListener(book,postion);
            }
        });

    }
}
