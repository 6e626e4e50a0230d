/*
 * Wraps the carousel layout, a RelativeLayout root holding one SliderLayout, and gives callers
 * typed access to both. Callers can inflate the layout here, which then hands the new root to
 * bind, or pass an already inflated view straight to bind, where the slider is looked up by id and
 * checked.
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
import com.daimajia.slider.library.SliderLayout;

public final class LayoutCarouselViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SliderLayout bannerContainer;

  private LayoutCarouselViewBinding(@NonNull RelativeLayout rootView,
      @NonNull SliderLayout bannerContainer) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCarouselViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCarouselViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater build layout params from parent without attaching the view;
    // attachToParent decides whether the addView below runs.
    View root = inflater.inflate(R.layout.layout_carousel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCarouselViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bannerContainer;
      SliderLayout bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }
      // The cast requires a RelativeLayout root; any other root type fails with
      // ClassCastException, not with the missing-view error.
      return new LayoutCarouselViewBinding((RelativeLayout) rootView, bannerContainer);
    }
    // With only one lookup in the block, a failure here always names bannerContainer.
    final String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
