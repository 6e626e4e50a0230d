/*
 * Binds the item_view_first_recommendation layout, exposing the BaseRecyclerView with the
 * first_recommendation_list_view id and the RelativeLayout root. The root is stored both as
 * rootView behind getRoot and as the public total field. inflate builds the tree detached and
 * passes it to bind, which can also wrap a tree inflated by other means.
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
import com.caldetro.book.base.baseview.BaseRecyclerView;

public final class ItemViewFirstRecommendationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseRecyclerView firstRecommendationListView;

  @NonNull
  public final RelativeLayout total;

  private ItemViewFirstRecommendationBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseRecyclerView firstRecommendationListView, @NonNull RelativeLayout total) {
    this.rootView = rootView;
    this.firstRecommendationListView = firstRecommendationListView;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewFirstRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout parameters while inflating. The root is added to it
   * afterwards when attachToParent is true, which requires the parent to be non-null.
   */
  @NonNull
  public static ItemViewFirstRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_first_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewFirstRecommendationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.first_recommendation_list_view;
      BaseRecyclerView firstRecommendationListView = rootView.findViewById(id);
      if (firstRecommendationListView == null) {
        break missingId;
      }

      // total aliases the root, so getRoot() and total return the same object. Only the list view
      // id can be reported missing.
      RelativeLayout total = (RelativeLayout) rootView;

      return new ItemViewFirstRecommendationBinding((RelativeLayout) rootView,
          firstRecommendationListView, total);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
