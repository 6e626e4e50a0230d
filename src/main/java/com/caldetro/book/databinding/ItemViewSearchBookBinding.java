/*
 * Binds one search-result row and exposes its cover, name, hot, introduction and tag views as
 * final fields. inflate builds the view tree and passes it to bind, which finds the five children
 * by ID and stops at the first one that is absent. Unlike the ranking row, there is no separate
 * total field; the root is reachable only through getRoot.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;
import com.caldetro.book.view.CircleImageView;

/**
 * Immutable holder; callers read the public fields after inflate or bind returns and never
 * reassign them.
 */
public final class ItemViewSearchBookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView bookCover;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView hot;

  @NonNull
  public final TextView introduce;

  @NonNull
  public final TextView tag;

  private ItemViewSearchBookBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView bookCover, @NonNull TextView bookName, @NonNull TextView hot,
      @NonNull TextView introduce, @NonNull TextView tag) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.bookName = bookName;
    this.hot = hot;
    this.introduce = introduce;
    this.tag = tag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewSearchBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent set to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewSearchBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the row is added to the parent below only if
    // attachToParent is true, and a null parent in that case throws at addView.
    View root = inflater.inflate(R.layout.item_view_search_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewSearchBookBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in the order cover, name, hot, introduce, tag. The ID is written before each
      // lookup so that a failure reports the view that is actually missing.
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

      id = R.id.introduce;
      TextView introduce = rootView.findViewById(id);
      if (introduce == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      // The root cast happens only after all five children are found, so a missing child is
      // reported before any ClassCastException for a non-RelativeLayout root.
      return new ItemViewSearchBookBinding((RelativeLayout) rootView, bookCover, bookName, hot,
          introduce, tag);
    }
    // Reached only through a break, at which point id names the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
