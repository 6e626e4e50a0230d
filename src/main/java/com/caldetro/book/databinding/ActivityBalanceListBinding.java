/*
 * Binds the activity_balance_list layout, whose ConstraintLayout root holds a RecyclerView and a
 * SmartRefreshLayout from the SmartRefresh library. inflate creates the tree, attaches it only on
 * request, and passes it to bind. bind resolves both children by id or throws a
 * NullPointerException naming the first one it could not find.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityBalanceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycleList;

  @NonNull
  public final SmartRefreshLayout refreshableView;

  private ActivityBalanceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycleList, @NonNull SmartRefreshLayout refreshableView) {
    this.rootView = rootView;
    this.recycleList = recycleList;
    this.refreshableView = refreshableView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBalanceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBalanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so parent only shapes the layout
    // parameters. The addView below attaches when attachToParent is true, and that path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_balance_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBalanceListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // recycle_list is checked before refreshable_view, so if both are missing only recycle_list
    // appears in the exception, because the search stops at the first break.
    missingId: {
      id = R.id.recycle_list;
      RecyclerView recycleList = rootView.findViewById(id);
      if (recycleList == null) {
        break missingId;
      }

      id = R.id.refreshable_view;
      SmartRefreshLayout refreshableView = rootView.findViewById(id);
      if (refreshableView == null) {
        break missingId;
      }

      // Both children are non-null here. The root must be a ConstraintLayout for this cast to
      // succeed.
      return new ActivityBalanceListBinding((ConstraintLayout) rootView, recycleList,
          refreshableView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
