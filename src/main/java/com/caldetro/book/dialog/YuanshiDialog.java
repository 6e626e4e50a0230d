/*
 * Two-button message dialog whose title, message, text alignment and button labels are set before
 * showing, usually through the nested Builder. By default both buttons only dismiss. The builder's
 * click-listener setters replace those defaults, so a custom listener has to call dismiss itself
 * if the dialog should close. An empty cancel label hides the cancel button.
 */
package com.caldetro.book.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.caldetro.book.R;
import com.caldetro.book.util.StringUtil;

public class YuanshiDialog extends Dialog {
    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tvCancel;
    private TextView tvCommit;

    public YuanshiDialog(Context context) {
        super(context);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_blackstone_layout);
        tvTitle = findViewById(R.id.tv_title);
        tvMessage = findViewById(R.id.tv_message);
        tvCancel = findViewById(R.id.tv_cancel);
        tvCommit = findViewById(R.id.tv_commit);

        // These default handlers are overwritten, not added to, by setCancelListener and
        // setCommitListener.
        tvCancel.setOnClickListener(view -> {
            dismiss();
        });
        tvCommit.setOnClickListener(view -> {
            dismiss();
        });

    }

    public void setContentGravity(int gravity) {
        tvMessage.setGravity(gravity);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    /**
     * StringUtil.isNull decides visibility. A label it treats as empty hides the button with GONE
     * so it takes no space, and a later non-empty label shows it again.
     */
    public void setCancel(String cancel) {
        if (!StringUtil.isNull(cancel)){
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setText(cancel);
        }else {
            tvCancel.setVisibility(View.GONE);
        }
    }

    public void setCommit(String commit) {
        tvCommit.setText(commit);
    }

    private void setCommitListener(View.OnClickListener listener) {
        tvCommit.setOnClickListener(listener);
    }

    private void setCancelListener(View.OnClickListener listener) {
        tvCancel.setOnClickListener(listener);
    }

    /**
     * The builder creates its dialog in the constructor, and every setter writes straight to that
     * same instance. create returns it without copying, so calling create twice gives the same
     * dialog.
     */
    public static class Builder {
        YuanshiDialog dialog;

        public YuanshiDialog create() {
            return dialog;
        }

        public Builder(Context context) {
            dialog = new YuanshiDialog(context);
        }

        public Builder setTitle(String title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder setMessage(String message) {
            dialog.setMessage(message);
            return this;
        }

        public Builder setContentGravity(int gravity) {
            dialog.setContentGravity(gravity);
            return this;
        }

        public Builder setCancel(String title) {
            dialog.setCancel(title);
            return this;
        }

        public Builder setCommit(String title) {
            dialog.setCommit(title);
            return this;
        }
        /**
         * A nested class can reach the outer class's private setters, so listeners can only be
         * replaced through the builder.
         */
        public Builder setCancelClickListener(View.OnClickListener listener) {
            dialog.setCancelListener(listener);
            return this;
        }
        public Builder setCommitClickListener(View.OnClickListener listener) {
            dialog.setCommitListener(listener);
            return this;
        }
    }
}
