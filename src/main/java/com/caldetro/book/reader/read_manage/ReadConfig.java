/*
 * Reads and writes the reader's display preferences through ConfigService key-value storage, with
 * one static getter and saver per setting. Enum settings are stored as their getId() values and
 * turned back into constants with each enum's getEnum, so an unknown stored id becomes that enum's
 * fallback constant. Night mode is toggled in storage but read from ReaderApplication's dark-mode
 * status.
 */
package com.caldetro.book.reader.read_manage;

import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.reader.read_enum.EnumReadEffect;
import com.caldetro.book.reader.read_enum.EnumReadLineSpace;
import com.caldetro.book.reader.read_enum.EnumReadTheme;
import com.caldetro.reader.config.ConfigService;

public class ReadConfig {

    //默认阅读字体的大小
    public static final int DEFAULT_FONT_SIZE = 18;

    // 阅读字体的大小
    private static final String READ_FONT_SIZE = "read_font_size";

    // 阅读行间距大小
    private static final String READ_LINE_SPACE = "read_line_space";

    // 阅读页面主题
    private static final String READ_PAGE_THEME = "read_page_theme";

    // 是否为夜间模式
    private static final String READ_NIGHT_MODEL = "read_night_model";

    // 选择翻页效果
    private static final String READ_PAGE_EFFECT = "read_page_effect";

    // 阅读的屏幕亮度
    private static final String READ_SCREEN_LIGHT = "read_screen_light";

    // 自动购买
    private static final String READ_AUTO_BUY = "read_auto_buy";

    /**
     * 获取阅读字体的大小
     * 
     * @return
     */
    public static int getFontSize() {
        // Returns DEFAULT_FONT_SIZE (18) until saveFontSize stores a value.
        return ConfigService.getIntValue(READ_FONT_SIZE, DEFAULT_FONT_SIZE);
    }

    /**
     * 保存阅读字体的大小
     * 
     * @param fontSize
     */
    public static void saveFontSize(int fontSize) {
        ConfigService.saveValue(READ_FONT_SIZE, fontSize);
    }

    /**
     * 获取阅读行间距的大小
     * 
     * @return
     */
    public static EnumReadLineSpace getLineSpace() {
        // With nothing saved, id 1 is passed to EnumReadLineSpace.getEnum.
        return EnumReadLineSpace.getEnum(ConfigService.getIntValue(READ_LINE_SPACE, 1));
    }

    /**
     * 保存阅读行间距的大小
     * 
     * @param readLineSpace
     */
    public static void saveLineSpace(EnumReadLineSpace readLineSpace) {
        // A null argument throws NullPointerException at getId().
        ConfigService.saveValue(READ_LINE_SPACE, readLineSpace.getId());
    }
    
    public static void saveBrightness(float brightness) {
        ConfigService.saveValue(READ_SCREEN_LIGHT, brightness);
    }
    
    public static float getBrightness() {
        // Returns -1 when no brightness has been saved.
        return ConfigService.getFloatValue(READ_SCREEN_LIGHT, -1);
    }
    
    public static void savePageEffect(EnumReadEffect effect) {
        ConfigService.saveValue(READ_PAGE_EFFECT, effect.getId());
    }
    
    public static EnumReadEffect getPageEffect(){
        // Default id 1 resolves to EFFECT1 (仿真).
        return EnumReadEffect.getEnum(ConfigService.getIntValue(READ_PAGE_EFFECT, 1));
    }
    
    public static void savePageTheme(EnumReadTheme theme) {
        ConfigService.saveValue(READ_PAGE_THEME, theme.getId());
    }
    
    public static EnumReadTheme getPageTheme() {
        // Default id 6 resolves to THEME6 (浅黄).
        return EnumReadTheme.getEnum(ConfigService.getIntValue(READ_PAGE_THEME, 6));
    }

    // 改变夜间模式
    public static void changeNightModel(){
        // Toggles by reading the current flag and writing its inverse, so two calls restore the
        // original value.
        boolean isNightModel = ConfigService.getBooleanValue(READ_NIGHT_MODEL);
        ConfigService.saveValue(READ_NIGHT_MODEL, !isNightModel);
    }

    public static boolean getNightModel(){
        // Reports the system dark-mode status from ReaderApplication, not the READ_NIGHT_MODEL
        // flag toggled above.
        return ReaderApplication.getDarkModeStatus(
                ReaderApplication.getContext());
    }

    public static boolean getAutoBuy(){
        return ConfigService.getBooleanValue(READ_AUTO_BUY) ;
    }

    // 改变或设置自动购买
    public static void setAutoBuy(boolean autoBuy){

        ConfigService.saveValue(READ_AUTO_BUY, autoBuy);
    }

}
