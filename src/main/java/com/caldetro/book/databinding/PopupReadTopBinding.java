/*
 * Binds the popup_read_top layout, either by inflating it or by taking an existing tree. It
 * resolves fifteen required child views by ID into final fields next to the LinearLayout root.
 * inflate always finishes through bind, so both paths share the same ordered lookups and the same
 * NullPointerException naming the first missing ID. They also share the same root cast, which runs
 * last.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.caldetro.book.R;

/**
 * A view binding class for the layout file R.layout.popup_read_top.
 */
public final class PopupReadTopBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view under iv_back must be an AppCompatImageView or a subclass, or the assignment in
     * bind throws ClassCastException; the same holds for ivShare.
     */
    @NonNull
    public final AppCompatImageView ivBack;

    /**
     * Declared as plain ImageView, so any ImageView subclass under iv_book_img binds.
     */
    @NonNull
    public final ImageView ivBookImg;

    @NonNull
    public final AppCompatImageView ivShare;

    @NonNull
    public final LinearLayout llAddShelf;

    @NonNull
    public final LinearLayout llShare;

    @NonNull
    public final LinearLayout llSharePop;

    @NonNull
    public final RelativeLayout rlBook;

    @NonNull
    public final RelativeLayout rlShareTop;

    /**
     * Held as plain View, so a view of any type under status_bg binds without a cast error.
     */
    @NonNull
    public final View statusBg;

    /**
     * Declared as RelativeLayout, so only RelativeLayout and View methods are reachable through
     * this field.
     */
    @NonNull
    public final RelativeLayout toolbar;

    @NonNull
    public final TextView tvAdd;

    @NonNull
    public final TextView tvAuthorName;

    @NonNull
    public final TextView tvBookDetail;

    @NonNull
    public final TextView tvBookName;

    @NonNull
    public final TextView tvChapterNameTop;

    private PopupReadTopBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivBack,
            @NonNull ImageView ivBookImg, @NonNull AppCompatImageView ivShare,
            @NonNull LinearLayout llAddShelf, @NonNull LinearLayout llShare,
            @NonNull LinearLayout llSharePop, @NonNull RelativeLayout rlBook,
            @NonNull RelativeLayout rlShareTop, @NonNull View statusBg,
            @NonNull RelativeLayout toolbar, @NonNull TextView tvAdd,
            @NonNull TextView tvAuthorName, @NonNull TextView tvBookDetail,
            @NonNull TextView tvBookName, @NonNull TextView tvChapterNameTop) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivBookImg = ivBookImg;
        this.ivShare = ivShare;
        this.llAddShelf = llAddShelf;
        this.llShare = llShare;
        this.llSharePop = llSharePop;
        this.rlBook = rlBook;
        this.rlShareTop = rlShareTop;
        this.statusBg = statusBg;
        this.toolbar = toolbar;
        this.tvAdd = tvAdd;
        this.tvAuthorName = tvAuthorName;
        this.tvBookDetail = tvBookDetail;
        this.tvBookName = tvBookName;
        this.tvChapterNameTop = tvChapterNameTop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupReadTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupReadTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false returns the layout's own root, which bind needs, while the parent still supplies
        // fitting layout params; attaching is done below.
        View root = inflater.inflate(R.layout.popup_read_top, parent, false);
        // A true attachToParent with a null parent fails here, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupReadTopBinding bind(@NonNull View rootView) {
        // Set before every lookup, so after a break it names the view that was missing.
        int id;
        missingId: {
            // iv_back is checked first, so when it is absent it is the only ID reported, whatever
            // else is missing.
            id = R.id.iv_back;
            AppCompatImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_book_img;
            ImageView ivBookImg = rootView.findViewById(id);
            if (ivBookImg == null) {
                break missingId;
            }

            id = R.id.iv_share;
            AppCompatImageView ivShare = rootView.findViewById(id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.ll_add_shelf;
            LinearLayout llAddShelf = rootView.findViewById(id);
            if (llAddShelf == null) {
                break missingId;
            }

            id = R.id.ll_share;
            LinearLayout llShare = rootView.findViewById(id);
            if (llShare == null) {
                break missingId;
            }

            id = R.id.ll_share_pop;
            LinearLayout llSharePop = rootView.findViewById(id);
            if (llSharePop == null) {
                break missingId;
            }

            id = R.id.rl_book;
            RelativeLayout rlBook = rootView.findViewById(id);
            if (rlBook == null) {
                break missingId;
            }

            id = R.id.rl_share_top;
            RelativeLayout rlShareTop = rootView.findViewById(id);
            if (rlShareTop == null) {
                break missingId;
            }

            id = R.id.status_bg;
            View statusBg = rootView.findViewById(id);
            if (statusBg == null) {
                break missingId;
            }

            id = R.id.toolbar;
            RelativeLayout toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_add;
            TextView tvAdd = rootView.findViewById(id);
            if (tvAdd == null) {
                break missingId;
            }

            id = R.id.tv_author_name;
            TextView tvAuthorName = rootView.findViewById(id);
            if (tvAuthorName == null) {
                break missingId;
            }

            id = R.id.tv_book_detail;
            TextView tvBookDetail = rootView.findViewById(id);
            if (tvBookDetail == null) {
                break missingId;
            }

            id = R.id.tv_book_name;
            TextView tvBookName = rootView.findViewById(id);
            if (tvBookName == null) {
                break missingId;
            }

            id = R.id.tv_chapter_name_top;
            TextView tvChapterNameTop = rootView.findViewById(id);
            if (tvChapterNameTop == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all fifteen lookups pass, so a wrong root type
            // is reported only when every child exists.
            return new PopupReadTopBinding((LinearLayout) rootView, ivBack, ivBookImg, ivShare,
                    llAddShelf, llShare, llSharePop, rlBook, rlShareTop, statusBg, toolbar, tvAdd,
                    tvAuthorName, tvBookDetail, tvBookName, tvChapterNameTop);
        }
        // Produces the full resource name, for example one ending in :id/tv_chapter_name_top.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
