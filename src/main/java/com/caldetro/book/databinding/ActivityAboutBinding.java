/*
 * Binds the activity_about layout to typed references. inflate builds the view tree and passes it
 * to bind. bind looks up the single current_version TextView and stores it with the root in an
 * immutable holder, or throws if that view is absent.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentVersion;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView currentVersion) {
    this.rootView = rootView;
    this.currentVersion = currentVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach regardless of the flag, so parent only supplies layout
    // parameters. The addView below does any attaching, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // When the lookup returns null, break leaves this block with id still holding current_version,
    // and the code after it turns that id into a resource name for the message. The root must also
    // be a LinearLayout or the cast throws ClassCastException.
    missingId: {
      id = R.id.current_version;
      TextView currentVersion = rootView.findViewById(id);
      if (currentVersion == null) {
        break missingId;
      }

      return new ActivityAboutBinding((LinearLayout) rootView, currentVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
