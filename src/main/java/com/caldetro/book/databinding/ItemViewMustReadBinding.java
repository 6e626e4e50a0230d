/*
 * Binds the item_view_must_read layout, a RelativeLayout root holding one BaseRecyclerView.
 * inflate builds the tree and passes it to bind, which checks for the list by ID and throws,
 * naming that ID, when it is absent. The total field and getRoot both return the root object
 * itself.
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

public final class ItemViewMustReadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseRecyclerView secondRecommendationListView;

  @NonNull
  public final RelativeLayout total;

  private ItemViewMustReadBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseRecyclerView secondRecommendationListView, @NonNull RelativeLayout total) {
    this.rootView = rootView;
    this.secondRecommendationListView = secondRecommendationListView;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewMustReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMustReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout parameters. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_view_must_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMustReadBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource ID.
    int id;
    missingId: {
      id = R.id.second_recommendation_list_view;
      BaseRecyclerView secondRecommendationListView = rootView.findViewById(id);
      if (secondRecommendationListView == null) {
        break missingId;
      }

      // total needs no lookup because it is the root itself, so it can never be the missing view.
      // The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout total = (RelativeLayout) rootView;

      return new ItemViewMustReadBinding((RelativeLayout) rootView, secondRecommendationListView,
          total);
    }
    // There is only one lookup, so any message thrown here names second_recommendation_list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
