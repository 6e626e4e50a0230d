/*
 * Binds the activity_background_mode layout, exposing seven child views as typed fields beside its
 * LinearLayout root. inflate builds the tree without letting the inflater attach it, adds it to
 * the parent only when asked, then calls bind. bind must find all seven views by id before the
 * private constructor runs, so a returned binding never holds a null field; otherwise bind throws
 * a NullPointerException naming the first missing id.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;

public final class ActivityBackgroundModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView automaticTitle;

  @NonNull
  public final LinearLayout customizedTotal;

  @NonNull
  public final LinearLayout darkModeButton;

  @NonNull
  public final ImageView darkModeCheckedIcon;

  @NonNull
  public final LinearLayout normalModeButton;

  @NonNull
  public final ImageView normalModeCheckedIcon;

  @NonNull
  public final ImageView openSystemModeButton;

  /**
   * Private, so bind is the only way to create an instance. It stores what it is given without
   * checks and relies on bind having already rejected null lookups.
   */
  private ActivityBackgroundModeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView automaticTitle, @NonNull LinearLayout customizedTotal,
      @NonNull LinearLayout darkModeButton, @NonNull ImageView darkModeCheckedIcon,
      @NonNull LinearLayout normalModeButton, @NonNull ImageView normalModeCheckedIcon,
      @NonNull ImageView openSystemModeButton) {
    this.rootView = rootView;
    this.automaticTitle = automaticTitle;
    this.customizedTotal = customizedTotal;
    this.darkModeButton = darkModeButton;
    this.darkModeCheckedIcon = darkModeCheckedIcon;
    this.normalModeButton = normalModeButton;
    this.normalModeCheckedIcon = normalModeCheckedIcon;
    this.openSystemModeButton = openSystemModeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackgroundModeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackgroundModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent is used only to build layout parameters.
    // The explicit addView below is the single place where attaching happens.
    View root = inflater.inflate(R.layout.activity_background_mode, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackgroundModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order, and each one assigns id first, so the break leaves id
    // naming the first view that came back null. For example, if both dark_mode_button and
    // normal_mode_button are absent, the message names dark_mode_button because its lookup runs
    // earlier and the search stops there.
    missingId: {
      id = R.id.automatic_title;
      TextView automaticTitle = rootView.findViewById(id);
      if (automaticTitle == null) {
        break missingId;
      }

      id = R.id.customizedTotal;
      LinearLayout customizedTotal = rootView.findViewById(id);
      if (customizedTotal == null) {
        break missingId;
      }

      id = R.id.dark_mode_button;
      LinearLayout darkModeButton = rootView.findViewById(id);
      if (darkModeButton == null) {
        break missingId;
      }

      id = R.id.dark_mode_checked_icon;
      ImageView darkModeCheckedIcon = rootView.findViewById(id);
      if (darkModeCheckedIcon == null) {
        break missingId;
      }

      id = R.id.normal_mode_button;
      LinearLayout normalModeButton = rootView.findViewById(id);
      if (normalModeButton == null) {
        break missingId;
      }

      id = R.id.normal_mode_checked_icon;
      ImageView normalModeCheckedIcon = rootView.findViewById(id);
      if (normalModeCheckedIcon == null) {
        break missingId;
      }

      id = R.id.open_system_mode_button;
      ImageView openSystemModeButton = rootView.findViewById(id);
      if (openSystemModeButton == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The cast assumes the layout root is a
      // LinearLayout; any other root type throws ClassCastException here.
      return new ActivityBackgroundModeBinding((LinearLayout) rootView, automaticTitle,
          customizedTotal, darkModeButton, darkModeCheckedIcon, normalModeButton,
          normalModeCheckedIcon, openSystemModeButton);
    }
    // Reached only through a break. getResourceName turns the numeric id into the
    // package:type/entry form that the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
