/*
 * Binds books to shelf rows and adds an edit mode in which rows show checkboxes, and the shared
 * selectBookIds set records which books are ticked. setEditable and setSelectAll empty or fill
 * that set, convert draws each tick from it, and the row and checkbox handlers update it and
 * report it to SelectedListener. Outside edit mode, clicks and long clicks go to BookClickListener
 * and are logged through AdLog, next to a log for each exposed row. setSelectListener must be
 * called before setEditable, setSelectAll or any tick, since these call the listener directly.
 */
package com.caldetro.book.adapter.shelf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.caldetro.book.R;
import com.caldetro.book.bean.Book;
import com.caldetro.book.util.GlideUtils;
import com.caldetro.book.util.StringUtil;
import com.caldetro.log.AdLog;
import com.caldetro.log.ExposeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 描述：书架书籍列表适配器
 */
public class ShelfAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {

    /**
     * Decides whether checkboxes are shown and whether a row click ticks the row or opens the
     * book.
     */
    private boolean mEditable;
    private boolean isSelectAll;
    /**
     * A single set shared by all rows, so a tick survives when a row is recycled and rebound.
     */
    public Set<String> selectBookIds = new HashSet<>();

    public interface SelectedListener {
        void selected(Set<String> selectedIds, boolean all);
    }

    private SelectedListener selectedListener;

    public ShelfAdapter(List<Book> data) {
        super(R.layout.item_fragment_shelf, data);
    }

    /**
     * Any change of mode clears the selection through setSelectAll(false), which also redraws the
     * list and reports an empty set.
     */
    public void setEditable(boolean editable) {
        this.mEditable = editable;
        setSelectAll(false);
        notifyDataSetChanged();
    }

    /**
     * Sets the Book's own selected flag, which is separate from selectBookIds. convert copies that
     * flag onto the row view's selected state. The long-click handler uses this method.
     */
    public void notifyItem(int position, boolean selected) {
        getData().get(position).setSelected(selected);
        notifyItemChanged(position);
    }

    /**
     * With select set, the id of every book that can be ticked on its own is added, so
     * recommended and unopened books stay out. The listener is then called with the set.
     */
    public void setSelectAll(boolean select) {
        isSelectAll = select;
        // The set is cleared first, so passing false always leaves it empty. Example: with three
        // books where one is recommended and one is not open, passing true leaves one id.
        selectBookIds.clear();
        if (isSelectAll) {
            for (int i = 0; i < getData().size(); i++) {
                Book book = getData().get(i);
                if (!book.isRecommend && book.isOpen()) {
                    selectBookIds.add(book.getId());
                }
            }
        }
        notifyDataSetChanged();
        selectedListener.selected(selectBookIds, isSelectAll);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Book book) {
        // A null item is left unbound.
        if (book == null) {
            return;
        }
        ImageView ivAvatar = helper.getView(R.id.iv_book_img);
        CheckBox checkBox = helper.getView(R.id.check_box);
        GlideUtils.setImageSmall(ivAvatar, book.getIconUrlMedium());
        helper.setText(R.id.tv_book_name, book.getName());
        // For a book that is not open, only the cover and name are bound. The read count and
        // checkbox are hidden, the click and long-click handlers a reused row held are dropped,
        // and the exposure log is skipped for that row.
        if (!book.isOpen()) {
            helper.setGone(R.id.shelfViews, true);
            checkBox.setVisibility(View.GONE);
            helper.getView(R.id.item_shelf).setOnClickListener(null);
            helper.getView(R.id.item_shelf).setOnLongClickListener(null);
            return;
        }

        //阅读数
        String clickNum = book.getClickNum();
        // The read count is shown only when it is non-empty and not "0". A count of "0" hides the
        // view.
        if (!StringUtil.isNull(clickNum) && !"0".equals(clickNum)) {
            helper.setText(R.id.shelfViews, clickNum);
            helper.setGone(R.id.shelfViews, false);
        } else {
            helper.setGone(R.id.shelfViews, true);
        }

        // A recommended book gets neither a finish label nor a checkbox. The row handlers below
        // still skip it when they add ids.
        if (book.isRecommend()) {
            helper.setVisible(R.id.tv_finish, false);
            helper.setVisible(R.id.check_box, false);
        } else {
            helper.setVisible(R.id.tv_finish, book.isFinished());
            //选择按钮
            checkBox.setVisibility(mEditable ? View.VISIBLE : View.GONE);
            // A row's tick is drawn from selectBookIds, so a rebind shows what is selected.
            checkBox.setChecked(selectBookIds.contains(book.getId()));
            // The listener is attached again on every bind so that it holds this row's book. By
            // the time onClick runs, the box has already toggled, so isChecked gives the new
            // state.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean check = checkBox.isChecked();
                    if (check) {
                        if (!book.isRecommend) {
                            selectBookIds.add(book.getId());
                        }
                    } else {
                        if (selectBookIds.contains(book.getId())) {
                            selectBookIds.remove(book.getId());
                        }
                    }
                    // One box never selects the whole shelf.
                    selectedListener.selected(selectBookIds, false);
                }
            });
        }
        RelativeLayout convertView = helper.getView(R.id.item_shelf);
        convertView.setSelected(book.isSelected);
        // In edit mode the box is toggled by hand, because setChecked does not run the box's own
        // onClick. The set update from that handler is repeated here.
        convertView.setOnClickListener(v -> {
            if (mEditable) {
                checkBox.setChecked(!checkBox.isChecked());
                boolean check = checkBox.isChecked();

                if (check) {
                    if (!book.isRecommend) {
                        selectBookIds.add(book.getId());
                    }
                } else {
                    if (selectBookIds.contains(book.getId())) {
                        selectBookIds.remove(book.getId());
                    }
                }
                selectedListener.selected(selectBookIds, false);
            } else {
                if (null != bookClickListener) {
                    bookClickListener.onClickBook(book);
                    AdLog.getInstance().logExpose(new ExposeBean("shuJia", "click", "shuJia", 0, book.getId(), book.getName(), getItemPosition(book), "read","","",""));
                }
            }
        });
        // Returns true in every case, so a long press never also triggers the click. Only a
        // non-recommended book outside edit mode is marked selected and passed on with its adapter
        // position.
        convertView.setOnLongClickListener(v -> {
            if (mEditable) {
                return true;
            }
            if (book.isRecommend()) {
                return true;
            }
            if (null != bookClickListener) {
                notifyItem(helper.getAdapterPosition(), true);
                bookClickListener.onLongClickBook(book, helper.getAdapterPosition());
                AdLog.getInstance().logExpose(new ExposeBean("shuJia", "click", "shuJia", 0, book.getId(), book.getName(),  getItemPosition(book), "read","","",""));
            }
            return true;
        });
        // Runs on every bind of an open book, so a row that scrolls back into view is logged
        // again.
        AdLog.getInstance().logExpose(new ExposeBean("shuJia", "exposure", "shuJia", 0, book.getId(), book.getName(),  getItemPosition(book), "read","","",""));
    }

    public void setSelectListener(SelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    public void setOnBookClickListener(BookClickListener bookClickListener) {
        this.bookClickListener = bookClickListener;
    }

    private BookClickListener bookClickListener;

    public interface BookClickListener {
        void onClickBook(Book book);

        void onLongClickBook(Book book, int pos);
    }
}
