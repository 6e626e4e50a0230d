/*
 * Lists a shelf's books in a vlayout column, one row per book showing its cover, name and tags.
 * Each row's view is tagged with its ShelfBook during binding, and the click listener attached
 * once at creation reads that tag to report the tapped book. setData replaces the shelf and
 * redraws every row.
 */
package com.caldetro.book.adapter.discover;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldetro.book.R;
import com.caldetro.book.bean.BaseShelf;
import com.caldetro.book.bean.Book;
import com.caldetro.book.bean.ShelfBook;
import com.caldetro.book.listener.OnShelfViewClickListener;
import com.caldetro.book.util.DensityUtil;
import com.caldetro.book.util.TransformUtil;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;

public class ViewAdapter2 extends DelegateAdapter.Adapter {
    private Context context;
    private BaseShelf baseShelf;
    private OnShelfViewClickListener onShelfViewClickListener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setDividerHeight(1);
        return linearLayoutHelper;
    }

    public ViewAdapter2(Context context, BaseShelf baseShelf, OnShelfViewClickListener onShelfViewClickListener) {
        this.context = context;
        this.baseShelf = baseShelf;
        this.onShelfViewClickListener = onShelfViewClickListener;
    }

    public void setData(BaseShelf baseShelf) {
        this.baseShelf = baseShelf;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.item_shelf_layout_2, parent, false);

        // Set once per view rather than per bind; the book comes from the view tag, so the
        // listener reports the book most recently set on this view by onBindViewHolder.
        itemView.setOnClickListener(view -> {
            if (onShelfViewClickListener != null) {
                onShelfViewClickListener.onBookItemClick((ShelfBook) view.getTag());
            }
        });


        return new ViewHolder1(itemView);
    }

    @Override
    public int getItemCount() {
        // Dereferences baseShelf without a check, so the shelf passed in must not be null; a null
        // book list gives zero rows.
        return baseShelf.list == null ? 0 : baseShelf.list.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ViewHolder1)) return;
        final ShelfBook book = baseShelf.list.get(position);
        final Book baseBook = book == null ? null : book.getBook();
        // A null entry or missing Book leaves the holder untouched, so a recycled view keeps the
        // previous book's content and tag.
        if (book == null || baseBook == null)
            return;


        final ViewHolder1 viewHolder1 = (ViewHolder1) holder;
        viewHolder1.itemView.setTag(book);
        // INVISIBLE rather than GONE keeps the tag line's space in the layout when a book has no
        // tags.
        if (TextUtils.isEmpty(baseBook.getTags())) {
            viewHolder1.tagsName.setVisibility(View.INVISIBLE);
        } else {
            viewHolder1.tagsName.setVisibility(View.VISIBLE);
            viewHolder1.tagsName.setText(baseBook.getTags());
        }

        viewHolder1.bookName.setText(baseBook.getName());


        // The cover is requested at a size derived through DensityUtil.dip2px from 344 by 205, on
        // top of the medium rounded book options, and loads into the reused ImageView, replacing
        // the previous cover.
        Glide.with(context).load(book.getImgUrl()).apply(TransformUtil.getMediumBookRoundOptions().override(DensityUtil.dip2px(344), DensityUtil.dip2px(205))).into(viewHolder1.imageView);

    }


    @Override
    public int getItemViewType(int position) {
        // A single fixed type for every book row.
        return 2;
    }

    public class ViewHolder1 extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView bookName;
        TextView tagsName;
        RelativeLayout total;

        public ViewHolder1(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.book_img);
            bookName = itemView.findViewById(R.id.book_name);
            tagsName = itemView.findViewById(R.id.tags_name);
            total = itemView.findViewById(R.id.total);
        }
    }

}
