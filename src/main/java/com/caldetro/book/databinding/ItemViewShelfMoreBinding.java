/*
 * Binds the "shelf more" row with eight views, covering author, author layout, cover, name, hot,
 * introduction, tag and views. inflate hands its tree to bind, which resolves every view by ID,
 * stops at the first absence with a NullPointerException naming that ID, and otherwise builds the
 * immutable holder. The root must be a RelativeLayout, and it is returned by getRoot; there is no
 * total alias.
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
 * Field values are fixed at construction; to reach a different row, bind that row's root again
 * rather than changing fields.
 */
public final class ItemViewShelfMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final LinearLayout authorLayout;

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

  @NonNull
  public final TextView views;

  private ItemViewShelfMoreBinding(@NonNull RelativeLayout rootView, @NonNull TextView author,
      @NonNull LinearLayout authorLayout, @NonNull CircleImageView bookCover,
      @NonNull TextView bookName, @NonNull TextView hot, @NonNull TextView introduce,
      @NonNull TextView tag, @NonNull TextView views) {
    this.rootView = rootView;
    this.author = author;
    this.authorLayout = authorLayout;
    this.bookCover = bookCover;
    this.bookName = bookName;
    this.hot = hot;
    this.introduce = introduce;
    this.tag = tag;
    this.views = views;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewShelfMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the result is detached and has default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewShelfMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must not be null, or addView throws. If it is false, the
    // caller is expected to add the returned root.
    View root = inflater.inflate(R.layout.item_view_shelf_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewShelfMoreBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // IDs are assigned before each lookup. For example, if only views is missing, the first
      // seven lookups succeed and the break leaves id equal to R.id.views.
      id = R.id.author;
      TextView author = rootView.findViewById(id);
      if (author == null) {
        break missingId;
      }

      // This ID uses camelCase, unlike the snake_case IDs around it. It must match the layout as
      // written.
      id = R.id.authorLayout;
      LinearLayout authorLayout = rootView.findViewById(id);
      if (authorLayout == null) {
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

      id = R.id.views;
      TextView views = rootView.findViewById(id);
      if (views == null) {
        break missingId;
      }

      // The root is cast only after all eight views are found; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new ItemViewShelfMoreBinding((RelativeLayout) rootView, author, authorLayout,
          bookCover, bookName, hot, introduce, tag, views);
    }
    // getResourceName resolves the failing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
