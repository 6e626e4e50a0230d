/*
 * Binds the activity_base_read layout. Its ChapterDrawerLayout root contains a LoadView, a
 * ReadView, an AutoPollReadView and a TextView. bind casts the root first, then resolves the four
 * children by id in order, and builds the holder only when all are found; otherwise it throws with
 * the name of the first missing id. inflate feeds bind a freshly inflated tree and attaches it to
 * the parent only on request.
 */
package com.caldetro.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;
import com.caldetro.book.reader.read_page.ReadView;
import com.caldetro.book.reader.read_view.AutoPollReadView;
import com.caldetro.book.reader.read_view.ChapterDrawerLayout;
import com.caldetro.book.view.LoadView;

public final class ActivityBaseReadBinding implements ViewBinding {
  @NonNull
  private final ChapterDrawerLayout rootView;

  /**
   * This is the same object as the root, because bind fills it from a cast of the root rather than
   * from a lookup.
   */
  @NonNull
  public final ChapterDrawerLayout drawerReadParent;

  @NonNull
  public final LoadView loadView;

  @NonNull
  public final ReadView readView;

  @NonNull
  public final AutoPollReadView scrollReadView;

  @NonNull
  public final TextView tvPageBg;

  private ActivityBaseReadBinding(@NonNull ChapterDrawerLayout rootView,
      @NonNull ChapterDrawerLayout drawerReadParent, @NonNull LoadView loadView,
      @NonNull ReadView readView, @NonNull AutoPollReadView scrollReadView,
      @NonNull TextView tvPageBg) {
    this.rootView = rootView;
    this.drawerReadParent = drawerReadParent;
    this.loadView = loadView;
    this.readView = readView;
    this.scrollReadView = scrollReadView;
    this.tvPageBg = tvPageBg;
  }

  @Override
  @NonNull
  public ChapterDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so parent only provides layout parameters. A true
    // attachToParent requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_base_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseReadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    ChapterDrawerLayout drawerReadParent = (ChapterDrawerLayout) rootView;
    int id;
    // The root cast above runs before any lookup, so a root of another type fails with
    // ClassCastException even when every child exists. Inside the block, the first null lookup
    // breaks out with id naming that view.
    missingId: {
      id = R.id.load_view;
      LoadView loadView = rootView.findViewById(id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.read_view;
      ReadView readView = rootView.findViewById(id);
      if (readView == null) {
        break missingId;
      }

      id = R.id.scroll_read_view;
      AutoPollReadView scrollReadView = rootView.findViewById(id);
      if (scrollReadView == null) {
        break missingId;
      }

      id = R.id.tv_page_bg;
      TextView tvPageBg = rootView.findViewById(id);
      if (tvPageBg == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside drawerReadParent, so getRoot() and
      // drawerReadParent return the same instance.
      return new ActivityBaseReadBinding((ChapterDrawerLayout) rootView, drawerReadParent, loadView,
          readView, scrollReadView, tvPageBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
