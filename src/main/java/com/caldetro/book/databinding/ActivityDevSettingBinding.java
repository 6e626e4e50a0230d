/*
 * Binds the activity_dev_setting layout: a LinearLayout root holding four TextViews. inflate
 * creates the tree, attaches it to the parent only on request, and hands it to bind. bind resolves
 * each TextView by id in a fixed order, returns a holder once all four are found, and otherwise
 * throws a NullPointerException naming the first missing id.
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

public final class ActivityDevSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView switchUrl;

  @NonNull
  public final TextView switchtestUrl;

  @NonNull
  public final TextView title;

  private ActivityDevSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView info,
      @NonNull TextView switchUrl, @NonNull TextView switchtestUrl, @NonNull TextView title) {
    this.rootView = rootView;
    this.info = info;
    this.switchUrl = switchUrl;
    this.switchtestUrl = switchtestUrl;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters. The addView
    // below attaches when asked and requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_dev_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run info, switchUrl, switchtestUrl, title. For example, if switchtestUrl and title
    // are both missing, the break after switchtestUrl ends the search, so title is never looked up
    // and only switchtestUrl is reported.
    missingId: {
      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.switchUrl;
      TextView switchUrl = rootView.findViewById(id);
      if (switchUrl == null) {
        break missingId;
      }

      id = R.id.switchtestUrl;
      TextView switchtestUrl = rootView.findViewById(id);
      if (switchtestUrl == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // All four TextViews are non-null at this point. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ActivityDevSettingBinding((LinearLayout) rootView, info, switchUrl, switchtestUrl,
          title);
    }
    // Reached only through a break. getResourceName turns the stored id into the
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
