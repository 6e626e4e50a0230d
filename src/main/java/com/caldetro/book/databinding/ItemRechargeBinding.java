/*
 * Holds the views of one item_recharge row: two ImageViews (goldIv, vipTips), the llAmount
 * LinearLayout, the rlItemView FrameLayout and four TextViews, all under a RelativeLayout root. A
 * binding is built through inflate, which creates the row and hands it to bind, or through bind
 * directly. bind looks up the eight children in field order and returns only when all of them are
 * present.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;

public final class ItemRechargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView goldIv;

  @NonNull
  public final LinearLayout llAmount;

  /**
   * bind assigns this from findViewById into a FrameLayout variable, so the view carrying
   * rl_item_view must be a FrameLayout or the assignment throws ClassCastException.
   */
  @NonNull
  public final FrameLayout rlItemView;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvQuan;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvYb;

  @NonNull
  public final ImageView vipTips;

  private ItemRechargeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView goldIv,
      @NonNull LinearLayout llAmount, @NonNull FrameLayout rlItemView, @NonNull TextView tvMoney,
      @NonNull TextView tvQuan, @NonNull TextView tvTip, @NonNull TextView tvYb,
      @NonNull ImageView vipTips) {
    this.rootView = rootView;
    this.goldIv = goldIv;
    this.llAmount = llAmount;
    this.rlItemView = rlItemView;
    this.tvMoney = tvMoney;
    this.tvQuan = tvQuan;
    this.tvTip = tvTip;
    this.tvYb = tvYb;
    this.vipTips = vipTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row itself. The optional addView below then
    // attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in the order goldIv, ll_amount, rl_item_view, tvMoney, tv_quan, tv_tip,
    // tv_yb, vipTips, and the first null breaks out with id still set to that entry. For example,
    // with tv_quan and vipTips both absent, the block stops at tv_quan and only that name appears
    // in the message.
    missingId: {
      id = R.id.goldIv;
      ImageView goldIv = rootView.findViewById(id);
      if (goldIv == null) {
        break missingId;
      }

      id = R.id.ll_amount;
      LinearLayout llAmount = rootView.findViewById(id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.rl_item_view;
      FrameLayout rlItemView = rootView.findViewById(id);
      if (rlItemView == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_quan;
      TextView tvQuan = rootView.findViewById(id);
      if (tvQuan == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_yb;
      TextView tvYb = rootView.findViewById(id);
      if (tvYb == null) {
        break missingId;
      }

      id = R.id.vipTips;
      ImageView vipTips = rootView.findViewById(id);
      if (vipTips == null) {
        break missingId;
      }

      return new ItemRechargeBinding((RelativeLayout) rootView, goldIv, llAmount, rlItemView,
          tvMoney, tvQuan, tvTip, tvYb, vipTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
