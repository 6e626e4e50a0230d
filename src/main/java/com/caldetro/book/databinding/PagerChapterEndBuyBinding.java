/*
 * Binds the chapter-end purchase pager page: a FrameLayout root containing price, balance and
 * bonus texts, a buy button, an auto-buy checkbox, a payment tips text, a RecyclerView, and an
 * inner LinearLayout named rootLaout. inflate builds the tree and passes it to bind, which
 * resolves eleven children by id in order and builds the binding only when all are found.
 * layoutChapterBuy and getRoot both return the root FrameLayout.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;

public final class PagerChapterEndBuyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout autoBuyTotal;

  @NonNull
  public final LinearLayout balanceLayout;

  @NonNull
  public final CheckBox cbAutoBuy;

  /**
   * The root itself, filled in bind by a cast, not by a lookup.
   */
  @NonNull
  public final FrameLayout layoutChapterBuy;

  @NonNull
  public final TextView payTips;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final RecyclerView recycleRecharge;

  @NonNull
  public final LinearLayout rootLaout;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvBuyBtn;

  @NonNull
  public final TextView tvBuyPrice;

  @NonNull
  public final TextView tvMyMoney;

  private PagerChapterEndBuyBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout autoBuyTotal, @NonNull LinearLayout balanceLayout,
      @NonNull CheckBox cbAutoBuy, @NonNull FrameLayout layoutChapterBuy, @NonNull TextView payTips,
      @NonNull LinearLayout priceLayout, @NonNull RecyclerView recycleRecharge,
      @NonNull LinearLayout rootLaout, @NonNull TextView tvBonus, @NonNull TextView tvBuyBtn,
      @NonNull TextView tvBuyPrice, @NonNull TextView tvMyMoney) {
    this.rootView = rootView;
    this.autoBuyTotal = autoBuyTotal;
    this.balanceLayout = balanceLayout;
    this.cbAutoBuy = cbAutoBuy;
    this.layoutChapterBuy = layoutChapterBuy;
    this.payTips = payTips;
    this.priceLayout = priceLayout;
    this.recycleRecharge = recycleRecharge;
    this.rootLaout = rootLaout;
    this.tvBonus = tvBonus;
    this.tvBuyBtn = tvBuyBtn;
    this.tvBuyPrice = tvBuyPrice;
    this.tvMyMoney = tvMyMoney;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerChapterEndBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerChapterEndBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent supplies layout params only, and the add happens below if
    // attachToParent is set.
    View root = inflater.inflate(R.layout.pager_chapter_end_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerChapterEndBuyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set just before each lookup, so on failure it holds that view's id; for example, with
    // pay_tips and tv_my_money both absent, the message names pay_tips, the fourth lookup.
    missingId: {
      id = R.id.auto_buy_total;
      LinearLayout autoBuyTotal = rootView.findViewById(id);
      if (autoBuyTotal == null) {
        break missingId;
      }

      id = R.id.balanceLayout;
      LinearLayout balanceLayout = rootView.findViewById(id);
      if (balanceLayout == null) {
        break missingId;
      }

      id = R.id.cb_auto_buy;
      CheckBox cbAutoBuy = rootView.findViewById(id);
      if (cbAutoBuy == null) {
        break missingId;
      }

      // The cast sits between lookups but cannot break out; if the root is not a FrameLayout, it
      // throws ClassCastException after the first three lookups have already passed.
      FrameLayout layoutChapterBuy = (FrameLayout) rootView;

      id = R.id.pay_tips;
      TextView payTips = rootView.findViewById(id);
      if (payTips == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayout priceLayout = rootView.findViewById(id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.recycleRecharge;
      // findViewById searches the whole tree under the root, so the RecyclerView and the other
      // children may be nested inside rootLaout or any other group.
      RecyclerView recycleRecharge = rootView.findViewById(id);
      if (recycleRecharge == null) {
        break missingId;
      }

      id = R.id.rootLaout;
      // rootLaout is an inner LinearLayout looked up by id, separate from the FrameLayout root
      // that getRoot returns.
      LinearLayout rootLaout = rootView.findViewById(id);
      if (rootLaout == null) {
        break missingId;
      }

      id = R.id.tvBonus;
      TextView tvBonus = rootView.findViewById(id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tv_buy_btn;
      TextView tvBuyBtn = rootView.findViewById(id);
      if (tvBuyBtn == null) {
        break missingId;
      }

      id = R.id.tv_buy_price;
      TextView tvBuyPrice = rootView.findViewById(id);
      if (tvBuyPrice == null) {
        break missingId;
      }

      id = R.id.tv_my_money;
      TextView tvMyMoney = rootView.findViewById(id);
      if (tvMyMoney == null) {
        break missingId;
      }

      // Every argument here either passed its null check or is the root, so all twelve public
      // fields are non-null.
      return new PagerChapterEndBuyBinding((FrameLayout) rootView, autoBuyTotal, balanceLayout,
          cbAutoBuy, layoutChapterBuy, payTips, priceLayout, recycleRecharge, rootLaout, tvBonus,
          tvBuyBtn, tvBuyPrice, tvMyMoney);
    }
    // The message carries the full resource name of the failed id, so the missing view can be
    // found in the layout.
    final String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
