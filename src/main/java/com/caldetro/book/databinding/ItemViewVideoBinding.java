/*
 * Binds a video-row layout: book name and its layout, tag text, play button, cover image and its
 * container, duration text, and an MmsVideoView player. inflate hands the tree to bind, which
 * checks each required child by ID and builds a holder whose fields are all final. total is the
 * RelativeLayout root itself. Unlike the other rows, the root cast that fills total happens
 * partway through the lookups, so a wrong root type is detected before the last four children are
 * checked.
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
import com.lodz.android.mmsplayer.impl.MmsVideoView;

/**
 * The nine public references stay fixed for the life of the binding and all belong to one inflated
 * tree.
 */
public final class ItemViewVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final LinearLayout llBookName;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final TextView tagsName;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final RelativeLayout total;

  @NonNull
  public final ImageView videoCover;

  @NonNull
  public final RelativeLayout videoCoverTotal;

  @NonNull
  public final TextView videoTime;

  /**
   * The player view from the mmsplayer library, found by ID like the other children.
   */
  @NonNull
  public final MmsVideoView videoView;

  private ItemViewVideoBinding(@NonNull RelativeLayout rootView, @NonNull TextView bookName,
      @NonNull LinearLayout llBookName, @NonNull ImageView playButton, @NonNull TextView tagsName,
      @NonNull RelativeLayout total, @NonNull ImageView videoCover,
      @NonNull RelativeLayout videoCoverTotal, @NonNull TextView videoTime,
      @NonNull MmsVideoView videoView) {
    this.rootView = rootView;
    this.bookName = bookName;
    this.llBookName = llBookName;
    this.playButton = playButton;
    this.tagsName = tagsName;
    this.total = total;
    this.videoCover = videoCover;
    this.videoCoverTotal = videoCoverTotal;
    this.videoTime = videoTime;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached row with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Adding happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_view_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewVideoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Order: name, llBookName, play button, tags, then the total cast, cover, cover container,
      // time and player. Each ID is set before its lookup, so the failing one is reported.
      id = R.id.book_name;
      TextView bookName = rootView.findViewById(id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.ll_book_name;
      LinearLayout llBookName = rootView.findViewById(id);
      if (llBookName == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.tags_name;
      TextView tagsName = rootView.findViewById(id);
      if (tagsName == null) {
        break missingId;
      }

      // Cast placed mid-sequence. If the root is not a RelativeLayout, ClassCastException is
      // thrown here, even when a later child such as video_view is also missing.
      RelativeLayout total = (RelativeLayout) rootView;

      id = R.id.video_cover;
      ImageView videoCover = rootView.findViewById(id);
      if (videoCover == null) {
        break missingId;
      }

      id = R.id.video_cover_total;
      RelativeLayout videoCoverTotal = rootView.findViewById(id);
      if (videoCoverTotal == null) {
        break missingId;
      }

      id = R.id.video_time;
      TextView videoTime = rootView.findViewById(id);
      if (videoTime == null) {
        break missingId;
      }

      // The last lookup. If only the player is absent, the break leaves id equal to
      // R.id.video_view.
      id = R.id.video_view;
      MmsVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      return new ItemViewVideoBinding((RelativeLayout) rootView, bookName, llBookName, playButton,
          tagsName, total, videoCover, videoCoverTotal, videoTime, videoView);
    }
    // Names the failing view in the message through getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
