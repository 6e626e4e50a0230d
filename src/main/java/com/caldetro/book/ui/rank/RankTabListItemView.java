/*
 * Draws one rank tab: its name, plus a selected state whose look depends on the type given at
 * construction. Type 1 shows or hides line2 and pads the name by 10 dp on the sides and 13 dp
 * above and below. Any other type uses line instead, sets the parent to 67 by 63 dp and gives it a
 * dark background when the tab is selected. Every type switches the name between two colors by
 * selection.
 */
package com.caldetro.book.ui.rank;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.caldetro.book.R;
import com.caldetro.book.base.baseview.BaseItemView;
import com.caldetro.book.bean.RankTabListBean;
import com.caldetro.book.databinding.ItemViewRankTabListBinding;
import com.caldetro.book.util.DensityUtil;

public class RankTabListItemView extends BaseItemView<RankTabListBean.ShelvesBean.ContentBean, ItemViewRankTabListBinding> {
    public RankTabListItemView(Context context,int type) {
        super(context);
        // bindView reads this on every call, and nothing changes it after construction.
        adapterType = type;
    }

    private int adapterType;

    @Override
    public void bindView(RankTabListBean.ShelvesBean.ContentBean data, int position) {
        viewBinding.tabName.setText(data.getName());
        if (adapterType ==1 ){
            if (data.isSelected()) {
                viewBinding.line2.setVisibility(VISIBLE);
            } else {
                viewBinding.line2.setVisibility(GONE);
            }
            viewBinding.tabName.setPadding(DensityUtil.dip2px(10),DensityUtil.dip2px(13),DensityUtil.dip2px(10),DensityUtil.dip2px(13));
        }else{
            if (data.isSelected()) {
                viewBinding.line.setVisibility(VISIBLE);
            } else {
                viewBinding.line.setVisibility(GONE);
            }
            // The cast assumes tabNameParent's layout params are FrameLayout params. The size is
            // written into that existing params object.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewBinding.tabNameParent.getLayoutParams();
            params.width = DensityUtil.dip2px(67);
            params.height = DensityUtil.dip2px(63);
            viewBinding.tabNameParent.setBackgroundColor(ContextCompat.getColor(context, data.isSelected()? R.color.color_121619 : R.color.transparent));
        }
        // Runs for both types, so the text color always follows isSelected.
        viewBinding.tabName.setTextColor(ContextCompat.getColor(context, data.isSelected()? R.color.color_FF049B : R.color.color_999999));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected ItemViewRankTabListBinding getViewBinding() {
        return ItemViewRankTabListBinding.inflate(layoutInflater);
    }
}
