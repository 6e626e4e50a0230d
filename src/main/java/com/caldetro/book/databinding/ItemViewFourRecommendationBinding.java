/*
 * Binds the item_view_four_recommendation layout: author, bookName, introduction and shelfViews
 * texts, a bookNameLayout LinearLayout, a BaseRecyclerView with the
 * second_recommendation_list_view id, and the RelativeLayout root, which is also exposed as total.
 * Most ids here are camelCase, so R.id.bookName is a different id from the R.id.book_name that
 * other bindings look up. inflate builds a detached tree and delegates to bind. bind can also wrap
 * a tree inflated elsewhere and fails on the first required id it cannot find.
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
import com.caldetro.book.base.baseview.BaseRecyclerView;

public final class ItemViewFourRecommendationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final LinearLayout bookNameLayout;

  @NonNull
  public final TextView introduction;

  @NonNull
  public final BaseRecyclerView secondRecommendationListView;

  @NonNull
  public final TextView shelfViews;

  @NonNull
  public final RelativeLayout total;

  private ItemViewFourRecommendationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView author, @NonNull TextView bookName, @NonNull LinearLayout bookNameLayout,
      @NonNull TextView introduction,
      @NonNull BaseRecyclerView secondRecommendationListView, @NonNull TextView shelfViews,
      @NonNull RelativeLayout total) {
    this.rootView = rootView;
    this.author = author;
    this.bookName = bookName;
    this.bookNameLayout = bookNameLayout;
    this.introduction = introduction;
    this.secondRecommendationListView = secondRecommendationListView;
    this.shelfViews = shelfViews;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewFourRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent informs layout parameters only. The root is attached afterwards with addView when
   * attachToParent is true, so that path needs a non-null parent.
   */
  @NonNull
  public static ItemViewFourRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_four_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six lookups run in the order author, bookName, bookNameLayout, introduction,
   * second_recommendation_list_view, shelfViews. For example, with introduction and shelfViews
   * both missing, the message names introduction. A found view whose class differs from its
   * declared type fails the implicit cast with ClassCastException rather than producing this
   * NullPointerException.
   */
  @NonNull
  public static ItemViewFourRecommendationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.author;
      TextView author = rootView.findViewById(id);
      if (author == null) {
        break missingId;
      }

      id = R.id.bookName;
      TextView bookName = rootView.findViewById(id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.bookNameLayout;
      LinearLayout bookNameLayout = rootView.findViewById(id);
      if (bookNameLayout == null) {
        break missingId;
      }

      id = R.id.introduction;
      TextView introduction = rootView.findViewById(id);
      if (introduction == null) {
        break missingId;
      }

      id = R.id.second_recommendation_list_view;
      BaseRecyclerView secondRecommendationListView = rootView.findViewById(id);
      if (secondRecommendationListView == null) {
        break missingId;
      }

      id = R.id.shelfViews;
      TextView shelfViews = rootView.findViewById(id);
      if (shelfViews == null) {
        break missingId;
      }

      // total is the root itself, so it is never looked up and never reported missing.
      RelativeLayout total = (RelativeLayout) rootView;

      return new ItemViewFourRecommendationBinding((RelativeLayout) rootView, author, bookName,
          bookNameLayout, introduction, secondRecommendationListView, shelfViews, total);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
