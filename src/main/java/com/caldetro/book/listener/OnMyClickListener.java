/*
 * Callback for a click on a child item, passing its Book and an index.
 */
package com.caldetro.book.listener;

import com.caldetro.book.bean.Book;

public interface OnMyClickListener {
    public void onChildItemClickListener(Book book, int vIndex);
}
