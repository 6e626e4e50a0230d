/*
 * Builds, in code, a rounded white list with one row per language tag plus a cancel row, and sizes
 * the window to 80% of the screen width. TAGS and NAMES are parallel arrays: the row at index i
 * shows NAMES[i]. Tapping it closes the dialog and, if TAGS[i] differs from the stored language
 * and the context is an Activity, asks LanguageUtils to switch to that tag for that activity's
 * class. getLanguageName reads the stored tag again to restyle the rows, so the highlight only
 * reflects the current choice after it runs.
 */
package com.caldetro.book.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.caldetro.book.R;
import com.caldetro.book.constansts.AppConstants;
import com.caldetro.book.util.DensityUtil;
import com.caldetro.book.util.LanguageUtils;
import com.caldetro.book.util.ViewExtensionUtils;

/**
 * Language picker: one row per supported language, the current one highlighted. Picking another
 * language stores it and restarts the hosting activity through LanguageUtils.
 */
public class LanguageDialog extends Dialog {

    /** Tags as AppConstants stores them, with the label of each. */
    private static final String[] TAGS = {"en", "es", "pt", "tw", "in"};
    /**
     * Must keep the same length and order as TAGS, because index i of one pairs with index i of
     * the other and rows is sized from TAGS.
     */
    private static final int[] NAMES = {R.string.str_english, R.string.strl_ngua_espanhola,
            R.string.strl_ngua_portuguesa_portugu_s, R.string.strl_ngua_tw, R.string.strl_ngua_in};

    private final Context context;
    private final TextView[] rows = new TextView[TAGS.length];

    public LanguageDialog(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the rounded corners of the root drawable show
        // instead of the default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtil.dip2px(context, 12);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(context, R.color.white));
        background.setCornerRadius(DensityUtil.dip2px(context, 10));
        root.setBackground(background);

        for (int i = 0; i < TAGS.length; i++) {
            String tag = TAGS[i];
            TextView row = createRow(NAMES[i]);
            row.setOnClickListener(v -> {
                dismiss();
                // Tapping the language already stored only closes the dialog. A context that is
                // not an Activity also skips the switch, since there is no activity to pass.
                if (!tag.equals(AppConstants.getLanguage(context)) && context instanceof Activity) {
                    Activity activity = (Activity) context;
                    LanguageUtils.switchLanguage(tag, activity, activity.getClass());
                }
                ViewExtensionUtils.preventDuplicateClicks(v);
            });
            rows[i] = row;
            root.addView(row);
        }
        TextView cancel = createRow(R.string.cancle);
        cancel.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel);

        setContentView(root);
        // For example, on a 1080-pixel-wide screen the window is 864 pixels wide, while its height
        // follows the rows.
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private TextView createRow(int textRes) {
        TextView row = new TextView(context);
        row.setText(textRes);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(16);
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(context, 48)));
        return row;
    }

    /**
     * Highlights the stored language in the list and, when textView is given, writes its name
     * into it. Called before each show.
     */
    public void getLanguageName(TextView textView) {
        String language = AppConstants.getLanguage(context);
        // Starts at 0, so a stored tag that matches none of TAGS highlights the first row and
        // writes its name.
        int current = 0;
        for (int i = 0; i < TAGS.length; i++) {
            if (TAGS[i].equals(language)) {
                current = i;
            }
        }
        for (int i = 0; i < rows.length; i++) {
            boolean selected = i == current;
            rows[i].setTextColor(ContextCompat.getColor(context,
                    selected ? R.color.color_DD5A9F : R.color.color_000000));
            rows[i].setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
        if (textView != null) {
            textView.setText(NAMES[current]);
        }
    }
}
