package com.caldetro.book.ui.home.mine;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;
import com.caldetro.book.base.BaseFragmentActivity;
import com.caldetro.book.ui.home.shelf.BookShelfFragment;

/**
 * The user's collected books: the shelf page on its own under the common title bar.
 */
public class MyCollectionActivity extends BaseFragmentActivity<ViewBinding> {

    @Override
    public ViewBinding getViewBinding() {
        FrameLayout container = new FrameLayout(this);
        // A fixed id, so a fragment restored after recreation finds its container again.
        container.setId(R.id.content);
        // The container is the whole binding. ViewBinding only needs getRoot, so a lambda
        // returning it is enough.
        return () -> container;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.my_library));
        // After recreation the restored fragment is already in the container. Adding another here
        // would stack two shelves.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, new BookShelfFragment())
                    .commit();
        }
    }

    @Override
    public void initData() {

    }
}
