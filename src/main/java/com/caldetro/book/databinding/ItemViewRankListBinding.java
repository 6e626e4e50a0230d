/*
 * Binds the item_view_rank_list layout, giving typed access to a plain ImageView cover, several
 * texts (add, author, name, introduce, tag, views) and two LinearLayout containers under a
 * RelativeLayout root. inflate builds the tree and passes it to bind. bind finds the nine children
 * by ID in a fixed order and then builds the holder, or throws naming the first ID it could not
 * find. Every field is final and fixed at construction.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;

public final class ItemViewRankListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView add;

  @NonNull
  public final TextView author;

  @NonNull
  public final ImageView bookCover;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView introduce;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView views;

  @NonNull
  public final LinearLayout viewsLayout;

  private ItemViewRankListBinding(@NonNull RelativeLayout rootView, @NonNull TextView add,
      @NonNull TextView author, @NonNull ImageView bookCover, @NonNull TextView bookName,
      @NonNull LinearLayout bottomLayout, @NonNull TextView introduce, @NonNull TextView tag,
      @NonNull TextView views, @NonNull LinearLayout viewsLayout) {
    this.rootView = rootView;
    this.add = add;
    this.author = author;
    this.bookCover = bookCover;
    this.bookName = bookName;
    this.bottomLayout = bottomLayout;
    this.introduce = introduce;
    this.tag = tag;
    this.views = views;
    this.viewsLayout = viewsLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout parameters. attachToParent true with a
    // null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_view_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewRankListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource ID.
    int id;
    // id is stored before each of the nine lookups, so a break carries the failing ID to the throw
    // below. Only the first absent child is reported: if add, tag and views are all missing, the
    // message names add, and the others surface only after it is restored.
    missingId: {
      id = R.id.add;
      TextView add = rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      id = R.id.author;
      TextView author = rootView.findViewById(id);
      if (author == null) {
        break missingId;
      }

      id = R.id.book_cover;
      ImageView bookCover = rootView.findViewById(id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.book_name;
      TextView bookName = rootView.findViewById(id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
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

      id = R.id.viewsLayout;
      LinearLayout viewsLayout = rootView.findViewById(id);
      if (viewsLayout == null) {
        break missingId;
      }

      // The root cast comes last, so a non-RelativeLayout root throws ClassCastException only
      // after all nine children were found.
      return new ItemViewRankListBinding((RelativeLayout) rootView, add, author, bookCover,
          bookName, bottomLayout, introduce, tag, views, viewsLayout);
    }
    // Reached only through a break. It turns the numeric ID into a resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
