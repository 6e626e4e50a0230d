/*
 * Slider page announcing a new book. getView inflates a fresh binding and fills it from the data
 * bean: the name, the description and the cover loaded through Glide. Each of its two buttons
 * first calls an optional listener set by the owner and then does its own work. Read-now opens the
 * reader for the bean's book, and both buttons finish by calling preventDuplicateClicks on the
 * tapped view. Both listener fields are read only when a tap happens.
 */
package com.caldetro.book.view.discover;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.caldetro.book.bean.NewBookComingBean;
import com.caldetro.book.databinding.ItemViewNewBookComingBinding;
import com.caldetro.book.ui.ActivityUtils;
import com.caldetro.book.util.ViewExtensionUtils;
import com.bumptech.glide.Glide;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

public class NewBookComingItemView extends BaseSliderView {

    /**
     * This is replaced on each getView call, so it always points at the most recently created
     * page.
     */
    private ItemViewNewBookComingBinding viewBinding;
    private NewBookComingBean.DataBean dataBean;
    /**
     * Kept for inflation and for the Activity cast in the read-now handler.
     */
    private Context context;

    private View.OnClickListener laterButtonOnClickListener;
    private View.OnClickListener readNowButtonOnClickListener;

    public NewBookComingItemView(Context context, NewBookComingBean.DataBean dataBean) {
        super(context);
        this.context = context;
        this.dataBean = dataBean;
    }


    @Override
    public View getView() {
        viewBinding = ItemViewNewBookComingBinding.inflate(LayoutInflater.from(context));

        viewBinding.bookName.setText(dataBean.getBookName());
        viewBinding.bookDetail.setText(dataBean.getDescription());
        Glide.with(context).load(dataBean.getPicUrl()).into(viewBinding.bookCover);
        viewBinding.laterButton.setOnClickListener(v -> {
            if (laterButtonOnClickListener != null) {
                laterButtonOnClickListener.onClick(v);
            }
            // This runs after the owner's listener, so that handler has already seen this tap.
            ViewExtensionUtils.preventDuplicateClicks(v);

        });
        viewBinding.readNowButton.setOnClickListener(v -> {
            if (readNowButtonOnClickListener != null) {
                readNowButtonOnClickListener.onClick(v);
            }
            // The cast throws unless the constructor was given an Activity. The reader opens
            // whether or not a listener is set.
            ActivityUtils.goReadActivity((Activity) context, dataBean.getBookName(), dataBean.getBookId(), "0");

            ViewExtensionUtils.preventDuplicateClicks(v);

        });


        // The root is passed to the slider base class first, and then the same root is returned.
        bindEventAndShow(viewBinding.getRoot(), null);
        return viewBinding.getRoot();
    }

    public void setLaterButtonOnClickListener(View.OnClickListener laterButtonOnClickListener) {
        this.laterButtonOnClickListener = laterButtonOnClickListener;
    }

    public void setReadNowButtonOnClickListener(View.OnClickListener readNowButtonOnClickListener) {
        this.readNowButtonOnClickListener = readNowButtonOnClickListener;
    }
}
