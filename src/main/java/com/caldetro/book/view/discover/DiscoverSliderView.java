/*
 * Slider page for a book banner. getView inflates a layout holding one large image, loads the
 * book's cover into it, and passes the page to the BaseSliderView base class before returning it.
 */
package com.caldetro.book.view.discover;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.caldetro.book.R;
import com.caldetro.book.bean.ShelfBook;
import com.caldetro.book.util.DensityUtil;
import com.caldetro.book.util.TransformUtil;
import com.bumptech.glide.Glide;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

public class DiscoverSliderView extends BaseSliderView {

    private ShelfBook shelfBook;

    public DiscoverSliderView(Context context, ShelfBook shelfBook) {
        super(context);
        this.shelfBook = shelfBook;
    }

    @Override
    public View getView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_book_viewpager_item, null);
        ImageView target = v.findViewById(R.id.iv_lager_pic);
        // With a null book the page is still inflated and shown, but no image is loaded.
        if (null != shelfBook) {
            // The image is decoded at 345 by 450 dp converted to pixels.
            Glide.with(mContext).load(shelfBook.getImgUrl()).apply(TransformUtil.getShelfBannarOptions().override(DensityUtil.dip2px(345), DensityUtil.dip2px(450))).into(target);
        }

        // This runs on every getView, so each newly inflated page is passed to the base class.
        bindEventAndShow(v, null);
        return v;
    }


}
