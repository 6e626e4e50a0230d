/*
 * Binds the item_view_circle_dots layout, exposing its RelativeLayout root and a single child
 * view. The child is typed only as View, so a view of any class with that id passes the lookup.
 * Both inflate overloads end in bind, which can also wrap a tree inflated elsewhere.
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

public final class ItemViewCircleDotsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View circleDotsView;

  private ItemViewCircleDotsBinding(@NonNull RelativeLayout rootView,
      @NonNull View circleDotsView) {
    this.rootView = rootView;
    this.circleDotsView = circleDotsView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewCircleDotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument overload passes a null parent and false. Attaching needs a non-null parent,
   * because the root is inflated detached and then added with addView.
   */
  @NonNull
  public static ItemViewCircleDotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_circle_dots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewCircleDotsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.circle_dots_view;
      View circleDotsView = rootView.findViewById(id);
      if (circleDotsView == null) {
        break missingId;
      }

      return new ItemViewCircleDotsBinding((RelativeLayout) rootView, circleDotsView);
    }
    // Reached only when circle_dots_view is absent. The resource name makes the
    // NullPointerException message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
