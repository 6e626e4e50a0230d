/*
 * Cell for one recommended book on the detail screen: bindView fills the name, the first tag and
 * the cover from the bound entry, and forwards a tap with its position and entry to a listener set
 * through setOnShelfViewClickListener.
 */
package com.caldetro.book.ui.detail;

import android.content.Context;

import com.caldetro.book.base.baseview.BaseItemView;
import com.caldetro.book.base.baseview.recyclerinterface.RecyclerViewOnItemClickListener;
import com.caldetro.book.bean.BookDetailBean;
import com.caldetro.book.databinding.ItemViewThreeRecommendationChildBinding;
import com.caldetro.book.util.GlideUtils;

public class BookDetailRecommendItemView extends BaseItemView<BookDetailBean.DataBean.RecommendBean.ContentBean, ItemViewThreeRecommendationChildBinding> {

    public BookDetailRecommendItemView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected ItemViewThreeRecommendationChildBinding getViewBinding() {
        return ItemViewThreeRecommendationChildBinding.inflate(layoutInflater);
    }

    @Override
    public void bindView(BookDetailBean.DataBean.RecommendBean.ContentBean bean, int position) {
        BookDetailBean.DataBean.RecommendBean.ContentBean.BookBean book = bean.getBook();
        viewBinding.bookName.setText(book.getName());
        // The author view receives the book's first tag, not an author name.
        viewBinding.author.setText(book.getFirstTag());
        // The cover comes from the entry's own image URL, not from the nested book.
        GlideUtils.setImageMedium(viewBinding.bookCover, bean.getImgUrl());

        // The listener is checked when the tap happens, so it can be set after binding; with none
        // set, a tap does nothing.
        viewBinding.getRoot().setOnClickListener(v -> {
            if (onShelfViewClickListener != null) {
                onShelfViewClickListener.onClick(position, bean);
            }
        });
    }

    /**
     * Receives the bound position and entry; stays null until the setter is called.
     */
    private RecyclerViewOnItemClickListener<BookDetailBean.DataBean.RecommendBean.ContentBean> onShelfViewClickListener;

    public void setOnShelfViewClickListener(RecyclerViewOnItemClickListener<BookDetailBean.DataBean.RecommendBean.ContentBean> onShelfViewClickListener) {
        this.onShelfViewClickListener = onShelfViewClickListener;
    }
}
