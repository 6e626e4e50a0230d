/*
 * Binds privacy_dialog. inflate builds the tree, and bind resolves five required views by ID into
 * final fields beside the LinearLayout root: a divider held as plain View and four TextViews. The
 * first lookup that returns null stops binding with a NullPointerException naming that ID. The
 * root cast runs only after all five lookups succeed.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;

/**
 * A view binding class for the layout file R.layout.privacy_dialog.
 */
public final class PrivacyDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Plain View, so a view of any type under dialog_item_divider binds.
     */
    @NonNull
    public final View dialogItemDivider;

    @NonNull
    public final TextView dialogTitle;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvCommit;

    @NonNull
    public final TextView tvMessage;

    private PrivacyDialogBinding(@NonNull LinearLayout rootView, @NonNull View dialogItemDivider,
            @NonNull TextView dialogTitle, @NonNull TextView tvCancel, @NonNull TextView tvCommit,
            @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.dialogItemDivider = dialogItemDivider;
        this.dialogTitle = dialogTitle;
        this.tvCancel = tvCancel;
        this.tvCommit = tvCommit;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the layout's own root as the result for bind, while the parent still shapes
        // its layout params.
        View root = inflater.inflate(R.layout.privacy_dialog, parent, false);
        // Requires a non-null parent when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrivacyDialogBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first null. If tv_cancel and tv_message are both missing, only
        // tv_cancel is named, since it is checked first.
        missingId: {
            id = R.id.dialog_item_divider;
            View dialogItemDivider = rootView.findViewById(id);
            if (dialogItemDivider == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView dialogTitle = rootView.findViewById(id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_commit;
            TextView tvCommit = rootView.findViewById(id);
            if (tvCommit == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = rootView.findViewById(id);
            if (tvMessage == null) {
                break missingId;
            }

            return new PrivacyDialogBinding((LinearLayout) rootView, dialogItemDivider, dialogTitle,
                    tvCancel, tvCommit, tvMessage);
        }
        // The message carries the full resource name, for example one ending in :id/tv_message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
