/*
 * Shows at most three recommended books, each drawn by a RecommendView. The book name,
 * last-chapter flag and discount message set through the setters are passed to every item on bind.
 * The setters do not refresh the list, so they only affect items bound afterwards.
 */
package com.caldetro.book.adapter;

import android.content.Context;
import android.view.View;

import com.caldetro.book.base.BaseAdapter;
import com.caldetro.book.base.BaseViewHolder;
import com.caldetro.book.bean.RecommendBean;
import com.caldetro.book.view.RecommendView;

import java.util.List;

public class RecommendReadAdapter extends BaseAdapter<List<RecommendBean.RecommendedBean.ContentBeanX>> {

    /**
     * Forwarded unchanged to each RecommendView, together with bookName and discountMsg.
     */
    private boolean lastChapter;
    public void setLastChapter(boolean lastChapter) {
        this.lastChapter = lastChapter;
    }


    private RecommendBean.DiscountMsgBean discountMsg;
    public void setDiscountMsg(RecommendBean.DiscountMsgBean discountMsg) {
        this.discountMsg = discountMsg;
    }

    private String bookName;
    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public RecommendReadAdapter(Context context, List<RecommendBean.RecommendedBean.ContentBeanX> data) {
        super(context, data);
    }

    @Override
    protected View createView(int viewType) {
        return new RecommendView(getAdapterContext());
    }

    @Override
    public void bindData(BaseViewHolder<View> holder, int position) {
        ((RecommendView) holder.itemView).bindData(getAdapterData().get(position), position,bookName,lastChapter,discountMsg);
    }

    @Override
    public int getItemCount() {
        // Caps the row count at three. For example, 5 recommendations give 3 rows and 2 give 2.
        if (getAdapterData().size()>3){
            return 3;
        }else {
            return getAdapterData().size();
        }
    }



}
