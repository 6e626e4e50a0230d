/*
 * Binds the activity_user_log_off layout: a LinearLayout root with a CheckBox and two TextViews.
 * Both inflate methods end in bind, which looks the three views up by id in a fixed order and
 * either returns a complete binding or throws NullPointerException naming the first missing id.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;

public final class ActivityUserLogOffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checker;

  @NonNull
  public final TextView tvLogOffNotify;

  @NonNull
  public final TextView tvLogoff;

  /**
   * Private, so only bind creates instances, and only after all three views were found.
   */
  private ActivityUserLogOffBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checker,
      @NonNull TextView tvLogOffNotify, @NonNull TextView tvLogoff) {
    this.rootView = rootView;
    this.checker = checker;
    this.tvLogOffNotify = tvLogOffNotify;
    this.tvLogoff = tvLogoff;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserLogOffBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLogOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own root and not the
    // parent. When attachToParent is true, the root is added by hand, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_user_log_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLogOffBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is checker, tv_log_off_notify, tv_logoff. For example, if checker and
      // tv_logoff are both missing, only checker is reported.
      id = R.id.checker;
      CheckBox checker = rootView.findViewById(id);
      if (checker == null) {
        break missingId;
      }

      id = R.id.tv_log_off_notify;
      TextView tvLogOffNotify = rootView.findViewById(id);
      if (tvLogOffNotify == null) {
        break missingId;
      }

      id = R.id.tv_logoff;
      TextView tvLogoff = rootView.findViewById(id);
      if (tvLogoff == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the three lookups
      // succeed.
      return new ActivityUserLogOffBinding((LinearLayout) rootView, checker, tvLogOffNotify,
          tvLogoff);
    }
    // id still holds the failed lookup, which is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
