/*
 * Binds the activity_welcome layout: a RelativeLayout root with a LinearLayout, a TextView and an
 * ImageView. Both inflate methods hand the new tree to bind. bind looks the three views up by id
 * in a fixed order and either returns a complete binding or throws NullPointerException naming the
 * first missing id.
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

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout countdownButton;

  @NonNull
  public final TextView countdownContent;

  @NonNull
  public final ImageView welcomeCover;

  /**
   * Private, so instances exist only through bind, which guarantees every argument is non-null.
   */
  private ActivityWelcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout countdownButton, @NonNull TextView countdownContent,
      @NonNull ImageView welcomeCover) {
    this.rootView = rootView;
    this.countdownButton = countdownButton;
    this.countdownContent = countdownContent;
    this.welcomeCover = welcomeCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself. A parent, if given,
    // only supplies layout params until the manual addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is countdown_button, countdown_content, welcome_cover. If the last two are both
      // missing, only countdown_content is named, because the break happens there.
      id = R.id.countdown_button;
      LinearLayout countdownButton = rootView.findViewById(id);
      if (countdownButton == null) {
        break missingId;
      }

      id = R.id.countdown_content;
      TextView countdownContent = rootView.findViewById(id);
      if (countdownContent == null) {
        break missingId;
      }

      id = R.id.welcome_cover;
      ImageView welcomeCover = rootView.findViewById(id);
      if (welcomeCover == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the layout root has another class;
      // it runs only after all lookups succeed.
      return new ActivityWelcomeBinding((RelativeLayout) rootView, countdownButton,
          countdownContent, welcomeCover);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
