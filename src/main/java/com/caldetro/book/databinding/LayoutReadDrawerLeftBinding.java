/*
 * Binds the reading screen's left drawer layout, a LinearLayout root containing a cover image,
 * book name, chapter count, an ExpandableListView of chapters, a reverse toggle, read-history
 * views and a download text. inflate creates the view tree and always ends in bind, which resolves
 * nine child views by id, one after another, and constructs the binding only when all of them are
 * found. The root is exposed twice, through getRoot and through drawerLeftLayout, and both refer
 * to the same object.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;

public final class LayoutReadDrawerLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bookCover;

  /**
   * Same object as rootView: bind fills it from a cast of the root, not from a lookup.
   */
  @NonNull
  public final LinearLayout drawerLeftLayout;

  @NonNull
  public final ExpandableListView expandListChapter;

  @NonNull
  public final ImageView ivReverse;

  @NonNull
  public final LinearLayout layoutReadHistory;

  @NonNull
  public final LinearLayout llChapterListReverse;

  @NonNull
  public final TextView textViewDownload;

  @NonNull
  public final TextView totalChapterCount;

  @NonNull
  public final TextView tvMenuBookName;

  @NonNull
  public final TextView tvReadHistory;

  private LayoutReadDrawerLeftBinding(@NonNull LinearLayout rootView, @NonNull ImageView bookCover,
      @NonNull LinearLayout drawerLeftLayout, @NonNull ExpandableListView expandListChapter,
      @NonNull ImageView ivReverse, @NonNull LinearLayout layoutReadHistory,
      @NonNull LinearLayout llChapterListReverse, @NonNull TextView textViewDownload,
      @NonNull TextView totalChapterCount, @NonNull TextView tvMenuBookName,
      @NonNull TextView tvReadHistory) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.drawerLeftLayout = drawerLeftLayout;
    this.expandListChapter = expandListChapter;
    this.ivReverse = ivReverse;
    this.layoutReadHistory = layoutReadHistory;
    this.llChapterListReverse = llChapterListReverse;
    this.textViewDownload = textViewDownload;
    this.totalChapterCount = totalChapterCount;
    this.tvMenuBookName = tvMenuBookName;
    this.tvReadHistory = tvReadHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReadDrawerLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReadDrawerLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater uses parent only for layout params; the explicit
    // addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.layout_read_drawer_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReadDrawerLeftBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so when a step breaks out, id names exactly that view;
    // with both iv_reverse and tv_read_history missing, the thrown message names iv_reverse
    // because it is checked first.
    missingId: {
      id = R.id.bookCover;
      ImageView bookCover = rootView.findViewById(id);
      if (bookCover == null) {
        break missingId;
      }

      // The drawer layout is the root view itself, so it needs no findViewById call and can never
      // be the reported missing id; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout drawerLeftLayout = (LinearLayout) rootView;

      id = R.id.expand_list_chapter;
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth inside the drawer.
      ExpandableListView expandListChapter = rootView.findViewById(id);
      if (expandListChapter == null) {
        break missingId;
      }

      id = R.id.iv_reverse;
      ImageView ivReverse = rootView.findViewById(id);
      if (ivReverse == null) {
        break missingId;
      }

      id = R.id.layout_read_history;
      LinearLayout layoutReadHistory = rootView.findViewById(id);
      if (layoutReadHistory == null) {
        break missingId;
      }

      id = R.id.ll_chapter_list_reverse;
      LinearLayout llChapterListReverse = rootView.findViewById(id);
      if (llChapterListReverse == null) {
        break missingId;
      }

      id = R.id.textView_download;
      TextView textViewDownload = rootView.findViewById(id);
      if (textViewDownload == null) {
        break missingId;
      }

      id = R.id.totalChapterCount;
      TextView totalChapterCount = rootView.findViewById(id);
      if (totalChapterCount == null) {
        break missingId;
      }

      id = R.id.tv_menu_book_name;
      TextView tvMenuBookName = rootView.findViewById(id);
      if (tvMenuBookName == null) {
        break missingId;
      }

      id = R.id.tv_read_history;
      TextView tvReadHistory = rootView.findViewById(id);
      if (tvReadHistory == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded, so every public field of the binding is
      // non-null.
      return new LayoutReadDrawerLeftBinding((LinearLayout) rootView, bookCover, drawerLeftLayout,
          expandListChapter, ivReverse, layoutReadHistory, llChapterListReverse, textViewDownload,
          totalChapterCount, tvMenuBookName, tvReadHistory);
    }
    final String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
