/*
 * Gives typed access to the empty-library layout: a RelativeLayout root holding an image and two
 * text views. Both inflate overloads funnel into bind, which looks up each child by id in a fixed
 * order and either builds the binding or throws, naming the first id it could not find.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;

public final class LayoutEmptyLibraryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView textEmptyBtn;

  @NonNull
  public final TextView textEmptyNotice;

  private LayoutEmptyLibraryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivEmpty,
      @NonNull TextView textEmptyBtn, @NonNull TextView textEmptyNotice) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.textEmptyBtn = textEmptyBtn;
    this.textEmptyNotice = textEmptyNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params, while the add itself waits
    // for the attachToParent check.
    View root = inflater.inflate(R.layout.layout_empty_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyLibraryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order ivEmpty, textEmptyBtn, textEmptyNotice; if the image is present but
    // text_empty_btn is not, id still holds R.id.text_empty_btn when the break fires, so that is
    // the name reported even if the notice is also missing.
    missingId: {
      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.text_empty_btn;
      TextView textEmptyBtn = rootView.findViewById(id);
      if (textEmptyBtn == null) {
        break missingId;
      }

      id = R.id.text_empty_notice;
      TextView textEmptyNotice = rootView.findViewById(id);
      if (textEmptyNotice == null) {
        break missingId;
      }

      return new LayoutEmptyLibraryBinding((RelativeLayout) rootView, ivEmpty, textEmptyBtn,
          textEmptyNotice);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    final String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
