/*
 * Binds an item_shelf_layout_2 row: a CircleImageView (bookImg), the bookName and tagsName texts,
 * the llBookName LinearLayout, and the RelativeLayout root, which is exposed again as total.
 * inflate produces the row and calls bind. bind checks the four children in order and either
 * builds the binding or throws, naming the first missing one.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;
import com.caldetro.book.view.CircleImageView;

public final class ItemShelfLayout2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView bookImg;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final LinearLayout llBookName;

  @NonNull
  public final TextView tagsName;

  /**
   * Set from the root itself in bind, so total and getRoot() are the same object and total needs
   * no lookup.
   */
  @NonNull
  public final RelativeLayout total;

  private ItemShelfLayout2Binding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView bookImg, @NonNull TextView bookName,
      @NonNull LinearLayout llBookName, @NonNull TextView tagsName,
      @NonNull RelativeLayout total) {
    this.rootView = rootView;
    this.bookImg = bookImg;
    this.bookName = bookName;
    this.llBookName = llBookName;
    this.tagsName = tagsName;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShelfLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShelfLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params. Attaching happens below and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_shelf_layout_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShelfLayout2Binding bind(@NonNull View rootView) {
    int id;
    // For example, a layout lacking tags_name passes the first three lookups, breaks with id set
    // to R.id.tags_name, and leaves bind through the throw, so neither the cast nor the
    // constructor runs.
    missingId: {
      id = R.id.book_img;
      CircleImageView bookImg = rootView.findViewById(id);
      if (bookImg == null) {
        break missingId;
      }

      id = R.id.book_name;
      TextView bookName = rootView.findViewById(id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.ll_book_name;
      LinearLayout llBookName = rootView.findViewById(id);
      if (llBookName == null) {
        break missingId;
      }

      id = R.id.tags_name;
      TextView tagsName = rootView.findViewById(id);
      if (tagsName == null) {
        break missingId;
      }

      RelativeLayout total = (RelativeLayout) rootView;

      return new ItemShelfLayout2Binding((RelativeLayout) rootView, bookImg, bookName, llBookName,
          tagsName, total);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
