/*
 * Binds twenty views of the home_tab_layout layout under a RelativeLayout root. They form five
 * groups (discover, library, mine, rank, signIn), and each group has one TextView, one ImageView,
 * one RelativeLayout and one LinearLayout. inflate passes the root to bind, which looks up all
 * twenty views by ID in a fixed order. It builds the instance only when every view is found;
 * otherwise it throws, naming the first missing ID. The fields are final, so the bound views
 * cannot change after binding.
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

public final class HomeTabLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * These are the discover group fields, one of each of the four view types. The library, mine,
   * rank and signIn groups repeat this shape.
   */
  @NonNull
  public final TextView discoverContent;

  @NonNull
  public final ImageView discoverIcon;

  @NonNull
  public final RelativeLayout discoverIconBackground;

  @NonNull
  public final LinearLayout discoverTotal;

  @NonNull
  public final TextView libraryContent;

  @NonNull
  public final ImageView libraryIcon;

  @NonNull
  public final RelativeLayout libraryIconBackground;

  @NonNull
  public final LinearLayout libraryTotal;

  @NonNull
  public final TextView mineContent;

  @NonNull
  public final ImageView mineIcon;

  @NonNull
  public final RelativeLayout mineIconBackground;

  @NonNull
  public final LinearLayout mineTotal;

  /**
   * The rank and signIn groups come from camelCase resource IDs such as rankBg, while the other
   * three groups use snake_case IDs such as mine_icon. Field names are camelCase either way.
   */
  @NonNull
  public final RelativeLayout rankBg;

  @NonNull
  public final TextView rankContent;

  @NonNull
  public final ImageView rankIv;

  @NonNull
  public final LinearLayout rankLayout;

  @NonNull
  public final RelativeLayout signInBg;

  @NonNull
  public final TextView signInContent;

  @NonNull
  public final ImageView signInIv;

  @NonNull
  public final LinearLayout signInLayout;

  /**
   * Parameters are positional and several share a type (five TextViews, five ImageViews, and so
   * on), so the call in bind must keep exactly this order. Swapping two same-typed arguments still
   * compiles but binds the wrong view.
   */
  private HomeTabLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView discoverContent, @NonNull ImageView discoverIcon,
      @NonNull RelativeLayout discoverIconBackground, @NonNull LinearLayout discoverTotal,
      @NonNull TextView libraryContent, @NonNull ImageView libraryIcon,
      @NonNull RelativeLayout libraryIconBackground, @NonNull LinearLayout libraryTotal,
      @NonNull TextView mineContent, @NonNull ImageView mineIcon,
      @NonNull RelativeLayout mineIconBackground, @NonNull LinearLayout mineTotal,
      @NonNull RelativeLayout rankBg, @NonNull TextView rankContent, @NonNull ImageView rankIv,
      @NonNull LinearLayout rankLayout, @NonNull RelativeLayout signInBg,
      @NonNull TextView signInContent, @NonNull ImageView signInIv,
      @NonNull LinearLayout signInLayout) {
    this.rootView = rootView;
    this.discoverContent = discoverContent;
    this.discoverIcon = discoverIcon;
    this.discoverIconBackground = discoverIconBackground;
    this.discoverTotal = discoverTotal;
    this.libraryContent = libraryContent;
    this.libraryIcon = libraryIcon;
    this.libraryIconBackground = libraryIconBackground;
    this.libraryTotal = libraryTotal;
    this.mineContent = mineContent;
    this.mineIcon = mineIcon;
    this.mineIconBackground = mineIconBackground;
    this.mineTotal = mineTotal;
    this.rankBg = rankBg;
    this.rankContent = rankContent;
    this.rankIv = rankIv;
    this.rankLayout = rankLayout;
    this.signInBg = signInBg;
    this.signInContent = signInContent;
    this.signInIv = signInIv;
    this.signInLayout = signInLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object bind received, cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static HomeTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params from parent without
    // adding it. addView below then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so when any check breaks out, the error path names
    // that view's ID. With twenty lookups in sequence, a layout missing several views reports only
    // the first in this order.
    missingId: {
      id = R.id.discover_content;
      TextView discoverContent = rootView.findViewById(id);
      if (discoverContent == null) {
        break missingId;
      }

      id = R.id.discover_icon;
      ImageView discoverIcon = rootView.findViewById(id);
      if (discoverIcon == null) {
        break missingId;
      }

      id = R.id.discover_icon_background;
      RelativeLayout discoverIconBackground = rootView.findViewById(id);
      if (discoverIconBackground == null) {
        break missingId;
      }

      id = R.id.discover_total;
      LinearLayout discoverTotal = rootView.findViewById(id);
      if (discoverTotal == null) {
        break missingId;
      }

      id = R.id.library_content;
      TextView libraryContent = rootView.findViewById(id);
      if (libraryContent == null) {
        break missingId;
      }

      id = R.id.library_icon;
      ImageView libraryIcon = rootView.findViewById(id);
      if (libraryIcon == null) {
        break missingId;
      }

      id = R.id.library_icon_background;
      RelativeLayout libraryIconBackground = rootView.findViewById(id);
      if (libraryIconBackground == null) {
        break missingId;
      }

      id = R.id.library_total;
      LinearLayout libraryTotal = rootView.findViewById(id);
      if (libraryTotal == null) {
        break missingId;
      }

      id = R.id.mine_content;
      TextView mineContent = rootView.findViewById(id);
      if (mineContent == null) {
        break missingId;
      }

      id = R.id.mine_icon;
      ImageView mineIcon = rootView.findViewById(id);
      if (mineIcon == null) {
        break missingId;
      }

      id = R.id.mine_icon_background;
      RelativeLayout mineIconBackground = rootView.findViewById(id);
      if (mineIconBackground == null) {
        break missingId;
      }

      id = R.id.mine_total;
      LinearLayout mineTotal = rootView.findViewById(id);
      if (mineTotal == null) {
        break missingId;
      }

      id = R.id.rankBg;
      RelativeLayout rankBg = rootView.findViewById(id);
      if (rankBg == null) {
        break missingId;
      }

      id = R.id.rankContent;
      TextView rankContent = rootView.findViewById(id);
      if (rankContent == null) {
        break missingId;
      }

      id = R.id.rankIv;
      ImageView rankIv = rootView.findViewById(id);
      if (rankIv == null) {
        break missingId;
      }

      id = R.id.rankLayout;
      LinearLayout rankLayout = rootView.findViewById(id);
      if (rankLayout == null) {
        break missingId;
      }

      // The signIn group is checked last, so one of its views is reported only if every earlier
      // view is present.
      id = R.id.signInBg;
      RelativeLayout signInBg = rootView.findViewById(id);
      if (signInBg == null) {
        break missingId;
      }

      id = R.id.signInContent;
      TextView signInContent = rootView.findViewById(id);
      if (signInContent == null) {
        break missingId;
      }

      id = R.id.signInIv;
      ImageView signInIv = rootView.findViewById(id);
      if (signInIv == null) {
        break missingId;
      }

      id = R.id.signInLayout;
      LinearLayout signInLayout = rootView.findViewById(id);
      if (signInLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order: root first, then the four views of
      // each group in turn.
      return new HomeTabLayoutBinding((RelativeLayout) rootView, discoverContent, discoverIcon,
          discoverIconBackground, discoverTotal, libraryContent, libraryIcon, libraryIconBackground,
          libraryTotal, mineContent, mineIcon, mineIconBackground, mineTotal, rankBg, rankContent,
          rankIv, rankLayout, signInBg, signInContent, signInIv, signInLayout);
    }
    // getResourceName gives the full resource name, for example one ending in id/signInLayout if
    // only that last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
