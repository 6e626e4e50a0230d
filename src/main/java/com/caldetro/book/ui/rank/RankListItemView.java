/*
 * Binds one ranked book row: the name and introduce come from the ContentBean, and the label, view
 * count, first tag, author and medium cover come from its Book.
 */
package com.caldetro.book.ui.rank;

import android.content.Context;
import android.text.TextUtils;

import com.caldetro.book.R;
import com.caldetro.book.base.baseview.BaseItemView;
import com.caldetro.book.bean.RankTabListBean;
import com.caldetro.book.databinding.ItemViewRankListBinding;
import com.caldetro.book.util.GlideUtils;

public class RankListItemView extends BaseItemView<RankTabListBean.ShelvesBean.ContentBean, ItemViewRankListBinding> {
    public RankListItemView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected ItemViewRankListBinding getViewBinding() {
        return ItemViewRankListBinding.inflate(layoutInflater);
    }

    @Override
    public void bindView(RankTabListBean.ShelvesBean.ContentBean bean, int position) {
        viewBinding.bookName.setText(bean.getName());
        viewBinding.introduce.setText(bean.getIntroduce());
        viewBinding.add.setText(bean.getBook().getLabel());
        // The click count is appended directly after the localized prefix string.
        viewBinding.views.setText(getContext().getString(R.string.str_views) + bean.getBook().getClickNum());
        viewBinding.tag.setVisibility(GONE);
        if (!TextUtils.isEmpty(bean.getBook().getTags())) {
            // Tags are split on the middle dot and only the first piece is shown, e.g. "A·B" shows
            // "A".
            String[] tags = bean.getBook().getTags().split("·");
            // The tag view is hidden above and only made visible again here, so a recycled row
            // with no tags does not keep the tag of the entry it showed before.
            if (tags.length > 0) {
                viewBinding.tag.setVisibility(VISIBLE);
                viewBinding.tag.setText(tags[0]);
            }
        }
        // The author line is hidden when the Book or its author is null, so a recycled row never
        // shows a previous author.
        if (bean.getBook() != null && bean.getBook().getAuthor() != null) {
            viewBinding.author.setVisibility(VISIBLE);
            viewBinding.author.setText(bean.getBook().getAuthor().getName());
        } else {
            viewBinding.author.setVisibility(GONE);
        }

        GlideUtils.setImageMedium(viewBinding.bookCover, bean.getBook().getIconUrlMedium());
    }
}
