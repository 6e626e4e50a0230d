/*
 * Sets up a FrameLayout whose only child is the binding root, stretched to fill it, then hands
 * over to initView.
 */
package com.caldetro.book.base.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Compound view whose content is the subclass's view binding.
 */
public abstract class BaseView<VB extends ViewBinding> extends FrameLayout {

    protected LayoutInflater layoutInflater;
    protected VB viewBinding;

    public BaseView(Context context) {
        this(context, null);
    }

    public BaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layoutInflater = LayoutInflater.from(context);
        // Runs inside the superclass constructor, before the subclass's field initialisers and
        // constructor body, so getViewBinding and initView may use layoutInflater but not subclass
        // fields.
        viewBinding = getViewBinding();
        addView(viewBinding.getRoot(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        initView();
    }

    protected abstract VB getViewBinding();

    protected abstract void initView();
}
