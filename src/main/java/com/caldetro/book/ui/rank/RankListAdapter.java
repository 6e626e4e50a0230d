/*
 * Adapts ranked-book ContentBeans into RankListItemView rows. setDataSet keeps the given list
 * itself as dataSet, so items later added to that list show after a notifyDataSetChanged.
 */
package com.caldetro.book.ui.rank;

import android.content.Context;

import com.caldetro.book.base.baseview.BaseRecyclerAdapter;
import com.caldetro.book.bean.RankTabListBean;
import com.caldetro.book.databinding.ItemViewRankListBinding;

import java.util.List;

public class RankListAdapter extends BaseRecyclerAdapter<RankTabListBean.ShelvesBean.ContentBean, RankListItemView, ItemViewRankListBinding> {

    @Override
    public RankListItemView getItemView(Context context) {
        return new RankListItemView(context);
    }

    @Override
    public void setDataSet(List<RankTabListBean.ShelvesBean.ContentBean> list) {
        this.dataSet = list;
        notifyDataSetChanged();
    }
}
