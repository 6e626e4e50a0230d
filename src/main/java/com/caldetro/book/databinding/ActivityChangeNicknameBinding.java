/*
 * Binds the activity_change_nickname layout: a LinearLayout root with a TextView, an EditText and
 * an inner LinearLayout. inflate creates the tree, attaches it only on request, and calls bind.
 * bind finds the three children by id and returns a holder only when all of them exist; otherwise
 * it throws with the first missing one.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;

public final class ActivityChangeNicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmTheChangeButton;

  /**
   * The binding holds the widget itself, not its text, so reading getText() through this field
   * always reflects the widget's current contents.
   */
  @NonNull
  public final EditText etNickname;

  @NonNull
  public final LinearLayout llNickname;

  private ActivityChangeNicknameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmTheChangeButton, @NonNull EditText etNickname,
      @NonNull LinearLayout llNickname) {
    this.rootView = rootView;
    this.confirmTheChangeButton = confirmTheChangeButton;
    this.etNickname = etNickname;
    this.llNickname = llNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only shapes the layout parameters. The
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_change_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeNicknameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order confirm_the_change_button, et_nickname, ll_nickname. The first null
    // stops the search and leaves id pointing at that view for the exception text.
    missingId: {
      id = R.id.confirm_the_change_button;
      TextView confirmTheChangeButton = rootView.findViewById(id);
      if (confirmTheChangeButton == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      EditText etNickname = rootView.findViewById(id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.ll_nickname;
      LinearLayout llNickname = rootView.findViewById(id);
      if (llNickname == null) {
        break missingId;
      }

      // All three children are non-null here. The root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new ActivityChangeNicknameBinding((LinearLayout) rootView, confirmTheChangeButton,
          etNickname, llNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
