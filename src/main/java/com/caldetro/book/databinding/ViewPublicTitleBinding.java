/*
 * Binds the view_public_title layout: a LinearLayout root with two ImageViews, changedButton and
 * searchButton. Both inflate overloads inflate unattached and pass the result to bind. bind checks
 * the two children in order and either returns the binding or throws a NullPointerException
 * carrying the resource name of the missing id.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;

public final class ViewPublicTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView changedButton;

  @NonNull
  public final ImageView searchButton;

  private ViewPublicTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView changedButton,
      @NonNull ImageView searchButton) {
    this.rootView = rootView;
    this.changedButton = changedButton;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublicTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // A convenience form that inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublicTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false. A true attachToParent is honoured by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_public_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublicTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // changedButton is checked before searchButton, so when both are absent the exception names
      // changedButton only.
      ImageView changedButton = rootView.findViewById(R.id.changedButton);
      if (changedButton == null) {
        id = R.id.changedButton;
        break missingId;
      }
      ImageView searchButton = rootView.findViewById(R.id.searchButton);
      if (searchButton == null) {
        id = R.id.searchButton;
        break missingId;
      }
      // Reached only if both lookups succeed. The root must be a LinearLayout, or the cast throws.
      return new ViewPublicTitleBinding((LinearLayout) rootView, changedButton, searchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message ends with the resource name, for example the name of searchButton's id
    // when that view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
