/*
 * Binds one child row of the second recommendation list: author, cover, name, hot label and a
 * LinearLayout named llBookName. The root RelativeLayout is kept twice, as the private rootView
 * and as the public total. inflate always inflates unattached and then optionally calls
 * parent.addView, so bind sees the same tree either way. bind looks up the five children in a
 * fixed order and throws on the first one that is missing.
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

/**
 * All seven references are final and non-null once built; a null child never reaches the
 * constructor, because bind throws before that.
 */
public final class ItemViewSecondRecommendationChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final CircleImageView bookCover;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView hot;

  @NonNull
  public final LinearLayout llBookName;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final RelativeLayout total;

  private ItemViewSecondRecommendationChildBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView author, @NonNull CircleImageView bookCover, @NonNull TextView bookName,
      @NonNull TextView hot, @NonNull LinearLayout llBookName, @NonNull RelativeLayout total) {
    this.rootView = rootView;
    this.author = author;
    this.bookCover = bookCover;
    this.bookName = bookName;
    this.hot = hot;
    this.llBookName = llBookName;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewSecondRecommendationChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewSecondRecommendationChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then adding keeps the parent's layout params while leaving control
    // of the add here. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_view_second_recommendation_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewSecondRecommendationChildBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The order is author, cover, name, hot, llBookName. If both author and hot were missing,
      // only author would be reported, because the block exits at the first failure.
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

      // This cast, and the one passed to the constructor, throw ClassCastException for a root that
      // is not a RelativeLayout.
      RelativeLayout total = (RelativeLayout) rootView;

      return new ItemViewSecondRecommendationChildBinding((RelativeLayout) rootView, author,
          bookCover, bookName, hot, llBookName, total);
    }
    // id still holds whichever lookup failed, because each step assigns id before calling
    // findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
