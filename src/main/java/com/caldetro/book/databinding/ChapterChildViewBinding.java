/*
 * Binds the chapter_child_view layout: a LinearLayout root with an AppCompatImageView and a
 * TextView. Both inflate methods end in bind, which finds the two views by id and either returns a
 * complete binding or throws NullPointerException naming the missing id.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;

public final class ChapterChildViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView indicator;

  @NonNull
  public final TextView tvVolumeName;

  /**
   * Private, so only bind builds instances, after both views were found non-null.
   */
  private ChapterChildViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView indicator, @NonNull TextView tvVolumeName) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.tvVolumeName = tvVolumeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterChildViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChapterChildViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root itself is returned; a parent only supplies layout
    // params. Manual attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.chapter_child_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterChildViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // indicator is checked first, so if both ids are absent, only indicator is reported.
      id = R.id.indicator;
      AppCompatImageView indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tv_volume_name;
      TextView tvVolumeName = rootView.findViewById(id);
      if (tvVolumeName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups
      // succeed.
      return new ChapterChildViewBinding((LinearLayout) rootView, indicator, tvVolumeName);
    }
    // Turns the numeric id of the failed lookup into its resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
