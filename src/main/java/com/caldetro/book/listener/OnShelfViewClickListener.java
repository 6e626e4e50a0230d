/*
 * Shelf click callbacks: one for a book entry, one for the more action of a shelf.
 */
package com.caldetro.book.listener;

import com.caldetro.book.bean.BaseShelf;
import com.caldetro.book.bean.ShelfBook;

public interface OnShelfViewClickListener {
    void onBookItemClick(ShelfBook book);

    void onItemMoreClick(BaseShelf book);
}
