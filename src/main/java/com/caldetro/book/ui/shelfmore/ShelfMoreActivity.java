package com.caldetro.book.ui.shelfmore;

import android.text.TextUtils;

import com.caldetro.book.R;
import com.caldetro.book.base.BaseFragmentActivity;
import com.caldetro.book.databinding.ActivityShelfMoreBinding;

/**
 * All books of a shelf, tag or category under the common title bar. Opened with extras shelfId
 * and shelfName (and type, 0 for a shelf's "more", 1 for a tag or category item); a tag opened
 * without an id (book detail tags) is looked up by its name.
 */
public class ShelfMoreActivity extends BaseFragmentActivity<ActivityShelfMoreBinding> {

    private ShelfBookList bookList;

    @Override
    public ActivityShelfMoreBinding getViewBinding() {
        return ActivityShelfMoreBinding.inflate(layoutInflater);
    }

    @Override
    public void initView() {
        String shelfId = getIntent().getStringExtra("shelfId");
        String shelfName = getIntent().getStringExtra("shelfName");
        setTitle(shelfName);
        // An empty or missing id sends the name in its place; this is how tags opened from book
        // detail are found.
        bookList = new ShelfBookList(this, TextUtils.isEmpty(shelfId) ? shelfName : shelfId,
                R.layout.item_view_shelf_more, viewBinding.refreshLayout, viewBinding.recycleContent, loadView);
    }

    @Override
    public void initData() {
        bookList.start();
    }

    @Override
    protected void onDestroy() {
        bookList.destroy();
        super.onDestroy();
    }
}
