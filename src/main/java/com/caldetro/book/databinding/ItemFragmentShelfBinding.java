/*
 * Binds an item_fragment_shelf row: a CheckBox, an ImageView, three TextViews and the
 * RelativeLayout root, which is also exposed as itemShelf. Callers get the binding from inflate,
 * which builds the row and calls bind, or from bind on a row they already have. In both cases the
 * binding is complete or an exception is thrown.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;

public final class ItemFragmentShelfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Refers to the root view itself, so itemShelf and getRoot() return one object.
   */
  @NonNull
  public final RelativeLayout itemShelf;

  @NonNull
  public final ImageView ivBookImg;

  @NonNull
  public final TextView shelfViews;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvFinish;

  private ItemFragmentShelfBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkBox,
      @NonNull RelativeLayout itemShelf, @NonNull ImageView ivBookImg,
      @NonNull TextView shelfViews, @NonNull TextView tvBookName, @NonNull TextView tvFinish) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.itemShelf = itemShelf;
    this.ivBookImg = ivBookImg;
    this.shelfViews = shelfViews;
    this.tvBookName = tvBookName;
    this.tvFinish = tvFinish;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragmentShelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragmentShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the row unattached. Attaching, if asked for, is done explicitly so that
    // the view handed to bind is always the row.
    View root = inflater.inflate(R.layout.item_fragment_shelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragmentShelfBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      // The root cast happens after check_box is found but before the other lookups. A root of
      // another type therefore throws ClassCastException even when later children are missing,
      // while a missing check_box is reported first.
      RelativeLayout itemShelf = (RelativeLayout) rootView;

      id = R.id.iv_book_img;
      ImageView ivBookImg = rootView.findViewById(id);
      if (ivBookImg == null) {
        break missingId;
      }

      id = R.id.shelfViews;
      TextView shelfViews = rootView.findViewById(id);
      if (shelfViews == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = rootView.findViewById(id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = rootView.findViewById(id);
      if (tvFinish == null) {
        break missingId;
      }

      return new ItemFragmentShelfBinding((RelativeLayout) rootView, checkBox, itemShelf, ivBookImg,
          shelfViews, tvBookName, tvFinish);
    }
    // Throws a NullPointerException carrying the resource name of the first absent child, for
    // example tv_finish when only that view is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
