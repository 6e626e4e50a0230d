// Small working replacement for MagicIndicator's IMeasurablePagerTitleView (not served here): a title
// view that reports where its content (e.g. its text) sits, so an indicator can wrap the content
// instead of the whole tab. Coordinates are relative to the title strip.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
