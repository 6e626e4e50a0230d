/*
 * Binds one UploadIconBean to a recycled row and switches the row between the add state and the
 * uploaded state. initView registers both click handlers once, and each bindView swaps in the bean
 * and position they report. A click does nothing until a listener is set and a bean has been
 * bound.
 */
package com.caldetro.book.view.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.caldetro.book.base.baseview.BaseItemView;
import com.caldetro.book.base.baseview.recyclerinterface.RecyclerViewOnItemClickListener;
import com.caldetro.book.bean.UploadIconBean;
import com.caldetro.book.databinding.ItemViewUploadIconBinding;
import com.caldetro.book.util.TransformUtil;

/**
 * One screenshot slot of the feedback form. An empty slot (no uploaded URL) shows the add icon;
 * an uploaded one shows its image, the picked local file when known, and a delete button. Both
 * listeners get the slot's position and bean.
 */
public class UploadIconItemView extends BaseItemView<UploadIconBean, ItemViewUploadIconBinding> {

    private RecyclerViewOnItemClickListener<UploadIconBean> uploadIconOnClickListener;
    private RecyclerViewOnItemClickListener<UploadIconBean> deleteIconOnClickListener;
    private UploadIconBean data;
    private int position;

    public UploadIconItemView(Context context) {
        super(context);
    }

    @Override
    protected ItemViewUploadIconBinding getViewBinding() {
        return ItemViewUploadIconBinding.inflate(layoutInflater);
    }

    @Override
    protected void initView() {
        viewBinding.uploadIcon.setOnClickListener(v -> {
            if (uploadIconOnClickListener != null && data != null) {
                uploadIconOnClickListener.onClick(position, data);
            }
        });
        viewBinding.deleteIcon.setOnClickListener(v -> {
            if (deleteIconOnClickListener != null && data != null) {
                deleteIconOnClickListener.onClick(position, data);
            }
        });
    }

    @Override
    public void bindView(UploadIconBean data, int position) {
        // Kept so the handlers from initView report the latest bound bean; data must be non-null,
        // since getIconUrl is called on it.
        this.data = data;
        this.position = position;
        if (TextUtils.isEmpty(data.getIconUrl())) {
            // Cancels any Glide load still pending from an earlier bean on this recycled row, so
            // it cannot replace the add icon after it is set.
            Glide.with(context).clear(viewBinding.uploadIcon);
            viewBinding.uploadIcon.setImageResource(android.R.drawable.ic_menu_add);
            viewBinding.deleteIcon.setVisibility(View.GONE);
        } else {
            // The picked local file is preferred when present, so a fresh pick shows without
            // fetching the uploaded URL; otherwise the remote URL is loaded.
            Object source = data.getLocalIconUrl() != null ? data.getLocalIconUrl() : data.getIconUrl();
            Glide.with(context).load(source).apply(TransformUtil.getMediumBookRoundOptions()).into(viewBinding.uploadIcon);
            viewBinding.deleteIcon.setVisibility(View.VISIBLE);
        }
    }

    public void setUploadIconOnClickListener(RecyclerViewOnItemClickListener<UploadIconBean> uploadIconOnClickListener) {
        this.uploadIconOnClickListener = uploadIconOnClickListener;
    }

    public void setDeleteIconOnClickListener(RecyclerViewOnItemClickListener<UploadIconBean> deleteIconOnClickListener) {
        this.deleteIconOnClickListener = deleteIconOnClickListener;
    }
}
