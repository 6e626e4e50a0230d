/*
 * Binds a small upload-icon cell with two ImageViews, one for the upload icon and one for the
 * delete icon. bind resolves both by ID, delete first, and throws a NullPointerException naming
 * whichever one is absent. inflate builds the tree and optionally attaches it before binding.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;

/**
 * Holds only the root and the two icons; the root is returned through getRoot.
 */
public final class ItemViewUploadIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView uploadIcon;

  private ItemViewUploadIconBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deleteIcon, @NonNull ImageView uploadIcon) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.uploadIcon = uploadIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewUploadIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached cell with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewUploadIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches explicitly after inflating, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_view_upload_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewUploadIconBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // delete_icon is checked first, so if both icons are missing, the message names delete_icon.
      id = R.id.delete_icon;
      ImageView deleteIcon = rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.upload_icon;
      ImageView uploadIcon = rootView.findViewById(id);
      if (uploadIcon == null) {
        break missingId;
      }

      // Casts the root only after both icons are found, and throws ClassCastException if it is not
      // a RelativeLayout.
      return new ItemViewUploadIconBinding((RelativeLayout) rootView, deleteIcon, uploadIcon);
    }
    // id holds the icon ID that failed, and this converts it to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
