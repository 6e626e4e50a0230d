/*
 * Binds the activity_hottest2_shelf layout to typed references for nine child views. Its fields
 * and lookup order are the same as in ActivityHottestShelfBinding, but it inflates a different
 * layout resource. The inflate overloads build the tree and hand it to bind, and bind can also
 * wrap a tree that already exists. bind checks the ids one by one and throws, naming the first id
 * it cannot find, so a returned binding never holds a null view. The root view must be a
 * RelativeLayout.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;
import com.caldetro.book.view.LoadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityHottest2ShelfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LoadView loadView;

  @NonNull
  public final ImageView maskCover;

  @NonNull
  public final RelativeLayout reLeft;

  @NonNull
  public final RecyclerView recycleContent;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvLeft;

  /**
   * Only bind calls this, once every view has been found.
   */
  private ActivityHottest2ShelfBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeft,
      @NonNull LoadView loadView, @NonNull ImageView maskCover, @NonNull RelativeLayout reLeft,
      @NonNull RecyclerView recycleContent, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout toolbarLayout, @NonNull TextView tvCenter, @NonNull TextView tvLeft) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.loadView = loadView;
    this.maskCover = maskCover;
    this.reLeft = reLeft;
    this.recycleContent = recycleContent;
    this.refreshLayout = refreshLayout;
    this.toolbarLayout = toolbarLayout;
    this.tvCenter = tvCenter;
    this.tvLeft = tvLeft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHottest2ShelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHottest2ShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand when asked. attachToParent being true
    // needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_hottest2_shelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHottest2ShelfBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id to report.
    int id;
    // Lookups run in field order, from ivLeft to tvLeft. If several views are missing, only the
    // first in this order is reported. For example, with both maskCover and tvCenter absent, the
    // error names maskCover.
    missingId: {
      id = R.id.ivLeft;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.load_view;
      LoadView loadView = rootView.findViewById(id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.maskCover;
      ImageView maskCover = rootView.findViewById(id);
      if (maskCover == null) {
        break missingId;
      }

      id = R.id.reLeft;
      RelativeLayout reLeft = rootView.findViewById(id);
      if (reLeft == null) {
        break missingId;
      }

      id = R.id.recycle_content;
      RecyclerView recycleContent = rootView.findViewById(id);
      if (recycleContent == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      RelativeLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvCenter;
      TextView tvCenter = rootView.findViewById(id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      // All nine views were found. Casting the root throws ClassCastException if the layout's top
      // element is not a RelativeLayout.
      return new ActivityHottest2ShelfBinding((RelativeLayout) rootView, ivLeft, loadView, maskCover,
          reLeft, recycleContent, refreshLayout, toolbarLayout, tvCenter, tvLeft);
    }
    // Builds the error text from the id left by the failed step, as a "package:type/name" string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
