/*
 * Binds the activity_more_chapters layout to typed references for nine child views. These include
 * an ExpandableListView, a cover image, and several text and row views. Both inflate overloads
 * build the tree and call bind. bind can also be given a tree that already exists. bind looks up
 * every id in a fixed order and throws at the first one it cannot find, with that id's resource
 * name, so a returned binding never holds null views. The root must be a LinearLayout.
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

public final class ActivityMoreChaptersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bookCover;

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

  /**
   * Private, so every instance has passed the lookups in bind.
   */
  private ActivityMoreChaptersBinding(@NonNull LinearLayout rootView, @NonNull ImageView bookCover,
      @NonNull ExpandableListView expandListChapter, @NonNull ImageView ivReverse,
      @NonNull LinearLayout layoutReadHistory, @NonNull LinearLayout llChapterListReverse,
      @NonNull TextView textViewDownload, @NonNull TextView totalChapterCount,
      @NonNull TextView tvMenuBookName, @NonNull TextView tvReadHistory) {
    this.rootView = rootView;
    this.bookCover = bookCover;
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
  public static ActivityMoreChaptersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreChaptersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself. It is added below only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_more_chapters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreChaptersBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id to report.
    int id;
    // Before each lookup, id is set to the view being looked up, so after a break it names the
    // missing view. For example, a layout lacking iv_reverse leaves id equal to R.id.iv_reverse,
    // and the later lookups are skipped.
    missingId: {
      id = R.id.bookCover;
      ImageView bookCover = rootView.findViewById(id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.expand_list_chapter;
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

      // Reached only when all nine views exist. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new ActivityMoreChaptersBinding((LinearLayout) rootView, bookCover, expandListChapter,
          ivReverse, layoutReadHistory, llChapterListReverse, textViewDownload, totalChapterCount,
          tvMenuBookName, tvReadHistory);
    }
    // getResourceName gives a "package:type/name" string for the message and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
