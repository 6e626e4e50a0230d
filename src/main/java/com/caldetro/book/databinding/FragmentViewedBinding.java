/*
 * Exposes the views of the fragment_viewed layout with the same field names and types as
 * FragmentShelfBinding, but inflates its own layout resource. inflate feeds the root to bind. bind
 * finds the empty-state subtree, LoadView, RecyclerView and SmartRefreshLayout by ID and builds
 * the instance only when all four are present.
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
import com.caldetro.book.view.LoadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentViewedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutEmptyLibraryBinding emptyView;

  @NonNull
  public final LoadView loadView;

  @NonNull
  public final RecyclerView recycleShelf;

  @NonNull
  public final SmartRefreshLayout refreshableView;

  private FragmentViewedBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutEmptyLibraryBinding emptyView, @NonNull LoadView loadView,
      @NonNull RecyclerView recycleShelf, @NonNull SmartRefreshLayout refreshableView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.loadView = loadView;
    this.recycleShelf = recycleShelf;
    this.refreshableView = refreshableView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent shape the root's layout params while leaving
    // insertion to the branch below. That branch needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_viewed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The same id variable is reused for each lookup so the error path can name whichever view
      // was missing. Only the first absent view, in this order, gets reported.
      id = R.id.empty_view;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      // The empty-state binding is built immediately, before load_view and the remaining views are
      // checked.
      LayoutEmptyLibraryBinding binding_emptyView = LayoutEmptyLibraryBinding.bind(emptyView);

      id = R.id.load_view;
      LoadView loadView = rootView.findViewById(id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.recycle_shelf;
      RecyclerView recycleShelf = rootView.findViewById(id);
      if (recycleShelf == null) {
        break missingId;
      }

      id = R.id.refreshable_view;
      SmartRefreshLayout refreshableView = rootView.findViewById(id);
      if (refreshableView == null) {
        break missingId;
      }

      return new FragmentViewedBinding((RelativeLayout) rootView, binding_emptyView, loadView,
          recycleShelf, refreshableView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
