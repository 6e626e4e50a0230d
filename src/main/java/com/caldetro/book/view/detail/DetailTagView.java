/*
 * Shows one tag string in a custom view and, when the tag text is tapped, opens a shelf listing
 * for that tag through ActivityUtils. The base view supplies the layoutInflater and keeps the
 * binding built by getViewBinding, which bindData then writes into.
 */
package com.caldetro.book.view.detail;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.caldetro.book.base.baseview.BaseView;
import com.caldetro.book.databinding.ViewDetailTagBinding;
import com.caldetro.book.ui.ActivityUtils;

public class DetailTagView extends BaseView<ViewDetailTagBinding> {

    public DetailTagView(Context context) {
        super(context);
    }

    public DetailTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected ViewDetailTagBinding getViewBinding() {
        // The binding returned here becomes the viewBinding that bindData fills.
        return ViewDetailTagBinding.inflate(layoutInflater);
    }

    /**
     * Each call sets the text and replaces the earlier click listener, so a reused view always
     * opens the tag from its latest bind. The index argument is not read.
     */
    public void bindData(String data, int index) {
        viewBinding.content.setText(data);
        viewBinding.content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast throws ClassCastException unless the view's context is an Activity.
                ActivityUtils.goShelfMoreActivity((Activity) getContext(), "", data, 1);
            }
        });
    }
}
