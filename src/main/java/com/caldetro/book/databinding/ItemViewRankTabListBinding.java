/*
 * Binds the item_view_rank_tab_list layout, a FrameLayout root holding two untyped line views, a
 * tab name TextView and that text's RelativeLayout container. inflate creates the tree and passes
 * it to bind. bind looks up the four children by ID in a fixed order and then builds the holder,
 * or throws naming the first ID it could not find.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;

public final class ItemViewRankTabListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any widget at this ID binds without a cast failure. line2 below works
   * the same way.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView tabName;

  @NonNull
  public final RelativeLayout tabNameParent;

  private ItemViewRankTabListBinding(@NonNull FrameLayout rootView, @NonNull View line,
      @NonNull View line2, @NonNull TextView tabName, @NonNull RelativeLayout tabNameParent) {
    this.rootView = rootView;
    this.line = line;
    this.line2 = line2;
    this.tabName = tabName;
    this.tabNameParent = tabNameParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewRankTabListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewRankTabListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent must be non-null when attachToParent is true, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.item_view_rank_tab_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewRankTabListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource ID.
    int id;
    // Each lookup stores its ID first, so a break leaves id on the failing child. If line2 and
    // tabNameParent are both missing, the message names line2.
    missingId: {
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tab_name;
      TextView tabName = rootView.findViewById(id);
      if (tabName == null) {
        break missingId;
      }

      id = R.id.tabNameParent;
      RelativeLayout tabNameParent = rootView.findViewById(id);
      if (tabNameParent == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with another root type throws
      // ClassCastException here after all lookups succeed.
      return new ItemViewRankTabListBinding((FrameLayout) rootView, line, line2, tabName,
          tabNameParent);
    }
    // Reached only through a break. It converts the numeric ID to its resource name for the thrown
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
