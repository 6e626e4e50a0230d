/*
 * Binds the item_view_discover_tag_child layout: a bookCover image, a bookName text and the
 * RelativeLayout root, which is also exposed as total. These ids are camelCase, so they are
 * distinct from book_cover and book_name used by other bindings. inflate produces a detached tree
 * and delegates to bind, which can also wrap a tree inflated elsewhere.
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

public final class ItemViewDiscoverTagChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bookCover;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final RelativeLayout total;

  private ItemViewDiscoverTagChildBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bookCover, @NonNull TextView bookName, @NonNull RelativeLayout total) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.bookName = bookName;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewDiscoverTagChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only informs layout parameters during inflation. The root is attached afterwards
   * with addView when requested, which requires a non-null parent.
   */
  @NonNull
  public static ItemViewDiscoverTagChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_discover_tag_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bookCover is checked before bookName. When both are missing, the exception names bookCover,
   * because the first null leaves the block.
   */
  @NonNull
  public static ItemViewDiscoverTagChildBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.bookCover;
      ImageView bookCover = rootView.findViewById(id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.bookName;
      TextView bookName = rootView.findViewById(id);
      if (bookName == null) {
        break missingId;
      }

      // The root doubles as total, so it must be a RelativeLayout for both casts below to succeed.
      RelativeLayout total = (RelativeLayout) rootView;

      return new ItemViewDiscoverTagChildBinding((RelativeLayout) rootView, bookCover, bookName,
          total);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
