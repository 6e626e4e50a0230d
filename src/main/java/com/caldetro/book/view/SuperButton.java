/*
 * Derives alpha from the enabled and pressed states on each drawable state change, so the dimming
 * follows touches without a selector.
 */
package com.caldetro.book.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text button: clickable, and dimmed while pressed or disabled.
 */
public class SuperButton extends AppCompatTextView {

    private static final float PRESSED_ALPHA = 0.7f;
    private static final float DISABLED_ALPHA = 0.5f;

    public SuperButton(Context context) {
        this(context, null);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SuperButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clickable even without a listener, so presses still dim it.
        setClickable(true);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Disabled takes precedence over pressed; any alpha set from outside is overwritten on the
        // next state change.
        if (!isEnabled()) {
            setAlpha(DISABLED_ALPHA);
        } else {
            setAlpha(isPressed() ? PRESSED_ALPHA : 1f);
        }
    }
}
