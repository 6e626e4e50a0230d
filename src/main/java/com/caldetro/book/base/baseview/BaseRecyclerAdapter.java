package com.caldetro.book.base.baseview;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.base.BaseViewHolder;
import com.caldetro.book.base.baseview.recyclerinterface.RecyclerViewOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose rows are BaseItemViews made by getItemView. dataSet is public and is never null
 * on its own, so callers may add to it and then notify.
 */
public abstract class BaseRecyclerAdapter<DataType, ItemView extends BaseItemView<DataType, VB>, VB extends ViewBinding>
        extends RecyclerView.Adapter<BaseViewHolder<ItemView>> {

    /**
     * setDataSet can still put null here; getItemCount then reports 0.
     */
    public List<DataType> dataSet = new ArrayList<>();

    /**
     * Context item views are made with; the RecyclerView's context when not set.
     */
    protected Context context;

    private RecyclerViewOnItemClickListener<DataType> onItemClickListener;

    public abstract ItemView getItemView(Context context);

    public void setContext(Context context) {
        this.context = context;
    }

    public void setDataSet(List<DataType> dataSet) {
        // The list is kept, not copied; later changes by the caller need their own notify.
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }

    /**
     * The listener gets the row position and its item on a tap on the row.
     */
    public void setOnItemClickListener(RecyclerViewOnItemClickListener<DataType> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public BaseViewHolder<ItemView> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView params are set here because rows fill the width in a vertical list and wrap
        // it in a horizontal one.
        ItemView itemView = getItemView(context != null ? context : parent.getContext());
        // Rows fill the width of a vertical list and wrap their content in a horizontal one.
        boolean horizontal = parent instanceof RecyclerView
                && ((RecyclerView) parent).getLayoutManager() != null
                && ((RecyclerView) parent).getLayoutManager().canScrollHorizontally();
        itemView.setLayoutParams(new RecyclerView.LayoutParams(
                horizontal ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        BaseViewHolder<ItemView> holder = new BaseViewHolder<>(itemView);
        itemView.setOnClickListener(v -> {
            // The position is read at tap time because rows move after inserts and removes.
            // NO_POSITION and the size check skip a row that is gone or a list shrunk without
            // notify.
            int pos = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION && pos < getItemCount()) {
                onItemClickListener.onClick(pos, dataSet.get(pos));
            }
        });
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull BaseViewHolder<ItemView> holder, int position) {
        ((ItemView) holder.itemView).bindView(dataSet.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataSet == null ? 0 : dataSet.size();
    }
}
