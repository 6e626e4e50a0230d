package com.caldetro.book.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.dao.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment whose view is the subclass's view binding. Once the view exists it runs initView,
 * initListener, initData and setDarkModeView and starts receiving MessageEvents; lazyInit runs the
 * first time the fragment is resumed while not hidden.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {

    protected Context context;
    protected LayoutInflater layoutInflater;
    protected VB viewBinding;

    private boolean lazyInitDone;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the dark-mode check in onViewCreated and for subclasses.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        layoutInflater = inflater;
        // layoutInflater is set first so getViewBinding can inflate with it.
        viewBinding = getViewBinding();
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
        initData();
        setDarkModeView(ReaderApplication.getDarkModeStatus(context));
        // onViewCreated runs again each time the view is recreated; EventBus throws when the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkLazyInit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkLazyInit();
    }

    private void checkLazyInit() {
        // Both checks are needed: a fragment hidden with hide() stays resumed.
        if (!lazyInitDone && isResumed() && !isHidden()) {
            lazyInitDone = true;
            lazyInit();
        }
    }

    protected abstract VB getViewBinding();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * First time the fragment is shown; loads what it does not need until then.
     */
    protected abstract void lazyInit();

    public void initListener() {
    }

    /**
     * Called with the current dark-mode setting once the view is set up.
     */
    protected void setDarkModeView(boolean darkModeEnabled) {
    }

    public boolean isLogin() {
        return ReaderApplication.getInstance().isLogin();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
    }

    @Override
    public void onDestroyView() {
        // Unregistered with the view, matching the register in onViewCreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Reset so a recreated view gets its lazyInit again.
        lazyInitDone = false;
        super.onDestroyView();
    }
}
