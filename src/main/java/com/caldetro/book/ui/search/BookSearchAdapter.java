/*
 * Binds search result books into rows of one fixed layout, showing name, small cover, introduction
 * and first tag. Row taps go to a listener that is set from outside. When no listener is set, a
 * tap only reaches the duplicate-click call.
 */
package com.caldetro.book.ui.search;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.caldetro.book.R;
import com.caldetro.book.base.baseview.recyclerinterface.RecyclerViewOnItemClickListener;
import com.caldetro.book.bean.Book;
import com.caldetro.book.util.GlideUtils;
import com.caldetro.book.util.ViewExtensionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BookSearchAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {

    public BookSearchAdapter(List<Book> data) {
        super(R.layout.item_view_search_book, data);
    }

    private RecyclerViewOnItemClickListener<Book> onItemViewOnClickListener;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Book item) {
        ImageView bookCover = helper.getView(R.id.book_cover);
        helper.setText(R.id.book_name, item.getName());
        GlideUtils.setImageSmall(bookCover, item.getIconUrlMedium());
        helper.setText(R.id.introduce, item.getIntroduce());
        helper.setText(R.id.tag,item.getFirstTag());
        // A new click listener is attached on each bind, so a recycled row reports the book it
        // shows now. The position passed is always 0, not the row index.
        helper.itemView.setOnClickListener(v -> {
            if (onItemViewOnClickListener != null) {
                onItemViewOnClickListener.onClick(0, item);
            }
            // Called on every tap, after the listener has run.
            ViewExtensionUtils.preventDuplicateClicks(v);
        });
    }

    public void setOnItemViewOnClickListener(RecyclerViewOnItemClickListener<Book> onItemViewOnClickListener) {
        this.onItemViewOnClickListener = onItemViewOnClickListener;
    }

}
