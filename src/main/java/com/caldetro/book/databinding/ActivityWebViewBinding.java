/*
 * Binds the activity_web_view layout: a LinearLayout root with a LoadView, a RelativeLayout, a
 * ToolbarView and an AdoWebView. The inflate methods create the tree and pass it to bind, which
 * can also take a tree inflated elsewhere. bind finds the four views in a fixed order and either
 * returns a binding with every field set or throws NullPointerException naming the first id that
 * was not found.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;
import com.caldetro.book.common.ToolbarView;
import com.caldetro.book.view.LoadView;
import com.caldetro.book.view.web.AdoWebView;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadView loadView;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final ToolbarView titleView;

  @NonNull
  public final AdoWebView webView;

  /**
   * Private, so bind is the only caller, and it passes each view only after checking it is
   * non-null.
   */
  private ActivityWebViewBinding(@NonNull LinearLayout rootView, @NonNull LoadView loadView,
      @NonNull RelativeLayout parentLayout, @NonNull ToolbarView titleView,
      @NonNull AdoWebView webView) {
    this.rootView = rootView;
    this.loadView = loadView;
    this.parentLayout = parentLayout;
    this.titleView = titleView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root is returned; a given parent only contributes
    // layout params. Attaching is done by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run as load_view, parentLayout, titleView, web_view. For example, with both
      // titleView and web_view missing, the break happens at titleView, and titleView is the only
      // id reported.
      id = R.id.load_view;
      LoadView loadView = rootView.findViewById(id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      RelativeLayout parentLayout = rootView.findViewById(id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      ToolbarView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.web_view;
      // The generic result is cast to AdoWebView on assignment; a view with this id of another
      // class throws ClassCastException instead of reaching the break.
      AdoWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all four views were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityWebViewBinding((LinearLayout) rootView, loadView, parentLayout, titleView,
          webView);
    }
    // Resolves the id of the failed lookup to its resource name, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
