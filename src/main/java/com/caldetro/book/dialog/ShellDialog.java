/*
 * Bottom action sheet with up to three text options and a cancel button. Each option click reports
 * its view and a fixed index (0, 1 or 2) to the registered OnShellItemListener, while cancel only
 * dismisses. setShellItem turns it into a two-option sheet by hiding the title, the third option
 * and their divider lines. setSelect recolors the first two options to mark which one is current.
 */
package com.caldetro.book.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.caldetro.book.R;

public class ShellDialog extends Dialog {

    private TextView title;
    private View titleLine;
    private TextView tvItem1;
    private TextView tvItem2;
    private TextView tvItem3;
    private View tvItem3Line;
    private TextView tvCancel;
    OnShellItemListener listener;

    public ShellDialog(Context context) {
        super(context);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.anim_bottom_popwindow);
        setContentView(R.layout.dialog_shell_layout);

        // The window width is set to the display's pixel width so the sheet spans the screen. The
        // views are looked up only after setContentView has inflated the layout.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams dialogParams = getWindow().getAttributes();
        dialogParams.width = dm.widthPixels;
        getWindow().setAttributes(dialogParams);

        title = findViewById(R.id.title);
        titleLine = findViewById(R.id.title_line);
        tvItem1 = findViewById(R.id.tv_item1);
        tvItem2 = findViewById(R.id.tv_item2);
        tvItem3 = findViewById(R.id.tv_item3);
        tvItem3Line = findViewById(R.id.tv_item3_line);
        tvCancel = findViewById(R.id.tv_cancel);

        tvItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, clicks do nothing. Option clicks never call dismiss
                // themselves, so the sheet stays open either way unless the listener closes it.
                if (listener != null) {
                    listener.onItemClick(tvItem1, 0);
                }
            }
        });

        tvItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(tvItem2, 1);
                }
            }
        });

        tvItem3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(tvItem3, 2);
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


    }

    public void setShellItem(String item1, String item2) {
        tvItem1.setText(item1);
        tvItem2.setText(item2);

        title.setVisibility(View.GONE);
        titleLine.setVisibility(View.GONE);
        tvItem3Line.setVisibility(View.GONE);
        tvItem3.setVisibility(View.GONE);
    }

    private int selectPosition;

    public void setSelect(int pos) {
        this.selectPosition = pos;
        setSelect();
    }

    /**
     * Only 0 and 1 are handled. The chosen option and the other one swap the two colors, so
     * setSelect(1) gives tvItem2 the color tvItem1 gets under setSelect(0). Any other value leaves
     * the colors unchanged, and tvItem3 is never recolored.
     */
    private void setSelect() {
        if (selectPosition == 0) {
            tvItem1.setTextColor(Color.parseColor("#D8D8D8"));
            tvItem2.setTextColor(Color.parseColor("#67A1EC"));
        } else if (selectPosition == 1) {
            tvItem1.setTextColor(Color.parseColor("#67A1EC"));
            tvItem2.setTextColor(Color.parseColor("#D8D8D8"));
        }
    }

    /**
     * The listener is read at click time, so it can be set or replaced after the sheet is shown.
     */
    public void setOnItemClickListener(OnShellItemListener listener) {
        this.listener = listener;
    }

    public interface OnShellItemListener {
        public void onItemClick(View view, int pos);
    }

}
