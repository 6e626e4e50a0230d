/*
 * Binds the view_selector_public_title layout: a RelativeLayout root containing a LinearLayout
 * cancel button, a TextView select button and six ImageViews. The ImageViews are changedButton,
 * discoverLogo, language, rewardsButton, searchButton and selectIcon. inflate inflates unattached
 * and delegates to bind. bind resolves all eight children in a fixed order and throws a
 * NullPointerException naming the first one that is absent. Every field is final and non-null once
 * the binding exists.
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

public final class ViewSelectorPublicTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cancelButton;

  @NonNull
  public final ImageView changedButton;

  @NonNull
  public final ImageView discoverLogo;

  @NonNull
  public final ImageView language;

  @NonNull
  public final ImageView rewardsButton;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final TextView selectButton;

  @NonNull
  public final ImageView selectIcon;

  private ViewSelectorPublicTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cancelButton, @NonNull ImageView changedButton,
      @NonNull ImageView discoverLogo, @NonNull ImageView language,
      @NonNull ImageView rewardsButton, @NonNull ImageView searchButton,
      @NonNull TextView selectButton, @NonNull ImageView selectIcon) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.changedButton = changedButton;
    this.discoverLogo = discoverLogo;
    this.language = language;
    this.rewardsButton = rewardsButton;
    this.searchButton = searchButton;
    this.selectButton = selectButton;
    this.selectIcon = selectIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectorPublicTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectorPublicTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. A requested attach goes through addView, which requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.view_selector_public_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectorPublicTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The snake_case ids in the layout map to camelCase fields, for example cancel_button
      // becomes cancelButton, so renaming an id changes the field name.
      LinearLayout cancelButton = rootView.findViewById(R.id.cancel_button);
      if (cancelButton == null) {
        id = R.id.cancel_button;
        break missingId;
      }
      // Each check follows the same pattern: on null it records the id and breaks, so any lookups
      // after the first missing view are skipped.
      ImageView changedButton = rootView.findViewById(R.id.changedButton);
      if (changedButton == null) {
        id = R.id.changedButton;
        break missingId;
      }
      ImageView discoverLogo = rootView.findViewById(R.id.discoverLogo);
      if (discoverLogo == null) {
        id = R.id.discoverLogo;
        break missingId;
      }
      ImageView language = rootView.findViewById(R.id.language);
      if (language == null) {
        id = R.id.language;
        break missingId;
      }
      ImageView rewardsButton = rootView.findViewById(R.id.rewardsButton);
      if (rewardsButton == null) {
        id = R.id.rewardsButton;
        break missingId;
      }
      ImageView searchButton = rootView.findViewById(R.id.searchButton);
      if (searchButton == null) {
        id = R.id.searchButton;
        break missingId;
      }
      // select_button is typed as a TextView, while select_icon below is an ImageView. If the view
      // found does not match the declared type, the assignment throws ClassCastException.
      TextView selectButton = rootView.findViewById(R.id.select_button);
      if (selectButton == null) {
        id = R.id.select_button;
        break missingId;
      }
      ImageView selectIcon = rootView.findViewById(R.id.select_icon);
      if (selectIcon == null) {
        id = R.id.select_icon;
        break missingId;
      }
      // Reached only if all eight lookups succeed. The root must be a RelativeLayout for the cast.
      return new ViewSelectorPublicTitleBinding((RelativeLayout) rootView, cancelButton,
          changedButton, discoverLogo, language, rewardsButton, searchButton, selectButton,
          selectIcon);
    }
    // Resolves the recorded id to its resource name for the exception text. For example, if
    // language is absent while cancel_button, changedButton and discoverLogo were found, the
    // message names language.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
