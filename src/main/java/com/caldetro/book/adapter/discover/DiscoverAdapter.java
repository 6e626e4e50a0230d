/*
 * Creates a bare View for every row over a list of shelves given to the base adapter; binding
 * leaves each row as it was created.
 */
package com.caldetro.book.adapter.discover;

import android.content.Context;
import android.view.View;

import com.caldetro.book.base.BaseAdapter;
import com.caldetro.book.base.BaseViewHolder;
import com.caldetro.book.bean.BaseShelf;
import com.caldetro.book.enum_type.StoreType;

import java.util.List;

public class DiscoverAdapter extends BaseAdapter<List<BaseShelf>> {

    public DiscoverAdapter(Context context, List<BaseShelf> baseShelfList) {
        super(context, baseShelfList);
    }

    @Override
    protected View createView(int viewType) {
        // The Layout55 type and every other type alike produce a new empty View from the adapter's
        // context.
        if (viewType == StoreType.Layout55.getValue()) {
            return new View(getAdapterContext());
        } else {
            return new View(getAdapterContext());
        }
    }

    @Override
    public void bindData(BaseViewHolder<View> holder, int position) {

    }
}
