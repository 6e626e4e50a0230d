/*
 * Binds the item_view_discover_category_child layout, giving typed access to its bookCover image
 * and its RelativeLayout root. The root is exposed both through getRoot and as the total field.
 * Both inflate overloads lead to bind, which checks the single required id and throws with its
 * name if that view is absent.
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

public final class ItemViewDiscoverCategoryChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bookCover;

  @NonNull
  public final RelativeLayout total;

  private ItemViewDiscoverCategoryChildBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bookCover, @NonNull RelativeLayout total) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewDiscoverCategoryChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to the parent by hand only when attachToParent
   * is true. That case needs a non-null parent.
   */
  @NonNull
  public static ItemViewDiscoverCategoryChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_discover_category_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewDiscoverCategoryChildBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.bookCover;
      ImageView bookCover = rootView.findViewById(id);
      if (bookCover == null) {
        break missingId;
      }

      // total is the root cast to RelativeLayout, not a looked-up child. A root of any other type
      // makes this cast throw ClassCastException before the binding is built.
      RelativeLayout total = (RelativeLayout) rootView;

      return new ItemViewDiscoverCategoryChildBinding((RelativeLayout) rootView, bookCover, total);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
