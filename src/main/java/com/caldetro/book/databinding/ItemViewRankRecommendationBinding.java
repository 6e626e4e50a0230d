/*
 * Binds the item_view_rank_recommendation layout, a RelativeLayout root holding one
 * BaseRecyclerView. inflate builds the tree and hands it to bind. bind checks for the list by ID
 * and throws, naming that ID, when it is absent. total and getRoot return the same root object.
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

public final class ItemViewRankRecommendationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseRecyclerView secondRecommendationListView;

  @NonNull
  public final RelativeLayout total;

  private ItemViewRankRecommendationBinding(@NonNull RelativeLayout rootView,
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
  public static ItemViewRankRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewRankRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent gives only layout parameters. attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_view_rank_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewRankRecommendationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource ID.
    int id;
    missingId: {
      id = R.id.second_recommendation_list_view;
      BaseRecyclerView secondRecommendationListView = rootView.findViewById(id);
      if (secondRecommendationListView == null) {
        break missingId;
      }

      // The root itself rather than a looked-up child, so it cannot be reported missing. The cast
      // throws ClassCastException for a root that is not a RelativeLayout.
      RelativeLayout total = (RelativeLayout) rootView;

      return new ItemViewRankRecommendationBinding((RelativeLayout) rootView,
          secondRecommendationListView, total);
    }
    // With a single lookup, a thrown message always names second_recommendation_list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
