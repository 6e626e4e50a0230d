package com.caldetro.book.reader.mvp.read;

import com.caldetro.book.bean.Book;
import com.caldetro.book.bean.ChapterMune;
import com.caldetro.book.bean.RecommendBean;
import com.caldetro.book.reader.mvp.base.IBaseView;

import org.json.JSONObject;

/**
 * Callbacks from the reading presenter to the reading screen.
 */
public interface IReadActivityView extends IBaseView {
    /**
     * 设置章节ID
     *
     * @param chapterId
     */
    void setChapterId(String chapterId);

    /**
     * 显示加载动画
     */
    void showPageLoading(String msg);

    /**
     * 关掉加载动画
     */
    void dimissLoading();

    /**
     * 初始化菜单栏
     *
     * @param menuBean
     */
    void initChapterMune(ChapterMune.DataBean menuBean);

    /**
     * 打开书籍
     *
     * @param bookId
     * @param chapterId
     */
    boolean openBook(String bookId, int chapterId);

    /**
     * 设置书籍状态
     *
     * @param status
     */
    void setBookStatus(JSONObject status);

    /**
     * 购买章节成功
     */
    void BuyChapterSucess();

    /**
     * 初始化阅读的实体 顶部更新书的显示
     *
     * @param book
     */

    void initReadTopWindow(Book book);

    /**
     * 收藏成功
     */
    void collectSuccess();

    /**
     * 活动弹框
     *
     * @param recommendedBean
     */
    void dialogRecommendBook(RecommendBean.RecommendedBean recommendedBean);

    /**
     * 购买章节失败
     */
    void buyChapterFail(int discount);

    /**
     * 自动购买成功
     */
    void autoBuySuccess(JSONObject status);

    /**
     * 自动购买失败
     */
    void autoBuyFail();
}
