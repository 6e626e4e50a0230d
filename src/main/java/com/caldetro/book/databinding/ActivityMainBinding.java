/*
 * Binds the activity_main layout to typed references for eleven views found by id, plus root,
 * which is the top-level view itself. The views include a delete control, a dialog with an input,
 * a confirm button and a close button, a bottom navigation bar and a content frame. Callers get a
 * binding either from the inflate overloads, which end in bind, or by calling bind on an existing
 * tree. bind throws at the first id it cannot find, naming it, so no field is ever null. The root
 * view must be a RelativeLayout.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;
import com.caldetro.book.view.SuperButton;
import com.caldetro.book.views.HomeBottomNavigation;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout deleteButton;

  @NonNull
  public final TextView deleteContent;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView dialogCloseButton;

  @NonNull
  public final SuperButton dialogConfirmButton;

  @NonNull
  public final EditText dialogInput;

  @NonNull
  public final LinearLayout dialogParent;

  @NonNull
  public final RelativeLayout dialogTotal;

  @NonNull
  public final HomeBottomNavigation homeBottomNavigation;

  @NonNull
  public final FrameLayout homeFlContent;

  @NonNull
  public final ImageView linkBg;

  @NonNull
  public final RelativeLayout root;

  /**
   * Private. Instances come only from bind, once all eleven lookups have found a view.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout deleteButton, @NonNull TextView deleteContent,
      @NonNull ImageView deleteIcon, @NonNull ImageView dialogCloseButton,
      @NonNull SuperButton dialogConfirmButton, @NonNull EditText dialogInput,
      @NonNull LinearLayout dialogParent, @NonNull RelativeLayout dialogTotal,
      @NonNull HomeBottomNavigation homeBottomNavigation, @NonNull FrameLayout homeFlContent,
      @NonNull ImageView linkBg, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.deleteContent = deleteContent;
    this.deleteIcon = deleteIcon;
    this.dialogCloseButton = dialogCloseButton;
    this.dialogConfirmButton = dialogConfirmButton;
    this.dialogInput = dialogInput;
    this.dialogParent = dialogParent;
    this.dialogTotal = dialogTotal;
    this.homeBottomNavigation = homeBottomNavigation;
    this.homeFlContent = homeFlContent;
    this.linkBg = linkBg;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached in every case. When attachToParent is true, the next step adds the view,
    // and parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id to report.
    int id;
    // The lookups run in the order of the field declarations. If two views are missing, only the
    // earlier one is reported. For example, with dialog_input and linkBg both absent, the error
    // names dialog_input, because the block exits there.
    missingId: {
      id = R.id.delete_button;
      LinearLayout deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.delete_content;
      TextView deleteContent = rootView.findViewById(id);
      if (deleteContent == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      ImageView deleteIcon = rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.dialog_close_button;
      ImageView dialogCloseButton = rootView.findViewById(id);
      if (dialogCloseButton == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_button;
      SuperButton dialogConfirmButton = rootView.findViewById(id);
      if (dialogConfirmButton == null) {
        break missingId;
      }

      id = R.id.dialog_input;
      EditText dialogInput = rootView.findViewById(id);
      if (dialogInput == null) {
        break missingId;
      }

      id = R.id.dialog_parent;
      LinearLayout dialogParent = rootView.findViewById(id);
      if (dialogParent == null) {
        break missingId;
      }

      id = R.id.dialog_total;
      RelativeLayout dialogTotal = rootView.findViewById(id);
      if (dialogTotal == null) {
        break missingId;
      }

      id = R.id.home_bottom_navigation;
      HomeBottomNavigation homeBottomNavigation = rootView.findViewById(id);
      if (homeBottomNavigation == null) {
        break missingId;
      }

      id = R.id.home_fl_content;
      FrameLayout homeFlContent = rootView.findViewById(id);
      if (homeFlContent == null) {
        break missingId;
      }

      id = R.id.linkBg;
      ImageView linkBg = rootView.findViewById(id);
      if (linkBg == null) {
        break missingId;
      }

      // The root is used as the root field directly, with no lookup. The cast throws
      // ClassCastException if the top element of the layout is not a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      // The same object is passed as both rootView and root.
      return new ActivityMainBinding((RelativeLayout) rootView, deleteButton, deleteContent,
          deleteIcon, dialogCloseButton, dialogConfirmButton, dialogInput, dialogParent,
          dialogTotal, homeBottomNavigation, homeFlContent, linkBg, root);
    }
    // Uses the id from the failed step to build a readable "package:type/name" resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
