/*
 * Collects the views of the fragment_root_discover layout under its RelativeLayout root: an
 * empty-state subtree, a LoadView, a MagicIndicator, a SelectorTitleView and a ViewPager. inflate
 * inflates the layout and hands the root to bind. bind finds each view by ID and wraps the
 * empty-state subtree in a LayoutEmptyLibraryBinding. It builds the instance only when all five
 * are found.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.caldetro.book.R;
import com.caldetro.book.view.LoadView;
import com.caldetro.book.view.shelf.SelectorTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentRootDiscoverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutEmptyLibraryBinding emptyView;

  @NonNull
  public final LoadView loadView;

  @NonNull
  public final MagicIndicator tabMagicIndicator;

  @NonNull
  public final SelectorTitleView titleView;

  @NonNull
  public final ViewPager viewPageShelf;

  private FragmentRootDiscoverBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutEmptyLibraryBinding emptyView, @NonNull LoadView loadView,
      @NonNull MagicIndicator tabMagicIndicator, @NonNull SelectorTitleView titleView,
      @NonNull ViewPager viewPageShelf) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.loadView = loadView;
    this.tabMagicIndicator = tabMagicIndicator;
    this.titleView = titleView;
    this.viewPageShelf = viewPageShelf;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRootDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRootDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_root_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRootDiscoverBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and overwrite id each time, so a missing view breaks out with id
    // still holding its ID. Only the first absent view is ever reported.
    missingId: {
      id = R.id.empty_view;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested binding is created as soon as empty_view is found, so it runs before the
      // remaining lookups are checked.
      LayoutEmptyLibraryBinding binding_emptyView = LayoutEmptyLibraryBinding.bind(emptyView);

      id = R.id.load_view;
      LoadView loadView = rootView.findViewById(id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.tab_magic_indicator;
      MagicIndicator tabMagicIndicator = rootView.findViewById(id);
      if (tabMagicIndicator == null) {
        break missingId;
      }

      // This ID and viewPageShelf use camelCase resource names, unlike the snake_case IDs above.
      // Renaming either in the layout needs a matching change here.
      id = R.id.titleView;
      SelectorTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.viewPageShelf;
      ViewPager viewPageShelf = rootView.findViewById(id);
      if (viewPageShelf == null) {
        break missingId;
      }

      return new FragmentRootDiscoverBinding((RelativeLayout) rootView, binding_emptyView, loadView,
          tabMagicIndicator, titleView, viewPageShelf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
