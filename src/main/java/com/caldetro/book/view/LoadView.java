package com.caldetro.book.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.caldetro.book.R;
import com.caldetro.book.databinding.LoadingViewBinding;

/**
 * Covers its area with one of three states: loading, empty or error. The retry buttons of the
 * empty and error states, shown only while an OnRefreshListener is set, report the state to it.
 * dimiss hides the whole view.
 */
public class LoadView extends FrameLayout {

    public static final int STATUS_LOADING = 0;
    public static final int STATUS_EMPTY = 1;
    public static final int STATUS_ERROR = 2;

    public interface OnRefreshListener {
        /**
         * @param status STATUS_EMPTY or STATUS_ERROR, the state whose button was tapped
         */
        void OnClick(int status);
    }

    private LoadingViewBinding binding;
    private OnRefreshListener onRefreshListener;

    public LoadView(Context context) {
        this(context, null);
    }

    public LoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated straight into this FrameLayout, so the layout's root becomes a child of this
        // view.
        binding = LoadingViewBinding.inflate(LayoutInflater.from(context), this, true);
        // Taps must not reach the content underneath while a state is shown.
        setClickable(true);
        binding.errorBtn.setOnClickListener(v -> refresh(STATUS_ERROR));
        binding.emptyBtn.setOnClickListener(v -> refresh(STATUS_EMPTY));
        // Both retry buttons start hidden, since no listener is set yet.
        updateRetryButtons();
        // A new LoadView shows the loading state until told otherwise.
        showState(STATUS_LOADING);
    }

    /**
     * Taps with no listener do nothing; the buttons are hidden in that case anyway.
     */
    private void refresh(int status) {
        if (onRefreshListener != null) {
            onRefreshListener.OnClick(status);
        }
    }

    /**
     * Exactly one of the three state layouts is visible afterwards.
     */
    private void showState(int status) {
        binding.llLoading.setVisibility(status == STATUS_LOADING ? VISIBLE : GONE);
        binding.llEmpty.setVisibility(status == STATUS_EMPTY ? VISIBLE : GONE);
        binding.llError.setVisibility(status == STATUS_ERROR ? VISIBLE : GONE);
    }

    private void updateRetryButtons() {
        binding.emptyBtn.setVisibility(onRefreshListener != null ? VISIBLE : GONE);
        binding.errorBtn.setVisibility(onRefreshListener != null ? VISIBLE : GONE);
    }

    public void showLoading() {
        showState(STATUS_LOADING);
        setVisibility(VISIBLE);
    }

    /**
     * Shows the loading state only when loading is true; false leaves the view as it is.
     */
    public void showLoading(boolean loading) {
        // Whatever state was shown stays shown; dimiss is the way to hide the view.
        if (loading) {
            showLoading();
        }
    }

    public void showEmpty() {
        showState(STATUS_EMPTY);
        setVisibility(VISIBLE);
    }

    public void showError() {
        showState(STATUS_ERROR);
        setVisibility(VISIBLE);
    }

    /**
     * Only hides the view. The chosen state is kept and shows again if the view is made visible
     * directly.
     */
    public void dimiss() {
        setVisibility(GONE);
    }

    public void setEmptyText(CharSequence text) {
        binding.tvEmpty.setText(text);
    }

    public void setEmptyImage(int imageRes) {
        binding.ivEmpty.setImageResource(imageRes);
    }

    public void setDarkBackGroundColor() {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_121619));
    }

    /**
     * Passing null removes the listener and hides both retry buttons.
     */
    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
        updateRetryButtons();
    }
}
