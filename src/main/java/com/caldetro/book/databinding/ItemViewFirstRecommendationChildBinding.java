/*
 * Binds the item_view_first_recommendation_child layout: author, book name and hot texts, a
 * CircleImageView cover, the ll_book_name LinearLayout, and the RelativeLayout root, which is also
 * exposed as total. Both inflate overloads produce a detached tree and hand it to bind. bind
 * resolves every child by its snake_case id and refuses to build a binding while any of them is
 * absent.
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

public final class ItemViewFirstRecommendationChildBinding implements ViewBinding {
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

  @NonNull
  public final RelativeLayout total;

  private ItemViewFirstRecommendationChildBinding(@NonNull RelativeLayout rootView,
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
  public static ItemViewFirstRecommendationChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here. The root is added to the parent with addView only when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ItemViewFirstRecommendationChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_first_recommendation_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are looked up as author, book_cover, book_name, hot, ll_book_name, and the exception names
   * the earliest absent one. For example, a layout lacking book_name and hot reports book_name.
   * The assignment to CircleImageView casts the found view, so a book_cover of another class
   * throws ClassCastException.
   */
  @NonNull
  public static ItemViewFirstRecommendationChildBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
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

      // The root, not a looked-up child, becomes total, so both references share one
      // RelativeLayout.
      RelativeLayout total = (RelativeLayout) rootView;

      return new ItemViewFirstRecommendationChildBinding((RelativeLayout) rootView, author, bookCover,
          bookName, hot, llBookName, total);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
