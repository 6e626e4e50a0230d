/*
 * Callback for a clicked list item, passing the item object, its position and the clicked view.
 */
package com.caldetro.book.listener;

import android.view.View;

public interface OnItemClickListener {
    public void onItemClickListener(Object obj, int pos, View view);
}
