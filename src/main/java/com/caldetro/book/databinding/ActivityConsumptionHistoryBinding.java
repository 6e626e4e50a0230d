/*
 * Binds the activity_consumption_history layout: a LinearLayout root holding a RecyclerView and a
 * SmartRefreshLayout. inflate builds the tree, attaches it only when asked, and calls bind. bind
 * returns a holder only when both children are found by id; otherwise it throws a
 * NullPointerException naming the missing one.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityConsumptionHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleContent;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityConsumptionHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleContent, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recycleContent = recycleContent;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsumptionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsumptionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so parent contributes only layout parameters.
    View root = inflater.inflate(R.layout.activity_consumption_history, parent, false);
    if (attachToParent) {
      // Attaching happens only on this line, and it needs a non-null parent when the flag is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsumptionHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // recycle_content is checked before refresh_layout, so if both are missing the message names
    // recycle_content and refresh_layout is never looked up.
    missingId: {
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

      return new ActivityConsumptionHistoryBinding((LinearLayout) rootView, recycleContent,
          refreshLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
