/*
 * Shows a list of tag strings, one DetailTagView per tag.
 */
package com.caldetro.book.adapter.dettail;

import android.content.Context;
import android.view.View;

import com.caldetro.book.base.BaseAdapter;
import com.caldetro.book.base.BaseViewHolder;
import com.caldetro.book.view.detail.DetailTagView;

import java.util.List;

public class DetailTagAdapter extends BaseAdapter<List<String>> {

    public DetailTagAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    protected View createView(int viewType) {
        return new DetailTagView(getAdapterContext());
    }

    /**
     * Each view receives its tag text and its position in the list.
     */
    @Override
    public void bindData(BaseViewHolder<View> holder, int position) {
        ((DetailTagView) holder.itemView).bindData(getAdapterData().get(position), position);
    }

}
