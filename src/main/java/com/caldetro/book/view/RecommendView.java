package com.caldetro.book.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.caldetro.book.base.baseview.BaseView;
import com.caldetro.book.bean.RecommendBean;
import com.caldetro.book.databinding.ViewRecommendBinding;
import com.caldetro.book.util.GlideUtils;
import com.caldetro.book.util.StringUtil;
import com.caldetro.log.AdLog;
import com.caldetro.log.ExposeBean;

/**
 * One cell of the "you might also like" grid at the end of a chapter: cover, name and a line of
 * introduction. Taps are resolved by the reader page (Page.checkRecommendButtonClick), not here.
 */
public class RecommendView extends BaseView<ViewRecommendBinding> {

    public RecommendView(Context context) {
        super(context);
    }

    public RecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ViewRecommendBinding getViewBinding() {
        return ViewRecommendBinding.inflate(layoutInflater);
    }

    @Override
    protected void initView() {
        // DiscountMsgBean carries no fields to show, so the corner badge stays hidden.
        viewBinding.tips.setVisibility(View.GONE);
    }

    /**
     * @param bookName    name of the book being read, logged as the shelf of this exposure
     * @param lastChapter whether the chapter showing the grid is the book's last one (not shown)
     * @param discountMsg the chapter's discount offer, may be null (not shown, see initView)
     */
    public void bindData(RecommendBean.RecommendedBean.ContentBeanX item, int position, String bookName,
                         boolean lastChapter, RecommendBean.DiscountMsgBean discountMsg) {
        GlideUtils.setImageMedium(viewBinding.bookCover, item.getImgUrl());
        String name = item.getName();
        // Falls back to the linked book's name when the item has none of its own. The name can
        // still end up null, which shows an empty text.
        if (StringUtil.isNull(name) && item.getBook() != null) {
            name = item.getBook().getName();
        }
        viewBinding.content.setText(name);
        // Both branches set the visibility, so a reused cell never keeps the introduction line of
        // an earlier item.
        if (!StringUtil.isNull(item.getIntroduce())) {
            viewBinding.shelfViews.setText(StringUtil.replaceLine(item.getIntroduce()));
            viewBinding.shelfViews.setVisibility(View.VISIBLE);
        } else {
            viewBinding.shelfViews.setVisibility(View.GONE);
        }
        // Logged on every bind, so binding the same cell again logs another exposure. The logged
        // name is the one shown.
        AdLog.getInstance().logExpose(new ExposeBean("read", "exposure", bookName, 0, item.getBookId(), name,
                position, "read", "", "", ""));
    }
}
