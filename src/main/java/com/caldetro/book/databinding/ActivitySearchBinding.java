/*
 * Binds the activity_search layout to typed fields, so callers reach its fourteen child views and
 * its LinearLayout root without looking them up again. Both inflate methods build the view tree
 * and then pass it to bind. bind can also be called directly on a tree that was inflated
 * elsewhere. bind looks up every view once, in a fixed order, and either returns a binding whose
 * final fields all point into that one tree, or throws an exception naming the first id it could
 * not find.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;

import org.apmem.tools.layouts.FlowLayout;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FlowLayout flowLayoutSearchHistory;

  @NonNull
  public final FlowLayout hotTag;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView repeatRequest;

  @NonNull
  public final RelativeLayout rlResult;

  @NonNull
  public final RelativeLayout rlSearchHistory;

  @NonNull
  public final RelativeLayout searchHot;

  @NonNull
  public final TextView searchListTitle;

  @NonNull
  public final RecyclerView searchResultView;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ImageView tvHistoryClear;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull EditText editText, @NonNull FlowLayout flowLayoutSearchHistory,
      @NonNull FlowLayout hotTag, @NonNull ImageView ivDelete, @NonNull ImageView ivSearch,
      @NonNull ImageView repeatRequest, @NonNull RelativeLayout rlResult,
      @NonNull RelativeLayout rlSearchHistory, @NonNull RelativeLayout searchHot,
      @NonNull TextView searchListTitle, @NonNull RecyclerView searchResultView,
      @NonNull LinearLayout toolbar, @NonNull ImageView tvHistoryClear) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.editText = editText;
    this.flowLayoutSearchHistory = flowLayoutSearchHistory;
    this.hotTag = hotTag;
    this.ivDelete = ivDelete;
    this.ivSearch = ivSearch;
    this.repeatRequest = repeatRequest;
    this.rlResult = rlResult;
    this.rlSearchHistory = rlSearchHistory;
    this.searchHot = searchHot;
    this.searchListTitle = searchListTitle;
    this.searchResultView = searchResultView;
    this.toolbar = toolbar;
    this.tvHistoryClear = tvHistoryClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the layout's
    // own root instead of the parent, and the parent, if given, only supplies layout params. The
    // view is then added by hand, so bind always receives the layout root. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // view that was not found.
    int id;
    // Every failed lookup breaks out of this block, and the only normal way out is the return at
    // its end, so the code after the block runs only when a view is missing.
    missingId: {
      // The lookup order decides which missing view is reported. For example, if both back_button
      // and edit_text are absent, id still holds back_button when the first break happens, so only
      // back_button is named.
      id = R.id.back_button;
      // findViewById searches rootView and its descendants, and its generic result is cast on
      // assignment; a view with this id but another class throws ClassCastException instead of
      // reaching the break.
      ImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.flowLayout_search_history;
      FlowLayout flowLayoutSearchHistory = rootView.findViewById(id);
      if (flowLayoutSearchHistory == null) {
        break missingId;
      }

      id = R.id.hotTag;
      FlowLayout hotTag = rootView.findViewById(id);
      if (hotTag == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.repeatRequest;
      ImageView repeatRequest = rootView.findViewById(id);
      if (repeatRequest == null) {
        break missingId;
      }

      id = R.id.rl_result;
      RelativeLayout rlResult = rootView.findViewById(id);
      if (rlResult == null) {
        break missingId;
      }

      id = R.id.rl_search_history;
      RelativeLayout rlSearchHistory = rootView.findViewById(id);
      if (rlSearchHistory == null) {
        break missingId;
      }

      id = R.id.searchHot;
      RelativeLayout searchHot = rootView.findViewById(id);
      if (searchHot == null) {
        break missingId;
      }

      id = R.id.search_list_title;
      TextView searchListTitle = rootView.findViewById(id);
      if (searchListTitle == null) {
        break missingId;
      }

      id = R.id.search_result_view;
      RecyclerView searchResultView = rootView.findViewById(id);
      if (searchResultView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_history_clear;
      ImageView tvHistoryClear = rootView.findViewById(id);
      if (tvHistoryClear == null) {
        break missingId;
      }

      // This cast runs only after all fourteen lookups succeed; a layout root of any class other
      // than LinearLayout throws ClassCastException here.
      return new ActivitySearchBinding((LinearLayout) rootView, backButton, editText,
          flowLayoutSearchHistory, hotTag, ivDelete, ivSearch, repeatRequest, rlResult,
          rlSearchHistory, searchHot, searchListTitle, searchResultView, toolbar, tvHistoryClear);
    }
    // getResourceName turns the numeric id into its package:type/entry name, ending for example in
    // id/edit_text, so the message names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The binding is never returned partly filled: either every field is set, or this unchecked
    // exception stops the call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
