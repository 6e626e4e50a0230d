/*
 * Holds typed references to the views of one ranking-row layout: cover, name, introduction,
 * ranking number and sort label. Both inflate overloads end in bind, which finds each child by ID
 * once and builds an immutable holder. getRoot returns the top view for whatever attaches the row.
 * bind requires the layout's top view to be a RelativeLayout, and total points to that same root
 * object.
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
 * Every field is final and is set only in the private constructor, so instances come only from
 * bind, directly or through inflate.
 */
public final class ItemViewRankingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView bookCover;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView introduceContent;

  @NonNull
  public final LinearLayout llBookName;

  @NonNull
  public final TextView rankingNumber;

  @NonNull
  public final TextView sort;

  /**
   * The same RelativeLayout object as rootView, exposed under its layout ID name.
   */
  @NonNull
  public final RelativeLayout total;

  private ItemViewRankingBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView bookCover, @NonNull TextView bookName,
      @NonNull TextView introduceContent, @NonNull LinearLayout llBookName,
      @NonNull TextView rankingNumber, @NonNull TextView sort,
      @NonNull RelativeLayout total) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.bookName = bookName;
    this.introduceContent = introduceContent;
    this.llBookName = llBookName;
    this.rankingNumber = rankingNumber;
    this.sort = sort;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the row gets no parent layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when a parent is given, so the parent only
    // supplies layout params and the add happens explicitly below. Passing attachToParent as true
    // with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_view_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewRankingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Each step stores id before its lookup, so after a break id still holds the view that was
      // not found. For example, if book_name is absent, the block exits with id equal to
      // R.id.book_name and the message names that view, not book_cover.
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

      id = R.id.introduce_content;
      TextView introduceContent = rootView.findViewById(id);
      if (introduceContent == null) {
        break missingId;
      }

      id = R.id.ll_book_name;
      LinearLayout llBookName = rootView.findViewById(id);
      if (llBookName == null) {
        break missingId;
      }

      id = R.id.ranking_number;
      TextView rankingNumber = rootView.findViewById(id);
      if (rankingNumber == null) {
        break missingId;
      }

      id = R.id.sort;
      TextView sort = rootView.findViewById(id);
      if (sort == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout's top view is not a RelativeLayout. This
      // happens only after all six child lookups have succeeded.
      RelativeLayout total = (RelativeLayout) rootView;

      return new ItemViewRankingBinding((RelativeLayout) rootView, bookCover, bookName,
          introduceContent, llBookName, rankingNumber, sort, total);
    }
    // Converts the numeric ID held in id into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
