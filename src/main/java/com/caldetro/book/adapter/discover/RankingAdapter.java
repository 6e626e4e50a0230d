/*
 * Lists the entries of one ShelfBook ranking as numbered rows, each with a cover, name, first tag
 * and introduction. Each row's view is tagged with its entry at bind time. The click handler set
 * when the view is created reads that tag, so a click reports the entry bound last. setData swaps
 * the ranking and redraws all rows.
 */
package com.caldetro.book.adapter.discover;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetro.book.R;
import com.caldetro.book.bean.Book;
import com.caldetro.book.bean.ShelfBook;
import com.caldetro.book.listener.OnShelfViewClickListener;
import com.caldetro.book.util.GlideUtils;
import com.caldetro.book.util.ListUtils;

public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.MustReadViewHolder> {
    private Context context;
    private ShelfBook baseShelf;
    private OnShelfViewClickListener onShelfViewClickListener;


    public RankingAdapter(Context context, ShelfBook baseShelf, OnShelfViewClickListener onShelfViewClickListener) {
        this.context = context;
        this.baseShelf = baseShelf;
        this.onShelfViewClickListener = onShelfViewClickListener;
    }

    @Override
    public int getItemCount() {
        // The count is the size of the ranking's list, or zero when the ranking or its list is
        // null.
        return baseShelf == null || baseShelf.list == null ? 0 : baseShelf.list.size();
    }

    public void setData(ShelfBook baseShelf) {
        this.baseShelf = baseShelf;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MustReadViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_ranking, viewGroup, false);
        // The handler reads the tag at click time instead of capturing an entry, so a recycled
        // view reports its current entry. With no listener, the click is ignored.
        view.setOnClickListener(v -> {
            if (onShelfViewClickListener != null) {
                onShelfViewClickListener.onBookItemClick((ShelfBook) view.getTag());
            }
        });
        return new MustReadViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MustReadViewHolder viewHolder, int i) {
        // Repeats the checks that make getItemCount zero.
        if (viewHolder instanceof MustReadViewHolder && baseShelf != null && !ListUtils.isEmpty(baseShelf.list)) {
            ShelfBook shelfBook = baseShelf.list.get(i);
            Book book = shelfBook.getBook();
            // An entry without a book leaves the row as it was, with the tag and texts from its
            // previous bind.
            if (shelfBook == null || book == null) {
                return;
            }
            MustReadViewHolder holder = viewHolder;
            holder.itemView.setTag(shelfBook);

            holder.introduceContent.setText(shelfBook.getIntroduce());
            holder.bookName.setText(book.getName());
            holder.sort.setText(book.getFirstTag());
            // The rank shown starts at one: position 0 shows "1" and position 9 shows "10".
            holder.ranking_number.setText("" + (i + 1));

            GlideUtils.setImageSmall(holder.imageView, shelfBook.getImgUrl());
        }
    }

    /**
     * Caches the row's views once for each inflated row.
     */
    public class MustReadViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout total;

        private ImageView imageView;

        private TextView bookName, sort, introduceContent, ranking_number;


        public MustReadViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.book_cover);
            bookName = itemView.findViewById(R.id.book_name);
            introduceContent = itemView.findViewById(R.id.introduce_content);
            sort = itemView.findViewById(R.id.sort);
            ranking_number = itemView.findViewById(R.id.ranking_number);
            total = itemView.findViewById(R.id.total);
        }
    }
}
