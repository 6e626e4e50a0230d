/*
 * Wraps the views of the item_balance_list layout and also exposes its LinearLayout root as
 * llItem. inflate passes the root to bind, which casts it for llItem. bind then looks up four
 * TextViews by ID and builds the instance only when all of them are found.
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

public final class ItemBalanceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView and getRoot(), not a separate child view.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView vouchersInstruction;

  private ItemBalanceListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem,
      @NonNull TextView tvBalance, @NonNull TextView tvData, @NonNull TextView unit,
      @NonNull TextView vouchersInstruction) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.tvBalance = tvBalance;
    this.tvData = tvData;
    this.unit = unit;
    this.vouchersInstruction = vouchersInstruction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBalanceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBalanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false here. Adding to parent is done only below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_balance_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBalanceListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself is the item container.
      LinearLayout llItem = (LinearLayout) rootView;

      // Because llItem comes from a cast rather than findViewById, it never sets id and is never
      // reported missing. A root that is not a LinearLayout throws ClassCastException instead.
      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_data;
      TextView tvData = rootView.findViewById(id);
      if (tvData == null) {
        break missingId;
      }

      // Checks run tv_balance, tv_data, unit, vouchers_instruction. The first one absent leaves
      // its ID in id for the error message.
      id = R.id.unit;
      TextView unit = rootView.findViewById(id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.vouchers_instruction;
      TextView vouchersInstruction = rootView.findViewById(id);
      if (vouchersInstruction == null) {
        break missingId;
      }

      return new ItemBalanceListBinding((LinearLayout) rootView, llItem, tvBalance, tvData, unit,
          vouchersInstruction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
