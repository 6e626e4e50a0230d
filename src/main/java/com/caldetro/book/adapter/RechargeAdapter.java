/*
 * Binds recharge grade options into item_recharge rows in one of two styles chosen by
 * isShortStore. The VIP style shows a selection icon and a price; the coin style shows the coin
 * amount, an optional bonus, the price and an optional tip. A click reports the row's adapter
 * position to ItemClickListener. Binding a default-selected option also stores its product id
 * under default_product_id in ConfigService.
 */
package com.caldetro.book.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldetro.book.R;
import com.caldetro.book.bean.RechargeBean;
import com.caldetro.book.util.StringUtil;
import com.caldetro.reader.config.ConfigService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class RechargeAdapter extends BaseQuickAdapter<RechargeBean.GradeListBean, BaseViewHolder> {
    private ItemClickListener itemClickListener;

    private boolean isShortStore;

    public boolean isShortStore() {
        return isShortStore;
    }

    /**
     * Only stores the flag and doesn't redraw, so rows already bound keep their style until they
     * are bound again.
     */
    public void setShortStore(boolean shortStore) {
        isShortStore = shortStore;
    }

    public RechargeAdapter(List<RechargeBean.GradeListBean> list) {
        super(R.layout.item_recharge, list);

    }

    @Override
    protected void convert(BaseViewHolder holder, RechargeBean.GradeListBean bean) {
        holder.getView(R.id.rl_item_view).setSelected(bean.isDefaultSelect());
        // Runs on every bind, so the stored id follows the default-selected row bound most
        // recently; rows that are never bound write nothing.
        if (bean.isDefaultSelect()) {
            ConfigService.saveValue("default_product_id", bean.getProductId());
        }
        // The position is read at click time, so it reflects moves after binding, though
        // RecyclerView reports -1 for a row being removed. Clicks before a listener is set are
        // ignored.
        holder.getView(R.id.rl_item_view).setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });

        TextView tv_tip = holder.getView(R.id.tv_tip);
        ImageView vipTips = holder.getView(R.id.vipTips);
        ImageView goldIv = holder.getView(R.id.goldIv);
        // Each branch sets the visibility of all three views, so a recycled row that switches
        // style doesn't keep views from the other style.
        if (isShortStore) {
            if (bean.isDefaultSelect()) {
                vipTips.setImageResource(R.drawable.ic_vip_select);
            } else {
                vipTips.setImageResource(R.drawable.ic_vip_unselect);
            }
            vipTips.setVisibility(View.VISIBLE);
            tv_tip.setVisibility(View.GONE);
            goldIv.setVisibility(View.GONE);
            holder.setText(R.id.tv_yb, "$" + bean.getMoney());
            holder.setText(R.id.tv_quan, R.string.str_vip_tips);
            holder.setText(R.id.tvMoney, bean.text);

        } else {
            vipTips.setVisibility(View.GONE);
            tv_tip.setVisibility(View.VISIBLE);
            goldIv.setVisibility(View.VISIBLE);
            // Strips "Coins" and "coins" from the label; for example, "500 Coins" becomes "500 "
            // with its trailing space kept.
            holder.setText(R.id.tv_yb, bean.getYuanBi().replaceAll("Coins", "").replaceAll("coins", ""));
            // setGone with false shows tv_quan again, which a recycled row needs if it hid the
            // bonus for an earlier option.
            if (!StringUtil.isNull(bean.getGiveBi())) {
                holder.setText(R.id.tv_quan, bean.getGiveBi());
                holder.setGone(R.id.tv_quan, false);
            } else {
                holder.setGone(R.id.tv_quan, true);
            }
            holder.setText(R.id.tvMoney, "$ " + bean.getMoney());
            String tips = bean.getTips();
            // A null tip becomes an empty string, so the tip view is hidden rather than left
            // showing old text.
            if (tips == null) {
                tips = "";
            }
            tv_tip.setText(tips);
            tv_tip.setVisibility(TextUtils.isEmpty(tips) ? View.GONE : View.VISIBLE);
        }
    }


    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void startCountdownTime(TextView countdownView, RelativeLayout timeLayout, TextView tv_data, RechargeBean.GradeListBean data, long day) {

    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

}
