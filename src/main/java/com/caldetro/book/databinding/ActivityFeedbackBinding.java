/*
 * Binds the activity_feedback layout to typed references for its seven child views, so callers
 * look each one up only once. Both inflate overloads build the view tree and then call bind.
 * Callers can also pass an existing tree straight to bind. bind finds each required id under the
 * root and stops at the first one it cannot find, reporting that view's resource name, so any
 * instance it returns holds only non-null views. The root view must be a NestedScrollView.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;
import com.caldetro.book.base.baseview.BaseRecyclerView;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView backToReadingButton;

  @NonNull
  public final EditText contactInput;

  @NonNull
  public final EditText feedbackInput;

  @NonNull
  public final LinearLayout feedbackInputTotal;

  @NonNull
  public final LinearLayout feedbackSuccessTotal;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final BaseRecyclerView uploadIconList;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityFeedbackBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView backToReadingButton, @NonNull EditText contactInput,
      @NonNull EditText feedbackInput, @NonNull LinearLayout feedbackInputTotal,
      @NonNull LinearLayout feedbackSuccessTotal, @NonNull TextView submitButton,
      @NonNull BaseRecyclerView uploadIconList) {
    this.rootView = rootView;
    this.backToReadingButton = backToReadingButton;
    this.contactInput = contactInput;
    this.feedbackInput = feedbackInput;
    this.feedbackInputTotal = feedbackInputTotal;
    this.feedbackSuccessTotal = feedbackSuccessTotal;
    this.submitButton = submitButton;
    this.uploadIconList = uploadIconList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and the view is added below instead. A non-null
    // parent still supplies layout parameters for the root. If attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id to report.
    int id;
    // Each step stores its id before the lookup, so breaking out of this block leaves id naming
    // the view that was not found. For example, a layout without submit_button exits at that step
    // with id equal to R.id.submit_button.
    missingId: {
      id = R.id.back_to_reading_button;
      TextView backToReadingButton = rootView.findViewById(id);
      if (backToReadingButton == null) {
        break missingId;
      }

      id = R.id.contact_input;
      EditText contactInput = rootView.findViewById(id);
      if (contactInput == null) {
        break missingId;
      }

      id = R.id.feedback_input;
      EditText feedbackInput = rootView.findViewById(id);
      if (feedbackInput == null) {
        break missingId;
      }

      id = R.id.feedback_input_total;
      LinearLayout feedbackInputTotal = rootView.findViewById(id);
      if (feedbackInputTotal == null) {
        break missingId;
      }

      id = R.id.feedback_success_total;
      LinearLayout feedbackSuccessTotal = rootView.findViewById(id);
      if (feedbackSuccessTotal == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.upload_icon_list;
      BaseRecyclerView uploadIconList = rootView.findViewById(id);
      if (uploadIconList == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The cast throws ClassCastException if
      // the root is not a NestedScrollView.
      return new ActivityFeedbackBinding((NestedScrollView) rootView, backToReadingButton,
          contactInput, feedbackInput, feedbackInputTotal, feedbackSuccessTotal, submitButton,
          uploadIconList);
    }
    // getResourceName turns the int id into a readable "package:type/name" string for the message,
    // and throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
