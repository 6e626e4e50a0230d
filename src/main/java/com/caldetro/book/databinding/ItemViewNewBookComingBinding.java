/*
 * Binds the item_view_new_book_coming layout, with a plain ImageView cover, name and detail texts,
 * a title, and two TextViews used as buttons. inflate creates the tree and hands it to bind. bind
 * looks up the six children by ID in a fixed order and then builds the holder, or throws naming
 * the first ID that is missing. getRoot returns the RelativeLayout the children were found under.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;

public final class ItemViewNewBookComingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bookCover;

  @NonNull
  public final TextView bookDetail;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView laterButton;

  @NonNull
  public final TextView readNowButton;

  @NonNull
  public final TextView title;

  private ItemViewNewBookComingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bookCover, @NonNull TextView bookDetail, @NonNull TextView bookName,
      @NonNull TextView laterButton, @NonNull TextView readNowButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.bookDetail = bookDetail;
    this.bookName = bookName;
    this.laterButton = laterButton;
    this.readNowButton = readNowButton;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewNewBookComingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewNewBookComingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only provides layout parameters. The addView below
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_view_new_book_coming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewNewBookComingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource ID.
    int id;
    // id tracks the lookup in progress, so after a break it still holds the failing ID. If
    // later_button and title are both absent, the order makes the message name later_button.
    missingId: {
      id = R.id.book_cover;
      ImageView bookCover = rootView.findViewById(id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.book_detail;
      TextView bookDetail = rootView.findViewById(id);
      if (bookDetail == null) {
        break missingId;
      }

      id = R.id.book_name;
      TextView bookName = rootView.findViewById(id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.later_button;
      TextView laterButton = rootView.findViewById(id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.read_now_button;
      TextView readNowButton = rootView.findViewById(id);
      if (readNowButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast here, after all lookups, so a wrong root type throws ClassCastException
      // only once every child has been found.
      return new ItemViewNewBookComingBinding((RelativeLayout) rootView, bookCover, bookDetail,
          bookName, laterButton, readNowButton, title);
    }
    // Converts the failing numeric ID into its resource name and throws, so a layout without the
    // view fails at bind time instead of at first use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
