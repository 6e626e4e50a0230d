// Small working replacement for MagicIndicator's CommonNavigator (not served here), written from the
// app's callers (LibraryFragment, DiscoverRootFragment, and RechargeActivity through its
// AppCommonNavigator subclass). A tab strip: one title view per adapter item in a row (scrollable,
// or sharing the width in adjust mode) with the adapter's indicator drawn underneath. Page events
// select/deselect the titles, move the indicator and keep the selected title in view.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private FrameLayout indicatorContainer;
    private IPagerIndicator indicator;
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private final List<PositionData> positionDataList = new ArrayList<>();
    private int totalCount;
    private int currentIndex;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private float lastOffsetSum;
    /** Titles already told they are deselected, so they are told only once. */
    private final SparseBooleanArray deselectedItems = new SparseBooleanArray();

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            resetCount();
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    /** In adjust mode the titles share the strip's width (by title weight) instead of scrolling. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            resetCount();
            // Views are built on attach; once they exist, a new adapter rebuilds them.
            if (titleContainer != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            totalCount = 0;
            init();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    private void resetCount() {
        totalCount = adapter.getCount();
        deselectedItems.clear();
    }

    /** (Re)builds the strip: titles on top of the indicator, inside a scroller unless in adjust mode. */
    private void init() {
        removeAllViews();
        FrameLayout content = new FrameLayout(getContext());
        if (adjustMode) {
            scrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // The indicator container is always added before the title row, so the indicator is always
        // drawn under the titles; the library's CommonNavigator can bring it in front with
        // setIndicatorOnTop.
        indicatorContainer = new FrameLayout(getContext());
        content.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(titleContainer, new LayoutParams(
                adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        indicator = null;
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < totalCount; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                LinearLayout.LayoutParams lp;
                if (adjustMode) {
                    lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                    lp.weight = adapter.getTitleWeight(getContext(), i);
                } else {
                    lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                titleContainer.addView((View) title, lp);
            }
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** After each layout the indicator gets the title bounds and, when idle, the selection is re-applied. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        preparePositionData();
        if (indicator != null) {
            indicator.onPositionDataProvide(positionDataList);
        }
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            onPageSelected(currentIndex);
            onPageScrolled(currentIndex, 0f, 0);
        }
    }

    private void preparePositionData() {
        positionDataList.clear();
        for (int i = 0; i < totalCount; i++) {
            View title = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            if (title != null) {
                data.mLeft = title.getLeft();
                data.mTop = title.getTop();
                data.mRight = title.getRight();
                data.mBottom = title.getBottom();
                if (title instanceof IMeasurablePagerTitleView) {
                    IMeasurablePagerTitleView measurable = (IMeasurablePagerTitleView) title;
                    data.mContentLeft = measurable.getContentLeft();
                    data.mContentTop = measurable.getContentTop();
                    data.mContentRight = measurable.getContentRight();
                    data.mContentBottom = measurable.getContentBottom();
                } else {
                    data.mContentLeft = data.mLeft;
                    data.mContentTop = data.mTop;
                    data.mContentRight = data.mRight;
                    data.mContentBottom = data.mBottom;
                }
            }
            positionDataList.add(data);
        }
    }

    private IPagerTitleView titleAt(int index) {
        if (titleContainer == null || index < 0 || index >= titleContainer.getChildCount()) {
            return null;
        }
        View child = titleContainer.getChildAt(index);
        return child instanceof IPagerTitleView ? (IPagerTitleView) child : null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (adapter == null) {
            return;
        }
        float offsetSum = position + positionOffset;
        boolean leftToRight = offsetSum >= lastOffsetSum;
        if (scrollState != ViewPager.SCROLL_STATE_IDLE && positionOffset > 0) {
            IPagerTitleView current = titleAt(position);
            IPagerTitleView next = titleAt(position + 1);
            if (leftToRight) {
                if (current != null) current.onLeave(position, totalCount, positionOffset, true);
                if (next != null) next.onEnter(position + 1, totalCount, positionOffset, true);
            } else {
                if (next != null) next.onLeave(position + 1, totalCount, 1 - positionOffset, false);
                if (current != null) current.onEnter(position, totalCount, 1 - positionOffset, false);
            }
        }
        lastOffsetSum = offsetSum;
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        // Keeps the title under the finger centred while scrolling.
        if (scrollView != null && position >= 0 && position < positionDataList.size()) {
            PositionData current = positionDataList.get(position);
            PositionData next = positionDataList.get(Math.min(positionDataList.size() - 1, position + 1));
            // The scroll pivot is fixed at half the strip's width, so the selected title is always
            // centred; the library's CommonNavigator takes that share from setScrollPivotX, with
            // 0.5 as its default.
            float scrollTo = current.horizontalCenter() - scrollView.getWidth() * 0.5f;
            float nextScrollTo = next.horizontalCenter() - scrollView.getWidth() * 0.5f;
            scrollView.scrollTo((int) (scrollTo + (nextScrollTo - scrollTo) * positionOffset), 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (adapter == null) {
            return;
        }
        currentIndex = position;
        for (int i = 0; i < totalCount; i++) {
            IPagerTitleView title = titleAt(i);
            if (i == position) {
                if (title != null) title.onSelected(i, totalCount);
                deselectedItems.put(i, false);
            } else if (!deselectedItems.get(i)) {
                if (title != null) title.onDeselected(i, totalCount);
                deselectedItems.put(i, true);
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (adapter == null) {
            return;
        }
        scrollState = state;
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
