/*
 * Holds typed references to nine child views of the activity_setting layout, together with its
 * RelativeLayout root. The inflate methods build the tree from that layout and hand it to bind,
 * and bind can also be called on a tree inflated elsewhere. bind looks up each view by id in a
 * fixed order and either returns a fully filled binding or throws an exception naming the first id
 * it could not find.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout aboutBlackstoneButton;

  @NonNull
  public final LinearLayout accountSecurityButton;

  @NonNull
  public final LinearLayout applyForCancellationButton;

  @NonNull
  public final LinearLayout backgroundModeButton;

  @NonNull
  public final TextView backgroundModeContent;

  @NonNull
  public final LinearLayout devsetting;

  @NonNull
  public final LinearLayout llSettingGood;

  @NonNull
  public final LinearLayout privacyPolicyButton;

  @NonNull
  public final LinearLayout userArgumentButton;

  /**
   * Private, so instances come only from bind, which passes each argument after checking it is
   * non-null.
   */
  private ActivitySettingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout aboutBlackstoneButton, @NonNull LinearLayout accountSecurityButton,
      @NonNull LinearLayout applyForCancellationButton, @NonNull LinearLayout backgroundModeButton,
      @NonNull TextView backgroundModeContent, @NonNull LinearLayout devsetting,
      @NonNull LinearLayout llSettingGood, @NonNull LinearLayout privacyPolicyButton,
      @NonNull LinearLayout userArgumentButton) {
    this.rootView = rootView;
    this.aboutBlackstoneButton = aboutBlackstoneButton;
    this.accountSecurityButton = accountSecurityButton;
    this.applyForCancellationButton = applyForCancellationButton;
    this.backgroundModeButton = backgroundModeButton;
    this.backgroundModeContent = backgroundModeContent;
    this.devsetting = devsetting;
    this.llSettingGood = llSettingGood;
    this.privacyPolicyButton = privacyPolicyButton;
    this.userArgumentButton = userArgumentButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the inflater returns its own root; a given parent
    // only supplies layout params. Attaching is then done by hand, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so its last value, the id whose lookup failed, can still be
    // read after break.
    int id;
    missingId: {
      // Lookups run in this order. For example, if both about_blackstone_button and devsetting are
      // missing, the break happens at the first one, so only about_blackstone_button is named.
      id = R.id.about_blackstone_button;
      LinearLayout aboutBlackstoneButton = rootView.findViewById(id);
      if (aboutBlackstoneButton == null) {
        break missingId;
      }

      id = R.id.account_security_button;
      LinearLayout accountSecurityButton = rootView.findViewById(id);
      if (accountSecurityButton == null) {
        break missingId;
      }

      id = R.id.apply_for_cancellation_button;
      LinearLayout applyForCancellationButton = rootView.findViewById(id);
      if (applyForCancellationButton == null) {
        break missingId;
      }

      id = R.id.background_mode_button;
      LinearLayout backgroundModeButton = rootView.findViewById(id);
      if (backgroundModeButton == null) {
        break missingId;
      }

      id = R.id.background_mode_content;
      // The local's type drives the cast of findViewById's generic result; a view with this id
      // that is not a TextView throws ClassCastException instead of reaching the break.
      TextView backgroundModeContent = rootView.findViewById(id);
      if (backgroundModeContent == null) {
        break missingId;
      }

      id = R.id.devsetting;
      LinearLayout devsetting = rootView.findViewById(id);
      if (devsetting == null) {
        break missingId;
      }

      id = R.id.ll_setting_good;
      LinearLayout llSettingGood = rootView.findViewById(id);
      if (llSettingGood == null) {
        break missingId;
      }

      id = R.id.privacy_policy_button;
      LinearLayout privacyPolicyButton = rootView.findViewById(id);
      if (privacyPolicyButton == null) {
        break missingId;
      }

      id = R.id.user_argument_button;
      LinearLayout userArgumentButton = rootView.findViewById(id);
      if (userArgumentButton == null) {
        break missingId;
      }

      // Reached only when all nine views were found; a layout root that is not a RelativeLayout
      // throws ClassCastException here.
      return new ActivitySettingBinding((RelativeLayout) rootView, aboutBlackstoneButton,
          accountSecurityButton, applyForCancellationButton, backgroundModeButton,
          backgroundModeContent, devsetting, llSettingGood, privacyPolicyButton,
          userArgumentButton);
    }
    // Turns the failing numeric id into its resource name, so the exception message identifies the
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
