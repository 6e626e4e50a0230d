/*
 * Binds the item_view_push_book layout, a RelativeLayout root with a single ImageView cover.
 * inflate creates the tree and hands it to bind. bind requires the book_cover child and throws,
 * naming that ID, when it is missing.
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

public final class ItemViewPushBookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bookCover;

  private ItemViewPushBookBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bookCover) {
    this.rootView = rootView;
    this.bookCover = bookCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewPushBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewPushBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater. With attachToParent true, parent must be non-null for the
    // explicit addView.
    View root = inflater.inflate(R.layout.item_view_push_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewPushBookBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource ID.
    int id;
    missingId: {
      id = R.id.book_cover;
      ImageView bookCover = rootView.findViewById(id);
      if (bookCover == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemViewPushBookBinding((RelativeLayout) rootView, bookCover);
    }
    // With a single lookup, any message thrown here names book_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
