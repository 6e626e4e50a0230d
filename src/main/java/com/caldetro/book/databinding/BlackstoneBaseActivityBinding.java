/*
 * Binds the blackstone_base_activity layout: a RelativeLayout root holding a plain View, a
 * FrameLayout, a LoadView and a ToolbarView. The root is also exposed as the root field. bind
 * looks up the four children in a fixed order and either returns a binding with every field set or
 * throws NullPointerException naming the first id it could not find.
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
import com.caldetro.book.common.ToolbarView;
import com.caldetro.book.view.LoadView;

public final class BlackstoneBaseActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LoadView loadView;

  /**
   * Filled from the view passed to bind, not found by id, so this field and getRoot() return the
   * same object.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ToolbarView toolbar;

  private BlackstoneBaseActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull View background, @NonNull FrameLayout flContent, @NonNull LoadView loadView,
      @NonNull RelativeLayout root, @NonNull ToolbarView toolbar) {
    this.rootView = rootView;
    this.background = background;
    this.flContent = flContent;
    this.loadView = loadView;
    this.root = root;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlackstoneBaseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlackstoneBaseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root itself comes back; a parent only lends layout params.
    // Attaching is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.blackstone_base_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlackstoneBaseActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background;
      // Typed as plain View, so a view of any class with this id is accepted without a cast
      // failure.
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      // The id name is load_View with a capital V. Resource names are case-sensitive, so this is a
      // different id from R.id.load_view.
      id = R.id.load_View;
      LoadView loadView = rootView.findViewById(id);
      if (loadView == null) {
        break missingId;
      }

      // No null check is needed because this is the view passed in. The cast happens before
      // toolbar is checked, so a root of the wrong class throws ClassCastException even when
      // toolbar is also missing.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.toolbar;
      ToolbarView toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The same cast object is passed twice, once as rootView and once as root.
      return new BlackstoneBaseActivityBinding((RelativeLayout) rootView, background, flContent,
          loadView, root, toolbar);
    }
    // Resolves the id left by the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
