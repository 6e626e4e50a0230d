/*
 * Shows a bottom sheet of recommended books in a horizontal gallery and keeps a book name and
 * introduction in sync with the item the gallery settles on. initChapterData stores a
 * RecommendedBean, fills the adapter and picks a starting index. After that, each idle scroll
 * reads the layout manager's selected position into currentPosition and calls initBookDetail to
 * refresh the text. currentPosition and bookDetailData are shared by the scroll callback, the text
 * refresh and the read button, which hands the selected item to the caller's OnItemClickListener.
 * setListener uses the adapter and layout manager built in initData, so initData has to run first.
 */
package com.caldetro.book.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetro.book.R;
import com.caldetro.book.adapter.PushBookAdapter;
import com.caldetro.book.base.baseview.recyclerinterface.RecyclerViewOnItemClickListener;
import com.caldetro.book.bean.RecommendBean;
import com.caldetro.book.listener.OnItemClickListener;
import com.caldetro.book.util.StringUtil;
import com.caldetro.book.view.detail.GalleryLayoutManager;
import com.caldetro.book.view.detail.ScaleTransformer;

import java.util.List;

public class PushBookDialog extends BaseDialog {


    private ImageView iv_close;
    private TextView bookName;
    private TextView tipMsz;
    private RecyclerView productRv;
    private TextView readBtn;
    private PushBookAdapter adapter;
    private GalleryLayoutManager galleryLayoutManager;

    public PushBookDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_push_book);
    }

    @Override
    protected void setWindows() {
        // Clearing the decor padding lets the width set below reach the screen edges.
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 设置窗口背景色为全透明
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setNavigationBarColor(Color.WHITE);
        getWindow().setWindowAnimations(R.style.anim_bottom_popwindow);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is the default display's full width, so the sheet spans the screen, while the
        // height stays whatever the attributes already held.
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(lp);
    }

    /**
     * Replaces the close icon's click handler, including the one setListener installs. It must be
     * called after initView has looked up iv_close.
     */
    public void setCancelListener(View.OnClickListener listener) {
        iv_close.setOnClickListener(listener);
    }

    @Override
    protected void initView() {

        iv_close = findViewById(R.id.iv_close);

        productRv = findViewById(R.id.productRv);
        readBtn = findViewById(R.id.readBtn);
        tipMsz = findViewById(R.id.tipMsz);
        bookName = findViewById(R.id.bookName);


    }

    @Override
    protected void initData() {

        adapter = new PushBookAdapter();
        adapter.setContext(mContext);
        // The layout manager is attached to productRv before the adapter is set. Its selected
        // position is what the idle-scroll callback later reads.
        galleryLayoutManager = new GalleryLayoutManager(RecyclerView.HORIZONTAL);

        galleryLayoutManager.attach(productRv);
        galleryLayoutManager.setItemTransformer(new ScaleTransformer());

        productRv.setAdapter(adapter);



    }

    @Override
    protected void setListener() {
        setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ((Activity) mContext).finish();
            }
        });

        adapter.setOnItemClickListener(new RecyclerViewOnItemClickListener<RecommendBean.RecommendedBean.ContentBeanX>() {
            @Override
            public void onClick(int position, RecommendBean.RecommendedBean.ContentBeanX info) {
                // Tapping an item only scrolls the gallery toward it. The text fields change
                // later, when that scroll goes idle.
                if (productRv == null) {
                    return;
                }
                productRv.smoothScrollToPosition(position);
            }
        });

        productRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {// 滚动停止时更新当前选中的书籍信息
                    // currentPosition stays -1 until initChapterData has loaded a non-empty list,
                    // so scrolls before that leave the text untouched.
                    if (currentPosition == -1) {
                        return;
                    }
                    currentPosition = galleryLayoutManager.getCurSelectedPosition();
                    initBookDetail();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private RecommendBean.RecommendedBean bookDetailData;

    /**
     * Shows the book name and introduction of the item at currentPosition. It returns without
     * changes when there is no data or an empty list, or when the index is past the end, for
     * example currentPosition 3 with three items.
     */
    private void initBookDetail() {
        if (bookDetailData == null) return;
        List<RecommendBean.RecommendedBean.ContentBeanX> chapterDetailsList = bookDetailData.getContent();
        if (chapterDetailsList == null || chapterDetailsList.size() == 0) {
            return;
        }
        if (chapterDetailsList.size() <= currentPosition) {
            return;
        }
        RecommendBean.RecommendedBean.ContentBeanX recommendedBean = chapterDetailsList.get(currentPosition);
        bookName.setText(recommendedBean.getBook().getName());
        // When StringUtil.isNull reports the introduction as empty, the field is cleared so the
        // previous book's introduction does not stay on screen.
        if (!StringUtil.isNull(recommendedBean.getIntroduce())) {
            String intro = StringUtil.replaceLine(recommendedBean.getIntroduce());
            tipMsz.setText(intro);
        } else {
            tipMsz.setText("");
        }
    }

    /**
     * Index into bookDetailData's content list of the book shown in the text fields; -1 means no
     * non-empty list has been loaded yet.
     */
    private int currentPosition = -1;

    /**
     * Installs the read button handler. It passes the caller the content item at currentPosition
     * together with that index and the clicked view. It does nothing while no data or only an
     * empty list is stored.
     */
    public void onItemClickListener(final OnItemClickListener onClickListener) {
        readBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bookDetailData == null) return;
                List<RecommendBean.RecommendedBean.ContentBeanX> chapterDetailsList = bookDetailData.getContent();
                if (chapterDetailsList == null || chapterDetailsList.size() == 0) {
                    return;
                }
                // The index is the one last set by initChapterData or by an idle scroll, so the
                // item handed out matches the book whose name is shown.
                RecommendBean.RecommendedBean.ContentBeanX recommendedBean = bookDetailData.getContent().get(currentPosition);
                onClickListener.onItemClickListener(recommendedBean, currentPosition, v);
            }
        });
    }



    /**
     * Keeps the data even when its list is empty. A non-empty list replaces the adapter's dataSet,
     * so the gallery shows the same items the read button picks from.
     */
    public void initChapterData(String bookId, RecommendBean.RecommendedBean bookDetailData) {
        // A null argument leaves the earlier data, adapter contents and position unchanged.
        if (bookDetailData == null){
            return;
        }
        this.bookDetailData = bookDetailData;
        List<RecommendBean.RecommendedBean.ContentBeanX> content = bookDetailData.getContent();
        if (content == null || content.size() == 0) {
            return;
        }
        // Clearing before addAll replaces the items rather than appending, so a second load does
        // not duplicate books.
        adapter.dataSet.clear();
        adapter.dataSet.addAll(content);
        adapter.notifyDataSetChanged();

        // 默认选中第二本，只有一本时选中第一本
        currentPosition = content.size() > 1 ? 1 : 0;
        initBookDetail();
        // post runs the scroll after the current message, giving the RecyclerView a chance to lay
        // out the new items. For example, with 3 books it scrolls to index 1; the idle-scroll
        // callback then refills the text fields for the item it settles on.
        productRv.post(() -> productRv.smoothScrollToPosition(currentPosition));
    }


}
