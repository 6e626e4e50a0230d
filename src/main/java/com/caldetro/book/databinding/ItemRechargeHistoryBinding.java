/*
 * Binds an item_recharge_history row, exposing seven TextViews under a LinearLayout root as public
 * final fields. inflate builds the row from the layout and passes it to bind, which searches the
 * row for each id in field order. The private constructor is reached only after all seven lookups
 * return non-null, so no field of a returned binding is null.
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

public final class ItemRechargeHistoryBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView odd;

  @NonNull
  public final TextView rechargeAmount;

  @NonNull
  public final TextView rechargeState;

  @NonNull
  public final TextView tvAwardVouchers;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvData;

  private ItemRechargeHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView odd,
      @NonNull TextView rechargeAmount, @NonNull TextView rechargeState,
      @NonNull TextView tvAwardVouchers, @NonNull TextView tvChannelName,
      @NonNull TextView tvCoins, @NonNull TextView tvData) {
    this.rootView = rootView;
    this.odd = odd;
    this.rechargeAmount = rechargeAmount;
    this.rechargeState = rechargeState;
    this.tvAwardVouchers = tvAwardVouchers;
    this.tvChannelName = tvChannelName;
    this.tvCoins = tvCoins;
    this.tvData = tvData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the row is inflated without parent layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the row as the return value, so bind sees the row rather than the
    // parent. Attaching with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_recharge_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.odd;
      TextView odd = rootView.findViewById(id);
      if (odd == null) {
        break missingId;
      }

      id = R.id.recharge_amount;
      TextView rechargeAmount = rootView.findViewById(id);
      if (rechargeAmount == null) {
        break missingId;
      }

      id = R.id.recharge_state;
      TextView rechargeState = rootView.findViewById(id);
      if (rechargeState == null) {
        break missingId;
      }

      id = R.id.tv_award_vouchers;
      TextView tvAwardVouchers = rootView.findViewById(id);
      if (tvAwardVouchers == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = rootView.findViewById(id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = rootView.findViewById(id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_data;
      TextView tvData = rootView.findViewById(id);
      if (tvData == null) {
        break missingId;
      }

      // The cast runs last, after all seven lookups succeed, and a root that is not a LinearLayout
      // throws ClassCastException.
      return new ItemRechargeHistoryBinding((LinearLayout) rootView, odd, rechargeAmount,
          rechargeState, tvAwardVouchers, tvChannelName, tvCoins, tvData);
    }
    // getResourceName maps the id kept from the failing step to its name. For example, it gives
    // the entry tv_coins when every view before it was found but tv_coins was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
