// Small working replacement for MagicIndicator's IPagerTitleView (not served here), written from the
// app's callers: what CommonNavigatorAdapter.getTitleView returns (the app's ShelfTab /
// DiscoverShelfTab implement it). CommonNavigator adds title views that are Views to its strip.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    /** This title's page became the selected one. */
    void onSelected(int index, int totalCount);

    /** This title's page stopped being the selected one. */
    void onDeselected(int index, int totalCount);

    /** While paging, this title's page is leaving by leavePercent (0..1). */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** While paging, this title's page is entering by enterPercent (0..1). */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
