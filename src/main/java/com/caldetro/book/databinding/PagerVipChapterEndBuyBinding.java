/*
 * Wraps the pager_vip_chapter_end_buy layout. inflate builds the view tree and hands its root to
 * bind, which looks up each required child by ID and keeps it in a final field. Callers then reach
 * the views through this object. bind also accepts a tree that is already inflated. Lookups run in
 * a fixed order, and the first missing ID stops binding with a NullPointerException that names it.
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

/**
 * Instances come only from inflate or bind, because the constructor is private, and every field is
 * set once.
 */
public final class PagerVipChapterEndBuyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout autoBuyTotal;

    @NonNull
    public final CheckBox cbAutoBuy;

    /**
     * Holds the same object as rootView, because bind assigns the root itself here instead of
     * looking up a child.
     */
    @NonNull
    public final FrameLayout layoutChapterBuy;

    @NonNull
    public final TextView payTips;

    @NonNull
    public final RecyclerView recycleRecharge;

    @NonNull
    public final LinearLayout rootLaout;

    @NonNull
    public final TextView tvBuyBtn;

    @NonNull
    public final LinearLayout vipLayoutTitle;

    private PagerVipChapterEndBuyBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout autoBuyTotal,
            @NonNull CheckBox cbAutoBuy, @NonNull FrameLayout layoutChapterBuy, @NonNull TextView payTips,
            @NonNull RecyclerView recycleRecharge, @NonNull LinearLayout rootLaout, @NonNull TextView tvBuyBtn,
            @NonNull LinearLayout vipLayoutTitle) {
        this.rootView = rootView;
        this.autoBuyTotal = autoBuyTotal;
        this.cbAutoBuy = cbAutoBuy;
        this.layoutChapterBuy = layoutChapterBuy;
        this.payTips = payTips;
        this.recycleRecharge = recycleRecharge;
        this.rootLaout = rootLaout;
        this.tvBuyBtn = tvBuyBtn;
        this.vipLayoutTitle = vipLayoutTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PagerVipChapterEndBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PagerVipChapterEndBuyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater build matching layout params, while false keeps
        // inflate returning the layout's own root rather than the parent, which is what bind
        // needs.
        View root = inflater.inflate(R.layout.pager_vip_chapter_end_buy, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PagerVipChapterEndBuyBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so after a break it still holds the ID of the first
        // view that was not found.
        int id;
        missingId: {
            id = R.id.auto_buy_total;
            LinearLayout autoBuyTotal = rootView.findViewById(id);
            if (autoBuyTotal == null) {
                break missingId;
            }

            id = R.id.cb_auto_buy;
            CheckBox cbAutoBuy = rootView.findViewById(id);
            if (cbAutoBuy == null) {
                break missingId;
            }

            // This cast comes after the first two lookups: a missing auto_buy_total is reported
            // before a wrong root type, but a root that is not a FrameLayout throws
            // ClassCastException before a missing pay_tips is noticed.
            FrameLayout layoutChapterBuy = (FrameLayout) rootView;

            id = R.id.pay_tips;
            TextView payTips = rootView.findViewById(id);
            if (payTips == null) {
                break missingId;
            }

            id = R.id.recycleRecharge;
            RecyclerView recycleRecharge = rootView.findViewById(id);
            if (recycleRecharge == null) {
                break missingId;
            }

            id = R.id.rootLaout;
            LinearLayout rootLaout = rootView.findViewById(id);
            if (rootLaout == null) {
                break missingId;
            }

            id = R.id.tv_buy_btn;
            TextView tvBuyBtn = rootView.findViewById(id);
            if (tvBuyBtn == null) {
                break missingId;
            }

            id = R.id.vipLayoutTitle;
            LinearLayout vipLayoutTitle = rootView.findViewById(id);
            if (vipLayoutTitle == null) {
                break missingId;
            }

            return new PagerVipChapterEndBuyBinding((FrameLayout) rootView, autoBuyTotal, cbAutoBuy,
                    layoutChapterBuy, payTips, recycleRecharge, rootLaout, tvBuyBtn, vipLayoutTitle);
        }
        // getResourceName gives the full package:type/entry name, so a missing tv_buy_btn yields a
        // message ending in :id/tv_buy_btn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
