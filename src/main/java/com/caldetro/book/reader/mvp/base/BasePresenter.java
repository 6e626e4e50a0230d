/*
 * Base for presenters that pair a view with a network model. attachView stores the view, resolves
 * its hosting Activity and creates the model through getModel. detachView releases all three and
 * clears the Rx subscriptions registered through addDisposable. Subclasses use baseView and model
 * inside request callbacks, so attachView must run before any request.
 */
package com.caldetro.book.reader.mvp.base;

import android.app.Activity;
import android.app.Fragment;

import com.caldetro.book.net.netmodel.BaseNetModel;
import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public abstract class BasePresenter<V extends IBaseView, M extends BaseNetModel> {

    private CompositeDisposable disposables = new CompositeDisposable();
    private WeakReference<V> weakReference;
    private Gson gson = new Gson();
    protected Activity activity;
    protected V baseView;
    /**
     * These equal Android's View.GONE, View.VISIBLE and View.INVISIBLE values.
     */
    protected final int GONE = 8;
    protected final int VISIBLE = 0;
    protected final int INVISIBLE = 4;
    public M model;

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public <T> T convertBean(String data, Class<T> tClass) {
        return gson.fromJson(data, tClass);
    }

    public void attachView(V view) {
        weakReference = new WeakReference<>(view);
        baseView = weakReference.get();
        if (view instanceof Activity) {
            activity = (Activity) view;
        } else if (view instanceof Fragment) {
            activity = ((Fragment) view).getActivity();
        }
        model = getModel();
    }

    /**
     * Returns a new empty map on each call, so parameters from one request never carry into
     * another.
     */
    public Map getParamMap() {
        return new HashMap(16);
    }

    public abstract M getModel();

    /**
     * Needs a prior attachView, since model is dereferenced here. Clearing the CompositeDisposable
     * disposes pending subscriptions but leaves it reusable.
     */
    public void detachView() {
        if (weakReference != null) {
            weakReference.clear();
            weakReference = null;
        }
        baseView = null;
        disposables.clear();
        model.destroy();
        model = null;
    }
}
