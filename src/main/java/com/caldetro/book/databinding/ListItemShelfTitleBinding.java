/*
 * Gives typed access to the shelf title row: a LinearLayout root with a name text and a see-all
 * text. Inflating goes through bind, which resolves the two texts by id and throws, naming the
 * first one absent.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;

public final class ListItemShelfTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView seeAllButton;

  @NonNull
  public final TextView tvName;

  private ListItemShelfTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutTitle, @NonNull TextView seeAllButton, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.seeAllButton = seeAllButton;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemShelfTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemShelfTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still using parent for layout params;
    // attachToParent decides the add.
    View root = inflater.inflate(R.layout.list_item_shelf_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemShelfTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The title layout is the root, taken by cast rather than by lookup, so it is never the
      // missing id; a root that is not a LinearLayout fails with ClassCastException.
      LinearLayout layoutTitle = (LinearLayout) rootView;

      id = R.id.see_all_button;
      TextView seeAllButton = rootView.findViewById(id);
      if (seeAllButton == null) {
        break missingId;
      }

      // Reached only when see_all_button was found; if both texts are missing, the message names
      // see_all_button.
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ListItemShelfTitleBinding((LinearLayout) rootView, layoutTitle, seeAllButton,
          tvName);
    }
    final String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
