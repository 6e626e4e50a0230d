/*
 * Binds the view_detail_tag layout, whose ConstraintLayout root holds a single SuperButton with id
 * content. inflate produces the view tree and delegates to bind, which looks up that button and
 * throws a NullPointerException naming the id if it is absent.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;
import com.caldetro.book.view.SuperButton;

/**
 * A utility class that provides view binding for view_detail_tag.xml
 */
public final class ViewDetailTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperButton content;

  private ViewDetailTagBinding(@NonNull ConstraintLayout rootView, @NonNull SuperButton content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. A parent, when given, only shapes the layout params, and attachToParent
    // true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_detail_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById is generic, so if the view with id content exists but is not a SuperButton,
      // this assignment throws ClassCastException.
      SuperButton content = rootView.findViewById(R.id.content);
      if (content == null) {
        id = R.id.content;
        break missingId;
      }
      // The root must be a ConstraintLayout for this cast to succeed.
      return new ViewDetailTagBinding((ConstraintLayout) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
