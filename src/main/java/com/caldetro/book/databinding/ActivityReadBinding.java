package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;

/**
 * Binding for activity_read, an empty FrameLayout; the reader replaces it with
 * activity_base_read in onCreate.
 */
public final class ActivityReadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityReadBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand. attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.activity_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadBinding bind(@NonNull View rootView) {
    // No child lookups, so there is no missing-id path; a null root is rejected instead.
    if (rootView == null) {
      // Without this check, a null root would pass the cast and be stored.
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout; any other view fails this cast.
    return new ActivityReadBinding((FrameLayout) rootView);
  }
}
