/*
 * Binds the activity_shelf_more layout, which has a RelativeLayout root holding a RecyclerView and
 * a SmartRefreshLayout. Both inflate methods pass the new tree to bind, which finds the two views
 * by id and either returns the binding or throws NullPointerException naming the missing id.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityShelfMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recycleContent;

  /**
   * 刷新布局
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityShelfMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recycleContent, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recycleContent = recycleContent;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShelfMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShelfMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the layout's own root is returned; a parent only supplies layout
    // params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_shelf_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShelfMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both ids are absent the error message names recycle_content.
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

      // The root is cast to RelativeLayout only after both lookups succeed; any other root class
      // throws ClassCastException.
      return new ActivityShelfMoreBinding((RelativeLayout) rootView, recycleContent, refreshLayout);
    }
    // Converts the numeric id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
