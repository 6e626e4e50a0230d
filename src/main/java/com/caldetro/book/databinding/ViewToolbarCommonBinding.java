/*
 * Declares the data-binding class for view_toolbar_common as an abstract ViewDataBinding. It holds
 * final references to the toolbar views: a left group, a centre text, three right-hand groups each
 * with an image and text, a right-side LinearLayout, a line view and the toolbar RelativeLayout.
 * Each static inflate and bind overload without a component argument fetches
 * DataBindingUtil.getDefaultComponent() and forwards it to its deprecated counterpart. Those
 * counterparts call ViewDataBinding's inflateInternal or bind with the view_toolbar_common layout
 * id and cast the result to this type.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetro.book.R;

public abstract class ViewToolbarCommonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivRight2;

  @NonNull
  public final ImageView ivRight3;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llRightLayout;

  @NonNull
  public final RelativeLayout reLeft;

  @NonNull
  public final RelativeLayout reRight;

  @NonNull
  public final RelativeLayout reRight2;

  @NonNull
  public final RelativeLayout reRight3;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvRight2;

  @NonNull
  public final TextView tvRight3;

  /**
   * tvright is a separate field from tvRight, differing only in letter case, so the two must not
   * be confused when editing.
   */
  @NonNull
  public final TextView tvright;

  /**
   * Protected, so only subclasses construct it. The binding component, root and _localFieldCount
   * go to the ViewDataBinding constructor, and the view references are stored as given.
   */
  protected ViewToolbarCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgRight, ImageView ivLeft, ImageView ivRight, ImageView ivRight2,
      ImageView ivRight3, View line, LinearLayout llRightLayout, RelativeLayout reLeft,
      RelativeLayout reRight, RelativeLayout reRight2, RelativeLayout reRight3,
      RelativeLayout toolbarLayout, TextView tvCenter, TextView tvLeft, TextView tvRight,
      TextView tvRight2, TextView tvRight3, TextView tvright) {
    // super must run first, as Java requires, before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgRight = imgRight;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivRight2 = ivRight2;
    this.ivRight3 = ivRight3;
    this.line = line;
    this.llRightLayout = llRightLayout;
    this.reLeft = reLeft;
    this.reRight = reRight;
    this.reRight2 = reRight2;
    this.reRight3 = reRight3;
    this.toolbarLayout = toolbarLayout;
    this.tvCenter = tvCenter;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvRight2 = tvRight2;
    this.tvRight3 = tvRight3;
    this.tvright = tvright;
  }

  @NonNull
  public static ViewToolbarCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewToolbarCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates view_toolbar_common with the given root and attach flag, and its
    // result is cast to this type.
    return ((ViewToolbarCommonBinding)inflateInternal(inflater, R.layout.view_toolbar_common, root, attachToRoot, component));
  }

  @NonNull
  public static ViewToolbarCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component. The chosen overload inflates without a parent and does
    // not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewToolbarCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached.
    return ((ViewToolbarCommonBinding)inflateInternal(inflater, R.layout.view_toolbar_common, null, false, component));
  }

  public static ViewToolbarCommonBinding bind(@NonNull View view) {
    // Binds an existing view using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewToolbarCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the component, the view and the view_toolbar_common layout id to ViewDataBinding's
    // bind, then casts the result to this type.
    return (ViewToolbarCommonBinding)bind(component, view, R.layout.view_toolbar_common);
  }
}
