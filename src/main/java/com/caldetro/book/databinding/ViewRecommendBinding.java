/*
 * Binds the view_recommend layout: a RelativeLayout root with a book cover ImageView and the
 * content, shelfViews and tips TextViews. inflate creates the tree unattached and hands it to
 * bind. bind looks up the children in declaration order and throws on the first missing id.
 * parentView is not a child but the root itself, so the binding exposes the same RelativeLayout
 * under two names.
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
 * A utility class that provides view binding for view_recommend.xml
 */
public final class ViewRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bookCover;

  @NonNull
  public final TextView content;

  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final TextView shelfViews;

  @NonNull
  public final TextView tips;

  private ViewRecommendBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bookCover,
      @NonNull TextView content, @NonNull RelativeLayout parentView, @NonNull TextView shelfViews,
      @NonNull TextView tips) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.content = content;
    this.parentView = parentView;
    this.shelfViews = shelfViews;
    this.tips = tips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach. If attachToParent is true, parent must be non-null for the
    // addView call.
    View root = inflater.inflate(R.layout.view_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A failed lookup sets id and breaks out of the labeled block, skipping every later lookup.
      ImageView bookCover = rootView.findViewById(R.id.bookCover);
      if (bookCover == null) {
        id = R.id.bookCover;
        break missingId;
      }
      TextView content = rootView.findViewById(R.id.content);
      if (content == null) {
        id = R.id.content;
        break missingId;
      }
      // No lookup happens here, so parentView can never be the missing view. It is the same object
      // that getRoot returns, and the cast throws if the root is not a RelativeLayout.
      RelativeLayout parentView = (RelativeLayout) rootView;

      TextView shelfViews = rootView.findViewById(R.id.shelfViews);
      if (shelfViews == null) {
        id = R.id.shelfViews;
        break missingId;
      }
      TextView tips = rootView.findViewById(R.id.tips);
      if (tips == null) {
        id = R.id.tips;
        break missingId;
      }
      // Runs only after bookCover, content, shelfViews and tips are all found. The root is cast
      // again for the rootView field.
      return new ViewRecommendBinding((RelativeLayout) rootView, bookCover, content, parentView,
          shelfViews, tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message names the first missing id in lookup order. For example, when content
    // and tips are both absent, it names content.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
