/*
 * Holds the views of one item_discoverl_recommendation_child layout: a CircleImageView (bookCover)
 * with its bookCoverLayout container, the llBookName row, and the author, bookName, hot and
 * shelfViews texts. inflate creates the tree under an optional parent and delegates to bind. bind
 * finds seven children by id in a fixed order, stops at the first absent one, and otherwise
 * returns a binding whose getRoot gives the RelativeLayout top of the tree.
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

public final class ItemDiscoverlRecommendationChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final CircleImageView bookCover;

  @NonNull
  public final RelativeLayout bookCoverLayout;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView hot;

  @NonNull
  public final LinearLayout llBookName;

  @NonNull
  public final TextView shelfViews;

  /**
   * This is the same object as rootView. bind assigns the root itself here rather than searching
   * for it, so this field can never be the cause of a missing-view error.
   */
  @NonNull
  public final RelativeLayout total;

  private ItemDiscoverlRecommendationChildBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView author, @NonNull CircleImageView bookCover,
      @NonNull RelativeLayout bookCoverLayout, @NonNull TextView bookName, @NonNull TextView hot,
      @NonNull LinearLayout llBookName, @NonNull TextView shelfViews,
      @NonNull RelativeLayout total) {
    this.rootView = rootView;
    this.author = author;
    this.bookCover = bookCover;
    this.bookCoverLayout = bookCoverLayout;
    this.bookName = bookName;
    this.hot = hot;
    this.llBookName = llBookName;
    this.shelfViews = shelfViews;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverlRecommendationChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverlRecommendationChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when the caller asked to attach, so inflate returns
    // the row itself and bind runs on it. When attaching, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_discoverl_recommendation_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverlRecommendationChildBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves id naming the child that was
    // absent, and children after it are not searched. For example, if book_name is missing,
    // author, book_cover and bookCoverLayout are found, id becomes R.id.book_name, and the thrown
    // message carries that name.
    missingId: {
      id = R.id.author;
      TextView author = rootView.findViewById(id);
      if (author == null) {
        break missingId;
      }

      id = R.id.book_cover;
      CircleImageView bookCover = rootView.findViewById(id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.bookCoverLayout;
      RelativeLayout bookCoverLayout = rootView.findViewById(id);
      if (bookCoverLayout == null) {
        break missingId;
      }

      id = R.id.book_name;
      TextView bookName = rootView.findViewById(id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.hot;
      TextView hot = rootView.findViewById(id);
      if (hot == null) {
        break missingId;
      }

      id = R.id.ll_book_name;
      LinearLayout llBookName = rootView.findViewById(id);
      if (llBookName == null) {
        break missingId;
      }

      id = R.id.shelfViews;
      TextView shelfViews = rootView.findViewById(id);
      if (shelfViews == null) {
        break missingId;
      }

      RelativeLayout total = (RelativeLayout) rootView;

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout, and
      // it runs only after all seven lookups have succeeded.
      return new ItemDiscoverlRecommendationChildBinding((RelativeLayout) rootView, author,
          bookCover, bookCoverLayout, bookName, hot, llBookName, shelfViews, total);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
