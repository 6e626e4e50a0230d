package com.caldetro.book.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * Dialog whose subclass sets its layout in the constructor: setContentView then sets up the
 * window, finds the views, fills the data and attaches the listeners, so the dialog is usable
 * before the first show.
 */
public abstract class BaseDialog extends Dialog {

    protected Context mContext;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        // Must come before setContentView; the window refuses feature requests once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The hooks run in this order, after the layout, so initView can find views and
        // setListener sees them.
        setWindows();
        initView();
        initData();
        setListener();
    }

    protected abstract void setWindows();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setListener();
}
