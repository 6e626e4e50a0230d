/*
 * Binds an item_read_view row, whose RelativeLayout root doubles as itemView, together with its
 * single TextView, lineView. inflate builds the row and calls bind, which returns the binding or
 * throws if lineView is absent.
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

public final class ItemReadViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final TextView lineView;

  private ItemReadViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout itemView,
      @NonNull TextView lineView) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling with attachToParent true and a null parent throws at addView; otherwise the parent
    // only informs the row's layout params.
    View root = inflater.inflate(R.layout.item_read_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReadViewBinding bind(@NonNull View rootView) {
    // The root is cast first, so a view of the wrong type fails with ClassCastException before
    // lineView is searched for.
    RelativeLayout itemView = (RelativeLayout) rootView;

    int id;
    missingId: {
      // With only one lookup, a failure always reports lineView's resource name.
      id = R.id.lineView;
      TextView lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      return new ItemReadViewBinding((RelativeLayout) rootView, itemView, lineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
