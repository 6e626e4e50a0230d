package com.caldetro.book.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for an item view of type V; the adapters reach the view through itemView.
 */
public class BaseViewHolder<V extends View> extends RecyclerView.ViewHolder {

    /**
     * V only types the constructor argument; itemView itself is still a plain View.
     */
    public BaseViewHolder(@NonNull V itemView) {
        super(itemView);
    }
}
