/*
 * Wraps the fragment_discover view tree: a list, a loading view, a refresh container and an
 * included empty layout under a RelativeLayout root. inflate builds the tree and calls bind. bind
 * finds each required child by ID in a fixed order and throws at the first one missing. The
 * included layout is not stored as a view but wrapped in its own LayoutEmptyLibraryBinding, so its
 * children are reached through emptyView.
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

public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView discoverList;

  @NonNull
  public final LayoutEmptyLibraryBinding emptyView;

  @NonNull
  public final LoadView loadView;

  @NonNull
  public final SmartRefreshLayout refreshableView;

  private FragmentDiscoverBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView discoverList, @NonNull LayoutEmptyLibraryBinding emptyView,
      @NonNull LoadView loadView, @NonNull SmartRefreshLayout refreshableView) {
    this.rootView = rootView;
    this.discoverList = discoverList;
    this.emptyView = emptyView;
    this.loadView = loadView;
    this.refreshableView = refreshableView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root; adding to parent happens separately, below.
    // A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search, id is set to the ID being looked up, so a break leaves the failing ID in
    // place for the message after this block.
    missingId: {
      id = R.id.discoverList;
      RecyclerView discoverList = rootView.findViewById(id);
      if (discoverList == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // The include is looked up as a plain View only to check that it exists. The next step hands
      // it to the nested binding's bind, and the field keeps that binding rather than the raw
      // view.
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

      id = R.id.refreshable_view;
      SmartRefreshLayout refreshableView = rootView.findViewById(id);
      if (refreshableView == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameters. The cast requires the root to be
      // a RelativeLayout, or it throws ClassCastException.
      return new FragmentDiscoverBinding((RelativeLayout) rootView, discoverList,
          binding_emptyView, loadView, refreshableView);
    }
    // This is reached only by a break. The numeric ID stored just before the failed search is
    // turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
