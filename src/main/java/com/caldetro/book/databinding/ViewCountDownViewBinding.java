/*
 * Binds the view_count_down_view layout: a FrameLayout root holding eight TextViews. These are
 * leftTips, tvDay, tvHour, tvMils and tvMinis, plus tip labels for day, hour and minis. Callers
 * write to the fields directly. inflate creates the view tree and hands it to bind, which looks up
 * every child in a fixed order. It then either builds the binding or throws, naming the first id
 * it could not find. The fields are final, so a binding always refers to the views it was created
 * with.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;

public final class ViewCountDownViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView leftTips;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvDayTip;

    @NonNull
    public final TextView tvHour;

    @NonNull
    public final TextView tvHourTip;

    @NonNull
    public final TextView tvMils;

    @NonNull
    public final TextView tvMinis;

    @NonNull
    public final TextView tvMinisTip;

    private ViewCountDownViewBinding(@NonNull FrameLayout rootView, @NonNull TextView leftTips,
            @NonNull TextView tvDay, @NonNull TextView tvDayTip, @NonNull TextView tvHour,
            @NonNull TextView tvHourTip, @NonNull TextView tvMils, @NonNull TextView tvMinis,
            @NonNull TextView tvMinisTip) {
        this.rootView = rootView;
        this.leftTips = leftTips;
        this.tvDay = tvDay;
        this.tvDayTip = tvDayTip;
        this.tvHour = tvHour;
        this.tvHourTip = tvHourTip;
        this.tvMils = tvMils;
        this.tvMinis = tvMinis;
        this.tvMinisTip = tvMinisTip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCountDownViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is detached and its layout params are not
        // resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCountDownViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here. When attachToParent is true, addView does it, and parent
        // must then be non-null.
        View root = inflater.inflate(R.layout.view_count_down_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCountDownViewBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so at any break it holds the id that failed. Example:
        // if leftTips, tvDay and tvDayTip are found but tvHour is not, id is R.id.tvHour when the
        // block exits. The message then names tvHour, and the remaining four views are never
        // looked up.
        int id;
        missingId: {
            id = R.id.leftTips;
            TextView leftTips = rootView.findViewById(id);
            if (leftTips == null) {
                break missingId;
            }

            id = R.id.tvDay;
            TextView tvDay = rootView.findViewById(id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.tvDayTip;
            TextView tvDayTip = rootView.findViewById(id);
            if (tvDayTip == null) {
                break missingId;
            }

            id = R.id.tvHour;
            TextView tvHour = rootView.findViewById(id);
            if (tvHour == null) {
                break missingId;
            }

            id = R.id.tvHourTip;
            TextView tvHourTip = rootView.findViewById(id);
            if (tvHourTip == null) {
                break missingId;
            }

            id = R.id.tvMils;
            TextView tvMils = rootView.findViewById(id);
            if (tvMils == null) {
                break missingId;
            }

            id = R.id.tvMinis;
            TextView tvMinis = rootView.findViewById(id);
            if (tvMinis == null) {
                break missingId;
            }

            id = R.id.tvMinisTip;
            TextView tvMinisTip = rootView.findViewById(id);
            if (tvMinisTip == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed. The cast throws ClassCastException if
            // the root is not a FrameLayout.
            return new ViewCountDownViewBinding((FrameLayout) rootView, leftTips, tvDay, tvDayTip,
                    tvHour, tvHourTip, tvMils, tvMinis, tvMinisTip);
        }
        // getResourceName turns the integer id into a readable name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
