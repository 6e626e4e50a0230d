/*
 * Binds one book to a card that shows its name, its first tag and a medium cover image. Taps go to
 * a listener the owner sets. The Book is read from the ShelfBook, and its fields are used straight
 * away.
 */
package com.caldetro.book.view.discover;

import android.content.Context;
import android.content.res.TypedArray;

import com.caldetro.book.R;
import com.caldetro.book.base.baseview.BaseItemView;
import com.caldetro.book.bean.Book;
import com.caldetro.book.bean.ShelfBook;
import com.caldetro.book.databinding.ItemViewFacebookChildBinding;
import com.caldetro.book.listener.OnShelfViewClickListener;
import com.caldetro.book.util.GlideUtils;

public class FaceBookChildItemView extends BaseItemView<ShelfBook, ItemViewFacebookChildBinding> {

    /**
     * Obtained once per instance from the view's resources while fields initialise, and recycled
     * in the constructor.
     */
    private TypedArray mThumbIds = getResources().obtainTypedArray(R.array.discover_arrays);
    private OnShelfViewClickListener onShelfViewClickListener;
    private int childCount;

    public FaceBookChildItemView(Context context) {
        super(context);
        mThumbIds.recycle();
    }

    @Override
    protected void initView() {
    }


    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    @Override
    public void bindView(ShelfBook data, int position) {
        // The result is dereferenced at once, so a ShelfBook with no Book throws
        // NullPointerException here.
        Book book = data.getBook();
        viewBinding.bookName.setText(book.getName());
        // The author text view is filled with the book's first tag.
        viewBinding.author.setText(book.getFirstTag());
        // GlideUtils chooses the medium image options for the cover.
        GlideUtils.setImageMedium(viewBinding.bookCover, data.getImgUrl());

        // The listener is read when the tap happens, and each bind replaces the handler, so a
        // recycled card reports its latest book.
        viewBinding.getRoot().setOnClickListener(v -> {
            if (onShelfViewClickListener != null) {
                onShelfViewClickListener.onBookItemClick(data);
            }
        });
    }

    @Override
    protected ItemViewFacebookChildBinding getViewBinding() {
        return ItemViewFacebookChildBinding.inflate(layoutInflater);
    }

    public void setOnShelfViewClickListener(OnShelfViewClickListener onShelfViewClickListener) {
        this.onShelfViewClickListener = onShelfViewClickListener;
    }
}
