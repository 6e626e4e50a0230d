/*
 * The navigator calls onSelected and onDeselected to switch a title between two fixed looks.
 * During a swipe it calls onEnter and onLeave with a fraction. Only the colour is blended; size
 * and boldness change at selection. Sizes start at 18 and 15 sp, and a subclass may replace them
 * with setTextSizes.
 */
package com.caldetro.book.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.caldetro.book.R;
import com.caldetro.book.util.DensityUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Tab title of a CommonNavigator strip: the selected title is larger, bold and dark, the others
 * grey; the colour blends while the pager moves between two tabs.
 */
public class ShelfTab extends TextView implements IPagerTitleView {

    /**
     * A single evaluator serves every blend; the colours it mixes are resolved once in the
     * constructor.
     */
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private final int selectedColor;
    private final int normalColor;
    private float selectedTextSize = 18;
    private float normalTextSize = 15;

    public ShelfTab(Context context, String title) {
        super(context);
        selectedColor = ContextCompat.getColor(context, R.color.shelf_tab_selected);
        normalColor = ContextCompat.getColor(context, R.color.color_999999);
        setGravity(Gravity.CENTER);
        setSingleLine();
        int padding = DensityUtil.dip2px(context, 12);
        setPadding(padding, 0, padding, 0);
        setText(title);
        // Starts in the deselected look until the navigator selects it.
        onDeselected(0, 0);
    }

    /**
     * Text sizes in sp of the selected and the other titles.
     */
    protected void setTextSizes(float selectedTextSize, float normalTextSize) {
        this.selectedTextSize = selectedTextSize;
        this.normalTextSize = normalTextSize;
        // Reapplied at once, because the constructor has already set the old normal size.
        onDeselected(0, 0);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize);
        setTypeface(Typeface.DEFAULT);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Example: leavePercent 0.25 gives a colour a quarter of the way from the selected colour
        // to grey.
        setTextColor((Integer) argbEvaluator.evaluate(leavePercent, selectedColor, normalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // Mirror of onLeave: 0 is grey and 1 is the full selected colour.
        setTextColor((Integer) argbEvaluator.evaluate(enterPercent, normalColor, selectedColor));
    }
}
