/*
 * Shows recommended book entries as PushBookItemView rows, with no extra setup when each row view
 * is created. setDataSet swaps in the given list reference and redraws every row.
 */
package com.caldetro.book.adapter;

import android.content.Context;

import com.caldetro.book.base.baseview.BaseRecyclerAdapter;
import com.caldetro.book.bean.RecommendBean;
import com.caldetro.book.databinding.ItemViewPushBookBinding;
import com.caldetro.book.view.PushBookItemView;

import java.util.List;

public class PushBookAdapter extends BaseRecyclerAdapter<RecommendBean.RecommendedBean.ContentBeanX, PushBookItemView, ItemViewPushBookBinding> {

    @Override
    public PushBookItemView getItemView(Context context) {

        return new PushBookItemView(context);
    }

    @Override
    public void setDataSet(List<RecommendBean.RecommendedBean.ContentBeanX> dataSet) {
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }

}
