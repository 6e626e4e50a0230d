/*
 * Binds the activity_book_detail layout to twenty-three typed child references plus its
 * LinearLayout root. inflate builds the tree, attaches it only on request, and calls bind. bind
 * resolves each child by id in a fixed order and breaks out at the first null, so the thrown
 * message names that id. One child, empty_view, is wrapped in its own LayoutEmptyLibraryBinding
 * instead of being stored as a raw view. The private constructor only stores what bind found, so
 * callers get either a complete binding or an exception.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;
import com.caldetro.book.base.baseview.BaseRecyclerView;

public final class ActivityBookDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final ImageView authorIv;

  @NonNull
  public final TextView browseQuantity;

  @NonNull
  public final TextView catalogContent;

  @NonNull
  public final LinearLayout collectButton;

  @NonNull
  public final TextView collectButtonContent;

  @NonNull
  public final ImageView collectButtonIcon;

  @NonNull
  public final TextView collectQuantity;

  @NonNull
  public final RecyclerView coverListView;

  /**
   * Holds a nested binding for the empty_view child, so that view's contents are reached through
   * this object's fields rather than by casting a View.
   */
  @NonNull
  public final LayoutEmptyLibraryBinding emptyView;

  @NonNull
  public final TextView introduceContent;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView ongoing;

  @NonNull
  public final LinearLayout readAndRemindTotal;

  @NonNull
  public final TextView readNowButton;

  /**
   * recommendList and tagRv are BaseRecyclerView, while coverListView is a plain RecyclerView. If
   * a view's type changes in the layout, the matching field type must change with it, or the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BaseRecyclerView recommendList;

  @NonNull
  public final TextView recommendName;

  @NonNull
  public final LinearLayout recommendTitle;

  @NonNull
  public final TextView seeAllButton;

  @NonNull
  public final ImageView showIntroduceButton;

  @NonNull
  public final BaseRecyclerView tagRv;

  @NonNull
  public final LinearLayout viewAllButton;

  /**
   * The parameter order must match the argument order in bind's return statement. Many
   * neighbouring parameters share a type, such as several TextViews in a row, so a swapped pair
   * would still compile and would quietly store the wrong views in the fields.
   */
  private ActivityBookDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView author,
      @NonNull ImageView authorIv, @NonNull TextView browseQuantity,
      @NonNull TextView catalogContent, @NonNull LinearLayout collectButton,
      @NonNull TextView collectButtonContent, @NonNull ImageView collectButtonIcon,
      @NonNull TextView collectQuantity, @NonNull RecyclerView coverListView,
      @NonNull LayoutEmptyLibraryBinding emptyView, @NonNull TextView introduceContent,
      @NonNull View line, @NonNull TextView name, @NonNull TextView ongoing,
      @NonNull LinearLayout readAndRemindTotal, @NonNull TextView readNowButton,
      @NonNull BaseRecyclerView recommendList, @NonNull TextView recommendName,
      @NonNull LinearLayout recommendTitle, @NonNull TextView seeAllButton,
      @NonNull ImageView showIntroduceButton, @NonNull BaseRecyclerView tagRv,
      @NonNull LinearLayout viewAllButton) {
    this.rootView = rootView;
    this.author = author;
    this.authorIv = authorIv;
    this.browseQuantity = browseQuantity;
    this.catalogContent = catalogContent;
    this.collectButton = collectButton;
    this.collectButtonContent = collectButtonContent;
    this.collectButtonIcon = collectButtonIcon;
    this.collectQuantity = collectQuantity;
    this.coverListView = coverListView;
    this.emptyView = emptyView;
    this.introduceContent = introduceContent;
    this.line = line;
    this.name = name;
    this.ongoing = ongoing;
    this.readAndRemindTotal = readAndRemindTotal;
    this.readNowButton = readNowButton;
    this.recommendList = recommendList;
    this.recommendName = recommendName;
    this.recommendTitle = recommendTitle;
    this.seeAllButton = seeAllButton;
    this.showIntroduceButton = showIntroduceButton;
    this.tagRv = tagRv;
    this.viewAllButton = viewAllButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only supplies layout parameters. The explicit addView
    // below is the only attach step.
    View root = inflater.inflate(R.layout.activity_book_detail, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException
    // before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before its lookup, so after a break id still holds the id of the failed
    // lookup. With twenty-three steps, only the first missing view in this order is reported. For
    // example, if both name and tagRv are absent, only name appears in the message.
    missingId: {
      id = R.id.author;
      TextView author = rootView.findViewById(id);
      if (author == null) {
        break missingId;
      }

      id = R.id.authorIv;
      ImageView authorIv = rootView.findViewById(id);
      if (authorIv == null) {
        break missingId;
      }

      id = R.id.browse_quantity;
      TextView browseQuantity = rootView.findViewById(id);
      if (browseQuantity == null) {
        break missingId;
      }

      id = R.id.catalog_content;
      TextView catalogContent = rootView.findViewById(id);
      if (catalogContent == null) {
        break missingId;
      }

      id = R.id.collect_button;
      LinearLayout collectButton = rootView.findViewById(id);
      if (collectButton == null) {
        break missingId;
      }

      id = R.id.collect_button_content;
      TextView collectButtonContent = rootView.findViewById(id);
      if (collectButtonContent == null) {
        break missingId;
      }

      id = R.id.collect_button_icon;
      ImageView collectButtonIcon = rootView.findViewById(id);
      if (collectButtonIcon == null) {
        break missingId;
      }

      id = R.id.collect_quantity;
      TextView collectQuantity = rootView.findViewById(id);
      if (collectQuantity == null) {
        break missingId;
      }

      id = R.id.cover_list_view;
      RecyclerView coverListView = rootView.findViewById(id);
      if (coverListView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // Fetched as a plain View because only its presence is checked here. The typed wrapping
      // happens on the next line.
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so LayoutEmptyLibraryBinding.bind is called on the
      // view even when a later child turns out to be missing and this method then throws.
      LayoutEmptyLibraryBinding binding_emptyView = LayoutEmptyLibraryBinding.bind(emptyView);

      id = R.id.introduce_content;
      TextView introduceContent = rootView.findViewById(id);
      if (introduceContent == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.ongoing;
      TextView ongoing = rootView.findViewById(id);
      if (ongoing == null) {
        break missingId;
      }

      id = R.id.read_and_remind_total;
      LinearLayout readAndRemindTotal = rootView.findViewById(id);
      if (readAndRemindTotal == null) {
        break missingId;
      }

      id = R.id.read_now_button;
      TextView readNowButton = rootView.findViewById(id);
      if (readNowButton == null) {
        break missingId;
      }

      id = R.id.recommend_list;
      BaseRecyclerView recommendList = rootView.findViewById(id);
      if (recommendList == null) {
        break missingId;
      }

      id = R.id.recommend_name;
      TextView recommendName = rootView.findViewById(id);
      if (recommendName == null) {
        break missingId;
      }

      id = R.id.recommend_title;
      LinearLayout recommendTitle = rootView.findViewById(id);
      if (recommendTitle == null) {
        break missingId;
      }

      id = R.id.see_all_button;
      TextView seeAllButton = rootView.findViewById(id);
      if (seeAllButton == null) {
        break missingId;
      }

      id = R.id.show_introduce_button;
      ImageView showIntroduceButton = rootView.findViewById(id);
      if (showIntroduceButton == null) {
        break missingId;
      }

      id = R.id.tagRv;
      BaseRecyclerView tagRv = rootView.findViewById(id);
      if (tagRv == null) {
        break missingId;
      }

      id = R.id.viewAllButton;
      LinearLayout viewAllButton = rootView.findViewById(id);
      if (viewAllButton == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout. The emptyView field is filled with
      // binding_emptyView, not with the raw emptyView view.
      return new ActivityBookDetailBinding((LinearLayout) rootView, author, authorIv, browseQuantity,
          catalogContent, collectButton, collectButtonContent, collectButtonIcon, collectQuantity,
          coverListView, binding_emptyView, introduceContent, line, name, ongoing,
          readAndRemindTotal, readNowButton, recommendList, recommendName, recommendTitle,
          seeAllButton, showIntroduceButton, tagRv, viewAllButton);
    }
    // Reached only by a break. getResourceName turns the numeric id into a full package:type/entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
