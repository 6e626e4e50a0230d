/*
 * Binds the view_shelf_recommend layout, whose RelativeLayout root holds a book image and five
 * TextViews. The TextViews are shelfBookName, shelfIntroduction, shelfTag, title and tvFinish.
 * inflate creates the tree unattached and passes it to bind. bind looks up the six children in a
 * fixed order and throws on the first missing id. itemShelf is the root itself rather than a
 * child, so it and getRoot return the same RelativeLayout.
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

/**
 * A utility class that provides view binding for view_shelf_recommend.xml
 */
public final class ViewShelfRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemShelf;

  @NonNull
  public final ImageView ivBookImg;

  @NonNull
  public final TextView shelfBookName;

  @NonNull
  public final TextView shelfIntroduction;

  @NonNull
  public final TextView shelfTag;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvFinish;

  private ViewShelfRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemShelf, @NonNull ImageView ivBookImg,
      @NonNull TextView shelfBookName, @NonNull TextView shelfIntroduction,
      @NonNull TextView shelfTag, @NonNull TextView title, @NonNull TextView tvFinish) {
    this.rootView = rootView;
    this.itemShelf = itemShelf;
    this.ivBookImg = ivBookImg;
    this.shelfBookName = shelfBookName;
    this.shelfIntroduction = shelfIntroduction;
    this.shelfTag = shelfTag;
    this.title = title;
    this.tvFinish = tvFinish;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShelfRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShelfRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true, addView attaches the view, so
    // parent must be non-null.
    View root = inflater.inflate(R.layout.view_shelf_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShelfRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup. A root of the wrong type therefore fails with
      // ClassCastException before any missing-id check can run.
      RelativeLayout itemShelf = (RelativeLayout) rootView;

      // On a null result, id is set and the labeled block is exited, so later lookups are skipped.
      ImageView ivBookImg = rootView.findViewById(R.id.iv_book_img);
      if (ivBookImg == null) {
        id = R.id.iv_book_img;
        break missingId;
      }
      TextView shelfBookName = rootView.findViewById(R.id.shelfBookName);
      if (shelfBookName == null) {
        id = R.id.shelfBookName;
        break missingId;
      }
      TextView shelfIntroduction = rootView.findViewById(R.id.shelfIntroduction);
      if (shelfIntroduction == null) {
        id = R.id.shelfIntroduction;
        break missingId;
      }
      TextView shelfTag = rootView.findViewById(R.id.shelfTag);
      if (shelfTag == null) {
        id = R.id.shelfTag;
        break missingId;
      }
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      // tv_finish is the last view checked. The exception names it only if all five earlier
      // lookups succeeded.
      TextView tvFinish = rootView.findViewById(R.id.tv_finish);
      if (tvFinish == null) {
        id = R.id.tv_finish;
        break missingId;
      }
      // The root is cast again for rootView, so rootView and itemShelf hold the same object.
      return new ViewShelfRecommendBinding((RelativeLayout) rootView, itemShelf, ivBookImg,
          shelfBookName, shelfIntroduction, shelfTag, title, tvFinish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with the resource name of the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
