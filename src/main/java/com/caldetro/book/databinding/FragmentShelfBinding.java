/*
 * Wraps the views of the fragment_shelf layout under its RelativeLayout root: an empty-state
 * subtree, a LoadView, a RecyclerView and a SmartRefreshLayout. Both inflate overloads end in
 * bind. bind resolves each view by ID and constructs the binding only after every lookup succeeds,
 * so callers never see a partly filled instance.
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

public final class FragmentShelfBinding implements ViewBinding {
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

  private FragmentShelfBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentShelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so that adding to parent happens only on the explicit branch
    // below. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_shelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShelfBinding bind(@NonNull View rootView) {
    int id;
    // Breaking from this block skips the constructor and falls through to the error path with id
    // holding the view that was not found. For example, it holds recycle_shelf if empty_view and
    // load_view were present but recycle_shelf was not.
    missingId: {
      id = R.id.empty_view;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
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

      // The root is cast instead of looked up, so a root of another type throws ClassCastException
      // here.
      return new FragmentShelfBinding((RelativeLayout) rootView, binding_emptyView, loadView,
          recycleShelf, refreshableView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
