/*
 * Fills each item_consume_history row from a JSON record with the book name, the last creation
 * time and the amount spent. BaseQuickAdapter calls convert for each row it shows.
 */
package com.caldetro.book.adapter;

import com.caldetro.book.R;
import com.caldetro.book.util.JsonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.json.JSONObject;

public class ConsumeHistoryAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {


    public ConsumeHistoryAdapter(List<JSONObject> list) {
        super(R.layout.item_consume_history, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, JSONObject bean) {
        String bookName = JsonUtil.getString(bean, "bookName");
        String yuanBi = JsonUtil.getString(bean, "yuanBi");
        String lastCreateTime = JsonUtil.getString(bean, "lastCreateTime");
        holder.setText(R.id.tv_consume_name, bookName);
        holder.setText(R.id.tv_data, lastCreateTime);
        // Shows the amount as a debit by prefixing a minus sign to the raw string; for example,
        // yuanBi "30" shows as "-30". No number parsing is done.
        holder.setText(R.id.tv_money, "-" + yuanBi);

    }
}
