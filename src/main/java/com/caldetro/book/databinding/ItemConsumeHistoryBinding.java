/*
 * Wraps one inflated item_consume_history row and exposes its three TextViews as final fields, so
 * callers read them without repeated lookups. Either inflate overload creates the view tree and
 * hands it to bind, which looks up each child by id and builds the binding. bind can also be
 * called directly on a view inflated elsewhere.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;

public final class ItemConsumeHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConsumeName;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvMoney;

  private ItemConsumeHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvConsumeName, @NonNull TextView tvData, @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.tvConsumeName = tvConsumeName;
    this.tvData = tvData;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConsumeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConsumeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attaching is left
    // to the next step. Calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_consume_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConsumeHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recent lookup. On the first miss, say tv_data after tv_consume_name
    // was found, the break lands below with id equal to R.id.tv_data and the exception names that
    // view.
    missingId: {
      id = R.id.tv_consume_name;
      TextView tvConsumeName = rootView.findViewById(id);
      if (tvConsumeName == null) {
        break missingId;
      }

      id = R.id.tv_data;
      TextView tvData = rootView.findViewById(id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      return new ItemConsumeHistoryBinding((LinearLayout) rootView, tvConsumeName, tvData,
          tvMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
