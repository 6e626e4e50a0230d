package com.caldetro.book.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;
import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.common.ToolbarView;
import com.caldetro.book.dao.MessageEvent;
import com.caldetro.book.databinding.BlackstoneBaseActivityBinding;
import com.caldetro.book.view.LoadView;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen base: blackstone_base_activity holds the title bar, the subclass's view binding in
 * fl_content and a load view over it. onCreate builds the views, then runs initView, sets up the
 * status bar and runs initData; the activity receives MessageEvents until it is destroyed.
 */
public abstract class BaseFragmentActivity<VB extends ViewBinding> extends AppCompatActivity {

    protected LayoutInflater layoutInflater;
    protected VB viewBinding;
    protected ToolbarView textToolbarTitle;
    protected LoadView loadView;

    private ImmersionBar immersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before getViewBinding so subclasses can inflate with it.
        layoutInflater = getLayoutInflater();
        BlackstoneBaseActivityBinding baseBinding = BlackstoneBaseActivityBinding.inflate(layoutInflater);
        setContentView(baseBinding.getRoot());
        textToolbarTitle = baseBinding.toolbar;
        loadView = baseBinding.loadView;
        // The load view stays hidden until showLoading or showEmpty.
        loadView.dimiss();

        viewBinding = getViewBinding();
        baseBinding.flContent.addView(viewBinding.getRoot(),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Visibility must be decided before initImmersionBar, which reads it.
        setToolBarVisible(setToolBarVisible());
        int loadMarginTop = setToolbarMarginTop();
        // Applied only for a positive margin on layout params that carry margins; otherwise the
        // layout's margin stays.
        if (loadMarginTop > 0 && loadView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) loadView.getLayoutParams()).topMargin = loadMarginTop;
        }

        // initView runs before initImmersionBar, so a subclass may still change the title bar's
        // visibility there.
        initView();
        initImmersionBar();
        initData();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * With the title bar shown, the content sits below the status bar in setStatusColor; without
     * it the status bar is transparent and the screen lays out under it itself.
     */
    private void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        if (textToolbarTitle.getVisibility() == View.VISIBLE) {
            immersionBar.statusBarColor(setStatusColor()).fitsSystemWindows(fitsSystemWindows());
        } else {
            immersionBar.transparentStatusBar();
        }
        // init() applies everything set above, so it must be the last call in the chain.
        immersionBar.statusBarDarkFont(true, 0.2f).init();
    }

    public abstract VB getViewBinding();

    public abstract void initView();

    public abstract void initData();

    /**
     * Whether the title bar shows when the screen opens.
     */
    protected boolean setToolBarVisible() {
        return true;
    }

    public void setToolBarVisible(boolean visible) {
        textToolbarTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Status bar colour resource used while the title bar shows.
     */
    public int setStatusColor() {
        return R.color.white;
    }

    public boolean fitsSystemWindows() {
        return true;
    }

    /**
     * Top margin of the load view, for screens that draw their own bar above it; 0 keeps the
     * layout's.
     */
    public int setToolbarMarginTop() {
        return 0;
    }

    public ImmersionBar getImmersionBar() {
        return immersionBar;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Null until onCreate has built the views.
        if (textToolbarTitle != null) {
            textToolbarTitle.setToobarTitle(title);
        }
    }

    public void showLoading() {
        if (loadView != null) {
            loadView.showLoading();
        }
    }

    public void showEmpty(String text) {
        if (loadView != null) {
            loadView.setEmptyText(text);
            loadView.showEmpty();
        }
    }

    public void showEmpty(int imageRes, String text) {
        if (loadView != null) {
            loadView.setEmptyImage(imageRes);
            // Sets the image, then reuses the text-only overload for the text and showEmpty.
            showEmpty(text);
        }
    }

    public void dimiss() {
        if (loadView != null) {
            loadView.dimiss();
        }
    }

    public boolean isLogin() {
        return ReaderApplication.getInstance().isLogin();
    }

    /**
     * True when the activity is gone or going, so nothing (Glide, dialogs) should use it.
     */
    public static boolean isDestroy(Activity activity) {
        // A null activity counts as destroyed.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
    }

    @Override
    protected void onDestroy() {
        // Matches the register at the end of onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
