/*
 * Binds a recommended book's cover into a view inflated from its binding. All per-item work
 * happens in bindView, and each bind reloads the cover.
 */
package com.caldetro.book.view;

import android.content.Context;

import com.caldetro.book.base.baseview.BaseItemView;
import com.caldetro.book.bean.RecommendBean;
import com.caldetro.book.databinding.ItemViewPushBookBinding;
import com.caldetro.book.util.GlideUtils;

/**
 * One cover in the push-book dialog's gallery.
 */
public class PushBookItemView extends BaseItemView<RecommendBean.RecommendedBean.ContentBeanX, ItemViewPushBookBinding> {

    public PushBookItemView(Context context) {
        super(context);
    }

    @Override
    protected ItemViewPushBookBinding getViewBinding() {
        return ItemViewPushBookBinding.inflate(layoutInflater);
    }

    /**
     * Nothing to prepare once; every item is set up in bindView.
     */
    @Override
    protected void initView() {
    }

    @Override
    public void bindView(RecommendBean.RecommendedBean.ContentBeanX data, int position) {
        // Decoded at the 140x190 dp size of the cover in item_view_push_book.
        GlideUtils.setImageLargeOverride(viewBinding.bookCover, data.getImgUrl(), 140, 190);
    }
}
