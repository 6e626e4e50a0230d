/*
 * Inflates the search_hot_tag layout, or wraps a view that is already inflated, and exposes its
 * RelativeLayout root and the tv_history RTextView as final fields. Both inflate overloads end in
 * bind, which looks up the one child view and throws if it is absent.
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

public final class SearchHotTagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RTextView tvHistory;

  private SearchHotTagBinding(@NonNull RelativeLayout rootView, @NonNull RTextView tvHistory) {
    this.rootView = rootView;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHotTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHotTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. A non-null parent only supplies the layout params,
    // and addView below does the attaching, so passing attachToParent as true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.search_hot_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHotTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RTextView tvHistory = rootView.findViewById(R.id.tv_history);
      if (tvHistory == null) {
        id = R.id.tv_history;
        break missingId;
      }
      // This cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new SearchHotTagBinding((RelativeLayout) rootView, tvHistory);
    }
    // Converts the numeric id into its resource name, so the exception names tv_history rather
    // than printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
