/*
 * Binds the item_view_hottest2_shelf layout: a CircleImageView cover, book name, hot and introduce
 * texts, and a RelativeLayout found by the layout id. Unlike the bindings that set total from the
 * root, the layout field here comes from its own lookup. Both inflate overloads produce a detached
 * tree and pass it to bind, which can also wrap a tree inflated elsewhere.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;
import com.caldetro.book.view.CircleImageView;

public final class ItemViewHottest2ShelfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView bookCover;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView hot;

  @NonNull
  public final TextView introduce;

  @NonNull
  public final RelativeLayout layout;

  private ItemViewHottest2ShelfBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView bookCover, @NonNull TextView bookName, @NonNull TextView hot,
      @NonNull TextView introduce, @NonNull RelativeLayout layout) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.bookName = bookName;
    this.hot = hot;
    this.introduce = introduce;
    this.layout = layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewHottest2ShelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches. The root is added to the parent afterwards when attachToParent is
   * true, which requires a non-null parent.
   */
  @NonNull
  public static ItemViewHottest2ShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_hottest2_shelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in the order book_cover, book_name, hot, introduce, layout, and the earliest
   * absent one is reported. findViewById also matches the view it is called on, so if the root
   * carries the layout id, the layout field is the root itself.
   */
  @NonNull
  public static ItemViewHottest2ShelfBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.book_cover;
      CircleImageView bookCover = rootView.findViewById(id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.book_name;
      TextView bookName = rootView.findViewById(id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.hot;
      TextView hot = rootView.findViewById(id);
      if (hot == null) {
        break missingId;
      }

      id = R.id.introduce;
      TextView introduce = rootView.findViewById(id);
      if (introduce == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      return new ItemViewHottest2ShelfBinding((RelativeLayout) rootView, bookCover, bookName, hot,
          introduce, layout);
    }
    // The numeric id becomes a resource name here, so the message identifies which of the five
    // views is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
