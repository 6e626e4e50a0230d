/*
 * Binds the item_view_carousel layout to typed references for its RelativeLayout root and five
 * child views, so callers can reach those views without looking them up again. Each inflate
 * overload builds the view tree and passes it to bind. bind can also wrap a tree that was inflated
 * elsewhere. It looks up each required id once and stops at the first one that is absent. A
 * finished binding only holds final references into that one tree.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;

public final class ItemViewCarouselBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView discoverMasking;

  @NonNull
  public final TextView finishStatue;

  @NonNull
  public final TextView tagContent;

  private ItemViewCarouselBinding(@NonNull RelativeLayout rootView, @NonNull TextView bookName,
      @NonNull ImageView cover, @NonNull ImageView discoverMasking, @NonNull TextView finishStatue,
      @NonNull TextView tagContent) {
    this.rootView = rootView;
    this.bookName = bookName;
    this.cover = cover;
    this.discoverMasking = discoverMasking;
    this.finishStatue = finishStatue;
    this.tagContent = tagContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate only for layout parameters, with attachToRoot false, and the
   * root is added to it by hand afterwards. So a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static ItemViewCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up book_name, cover, discover_masking, finish_statue and tag_content in that order, and
   * builds the binding only when all five are found. The root must itself be a RelativeLayout, or
   * the cast throws ClassCastException.
   */
  @NonNull
  public static ItemViewCarouselBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.book_name;
      TextView bookName = rootView.findViewById(id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.discover_masking;
      ImageView discoverMasking = rootView.findViewById(id);
      if (discoverMasking == null) {
        break missingId;
      }

      id = R.id.finish_statue;
      TextView finishStatue = rootView.findViewById(id);
      if (finishStatue == null) {
        break missingId;
      }

      id = R.id.tag_content;
      TextView tagContent = rootView.findViewById(id);
      if (tagContent == null) {
        break missingId;
      }

      return new ItemViewCarouselBinding((RelativeLayout) rootView, bookName, cover, discoverMasking,
          finishStatue, tagContent);
    }
    // Converts the numeric id into its resource name, so the exception text names the missing view
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
