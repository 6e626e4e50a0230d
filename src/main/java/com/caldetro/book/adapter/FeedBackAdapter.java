/*
 * Supplies UploadIconItemView rows for a list of upload images. Each new row gets the upload and
 * delete listeners stored here. getItemView copies the current listener references into each view
 * it creates, so the setters must be called before rows are created; later calls don't reach rows
 * that already exist.
 */
package com.caldetro.book.adapter;

import android.content.Context;

import com.caldetro.book.base.baseview.BaseRecyclerAdapter;
import com.caldetro.book.base.baseview.recyclerinterface.RecyclerViewOnItemClickListener;
import com.caldetro.book.bean.UploadIconBean;
import com.caldetro.book.databinding.ItemViewUploadIconBinding;
import com.caldetro.book.view.mine.UploadIconItemView;

import java.util.List;

public class FeedBackAdapter extends BaseRecyclerAdapter<UploadIconBean, UploadIconItemView, ItemViewUploadIconBinding> {

    private RecyclerViewOnItemClickListener<UploadIconBean> uploadIconOnClickListener;
    private RecyclerViewOnItemClickListener<UploadIconBean> deleteIconOnClickListener;

    @Override
    public UploadIconItemView getItemView(Context context) {
        UploadIconItemView uploadIconItemView = new UploadIconItemView(context);
        uploadIconItemView.setUploadIconOnClickListener(uploadIconOnClickListener);
        uploadIconItemView.setDeleteIconOnClickListener(deleteIconOnClickListener);
        return uploadIconItemView;
    }

    @Override
    public void setDataSet(List<UploadIconBean> dataSet) {
        // Keeps the caller's list reference rather than a copy, then redraws every row.
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }

    public void setUploadIconOnClickListener(RecyclerViewOnItemClickListener<UploadIconBean> uploadIconOnClickListener) {
        this.uploadIconOnClickListener = uploadIconOnClickListener;
    }

    public void setDeleteIconOnClickListener(RecyclerViewOnItemClickListener<UploadIconBean> deleteIconOnClickListener) {
        this.deleteIconOnClickListener = deleteIconOnClickListener;
    }
}
