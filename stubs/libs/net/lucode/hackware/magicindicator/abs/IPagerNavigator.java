// Small working replacement for MagicIndicator's IPagerNavigator (net.lucode.hackware.magicindicator,
// not served here), written from the app's callers: what MagicIndicator.setNavigator takes (the app
// passes a CommonNavigator or its own AppCommonNavigator subclass).
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called once the navigator's view has been added to a MagicIndicator; it builds its views. */
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();
}
