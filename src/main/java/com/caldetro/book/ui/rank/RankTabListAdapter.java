/*
 * Supplies rank tab entries to item views and passes on a type that picks how each row draws its
 * selected state. Call setAdapterType before rows are created, because getItemView reads the type
 * when it builds each view.
 */
package com.caldetro.book.ui.rank;

import android.content.Context;

import com.caldetro.book.base.baseview.BaseRecyclerAdapter;
import com.caldetro.book.bean.RankTabListBean;
import com.caldetro.book.databinding.ItemViewRankTabListBinding;

import java.util.List;

public class RankTabListAdapter extends BaseRecyclerAdapter<RankTabListBean.ShelvesBean.ContentBean, RankTabListItemView, ItemViewRankTabListBinding> {
    private int adapterType;

    public void setAdapterType(int type){
        this.adapterType = type;
    }

    @Override
    public RankTabListItemView getItemView(Context context) {
        return new RankTabListItemView(context,adapterType);
    }

    @Override
    public void setDataSet(List<RankTabListBean.ShelvesBean.ContentBean> dataSet) {
        // Keeps the caller's list reference instead of copying it, then redraws every row.
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }
}
