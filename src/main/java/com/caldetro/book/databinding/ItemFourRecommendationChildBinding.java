/*
 * Binds one item_four_recommendation_child row whose root is a LinearLayout, exposing two
 * CircleImageView fields (bookCover and bookCover2), the llBookName container and the author,
 * bookName, hot and shelfViews texts. The inflate overloads produce the row and pass it to bind.
 * bind resolves seven children by id one after another and builds the object only when every one
 * of them exists; otherwise it throws before any binding is created.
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
import com.caldetro.book.view.CircleImageView;

public final class ItemFourRecommendationChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final CircleImageView bookCover;

  @NonNull
  public final CircleImageView bookCover2;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView hot;

  @NonNull
  public final LinearLayout llBookName;

  @NonNull
  public final TextView shelfViews;

  /**
   * This field is not looked up: bind stores the root LinearLayout here, so total and getRoot
   * return the same view.
   */
  @NonNull
  public final LinearLayout total;

  private ItemFourRecommendationChildBinding(@NonNull LinearLayout rootView,
      @NonNull TextView author, @NonNull CircleImageView bookCover,
      @NonNull CircleImageView bookCover2, @NonNull TextView bookName, @NonNull TextView hot,
      @NonNull LinearLayout llBookName, @NonNull TextView shelfViews,
      @NonNull LinearLayout total) {
    this.rootView = rootView;
    this.author = author;
    this.bookCover = bookCover;
    this.bookCover2 = bookCover2;
    this.bookName = bookName;
    this.hot = hot;
    this.llBookName = llBookName;
    this.shelfViews = shelfViews;
    this.total = total;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFourRecommendationChildBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params, and the row
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFourRecommendationChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the row rather than the parent, which bind needs. The
    // manual addView below requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_four_recommendation_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFourRecommendationChildBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.book_cover2;
      CircleImageView bookCover2 = rootView.findViewById(id);
      if (bookCover2 == null) {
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

      LinearLayout total = (LinearLayout) rootView;

      return new ItemFourRecommendationChildBinding((LinearLayout) rootView, author, bookCover,
          bookCover2, bookName, hot, llBookName, shelfViews, total);
    }
    // This point is reached only through a break. getResourceName turns the int id into a readable
    // name of the form package:id/entry, so a layout missing book_cover2 reports that entry rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
