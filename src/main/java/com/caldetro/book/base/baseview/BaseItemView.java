package com.caldetro.book.base.baseview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Item view of a BaseRecyclerAdapter: holds the subclass's view binding and binds one data item
 * at a position.
 */
public abstract class BaseItemView<DataType, VB extends ViewBinding> extends FrameLayout {

    protected Context context;
    protected LayoutInflater layoutInflater;
    protected VB viewBinding;

    public BaseItemView(Context context) {
        super(context);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        // Called from the constructor, before subclass fields are initialised; getViewBinding may
        // use only layoutInflater and context.
        viewBinding = getViewBinding();
        // The adapter later replaces these params on the item view itself.
        addView(viewBinding.getRoot(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        initView();
    }

    protected abstract VB getViewBinding();

    protected abstract void initView();

    public abstract void bindView(DataType data, int position);
}
