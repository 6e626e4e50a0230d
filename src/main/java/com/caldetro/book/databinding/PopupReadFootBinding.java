/*
 * Inflates popup_read_foot, or takes an existing tree in bind, and finds its eight required child
 * views by ID. It keeps them in final fields next to the LinearLayout root for callers to use.
 * inflate always ends in bind, so both entry points apply the same checks. The first ID not found
 * aborts binding with a NullPointerException naming it, and a root that is not a LinearLayout
 * fails with ClassCastException when the binding is built.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;

/**
 * A view binding class for the layout file R.layout.popup_read_foot.
 */
public final class PopupReadFootBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView collectButton;

    @NonNull
    public final ImageView ivDayNight;

    @NonNull
    public final LinearLayout llCatalog;

    @NonNull
    public final LinearLayout llDayNight;

    @NonNull
    public final LinearLayout llSetting;

    @NonNull
    public final SeekBar progressChapter;

    /**
     * Declared as ImageView, like tvNext, so TextView methods are not available through it
     * whatever the prefix suggests.
     */
    @NonNull
    public final ImageView tvLast;

    @NonNull
    public final ImageView tvNext;

    private PopupReadFootBinding(@NonNull LinearLayout rootView, @NonNull TextView collectButton,
            @NonNull ImageView ivDayNight, @NonNull LinearLayout llCatalog,
            @NonNull LinearLayout llDayNight, @NonNull LinearLayout llSetting,
            @NonNull SeekBar progressChapter, @NonNull ImageView tvLast,
            @NonNull ImageView tvNext) {
        this.rootView = rootView;
        this.collectButton = collectButton;
        this.ivDayNight = ivDayNight;
        this.llCatalog = llCatalog;
        this.llDayNight = llDayNight;
        this.llSetting = llSetting;
        this.progressChapter = progressChapter;
        this.tvLast = tvLast;
        this.tvNext = tvNext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupReadFootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupReadFootBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout's own root rather than the parent, while the
        // parent still shapes the layout params; attaching is done separately below.
        View root = inflater.inflate(R.layout.popup_read_foot, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupReadFootBinding bind(@NonNull View rootView) {
        int id;
        // A lookup that returns null breaks out of this block with id still set, which skips the
        // constructor. For example, if ll_catalog and tv_next are both absent, only ll_catalog is
        // reported, since it is checked first.
        missingId: {
            id = R.id.collect_button;
            TextView collectButton = rootView.findViewById(id);
            if (collectButton == null) {
                break missingId;
            }

            id = R.id.iv_day_night;
            ImageView ivDayNight = rootView.findViewById(id);
            if (ivDayNight == null) {
                break missingId;
            }

            id = R.id.ll_catalog;
            LinearLayout llCatalog = rootView.findViewById(id);
            if (llCatalog == null) {
                break missingId;
            }

            id = R.id.ll_day_night;
            LinearLayout llDayNight = rootView.findViewById(id);
            if (llDayNight == null) {
                break missingId;
            }

            id = R.id.ll_setting;
            LinearLayout llSetting = rootView.findViewById(id);
            if (llSetting == null) {
                break missingId;
            }

            id = R.id.progress_chapter;
            SeekBar progressChapter = rootView.findViewById(id);
            if (progressChapter == null) {
                break missingId;
            }

            id = R.id.tv_last;
            ImageView tvLast = rootView.findViewById(id);
            if (tvLast == null) {
                break missingId;
            }

            id = R.id.tv_next;
            ImageView tvNext = rootView.findViewById(id);
            if (tvNext == null) {
                break missingId;
            }

            // The root cast runs only after all eight lookups succeed, so a wrong root type shows
            // up as ClassCastException, not as the missing-view error.
            return new PopupReadFootBinding((LinearLayout) rootView, collectButton, ivDayNight,
                    llCatalog, llDayNight, llSetting, progressChapter, tvLast,
                    tvNext);
        }
        // The message uses the full resource name, for example one ending in :id/tv_next.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
