/*
 * Binds the activity_login layout to typed references for its views. Most views are found by id,
 * but rlParent is the root itself. The inflate overloads create the tree and pass it to bind, and
 * bind can also be called on an existing tree. bind stops at the first view it cannot find and
 * throws with that id's resource name. Any binding it returns therefore holds only non-null views,
 * and rootView and rlParent point to the same object.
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

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView googleButton;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView loginPrompt;

  @NonNull
  public final LinearLayout loginTipTotal;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final TextView tvLoginTip;

  @NonNull
  public final TextView tvLoginTipVouchers;

  /**
   * Only bind calls this, and only after all required lookups have succeeded.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull TextView googleButton,
      @NonNull ImageView ivClose, @NonNull TextView loginButton, @NonNull TextView loginPrompt,
      @NonNull LinearLayout loginTipTotal, @NonNull ImageView logo,
      @NonNull RelativeLayout rlParent, @NonNull TextView tvLoginTip,
      @NonNull TextView tvLoginTipVouchers) {
    this.rootView = rootView;
    this.googleButton = googleButton;
    this.ivClose = ivClose;
    this.loginButton = loginButton;
    this.loginPrompt = loginPrompt;
    this.loginTipTotal = loginTipTotal;
    this.logo = logo;
    this.rlParent = rlParent;
    this.tvLoginTip = tvLoginTip;
    this.tvLoginTipVouchers = tvLoginTipVouchers;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout parameters, but the view is attached only below. That
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id to report.
    int id;
    // Each failed check leaves id set to the view it was looking for. The code after the block
    // then reports that view.
    missingId: {
      id = R.id.google_button;
      TextView googleButton = rootView.findViewById(id);
      if (googleButton == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.login_button;
      TextView loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_prompt;
      TextView loginPrompt = rootView.findViewById(id);
      if (loginPrompt == null) {
        break missingId;
      }

      id = R.id.login_tip_total;
      LinearLayout loginTipTotal = rootView.findViewById(id);
      if (loginTipTotal == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      // rlParent is taken from the root, not looked up, so it can never cause a missing-view
      // error. The cast throws ClassCastException before the two remaining lookups if the root is
      // not a RelativeLayout.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.tv_login_tip;
      TextView tvLoginTip = rootView.findViewById(id);
      if (tvLoginTip == null) {
        break missingId;
      }

      id = R.id.tv_login_tip_vouchers;
      TextView tvLoginTipVouchers = rootView.findViewById(id);
      if (tvLoginTipVouchers == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as rlParent.
      return new ActivityLoginBinding((RelativeLayout) rootView, googleButton, ivClose, loginButton,
          loginPrompt, loginTipTotal, logo, rlParent, tvLoginTip, tvLoginTipVouchers);
    }
    // Converts the id left by the failed step into a "package:type/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
