/*
 * Cover cell for the detail screen's gallery list: it has no setup of its own, and bindView only
 * loads the entry's large icon URL into the cover image through GlideUtils with the sizes 207 and
 * 297.
 */
package com.caldetro.book.ui.detail;

import android.content.Context;

import com.caldetro.book.base.baseview.BaseItemView;
import com.caldetro.book.bean.BookDetailBean;
import com.caldetro.book.databinding.ItemViewBookDetailBinding;
import com.caldetro.book.util.GlideUtils;

public class BookDetailItemView extends BaseItemView<BookDetailBean.DataBean.ListBean, ItemViewBookDetailBinding> {

    public BookDetailItemView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected ItemViewBookDetailBinding getViewBinding() {
        return ItemViewBookDetailBinding.inflate(layoutInflater);
    }

    @Override
    public void bindView(BookDetailBean.DataBean.ListBean bean, int position) {

        GlideUtils.setImageLargeOverride(viewBinding.bookCover, bean.getIconUrlLarge(), 207, 297);
    }
}
