package com.caldetro.book.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.caldetro.book.bean.NewBookComingBean;
import com.caldetro.book.util.DensityUtil;
import com.caldetro.book.view.discover.NewBookComingItemView;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;

/**
 * Announces subscribed coming-soon books that are now online, one swipeable page per book. "Later"
 * closes the dialog; "read now" closes it and the page opens the reader for its book.
 */
public class NewBookComingDialog extends Dialog {

    private final Context context;
    private final SliderLayout sliderLayout;

    public NewBookComingDialog(Context context, int themeResId, NewBookComingBean newBookComingBean) {
        super(context, themeResId);
        this.context = context;
        sliderLayout = new SliderLayout(context);
        // The pager does not measure its pages, so the slider gets the height of one book page.
        sliderLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(context, 440)));
        setContentView(sliderLayout);
        // 85% of screen width, for example 918 px on a 1080 px screen.
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f),
                WindowManager.LayoutParams.WRAP_CONTENT);
        setNewBookComingBean(newBookComingBean);
    }

    /**
     * Replaces the pages with one per book in the bean; the indicator shows only for several books.
     */
    public void setNewBookComingBean(NewBookComingBean newBookComingBean) {
        // Cleared first, so a second call replaces the pages instead of appending to them.
        sliderLayout.removeAllSliders();
        // A null bean or a null list leaves the slider empty.
        if (newBookComingBean == null || newBookComingBean.getData() == null) {
            return;
        }
        for (NewBookComingBean.DataBean dataBean : newBookComingBean.getData()) {
            NewBookComingItemView itemView = new NewBookComingItemView(context, dataBean);
            itemView.setLaterButtonOnClickListener(v -> dismiss());
            itemView.setReadNowButtonOnClickListener(v -> dismiss());
            sliderLayout.addSlider(itemView);
        }
        // Called after the pages are added, so they stay put until swiped.
        sliderLayout.stopAutoCycle();
        // An empty list also hides the indicator.
        sliderLayout.setIndicatorVisibility(newBookComingBean.getData().size() > 1
                ? PagerIndicator.IndicatorVisibility.Visible : PagerIndicator.IndicatorVisibility.Invisible);
    }
}
