/*
 * Shows a shelf's books as a single-row, auto-cycling image carousel inside a vlayout
 * DelegateAdapter. setData stores the new shelf and flags a rebuild. The next bind then configures
 * the SliderLayout, refills it with one slide per book, places the page indicator and registers
 * this adapter for page changes. Tapping a slide reads that slide's book back and passes it to the
 * shelf click listener.
 */
package com.caldetro.book.adapter.discover;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.caldetro.book.R;
import com.caldetro.book.bean.BaseShelf;
import com.caldetro.book.bean.ShelfBook;
import com.caldetro.book.listener.OnShelfViewClickListener;
import com.caldetro.book.util.DensityUtil;
import com.caldetro.book.util.LayoutSettingUtils;
import com.caldetro.book.view.discover.DiscoverSliderView;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.util.List;

public class BannerComponentAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> implements ViewPagerEx.OnPageChangeListener {

    /**
     * Starts true and is set true again by setData; it is cleared after the slider is rebuilt.
     * Later binds with no new data, such as the row scrolling back into view, therefore leave the
     * running carousel as it is.
     */
    private boolean isRefresh = true;
    private Context context;
    private BaseShelf baseShelf;
    private OnShelfViewClickListener mOnShelfViewClickListener;


    public BannerComponentAdapter(Context context, BaseShelf baseShelf, OnShelfViewClickListener onShelfViewClickListener) {
        this.context = context;
        this.baseShelf = baseShelf;
        this.mOnShelfViewClickListener = onShelfViewClickListener;
    }

    public void setData(BaseShelf baseShelf) {
        this.baseShelf = baseShelf;
        isRefresh = true;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    /**
     * The whole carousel is a single row, whatever the number of books.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_carousel_view, parent, false);
        return new CarouselViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CarouselViewHolder carouselViewHolder = (CarouselViewHolder) holder;
        // The slider is rebuilt only when new data has arrived since the last bind.
        if (isRefresh) {
            initSlider(carouselViewHolder.sliderLayout);
            fullData(baseShelf.list, carouselViewHolder.sliderLayout);
            // The indicator gets a 144dp top and 6dp bottom margin, which moves it down from its
            // preset top-centre place.
            LayoutSettingUtils.setMargin(carouselViewHolder.sliderLayout.getPagerIndicator(),
                    DensityUtil.dip2px(0),
                    DensityUtil.dip2px(144),
                    DensityUtil.dip2px(0),
                    DensityUtil.dip2px(6));
            isRefresh = false;
            // Removing before adding keeps this adapter from being registered twice on the same
            // SliderLayout.
            carouselViewHolder.sliderLayout.removeOnPageChangeListener(this);
            carouselViewHolder.sliderLayout.addOnPageChangeListener(this);
        }
    }


    /**
     * Each slide stays 6000 ms, with small 4dp oval indicators. Auto-cycling runs only when there
     * is more than one book; with one book it is stopped.
     */
    public void initSlider(SliderLayout s) {
        s.setPresetTransformer(SliderLayout.Transformer.Default);
        s.setPresetIndicator(SliderLayout.PresetIndicators.Center_Top);
        s.setCustomAnimation(new DescriptionAnimation());
        s.setDuration(6000);
        s.getPagerIndicator().setDefaultIndicatorShape(PagerIndicator.Shape.Oval);
        s.getPagerIndicator().setDefaultIndicatorSize(4, 4, PagerIndicator.Unit.DP);
        if (baseShelf.list.size() > 1) {
            s.startAutoCycle();
        } else {
            s.stopAutoCycle();
        }
    }

    /**
     * All existing slides are removed first, so repeated rebuilds replace the slides instead of
     * stacking them.
     */
    public void fullData(List<ShelfBook> list, SliderLayout sliderLayout) {

        sliderLayout.removeAllSliders();

        for (int i = 0; i < list.size(); i++) {
            ShelfBook shelfBook = list.get(i);
            DiscoverSliderView defaultSliderView = new DiscoverSliderView(context, shelfBook);
            // Each slide is captioned with the book's name, and its image is centre-cropped.
            defaultSliderView
                    .description(shelfBook.getName())
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                    .setOnSliderClickListener(baseSliderView -> {
                        // A tap does nothing if the slide carries no book or no shelf listener is
                        // set.
                        Bundle bundle = baseSliderView.getBundle();
                        ShelfBook book = (ShelfBook) bundle.getSerializable("book");
                        if (book != null) {
                            if (mOnShelfViewClickListener != null) {
                                mOnShelfViewClickListener.onBookItemClick(book);
                            }
                        }
                    });
            // the click listener reads the book back from this bundle
            defaultSliderView.bundle(new Bundle());
            defaultSliderView.getBundle()
                    .putSerializable("book", shelfBook);
            sliderLayout.addSlider(defaultSliderView);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Holds the SliderLayout found under bannerContainer in the inflated carousel layout.
     */
    private class CarouselViewHolder extends RecyclerView.ViewHolder {
        private SliderLayout sliderLayout;

        public CarouselViewHolder(View itemView) {
            super(itemView);
            sliderLayout = itemView.findViewById(R.id.bannerContainer);
        }
    }
}
