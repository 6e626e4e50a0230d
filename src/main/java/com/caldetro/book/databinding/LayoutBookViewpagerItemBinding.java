/*
 * Binds one page item of a book view pager that contains a single CircleImageView. bind performs
 * one required lookup by ID, throws a NullPointerException naming that ID if it is absent, and
 * casts the root to RelativeLayout. inflate creates the tree, optionally attaches it, and then
 * delegates to bind.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;
import com.caldetro.book.view.CircleImageView;

public final class LayoutBookViewpagerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child reference this holder exposes, named as it appears in the layout.
   */
  @NonNull
  public final CircleImageView ivLagerPic;

  private LayoutBookViewpagerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView ivLagerPic) {
    this.rootView = rootView;
    this.ivLagerPic = ivLagerPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBookViewpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBookViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds to the parent only when asked; asking with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.layout_book_viewpager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBookViewpagerItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // With a single lookup, any failure reports R.id.iv_lager_pic.
      id = R.id.iv_lager_pic;
      CircleImageView ivLagerPic = rootView.findViewById(id);
      if (ivLagerPic == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, and does so only after the
      // image is found.
      return new LayoutBookViewpagerItemBinding((RelativeLayout) rootView, ivLagerPic);
    }
    // Resolves the missing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
