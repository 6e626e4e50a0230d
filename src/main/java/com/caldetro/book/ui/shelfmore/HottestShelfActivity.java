package com.caldetro.book.ui.shelfmore;

import android.view.ViewGroup;

import com.caldetro.book.R;
import com.caldetro.book.base.BaseFragmentActivity;
import com.caldetro.book.databinding.ActivityHottestShelfBinding;
import com.gyf.immersionbar.ImmersionBar;

/**
 * The books of one shelf (extras shelfId, shelfName) under the screen's own title bar.
 */
public class HottestShelfActivity extends BaseFragmentActivity<ActivityHottestShelfBinding> {

    private ShelfBookList bookList;

    @Override
    public ActivityHottestShelfBinding getViewBinding() {
        return ActivityHottestShelfBinding.inflate(layoutInflater);
    }

    @Override
    protected boolean setToolBarVisible() {
        // Hides the common title bar; toolbarLayout in this layout takes its place.
        return false;
    }

    @Override
    public void initView() {
        // Without the common title bar the status bar is transparent, so the own bar moves below it.
        ((ViewGroup.MarginLayoutParams) viewBinding.toolbarLayout.getLayoutParams()).topMargin = ImmersionBar.getStatusBarHeight(this);
        viewBinding.ivLeft.setImageResource(android.R.drawable.ic_media_previous);
        viewBinding.reLeft.setOnClickListener(v -> finish());
        viewBinding.tvCenter.setText(getIntent().getStringExtra("shelfName"));
        // Same as HotterShelf2Activity except for the row layout, item_view_hottest_shelf.
        bookList = new ShelfBookList(this, getIntent().getStringExtra("shelfId"), R.layout.item_view_hottest_shelf,
                viewBinding.refreshLayout, viewBinding.recycleContent, viewBinding.loadView);
    }

    @Override
    public void initData() {
        bookList.start();
    }

    /**
     * Releases the list's network model while the views still exist, then lets the base class
     * finish.
     */
    @Override
    protected void onDestroy() {
        bookList.destroy();
        super.onDestroy();
    }
}
