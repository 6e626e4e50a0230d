/*
 * Finds the five views of the top-up screen by id once and exposes them as final fields, with the
 * amount grid as a RecyclerView and the tabs as a MagicIndicator from the indicator library.
 * Either inflate method leads into bind, which stops with a NullPointerException naming the first
 * absent id. A layout change that drops or renames one of these ids therefore fails at inflate
 * time rather than on first use.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for activity_recharge: the novel/short-story tabs, the amount grid, the top-up button,
 * the rule text and the feedback tips.
 */
public final class ActivityRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView feedbackTips;

  @NonNull
  public final RecyclerView recycleRecharge;

  @NonNull
  public final MagicIndicator tabMagicIndicator;

  @NonNull
  public final TextView tvRechargeBtn;

  @NonNull
  public final TextView tvRechargeRule;

  private ActivityRechargeBinding(@NonNull LinearLayout rootView, @NonNull TextView feedbackTips,
      @NonNull RecyclerView recycleRecharge, @NonNull MagicIndicator tabMagicIndicator,
      @NonNull TextView tvRechargeBtn, @NonNull TextView tvRechargeRule) {
    this.rootView = rootView;
    this.feedbackTips = feedbackTips;
    this.recycleRecharge = recycleRecharge;
    this.tabMagicIndicator = tabMagicIndicator;
    this.tvRechargeBtn = tvRechargeBtn;
    this.tvRechargeRule = tvRechargeRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is left unattached;
    // the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, from feedback_tips to tv_recharge_rule, and the first null
    // breaks to the throw. So if both the list and the button were missing, only recycle_recharge
    // would be reported.
    missingId: {
      id = R.id.feedback_tips;
      TextView feedbackTips = rootView.findViewById(id);
      if (feedbackTips == null) {
        break missingId;
      }

      id = R.id.recycle_recharge;
      RecyclerView recycleRecharge = rootView.findViewById(id);
      if (recycleRecharge == null) {
        break missingId;
      }

      id = R.id.tab_magic_indicator;
      MagicIndicator tabMagicIndicator = rootView.findViewById(id);
      if (tabMagicIndicator == null) {
        break missingId;
      }

      id = R.id.tv_recharge_btn;
      TextView tvRechargeBtn = rootView.findViewById(id);
      if (tvRechargeBtn == null) {
        break missingId;
      }

      id = R.id.tv_recharge_rule;
      TextView tvRechargeRule = rootView.findViewById(id);
      if (tvRechargeRule == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type fails
      // here with a ClassCastException instead of the missing-id message.
      return new ActivityRechargeBinding((LinearLayout) rootView, feedbackTips, recycleRecharge,
          tabMagicIndicator, tvRechargeBtn, tvRechargeRule);
    }
    // getResourceName gives the full name, in the form package:id/entry, for the id left over from
    // the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
