// Small working replacement for MagicIndicator's IPagerIndicator (not served here), written from the
// app's callers: what CommonNavigatorAdapter.getIndicator returns (LinePagerIndicator or the app's
// AppPagerIndicator). CommonNavigator draws indicators that are Views under its titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The bounds of every title, in title order, after each layout of the strip. */
    void onPositionDataProvide(List<PositionData> dataList);
}
