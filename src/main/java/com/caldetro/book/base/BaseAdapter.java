package com.caldetro.book.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list T: subclasses make the item view for a view type and bind a
 * position into it.
 */
public abstract class BaseAdapter<T extends List<?>> extends RecyclerView.Adapter<BaseViewHolder<View>> {

    private final Context context;
    private T data;

    /**
     * data may be null; it is then replaced by an empty list that addItems fills.
     */
    @SuppressWarnings("unchecked")
    public BaseAdapter(Context context, T data) {
        this.context = context;
        // The cast is unchecked: the fallback is an ArrayList whatever T is declared as.
        this.data = data != null ? data : (T) new ArrayList<Object>();
    }

    protected Context getAdapterContext() {
        return context;
    }

    protected T getAdapterData() {
        return data;
    }

    /**
     * Appends items, after removing the current ones when clear is true.
     */
    @SuppressWarnings("unchecked")
    public void addItems(boolean clear, T items) {
        // data must be mutable, or clear and addAll throw.
        List<Object> list = (List<Object>) data;
        // Copying first keeps addItems(true, getAdapterData()) working; with the same list, clear
        // would otherwise empty the input too.
        List<Object> incoming = items == null ? new ArrayList<>() : new ArrayList<>(items);
        if (clear) {
            list.clear();
        }
        list.addAll(incoming);
        notifyDataSetChanged();
    }

    protected abstract View createView(int viewType);

    public abstract void bindData(BaseViewHolder<View> holder, int position);

    @NonNull
    @Override
    public BaseViewHolder<View> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(createView(viewType));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<View> holder, int position) {
        bindData(holder, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
