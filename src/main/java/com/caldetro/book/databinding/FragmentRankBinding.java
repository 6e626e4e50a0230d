/*
 * Wraps the fragment_rank view tree: two BaseRecyclerView tab lists, a content frame, a loading
 * view, tip containers, a right-side control and an included empty layout under a RelativeLayout
 * root. inflate builds the tree and hands it to bind. bind resolves ten required children by ID in
 * a fixed order and throws at the first one missing. The empty layout is wrapped in a nested
 * LayoutEmptyLibraryBinding rather than kept as a view. Every field is final and non-null once
 * construction succeeds.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;
import com.caldetro.book.base.baseview.BaseRecyclerView;
import com.caldetro.book.view.LoadView;

public final class FragmentRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The type here is plain View, so any view type under R.id.background satisfies the lookup;
   * rankTips below works the same way.
   */
  @NonNull
  public final View background;

  @NonNull
  public final BaseRecyclerView categoryTabList;

  @NonNull
  public final LayoutEmptyLibraryBinding emptyView;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LoadView loadView;

  @NonNull
  public final FrameLayout rankContent;

  @NonNull
  public final BaseRecyclerView rankTabList;

  @NonNull
  public final View rankTips;

  @NonNull
  public final RelativeLayout reRight;

  @NonNull
  public final FrameLayout updatedTips;

  /**
   * categoryTabList and rankTabList are both BaseRecyclerView, and background and rankTips are
   * both View, so swapping either pair in the call from bind compiles and binds each field to the
   * other's view.
   */
  private FragmentRankBinding(@NonNull RelativeLayout rootView, @NonNull View background,
      @NonNull BaseRecyclerView categoryTabList, @NonNull LayoutEmptyLibraryBinding emptyView,
      @NonNull ImageView ivRight, @NonNull LoadView loadView, @NonNull FrameLayout rankContent,
      @NonNull BaseRecyclerView rankTabList, @NonNull View rankTips,
      @NonNull RelativeLayout reRight, @NonNull FrameLayout updatedTips) {
    this.rootView = rootView;
    this.background = background;
    this.categoryTabList = categoryTabList;
    this.emptyView = emptyView;
    this.ivRight = ivRight;
    this.loadView = loadView;
    this.rankContent = rankContent;
    this.rankTabList = rankTabList;
    this.rankTips = rankTips;
    this.reRight = reRight;
    this.updatedTips = updatedTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; parent only shapes its layout params. Attaching is a
    // separate step, so attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search, id is set to that view's ID, so the error path after this block always
    // knows which lookup failed. If both background and updatedTips are missing, only background
    // is reported, because the checks stop at the first null.
    missingId: {
      id = R.id.background;
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.categoryTabList;
      BaseRecyclerView categoryTabList = rootView.findViewById(id);
      if (categoryTabList == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // The include root only has to exist as a View here. The nested binding's bind then takes
      // it, and emptyView keeps that binding, so the included children are reached as emptyView's
      // own fields.
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      LayoutEmptyLibraryBinding binding_emptyView = LayoutEmptyLibraryBinding.bind(emptyView);

      id = R.id.ivRight;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.load_view;
      LoadView loadView = rootView.findViewById(id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.rank_content;
      FrameLayout rankContent = rootView.findViewById(id);
      if (rankContent == null) {
        break missingId;
      }

      id = R.id.rankTabList;
      BaseRecyclerView rankTabList = rootView.findViewById(id);
      if (rankTabList == null) {
        break missingId;
      }

      id = R.id.rankTips;
      View rankTips = rootView.findViewById(id);
      if (rankTips == null) {
        break missingId;
      }

      id = R.id.reRight;
      RelativeLayout reRight = rootView.findViewById(id);
      if (reRight == null) {
        break missingId;
      }

      id = R.id.updatedTips;
      FrameLayout updatedTips = rootView.findViewById(id);
      if (updatedTips == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new FragmentRankBinding((RelativeLayout) rootView, background, categoryTabList,
          binding_emptyView, ivRight, loadView, rankContent, rankTabList, rankTips, reRight,
          updatedTips);
    }
    // This is reached only by a break. The stored numeric ID of the failed lookup is turned into a
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
