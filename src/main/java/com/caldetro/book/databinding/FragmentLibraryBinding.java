/*
 * Wraps the fragment_library view tree, a RelativeLayout root holding a tab indicator, a title
 * container and a title view, a custom pager and a ViewShelfRecommend. inflate builds the tree
 * from the layout and hands it to bind. bind resolves the five children in field order and either
 * constructs the binding or throws for the first one it cannot find. The resulting fields are
 * final and non-null, so callers can use them directly.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;
import com.caldetro.book.view.CustomViewPager;
import com.caldetro.book.view.shelf.SelectorTitleView;
import com.caldetro.book.view.shelf.ViewShelfRecommend;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentLibraryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MagicIndicator tabMagicIndicator;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final SelectorTitleView titleView;

  @NonNull
  public final CustomViewPager viewPageShelf;

  @NonNull
  public final ViewShelfRecommend viewShelfRecommend;

  /**
   * Each parameter has a distinct type, so passing arguments in the wrong order fails to compile
   * rather than binding a view to the wrong field.
   */
  private FragmentLibraryBinding(@NonNull RelativeLayout rootView,
      @NonNull MagicIndicator tabMagicIndicator, @NonNull FrameLayout titleLayout,
      @NonNull SelectorTitleView titleView, @NonNull CustomViewPager viewPageShelf,
      @NonNull ViewShelfRecommend viewShelfRecommend) {
    this.rootView = rootView;
    this.tabMagicIndicator = tabMagicIndicator;
    this.titleLayout = titleLayout;
    this.titleView = titleView;
    this.viewPageShelf = viewPageShelf;
    this.viewShelfRecommend = viewShelfRecommend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and, if requested, added to parent afterwards, so bind
    // always receives the inflated root itself. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibraryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // IDs here mix styles (titleLayout and title_view), and each must match the layout exactly;
    // renaming one in the layout breaks this lookup at run time, not at compile time. If the tab
    // indicator and the pager are both missing, the error reports tab_magic_indicator, because it
    // is checked first.
    missingId: {
      id = R.id.tab_magic_indicator;
      MagicIndicator tabMagicIndicator = rootView.findViewById(id);
      if (tabMagicIndicator == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      FrameLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      SelectorTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.view_page_shelf;
      CustomViewPager viewPageShelf = rootView.findViewById(id);
      if (viewPageShelf == null) {
        break missingId;
      }

      id = R.id.viewShelfRecommend;
      ViewShelfRecommend viewShelfRecommend = rootView.findViewById(id);
      if (viewShelfRecommend == null) {
        break missingId;
      }

      // The root passed to bind must be a RelativeLayout, or this cast throws ClassCastException
      // after all five lookups have succeeded.
      return new FragmentLibraryBinding((RelativeLayout) rootView, tabMagicIndicator, titleLayout,
          titleView, viewPageShelf, viewShelfRecommend);
    }
    // Only a failed lookup gets here. id holds the ID from that lookup, and getResourceName turns
    // it into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
