/*
 * Binds the chapter-end pager page: a RelativeLayout root with a LinearLayout line and three text
 * views, text, tvAdditional and tvAuthor. Both inflate overloads end in bind, which finds the four
 * children by id in order, returning a binding only if all exist and otherwise throwing with the
 * name of the first missing id.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;

public final class PagerChapterEndLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutLine;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvAdditional;

  @NonNull
  public final TextView tvAuthor;

  private PagerChapterEndLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutLine, @NonNull TextView text, @NonNull TextView tvAdditional,
      @NonNull TextView tvAuthor) {
    this.rootView = rootView;
    this.layoutLine = layoutLine;
    this.text = text;
    this.tvAdditional = tvAdditional;
    this.tvAuthor = tvAuthor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerChapterEndLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerChapterEndLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the layout params; attachToParent controls the
    // explicit addView.
    View root = inflater.inflate(R.layout.pager_chapter_end_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerChapterEndLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order is layout_line, text, tv_additional, tv_author; with only tv_author absent, the
    // three earlier checks pass and the message names tv_author.
    missingId: {
      id = R.id.layout_line;
      LinearLayout layoutLine = rootView.findViewById(id);
      if (layoutLine == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_additional;
      TextView tvAdditional = rootView.findViewById(id);
      if (tvAdditional == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so a different root type throws ClassCastException even
      // after every child was found.
      return new PagerChapterEndLayoutBinding((RelativeLayout) rootView, layoutLine, text,
          tvAdditional, tvAuthor);
    }
    // getResourceName gives the package:type/entry form of the id for the message.
    final String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
