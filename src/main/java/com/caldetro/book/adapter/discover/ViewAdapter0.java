/*
 * Shows a shelf's title header as a single vlayout row, with an optional see-all button that
 * reports the shelf to the click listener. The row count is fixed at one whatever the shelf's
 * books, and the title and button state are read from fields only when the row is bound.
 */
package com.caldetro.book.adapter.discover;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldetro.book.R;
import com.caldetro.book.bean.BaseShelf;
import com.caldetro.book.listener.OnShelfViewClickListener;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class ViewAdapter0 extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private BaseShelf baseShelf;
    private OnShelfViewClickListener mOnShelfViewClickListener;
    /**
     * Read only during binding, and setShowMore does not notify, so change it before binding or
     * follow it with setData to see the effect.
     */
    private boolean showMore = true;// 显示更多

    public ViewAdapter0(Context context, BaseShelf baseShelf, OnShelfViewClickListener onShelfViewClickListener) {
        this.context = context;
        this.baseShelf = baseShelf;
        this.mOnShelfViewClickListener = onShelfViewClickListener;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public void setData(BaseShelf baseShelf) {
        this.baseShelf = baseShelf;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public ViewHolderHeader onCreateViewHolder(ViewGroup parent, int viewType) {

        // The inflated layout must contain tv_name and see_all_button, which ViewHolderHeader
        // looks up.
        return new ViewHolderHeader(LayoutInflater.from(context).inflate(R.layout.list_item_shelf_title, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The unchecked cast holds because onCreateViewHolder only returns ViewHolderHeader and
        // this adapter has one view type.
        ViewHolderHeader viewHolderHeader = (ViewHolderHeader) holder;
        viewHolderHeader.shelfName.setText(baseShelf.name);
        if (showMore) {
            viewHolderHeader.see_all_button.setVisibility(View.VISIBLE);
        } else {
            viewHolderHeader.see_all_button.setVisibility(View.GONE);
        }

        // The lambda reads the field when clicked, so after setData the button reports the newest
        // shelf, not the one present at bind time.
        viewHolderHeader.see_all_button.setOnClickListener(view -> {
            if (mOnShelfViewClickListener != null) {
                mOnShelfViewClickListener.onItemMoreClick(baseShelf);
            }
        });
    }

    @Override
    public int getItemCount() {
        return 1;
    }


    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    private class ViewHolderHeader extends RecyclerView.ViewHolder {
        TextView shelfName;
        TextView see_all_button;

        public ViewHolderHeader(View itemView) {
            super(itemView);
            shelfName = itemView.findViewById(R.id.tv_name);
            see_all_button = itemView.findViewById(R.id.see_all_button);
        }
    }
}
