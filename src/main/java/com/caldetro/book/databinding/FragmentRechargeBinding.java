/*
 * Binds the views of the fragment_recharge layout, whose root is a LinearLayout, into final
 * fields. Either inflate overload inflates that layout and passes its root to bind. bind checks
 * four required views by ID and builds the instance only if all of them are present.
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

public final class FragmentRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView feedbackTips;

  @NonNull
  public final RecyclerView recycleRecharge;

  @NonNull
  public final TextView tvRechargeBtn;

  @NonNull
  public final TextView tvRechargeRule;

  private FragmentRechargeBinding(@NonNull LinearLayout rootView, @NonNull TextView feedbackTips,
      @NonNull RecyclerView recycleRecharge, @NonNull TextView tvRechargeBtn,
      @NonNull TextView tvRechargeRule) {
    this.rootView = rootView;
    this.feedbackTips = feedbackTips;
    this.recycleRecharge = recycleRecharge;
    this.tvRechargeBtn = tvRechargeBtn;
    this.tvRechargeRule = tvRechargeRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false still gives the root layout params from parent.
    // The view is added only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRechargeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID it is about to search for. On any break, the code below reports the
    // first missing view in the order feedback_tips, recycle_recharge, tv_recharge_btn,
    // tv_recharge_rule.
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

      return new FragmentRechargeBinding((LinearLayout) rootView, feedbackTips, recycleRecharge,
          tvRechargeBtn, tvRechargeRule);
    }
    // getResourceName converts the int ID to its full package:type/entry name so the exception
    // names the view. The NullPointerException escapes to whoever called bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
