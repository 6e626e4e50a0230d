/*
 * Callbacks a reading screen's controls raise: book actions (back, share, details, add to shelf,
 * chapter list), day or night mode, opening settings, chapter moves and progress, each
 * reading-setting change carrying its new value, and the auto-buy toggle.
 */
package com.caldetro.book.reader.read_manage;

import com.caldetro.book.bean.Book;
import com.caldetro.book.reader.read_enum.EnumReadEffect;
import com.caldetro.book.reader.read_enum.EnumReadLineSpace;
import com.caldetro.book.reader.read_enum.EnumReadTheme;

public interface ReadSetting {

    //返回
    void clickBack();
    //分享
    void clickShareBook(Book book);
    //书籍详情
    void clickBookDetail();
    //加入书架
    void clickAddShelf();
    //点击目录
    void clickChapterList();
    //日夜间模式
    void clickDarOrNinght();
    //点击设置
    void clickSetting();
    //点击上一章
    void clickPreChapter();
    //点击下一章
    void clickNextChapter();
    //章节切换Progress
    void setChapterProgress(int progress);
    //字体大小发生了改变
    void fontSizeChange(int fontSize);
    //翻页方式发生了改变
    void pageEffectChange(EnumReadEffect pageEffect);
    //背景发生了改变
    void pageThemeChange(EnumReadTheme pageTheme);
    //亮度发生了改变
    void brightnessChange(float screenBrightness);
    //行间距发生了改变
    void lineSpaceChange(EnumReadLineSpace enumReadLineSpace);
    //自动购买下一章
    void clickPopAutoBuy(boolean isBuy);
}
