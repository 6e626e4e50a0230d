/*
 * Holds the search_tag layout: a RelativeLayout root with one RTextView, tv_history, exposed as
 * the final field tvHistory. The inflate overloads create the view tree and pass it to bind, which
 * builds the binding or throws when the child view is missing.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;
import com.ruffian.library.RTextView;

public final class SearchTagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RTextView tvHistory;

  private SearchTagBinding(@NonNull RelativeLayout rootView, @NonNull RTextView tvHistory) {
    this.rootView = rootView;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, if requested, happens through addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.search_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // When this lookup returns null, the labeled block is left with id set, and control reaches
      // the throw below.
      RTextView tvHistory = rootView.findViewById(R.id.tv_history);
      if (tvHistory == null) {
        id = R.id.tv_history;
        break missingId;
      }
      // The root must be a RelativeLayout, or this cast fails.
      return new SearchTagBinding((RelativeLayout) rootView, tvHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
