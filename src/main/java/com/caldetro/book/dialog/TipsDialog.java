/*
 * Confirmation dialog built from a view binding, with a delete button and a cancel button. Both
 * constructors run initView. The delete button first calls the listener set through
 * setDeleteOnClickListener, if any, then dismisses. The cancel button only dismisses. Each button
 * then passes the clicked view to ViewExtensionUtils.preventDuplicateClicks.
 */
package com.caldetro.book.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.caldetro.book.databinding.DialogTipsBinding;
import com.caldetro.book.util.ViewExtensionUtils;

public class TipsDialog extends Dialog {
    private Context context;

    public TipsDialog(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public TipsDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initView();
    }

    private DialogTipsBinding viewBinding;

    private void initView() {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        viewBinding = DialogTipsBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(viewBinding.getRoot());
        // With cancelable off, the back key does not close the dialog, so only one of the two
        // buttons can.
        setCancelable(false);
        viewBinding.deleteButton.setOnClickListener(v -> {
            if (deleteOnClickListener != null) {
                deleteOnClickListener.onClick(v);
            }
            dismiss();
            ViewExtensionUtils.preventDuplicateClicks(v);
        });
        viewBinding.cancelButton.setOnClickListener(v -> {
            dismiss();
            ViewExtensionUtils.preventDuplicateClicks(v);
        });
    }

    private View.OnClickListener deleteOnClickListener;

    /**
     * Can be set before or after showing, because the delete handler reads this field when
     * clicked; null means delete only dismisses.
     */
    public void setDeleteOnClickListener(View.OnClickListener deleteOnClickListener) {
        this.deleteOnClickListener = deleteOnClickListener;
    }
}
