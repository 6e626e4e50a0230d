/*
 * Looks up the six required views of the account layout by id once and keeps them as final fields,
 * so callers reach them without calling findViewById. Both inflate methods end in bind, which
 * checks each id in turn and throws a NullPointerException naming the first view it cannot find.
 * The root itself must be a LinearLayout, since bind casts it.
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

/**
 * Binding for activity_my_account: the coin and voucher balances, the top-up button and the two
 * history rows.
 */
public final class ActivityMyAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llConsumeHistory;

  @NonNull
  public final LinearLayout llRechargeHistory;

  @NonNull
  public final TextView topUpButton;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCoinValid;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private ActivityMyAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llConsumeHistory, @NonNull LinearLayout llRechargeHistory,
      @NonNull TextView topUpButton, @NonNull TextView tvBalance, @NonNull TextView tvCoin,
      @NonNull TextView tvCoinValid) {
    this.rootView = rootView;
    this.llConsumeHistory = llConsumeHistory;
    this.llRechargeHistory = llRechargeHistory;
    this.topUpButton = topUpButton;
    this.tvBalance = tvBalance;
    this.tvCoin = tvCoin;
    this.tvCoinValid = tvCoinValid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build the root's layout params
    // for that parent type while still returning the root itself, which bind needs; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAccountBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this block, past the return, to the throw. For example, if
    // tv_balance is absent, the first three lookups succeed, id is left at R.id.tv_balance and the
    // thrown message ends in id/tv_balance.
    missingId: {
      id = R.id.ll_consume_history;
      LinearLayout llConsumeHistory = rootView.findViewById(id);
      if (llConsumeHistory == null) {
        break missingId;
      }

      id = R.id.ll_recharge_history;
      LinearLayout llRechargeHistory = rootView.findViewById(id);
      if (llRechargeHistory == null) {
        break missingId;
      }

      id = R.id.top_up_button;
      TextView topUpButton = rootView.findViewById(id);
      if (topUpButton == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_coin_valid;
      TextView tvCoinValid = rootView.findViewById(id);
      if (tvCoinValid == null) {
        break missingId;
      }

      return new ActivityMyAccountBinding((LinearLayout) rootView, llConsumeHistory,
          llRechargeHistory, topUpButton, tvBalance, tvCoin, tvCoinValid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
