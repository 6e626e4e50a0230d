/*
 * Binds one Book to one list row. Cover, name and introduction are filled on every row. Author,
 * first tag and view count are filled only when the row layout contains that view, and they are
 * hidden when the book has no value for them.
 */
package com.caldetro.book.ui.shelfmore;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.caldetro.book.R;
import com.caldetro.book.bean.Book;
import com.caldetro.book.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

/**
 * Book rows of the shelf list screens; the row layout decides which of author, tag and views show.
 */
class ShelfBookAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {

    ShelfBookAdapter(int layoutResId) {
        // Starts with an empty list, so ShelfBookList can call getData().isEmpty() before the
        // first page arrives.
        super(layoutResId, new ArrayList<>());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Book book) {
        GlideUtils.setImageMedium(helper.getView(R.id.book_cover), book.getIconUrlMedium());
        helper.setText(R.id.book_name, book.getName());
        helper.setText(R.id.introduce, book.getIntroduce());
        // getViewOrNull returns null when the row layout has no view with this id, which skips the
        // whole author block for that layout.
        TextView author = helper.getViewOrNull(R.id.author);
        if (author != null) {
            // Text is reset to "" when there is no author, so a recycled row never shows the
            // previous book's name.
            boolean hasAuthor = book.getAuthor() != null && !TextUtils.isEmpty(book.getAuthor().getName());
            author.setText(hasAuthor ? book.getAuthor().getName() : "");
            helper.setGone(R.id.author, !hasAuthor);
        }
        TextView tag = helper.getViewOrNull(R.id.tag);
        if (tag != null) {
            String firstTag = book.getFirstTag();
            // When firstTag is empty, the first piece of the "·"-joined tags is used instead; for
            // example "Romance·CEO" gives "Romance".
            if (TextUtils.isEmpty(firstTag) && !TextUtils.isEmpty(book.getTags())) {
                firstTag = book.getTags().split("·")[0];
            }
            tag.setText(firstTag);
            helper.setGone(R.id.tag, TextUtils.isEmpty(firstTag));
        }
        TextView views = helper.getViewOrNull(R.id.views);
        if (views != null) {
            // A null click count would be concatenated as the text "null", but the next line hides
            // the view in that case.
            views.setText(getContext().getString(R.string.str_views) + book.getClickNum());
            helper.setGone(R.id.views, TextUtils.isEmpty(book.getClickNum()));
        }
    }
}
