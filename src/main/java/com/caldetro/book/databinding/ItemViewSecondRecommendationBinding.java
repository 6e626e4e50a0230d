/*
 * Binds a layout that wraps a single BaseRecyclerView, which holds the second recommendation list.
 * bind performs one required lookup, then builds the holder. total and rootView are the same
 * RelativeLayout object. inflate only creates the tree and attaches it if asked, so each inflate
 * call returns a fresh binding.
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

/**
 * The list view is the only child this holder resolves.
 */
public final class ItemViewSecondRecommendationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseRecyclerView secondRecommendationListView;

  /**
   * Refers to the root itself, not to a separate child view.
   */
  @NonNull
  public final RelativeLayout total;

  private ItemViewSecondRecommendationBinding(@NonNull RelativeLayout rootView,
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
  public static ItemViewSecondRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewSecondRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws a NullPointerException at addView; with a
    // non-null parent, the view is inflated unattached first and then added.
    View root = inflater.inflate(R.layout.item_view_second_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewSecondRecommendationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Only one lookup, so on failure id can only be R.id.second_recommendation_list_view.
      id = R.id.second_recommendation_list_view;
      BaseRecyclerView secondRecommendationListView = rootView.findViewById(id);
      if (secondRecommendationListView == null) {
        break missingId;
      }

      // Casts the root that was passed in; this throws ClassCastException if that root is not a
      // RelativeLayout.
      RelativeLayout total = (RelativeLayout) rootView;

      return new ItemViewSecondRecommendationBinding((RelativeLayout) rootView,
          secondRecommendationListView, total);
    }
    // Builds the message from the resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
