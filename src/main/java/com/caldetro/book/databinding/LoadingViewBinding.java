/*
 * Binds the loading view, a RelativeLayout root holding three LinearLayout groups for the loading,
 * empty and error states, each with its own image and text, plus buttons for the empty and error
 * groups and an animated GifImageView for loading. Both inflate overloads end in bind, which looks
 * up all eleven children by id and returns a binding only when every one is present; otherwise it
 * throws with the name of the first missing id.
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
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;

import pl.droidsonroids.gif.GifImageView;

public final class LoadingViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyBtn;

  @NonNull
  public final TextView errorBtn;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final GifImageView ivLoading;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvLoading;

  private LoadingViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView emptyBtn,
      @NonNull TextView errorBtn, @NonNull ImageView ivEmpty, @NonNull ImageView ivError,
      @NonNull GifImageView ivLoading, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llError, @NonNull LinearLayout llLoading, @NonNull TextView tvEmpty,
      @NonNull TextView tvError, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.emptyBtn = emptyBtn;
    this.errorBtn = errorBtn;
    this.ivEmpty = ivEmpty;
    this.ivError = ivError;
    this.ivLoading = ivLoading;
    this.llEmpty = llEmpty;
    this.llError = llError;
    this.llLoading = llLoading;
    this.tvEmpty = tvEmpty;
    this.tvError = tvError;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching happens below, when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order follows the field names alphabetically, emptyBtn through tvLoading, and that
    // order decides the reported id: if ll_error and tv_empty are both absent, id is R.id.ll_error
    // at the break.
    missingId: {
      id = R.id.emptyBtn;
      TextView emptyBtn = rootView.findViewById(id);
      if (emptyBtn == null) {
        break missingId;
      }

      id = R.id.errorBtn;
      TextView errorBtn = rootView.findViewById(id);
      if (errorBtn == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = rootView.findViewById(id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      // The generic findViewById casts to the declared type, so a view of another class at
      // iv_loading throws ClassCastException here rather than breaking out.
      GifImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = rootView.findViewById(id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = rootView.findViewById(id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      // Only reached with all eleven lookups non-null; the root cast requires a RelativeLayout.
      return new LoadingViewBinding((RelativeLayout) rootView, emptyBtn, errorBtn, ivEmpty, ivError,
          ivLoading, llEmpty, llError, llLoading, tvEmpty, tvError, tvLoading);
    }
    // getResourceName maps the int id back to its package:type/entry name; it throws
    // Resources.NotFoundException if the id is unknown.
    final String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
