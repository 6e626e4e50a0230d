/*
 * Wraps the fragment_mine view tree, binding twenty-three required child views under a
 * RelativeLayout root. inflate builds the tree from the layout and then always calls bind. bind
 * checks the children one by one in a fixed order and either passes them all to the private
 * constructor or throws at the first absent one. Afterwards every public field is final and
 * non-null, so callers such as a fragment can set text or click handlers without checks. The view
 * with resource ID id needs special handling because its name clashes with the local ID variable
 * inside bind.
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

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final RelativeLayout appliesForTheCancellationButton;

  @NonNull
  public final TextView coinsContent;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final RelativeLayout feedbackButton;

  @NonNull
  public final ImageView feedbackIcon;

  @NonNull
  public final RelativeLayout homeRewards;

  /**
   * This field holds the TextView whose resource ID is R.id.id. It is named id only as a field;
   * inside bind the same view is held in id_.
   */
  @NonNull
  public final TextView id;

  @NonNull
  public final ImageView language;

  @NonNull
  public final LinearLayout languageLayout;

  @NonNull
  public final TextView languageTip;

  @NonNull
  public final RelativeLayout mineAccount;

  @NonNull
  public final LinearLayout mineAccountLayout;

  @NonNull
  public final ImageView mineAvatar;

  @NonNull
  public final RelativeLayout mineAvatarLayout;

  @NonNull
  public final TextView mineTitle;

  @NonNull
  public final ImageView rewardsIv;

  @NonNull
  public final RelativeLayout setting;

  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final TextView topUpButton;

  @NonNull
  public final LinearLayout vipLayout;

  @NonNull
  public final TextView vipTips;

  @NonNull
  public final TextView vouchersContent;

  /**
   * Eight parameters are TextView, and several are ImageView, RelativeLayout or LinearLayout.
   * Arguments match by position only, so swapping two of the same type, for example coinsContent
   * and vouchersContent, compiles and silently attaches each field to the other's view. Keep the
   * order here, in the assignments and in the call in bind identical.
   */
  private FragmentMineBinding(@NonNull RelativeLayout rootView, @NonNull TextView accountName,
      @NonNull RelativeLayout appliesForTheCancellationButton, @NonNull TextView coinsContent,
      @NonNull ImageView deleteIcon, @NonNull RelativeLayout feedbackButton,
      @NonNull ImageView feedbackIcon, @NonNull RelativeLayout homeRewards, @NonNull TextView id,
      @NonNull ImageView language, @NonNull LinearLayout languageLayout,
      @NonNull TextView languageTip, @NonNull RelativeLayout mineAccount,
      @NonNull LinearLayout mineAccountLayout, @NonNull ImageView mineAvatar,
      @NonNull RelativeLayout mineAvatarLayout, @NonNull TextView mineTitle,
      @NonNull ImageView rewardsIv, @NonNull RelativeLayout setting,
      @NonNull ImageView settingIcon, @NonNull TextView topUpButton,
      @NonNull LinearLayout vipLayout, @NonNull TextView vipTips,
      @NonNull TextView vouchersContent) {
    // The constructor parameter id shadows nothing here, because the int id exists only inside
    // bind; this.id is needed to reach the field.
    this.rootView = rootView;
    this.accountName = accountName;
    this.appliesForTheCancellationButton = appliesForTheCancellationButton;
    this.coinsContent = coinsContent;
    this.deleteIcon = deleteIcon;
    this.feedbackButton = feedbackButton;
    this.feedbackIcon = feedbackIcon;
    this.homeRewards = homeRewards;
    this.id = id;
    this.language = language;
    this.languageLayout = languageLayout;
    this.languageTip = languageTip;
    this.mineAccount = mineAccount;
    this.mineAccountLayout = mineAccountLayout;
    this.mineAvatar = mineAvatar;
    this.mineAvatarLayout = mineAvatarLayout;
    this.mineTitle = mineTitle;
    this.rewardsIv = rewardsIv;
    this.setting = setting;
    this.settingIcon = settingIcon;
    this.topUpButton = topUpButton;
    this.vipLayout = vipLayout;
    this.vipTips = vipTips;
    this.vouchersContent = vouchersContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; it is attached below when asked. If
    // attachToParent is true while parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Twenty-three lookups run in this order. Each one first stores its ID in id, so a break
    // leaves exactly the failing ID behind. For example, if account_name is present but
    // coins_content and vouchers_content are both missing, the error reports coins_content,
    // because it is reached first and the rest are never searched.
    missingId: {
      id = R.id.account_name;
      TextView accountName = rootView.findViewById(id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.applies_for_the_cancellation_button;
      RelativeLayout appliesForTheCancellationButton = rootView.findViewById(id);
      if (appliesForTheCancellationButton == null) {
        break missingId;
      }

      id = R.id.coins_content;
      TextView coinsContent = rootView.findViewById(id);
      if (coinsContent == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      ImageView deleteIcon = rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.feedback_button;
      RelativeLayout feedbackButton = rootView.findViewById(id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.feedback_icon;
      ImageView feedbackIcon = rootView.findViewById(id);
      if (feedbackIcon == null) {
        break missingId;
      }

      id = R.id.home_rewards;
      RelativeLayout homeRewards = rootView.findViewById(id);
      if (homeRewards == null) {
        break missingId;
      }

      // The local int is already called id, so the found view goes into id_. Assigning R.id.id to
      // id keeps the error path working the same way as for every other view.
      id = R.id.id;
      TextView id_ = rootView.findViewById(id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.language;
      ImageView language = rootView.findViewById(id);
      if (language == null) {
        break missingId;
      }

      id = R.id.languageLayout;
      LinearLayout languageLayout = rootView.findViewById(id);
      if (languageLayout == null) {
        break missingId;
      }

      id = R.id.languageTip;
      TextView languageTip = rootView.findViewById(id);
      if (languageTip == null) {
        break missingId;
      }

      id = R.id.mine_account;
      RelativeLayout mineAccount = rootView.findViewById(id);
      if (mineAccount == null) {
        break missingId;
      }

      id = R.id.mineAccountLayout;
      LinearLayout mineAccountLayout = rootView.findViewById(id);
      if (mineAccountLayout == null) {
        break missingId;
      }

      id = R.id.mineAvatar;
      ImageView mineAvatar = rootView.findViewById(id);
      if (mineAvatar == null) {
        break missingId;
      }

      id = R.id.mineAvatarLayout;
      RelativeLayout mineAvatarLayout = rootView.findViewById(id);
      if (mineAvatarLayout == null) {
        break missingId;
      }

      id = R.id.mineTitle;
      TextView mineTitle = rootView.findViewById(id);
      if (mineTitle == null) {
        break missingId;
      }

      id = R.id.rewardsIv;
      ImageView rewardsIv = rootView.findViewById(id);
      if (rewardsIv == null) {
        break missingId;
      }

      id = R.id.setting;
      RelativeLayout setting = rootView.findViewById(id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.setting_icon;
      ImageView settingIcon = rootView.findViewById(id);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.top_up_button;
      TextView topUpButton = rootView.findViewById(id);
      if (topUpButton == null) {
        break missingId;
      }

      id = R.id.vipLayout;
      LinearLayout vipLayout = rootView.findViewById(id);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.vipTips;
      TextView vipTips = rootView.findViewById(id);
      if (vipTips == null) {
        break missingId;
      }

      id = R.id.vouchers_content;
      TextView vouchersContent = rootView.findViewById(id);
      if (vouchersContent == null) {
        break missingId;
      }

      // id_ goes in the ninth position, matching the field id in the constructor. The root must be
      // a RelativeLayout, or the cast throws ClassCastException.
      return new FragmentMineBinding((RelativeLayout) rootView, accountName,
          appliesForTheCancellationButton, coinsContent, deleteIcon, feedbackButton, feedbackIcon,
          homeRewards, id_, language, languageLayout, languageTip, mineAccount, mineAccountLayout,
          mineAvatar, mineAvatarLayout, mineTitle, rewardsIv, setting, settingIcon, topUpButton,
          vipLayout, vipTips, vouchersContent);
    }
    // This is reached only by a break. id still holds the last ID tried, the missing one, and it
    // is converted to a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
