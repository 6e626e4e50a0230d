/*
 * Builds a white rounded card in code, holding a scrolling text area and a full-width OK button
 * that closes the dialog. bindData replaces the text, so one instance can be reused for different
 * rankings. The window is 80% of the screen width and as tall as its content.
 */
package com.caldetro.book.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.caldetro.book.R;
import com.caldetro.book.util.DensityUtil;

/**
 * Shows the introduction of the selected ranking (how it is ranked and updated) with an OK button.
 */
public class RankTipsDialog extends Dialog {

    /**
     * Kept as a field because bindData writes to it after construction; it is the only view
     * touched after the constructor.
     */
    private final TextView content;

    public RankTipsDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window lets the card's rounded corners show instead of the default dialog
        // background.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtil.dip2px(context, 20);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(context, R.color.white));
        background.setCornerRadius(DensityUtil.dip2px(context, 10));
        root.setBackground(background);

        content = new TextView(context);
        content.setTextSize(14);
        content.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
        content.setLineSpacing(DensityUtil.dip2px(context, 4), 1f);
        // The text is capped at half the screen height; ScrollingMovementMethod lets a longer
        // introduction scroll inside the view instead of growing the dialog.
        content.setMaxHeight(context.getResources().getDisplayMetrics().heightPixels / 2);
        content.setMovementMethod(new ScrollingMovementMethod());
        root.addView(content);

        TextView okButton = new TextView(context);
        okButton.setText(R.string.ok);
        okButton.setGravity(Gravity.CENTER);
        okButton.setTextSize(16);
        okButton.setTextColor(ContextCompat.getColor(context, R.color.white));
        GradientDrawable buttonBackground = new GradientDrawable();
        buttonBackground.setColor(ContextCompat.getColor(context, R.color.color_DD5A9F));
        // A 22 dp radius on a 44 dp tall button turns the ends into half circles.
        buttonBackground.setCornerRadius(DensityUtil.dip2px(context, 22));
        okButton.setBackground(buttonBackground);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 44));
        // The gap above the button reuses the 20 dp card padding.
        buttonParams.topMargin = padding;
        root.addView(okButton, buttonParams);
        okButton.setOnClickListener(v -> dismiss());

        setContentView(root);
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void bindData(String introduce) {
        // A null or empty introduce leaves the text area blank while the OK button still shows.
        content.setText(introduce);
    }
}
