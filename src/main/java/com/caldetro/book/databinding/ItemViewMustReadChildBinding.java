/*
 * Binds the item_view_must_read_child layout, giving typed access to a circular cover image, a
 * collect-quantity text and its container, and two tip texts under a RelativeLayout root. inflate
 * builds the tree and passes it to bind. bind finds the five children by ID in a fixed order and
 * then builds the holder, or throws naming the first ID it could not find. total is the root
 * itself, so it and getRoot return the same object.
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

public final class ItemViewMustReadChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView bookCover;

  @NonNull
  public final TextView collectQuantityContent;

  @NonNull
  public final LinearLayout collectQuantityTotal;

  @NonNull
  public final TextView hotBookTip;

  @NonNull
  public final TextView newBookTip;

  @NonNull
  public final RelativeLayout total;

  private ItemViewMustReadChildBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView bookCover, @NonNull TextView collectQuantityContent,
      @NonNull LinearLayout collectQuantityTotal, @NonNull TextView hotBookTip,
      @NonNull TextView newBookTip, @NonNull RelativeLayout total) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.collectQuantityContent = collectQuantityContent;
    this.collectQuantityTotal = collectQuantityTotal;
    this.hotBookTip = hotBookTip;
    this.newBookTip = newBookTip;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewMustReadChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMustReadChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only sets layout parameters. The explicit addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_view_must_read_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMustReadChildBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource ID.
    int id;
    // Each lookup first stores its ID in id, so the break carries the failing ID out of the block.
    // Because the order is fixed, when both collect_quantity_total and new_book_tip are missing,
    // the message names collect_quantity_total.
    missingId: {
      id = R.id.book_cover;
      CircleImageView bookCover = rootView.findViewById(id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.collect_quantity_content;
      TextView collectQuantityContent = rootView.findViewById(id);
      if (collectQuantityContent == null) {
        break missingId;
      }

      id = R.id.collect_quantity_total;
      LinearLayout collectQuantityTotal = rootView.findViewById(id);
      if (collectQuantityTotal == null) {
        break missingId;
      }

      id = R.id.hot_book_tip;
      TextView hotBookTip = rootView.findViewById(id);
      if (hotBookTip == null) {
        break missingId;
      }

      id = R.id.new_book_tip;
      TextView newBookTip = rootView.findViewById(id);
      if (newBookTip == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so no missing-view check is needed. A
      // non-RelativeLayout root fails here with ClassCastException.
      RelativeLayout total = (RelativeLayout) rootView;

      return new ItemViewMustReadChildBinding((RelativeLayout) rootView, bookCover,
          collectQuantityContent, collectQuantityTotal, hotBookTip, newBookTip, total);
    }
    // Only a break reaches this point, and id then names the child that findViewById returned null
    // for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
