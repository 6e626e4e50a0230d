package com.caldetro.book.view.shelf;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.caldetro.book.R;
import com.caldetro.book.base.baseview.BaseView;
import com.caldetro.book.bean.Book;
import com.caldetro.book.databinding.ViewShelfRecommendBinding;
import com.caldetro.book.ui.ActivityUtils;
import com.caldetro.book.util.GlideUtils;
import com.caldetro.book.util.ListUtils;
import com.caldetro.book.util.StringUtil;
import com.caldetro.book.util.ToastUtil;

import java.util.List;

/**
 * Recommendation strip above the library pages: the first recommended book with its cover, name,
 * introduction and first tag. A tap opens it in the reader, at its last read chapter if any.
 */
public class ViewShelfRecommend extends BaseView<ViewShelfRecommendBinding> {

    private Book book;

    public ViewShelfRecommend(Context context) {
        super(context);
    }

    public ViewShelfRecommend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewShelfRecommend(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ViewShelfRecommendBinding getViewBinding() {
        return ViewShelfRecommendBinding.inflate(layoutInflater);
    }

    @Override
    protected void initView() {
        viewBinding.title.setText(R.string.str_you_might_also_like);
        viewBinding.tvFinish.setText(R.string.str_completed);
        viewBinding.itemShelf.setOnClickListener(v -> openBook());
    }

    /**
     * Shows the first book of the list; an empty or null list leaves the strip as it was.
     */
    public void setRecommendData(List<Book> books) {
        if (ListUtils.isEmpty(books)) {
            return;
        }
        // Only the first book is kept; openBook opens whichever book the strip shows last.
        book = books.get(0);
        GlideUtils.setImageMedium(viewBinding.ivBookImg, book.getIconUrlMedium());
        // The label text is set once in initView; here only its visibility follows the book.
        viewBinding.tvFinish.setVisibility(book.isFinished() ? VISIBLE : GONE);
        viewBinding.shelfBookName.setText(book.getName());
        viewBinding.shelfIntroduction.setText(StringUtil.replaceLine(book.getIntroduce()));
        String tag = book.getFirstTag();
        viewBinding.shelfTag.setText(tag);
        // The tag is hidden when StringUtil.isNull reports it empty, so no blank badge shows.
        viewBinding.shelfTag.setVisibility(StringUtil.isNull(tag) ? GONE : VISIBLE);
    }

    private void openBook() {
        // A tap before any data arrived, or from a non-Activity context, does nothing.
        if (book == null || !(getContext() instanceof Activity)) {
            return;
        }
        // A book taken off the shelf shows a toast instead of opening the reader.
        if (!book.isOpen()) {
            ToastUtil.showToast(getResources().getString(R.string.book_off_shelf));
            return;
        }
        // "0" when the book has no recorded chapter, as for the other shelf entries.
        String chapterId = book.getHisChapter() != null ? book.getHisChapter().getId() : "0";
        ActivityUtils.goReadActivity((Activity) getContext(), book.getName(), book.getId(), chapterId);
    }
}
