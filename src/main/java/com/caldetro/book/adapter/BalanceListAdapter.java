/*
 * Binds each balance JSON object into an item_balance_list row. The valid flag picks the row's
 * selected state, its status text, every text colour and the expiry suffix. BaseQuickAdapter calls
 * convert once for each row it shows, passing the object at that position.
 */
package com.caldetro.book.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.caldetro.book.R;
import com.caldetro.book.util.JsonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.json.JSONObject;

public class BalanceListAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    public BalanceListAdapter(List<JSONObject> list) {
        super(R.layout.item_balance_list, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, JSONObject bean) {
        String balance = JsonUtil.getString(bean, "balance");
        String expiresTimeStr = JsonUtil.getString(bean, "expiresTimeStr");
        boolean isValid = JsonUtil.getBoolean(bean, "valid");
        holder.setText(R.id.tv_balance, balance);
        ((LinearLayout) holder.getView(R.id.ll_item)).setSelected(isValid);
        TextView tvBalance = holder.getView(R.id.tv_balance);
        TextView tvUnit = holder.getView(R.id.unit);
        TextView tvworth = holder.getView(R.id.tv_data);
        TextView tvworthStr = holder.getView(R.id.vouchers_instruction);
       // Both branches set every text and colour touched here. This matters because a recycled row
       // keeps whatever its previous binding left behind.
       if (isValid){
           tvworthStr.setText(tvworthStr.getContext().getString(R.string.valid_not_expired));
           tvworthStr.setTextColor(ContextCompat.getColor(tvworthStr.getContext(), R.color.vouchers_instruction_not_expired));
           tvBalance.setTextColor(ContextCompat.getColor(tvworthStr.getContext(), R.color.vouchers_instruction_not_expired));
           tvUnit.setTextColor(ContextCompat.getColor(tvworthStr.getContext(), R.color.vouchers_instruction_not_expired));
           tvworth.setTextColor(ContextCompat.getColor(tvworthStr.getContext(), R.color.vouchers_date_not_expired));
            // Joins the date and the localised suffix with no separator, so any spacing must come
            // from the string resource.
            tvworth.setText(expiresTimeStr+tvworth.getContext().getString(R.string.valid_date_not_expired));

       }else{
           tvworthStr.setText(tvworthStr.getContext().getString(R.string.valid_expired));
           tvworthStr.setTextColor(ContextCompat.getColor(tvworthStr.getContext(),R.color.vouchers_instruction_expired));
           // For expired rows, balance and unit take the date-expired colour rather than the
           // instruction colour, which differs from the valid branch.
           tvBalance.setTextColor(ContextCompat.getColor(tvworthStr.getContext(),R.color.vouchers_date_expired));
           tvUnit.setTextColor(ContextCompat.getColor(tvworthStr.getContext(),R.color.vouchers_date_expired));
           tvworth.setTextColor(ContextCompat.getColor(tvworthStr.getContext(),R.color.vouchers_date_expired));
           tvworth.setText(expiresTimeStr+tvworth.getContext().getString(R.string.valid_date_expired));
       }

    }
}
