package com.caldetro.book.common;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.caldetro.book.databinding.ViewToolbarCommonBinding;

/**
 * Title bar built from view_toolbar_common: a back button on the left and a title in the centre.
 * Until a listener is set, the back button acts as the host activity's back key.
 */
public class ToolbarView extends FrameLayout {

    public interface ClickListener {
        void onClick(View view);
    }

    private ViewToolbarCommonBinding binding;

    public ToolbarView(Context context) {
        this(context, null);
    }

    public ToolbarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ViewToolbarCommonBinding.inflate(LayoutInflater.from(context), this, true);
        // Default back action, so a screen gets working back navigation without setting a
        // listener. Outside an Activity context the click does nothing.
        binding.reLeft.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
    }

    public void setToobarTitle(CharSequence title) {
        binding.tvCenter.setText(title);
    }

    /**
     * @param visible whether the back button is shown
     */
    public void setOnLeftClickListener(boolean visible, ClickListener listener) {
        // GONE, not INVISIBLE, so a hidden button takes no space.
        binding.reLeft.setVisibility(visible ? VISIBLE : GONE);
        // A null listener removes every handler, including the default back action set in the
        // constructor.
        binding.reLeft.setOnClickListener(listener == null ? null : listener::onClick);
    }

    public void setOnCenterClickListener(ClickListener listener) {
        binding.tvCenter.setOnClickListener(listener == null ? null : listener::onClick);
    }
}
