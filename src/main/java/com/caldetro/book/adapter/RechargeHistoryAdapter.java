/*
 * Binds one recharge record, held as a JSONObject, into an item_recharge_history row. Seven string
 * fields are read by key, and each is shown after a localized label taken from the row's Context.
 * The vouchers line appears only when it holds a real amount.
 */
package com.caldetro.book.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.caldetro.book.R;
import com.caldetro.book.util.JsonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.json.JSONObject;

public class RechargeHistoryAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {


    public RechargeHistoryAdapter(List<JSONObject> data) {
        super(R.layout.item_recharge_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        String odd=    JsonUtil.getString(item,"id");
        String payment=JsonUtil.getString(item,"channelName");
        String amount=JsonUtil.getString(item,"money");
        String state=    JsonUtil.getString(item,"status");
        String time=    JsonUtil.getString(item,"createTime");
        String coins=JsonUtil.getString(item,"yuanBi");
        String   gift=    JsonUtil.getString(item,"vouchers");
        TextView giftView= helper.itemView.findViewById(R.id.tv_award_vouchers);


        // The Context for every label string is taken from the vouchers view, because the holder
        // only exposes views and this one has already been looked up.
        helper.setText(R.id.odd,giftView.getContext().getString(R.string.odd)+odd);
        helper.setText(R.id.tv_channel_name,giftView.getContext().getString(R.string.top_up_way)+payment);
        // The amount always gets a fixed " usd" suffix, whatever currency the record holds.
        helper.setText(R.id.recharge_amount,giftView.getContext().getString(R.string.recharge_amount)+amount+" usd");
        helper.setText(R.id.recharge_state,giftView.getContext().getString(R.string.state)+state);
        helper.setText(R.id.tv_data,giftView.getContext().getString(R.string.time)+time);
        // Coins always get a leading "+", even when the value is "0".
        helper.setText(R.id.tv_coins,"+"+coins+giftView.getContext().getString(R.string.coins));
        // The vouchers line is hidden for an empty value, "0", or the literal text "null". For
        // example, "5" shows "+5" followed by the vouchers label. The else branch must set GONE,
        // because rows are recycled and could otherwise keep a previous record's visible vouchers
        // line.
        if (!TextUtils.isEmpty(gift)&&!"0".equals(gift)&&!"null".equals(gift)){
            helper.setText(R.id.tv_award_vouchers,"+"+gift+giftView.getContext().getString(R.string.vouchers));
            giftView.setVisibility(View.VISIBLE);
        }else {
            giftView.setVisibility(View.GONE);
        }

    }



}
