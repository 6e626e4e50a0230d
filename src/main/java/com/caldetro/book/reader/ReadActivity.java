/*
 * Handles reader gestures and popup callbacks for a book screen. Taps on the page either close an
 * open popup or show the top and bottom menus. Page-turn callbacks decide whether to cross into
 * the previous or next chapter, and menu callbacks change font, spacing, brightness, page effect,
 * theme and chapter. The chapter ids, readManager, readView, sReadView and paragraphList come from
 * the base class and are shared by these callbacks. Buying a locked chapter either charges the
 * balance through presenter or starts an in-app purchase, whose state messages are sent to a
 * recharge log endpoint.
 */
package com.caldetro.book.reader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.caldetro.book.R;
import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.bean.Book;
import com.caldetro.book.bean.Chapter;
import com.caldetro.book.bean.RechargeBean;
import com.caldetro.book.bean.RecommendBean;
import com.caldetro.book.buriedpoint.AppsFlyerPoint;
import com.caldetro.book.constansts.BookService;
import com.caldetro.book.constansts.UserConstants;
import com.caldetro.book.dao.BookmarkDao;
import com.caldetro.book.dao.MessageEvent;
import com.caldetro.book.net.INetCallBack;
import com.caldetro.book.net.NetApi;
import com.caldetro.book.net.netmodel.NetModel;
import com.caldetro.book.pay.google.GooglePlayHelper;
import com.caldetro.book.pay.google.OnRechargeStateListener;
import com.caldetro.book.reader.read_enum.EnumReadEffect;
import com.caldetro.book.reader.read_enum.EnumReadLineSpace;
import com.caldetro.book.reader.read_enum.EnumReadTheme;
import com.caldetro.book.reader.read_manage.ReadConfig;
import com.caldetro.book.reader.read_manage.ReadSetting;
import com.caldetro.book.reader.read_page.Line;
import com.caldetro.book.reader.read_page.ReadView;
import com.caldetro.book.reader.read_view.AutoPollReadView;
import com.caldetro.book.reader.service.ChapterService;
import com.caldetro.book.ui.ActivityUtils;
import com.caldetro.book.util.ListUtils;
import com.caldetro.book.util.ToastUtil;
import com.caldetro.book.util.ViewExtensionUtils;
import com.caldetro.reader.config.ConfigService;
import com.caldetro.reader.utils.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements the settings, page-touch, scroll-view touch and recharge-state listeners, so this
 * activity is the one target that onCreate wires into the read view and popups.
 */
public class ReadActivity extends BaseReadActivity implements ReadSetting, ReadView.TouchListener, AutoPollReadView.ReadTouchListener, OnRechargeStateListener {

    private static final String TAG = "ReadActivity";
    /**
     * Hold the recharge option last picked in rechargeRv; postGooglPayOrder falls back to a
     * configured product id when none was picked.
     */
    private String amount, productId;
    /**
     * Created anew in postGooglPayOrder for each purchase and released in onDestroy.
     */
    private GooglePlayHelper googlePlayHelper;

    @Override
    protected void onDestroy() {
        // Stays null if no purchase was started on this screen, so the check keeps onDestroy from
        // calling release on nothing.
        if (null != googlePlayHelper) {
            googlePlayHelper.release();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The popup listeners route settings, chapter navigation and theme clicks back into the
        // callbacks below.
        readView.setTouchListener(this);
        popReadFoot.setViewClickLinstener(this);
        popReadSetting.setViewClickLinstener(this);

        popReadTop.setViewClickLinstener(this);


    }

    /**
     * 触摸屏幕
     */
    @Override
    public boolean touchPage(MotionEvent ev) {
        // While a popup is open the touch is consumed so the page does not turn. The popup closes
        // only on ACTION_UP, so a tap closes it once instead of on every down or move event.
        if (isPopShow()) {
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                popDismiss();
            }
            return true;
        }
        // Returning false lets the read view treat the touch as a page gesture.
        return false;
    }

    /**
     * 翻上一页
     */
    @Override
    public boolean pageUp(int index) {
        LogUtil.logd(TAG, "pageUp()--------- index = " + index);
        // A negative index asks for a page before the first one. The previous chapter is opened
        // only if it exists and its text is already cached; returning false keeps the view on the
        // current page.
        if (index < 0) {
            // Both null and "0" mean there is no previous chapter.
            if (null == preChapterId || preChapterId.equals("0")) {
                return false;
            }
            if (ChapterService.getInstance().hasChapterCache(bookId, preChapterId)) {
                // Opens at readView.PRE, then calls getPreChapter, the same order clickPreChapter
                // uses.
                openBook(preChapterId, readView.PRE);
                getPreChapter();
                return true;
            } else {
                return false;
            }
        } else {
            LogUtil.logd(TAG, "pageUp() 翻页");
            // Turning within the chapter is always allowed.
            return true;
        }
    }

    /**
     * 翻下一页
     */
    @Override
    public boolean pageDown(int index) {
        // Example: with 10 pages the last index is 9, so index 10 needs the next chapter. Unlike
        // pageUp, a missing next chapter also shows a toast.
        if (index > readManager.getPageSize() - 1) {
            if (null == nextChapterId || nextChapterId.equals("0")) {
                ToastUtil.showToast(getResources().getString(R.string.no_next_page));
                return false;
            }
            // An uncached next chapter returns false without opening it, so the view stays on the
            // last page.
            if (ChapterService.getInstance().hasChapterCache(bookId, nextChapterId)) {
                openBook(nextChapterId, readView.NEXT);
                getNextChapter();
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public void showPageAtIndex(int index) {
        // Each shown page index is saved together with the current chapter id, which records the
        // reading position.
        LogUtil.loge(TAG, "保存书签 页码=" + index);
        BookmarkDao.updateBookmark(bookId, curChapterId, index);
    }

    /**
     * 中间点击
     */
    @Override
    public void pageCenter() {
        if (isPopShow()) {
            popDismiss();
        } else {
            // Popups are not shown on a window that is finishing or destroyed.
            if (isDestroyed() || isFinishing()) {
                return;
            }
            int pageSize = readManager.getPageSize();
            // Guards the division below against a chapter with no pages.
            if (pageSize == 0) return;
            // Percent of pages read, counting the current one. With page index 2 of 8 pages,
            // integer division gives (2+1)*100/8 = 37.
            int progress = (readManager.currPageIndex + 1) * 100 / pageSize;
            popReadFoot.setProgress(progress);
            popReadFoot.setReadModel();

            popReadFoot.showAtLocation(readView, Gravity.BOTTOM, 0, 0);
            popReadTop.showAtLocation(readView, Gravity.TOP, 0, 0);

        }
    }


    //读取金额rv

    @Override
    public void rechargeRv(View v) {
        // The tag holds the option's position in readManager's amount list.
        int position = (int) v.getTag();
        if (ViewExtensionUtils.preventDuplicateClicks()) {
            return;
        }

        List<RechargeBean.GradeListBean> beanList = readManager.getAmountList();
        RechargeBean.GradeListBean listBean = beanList.get(position);
        // The picked money and product id are kept for postGooglPayOrder.
        amount = listBean.getMoney();
        productId = listBean.getProductId();
        if (ListUtils.isEmpty(beanList) || beanList.size() <= position) {
            return;
        } else {

            // Only the clicked option is marked as the default selection, and the page is redrawn
            // so the new selection shows.
            for (int i = 0; i < beanList.size(); i++) {
                RechargeBean.GradeListBean bean = beanList.get(i);
                if (i == position) {
                    bean.setDefaultSelect(true);
                } else {
                    bean.setDefaultSelect(false);
                }
                if (null != readManager) {
                    readManager.postInvalidate();
                }

            }
        }

    }

    /**
     * 购买响应
     */
    @Override
    public void touchReadBuyChapter(View v) {

        if (isLogin()) {

            Chapter.Payment payment = null;
            Object object = v.getTag();
            // The buy button's tag carries the chapter's payment info. Any other tag, or none,
            // ends the click.
            if (object instanceof Chapter.Payment) {
                payment = (Chapter.Payment) object;
            }
            if (null == payment) {
                return;
            }
            // A recharge starts only when neither the coin balance nor the money balance covers
            // the price. If either one is enough, the chapter is bought.
            if (payment.getBalance().getCoin() < payment.getPrice() && payment.getBalance().getMoney() < payment.getPrice()) {
                //去充值
                postGooglPayOrder();
                ViewExtensionUtils.preventDuplicateClicks(v);
                return;
            }
            // Shows a loading page while presenter.buyChapter runs. Before that, the purchase is
            // logged to analytics with the book, chapter and user ids.
            showPageLoading(getResources().getString(R.string.read_processing));
            AppsFlyerPoint.buy(bookName, bookId, curChapterId, UserConstants.getUserId());
            presenter.buyChapter(curChapterId, payment.getPrice());

        } else {
            // When not logged in, the login screen opens with REQUEST_LOGIN_CODE so the result
            // comes back to this activity.
            ActivityUtils.goLoginActivity(this, REQUEST_LOGIN_CODE);
        }

    }


    /**
     * Starts an in-app purchase for the last picked option. If none was picked, productId comes
     * from ConfigService under default_product_id, with an empty default, while amount stays as it
     * was.
     */
    public void postGooglPayOrder() {
        if (TextUtils.isEmpty(productId)) {
            productId = ConfigService.getStringValue("default_product_id", "");
        }
        AppsFlyerPoint.purchasePre(amount, bookId, curChapterId);
        // This activity is passed as the state listener, so purchase messages reach onState and
        // are logged through setLog.
        googlePlayHelper = new GooglePlayHelper(this, productId, amount, bookId, curChapterId, this);
        googlePlayHelper.init();

    }

    @Override
    public void autoBuySuccess(JSONObject response) {
        super.autoBuySuccess(response);
    }

    @Override
    public void touchReadAutoBuy(View v) {
        if (ViewExtensionUtils.preventDuplicateClicks()) {
            return;
        }
        // The view is the auto-buy check box; autoBuy gets the negation of isChecked as read at
        // this point.
        CheckBox checkBox = (CheckBox) v;
        boolean isCheck = checkBox.isChecked();
        if (isLogin()) {
            autoBuy(!isCheck);
        } else {
            ActivityUtils.goLoginActivity(this, REQUEST_LOGIN_CODE);
        }
    }

    @Override
    public void recommendBook(View v) {
        // The tag is the index into the current chapter's recommended books.
        int position = (int) v.getTag();
        // Any missing level of the recommendation data ends the click without navigating.
        if (null == v || chapter == null
                || chapter.getRecommendBean() == null
                || chapter.getRecommendBean().getRecommend() == null
                || chapter.getRecommendBean().getRecommend().getContent() == null || ListUtils.isEmpty(chapter.getRecommendBean().getRecommend().getContent())) {
            return;
        }

        RecommendBean.RecommendedBean.ContentBeanX contentBeanX = chapter.getRecommendBean().getRecommend().getContent().get(position);
        // Opens the recommended book in a new reader and finishes this one, so Back does not
        // return to the old book.
        ActivityUtils.goReadActivity(this, contentBeanX.getName(), contentBeanX.getBookId(), "");
        finish();

    }

    @Override
    public void clickShareBook(Book book) {

    }

    @Override
    public void touchMoreChapterReadBuyChapter(View view) {

    }


    /**
     * 自动购买
     */
    @Override
    public void clickPopAutoBuy(boolean status) {
        if (isLogin()) {
            autoBuy(status);
        } else {
            ActivityUtils.goLoginActivity(this, REQUEST_LOGIN_CODE);
        }
    }

    /**
     * 点击设置
     */
    @Override
    public void clickSetting() {
        // Closes the menus first, then shows the settings popup with the stored auto-buy state.
        popDismiss();
        popReadSetting.setAutoBuy(BookService.getAutoBuy());
        popReadSetting.showAtLocation(readView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 字体大小更改
     */
    @Override
    public void fontSizeChange(int size) {
        readManager.setFontSize(size);
    }

    /**
     * 行间距更改
     */
    @Override
    public void lineSpaceChange(EnumReadLineSpace lineSpace) {
        // New spacing changes the line layout, so the scroll view's list is refilled from
        // readManager and its adapter redrawn.
        readManager.setLineSpace(lineSpace);
        List<Line> lineList = readManager.getLineList();
        paragraphList.clear();
        paragraphList.addAll(lineList);
        readViewAdapter.notifyDataSetChanged();
    }

    /**
     * 屏幕亮度
     */
    @Override
    public void brightnessChange(float brightness) {
        // Applied to the window now and saved, so initBrightness can restore it later.
        changeBrightness(brightness);
        ReadConfig.saveBrightness(brightness);
    }

    /**
     * 翻页效果更改
     */
    @Override
    public void pageEffectChange(EnumReadEffect effect) {
        // Stops the auto-scroll before switching, so it does not keep running under a different
        // effect.
        if (sReadView.running) {
            sReadView.stop();
        }
        // EFFECT3 and EFFECT4 both show the scrolling list in place of the page view; only EFFECT4
        // starts sReadView.
        if (effect == EnumReadEffect.EFFECT3) {
            sReadView.setVisibility(View.VISIBLE);
            readView.setVisibility(View.GONE);
            // The scroll view shows the current chapter's lines.
            paragraphList.clear();
            paragraphList.addAll(readManager.getLineList());
            readViewAdapter.notifyDataSetChanged();
            // These two effects are saved here directly, while other effects are handed to
            // readManager.setPageEffect.
            ReadConfig.savePageEffect(effect);
        } else if (effect == EnumReadEffect.EFFECT4) {
            sReadView.setVisibility(View.VISIBLE);
            readView.setVisibility(View.GONE);
            // The scroll view shows the current chapter's lines.
            paragraphList.clear();
            paragraphList.addAll(readManager.getLineList());
            readViewAdapter.notifyDataSetChanged();
            sReadView.start();
            ReadConfig.savePageEffect(effect);
        } else {
            sReadView.setVisibility(View.GONE);
            readView.setVisibility(View.VISIBLE);
            readManager.setPageEffect(effect);
        }
    }

    /**
     * 日夜切换
     */
    @Override
    public void clickDarOrNinght() {
        popDismiss();
        // Flips the stored dark-mode state, then redraws the reader with it.
        boolean isDarkMode = ReaderApplication.getDarkModeStatus(this);
        ReaderApplication.getInstance().setDarkMode(!isDarkMode);
        changeReadMode();

    }

    @Override
    public void pageThemeChange(EnumReadTheme theme) {
        popDismiss();
        // Saves the theme and turns dark mode off if it was on, before changeReadMode redraws.
        ReadConfig.savePageTheme(theme);
        boolean isDarkMode = ReaderApplication.getDarkModeStatus(this);
        if (isDarkMode) {
            ReaderApplication.getInstance().setDarkMode(!isDarkMode);
        }
        changeReadMode();
    }

    /**
     * 加入书架
     */
    @Override
    public void clickAddShelf() {
        if (ReaderApplication.getInstance().isLogin()) {
            // isShelf avoids a second add request. Otherwise a loading view shows while presenter
            // adds the book. Login here uses request code 0, not REQUEST_LOGIN_CODE.
            if (isShelf) {
                ToastUtil.showToast(getResources().getString(R.string.in_shelf));
            } else {
                loadView.showLoading();
                presenter.addBookShelf(bookId);
            }

        } else {
            ActivityUtils.goLoginActivity(this, 0);
        }
    }

    /**
     * 跳转到书籍详情
     */
    @Override
    public void clickBookDetail() {
        ActivityUtils.goBookDetailActivity(this, bookId);
    }

    /**
     * 点击返回
     */
    @Override
    public void clickBack() {
        // Back goes through showPUshBookDialog instead of closing at once.
        showPUshBookDialog();
    }

    /**
     * 按进度跳转到本章页码
     */
    @Override
    public void setChapterProgress(int progress) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Maps 0 to 100 onto a page index. With 11 pages, progress 50 gives (11-1)*50/100 = 5, and
        // 100 gives the last index, 10; the current chapter is then reopened at that page.
        int beginIndex = (readManager.getPageSize() - 1) * progress / 100;
        openBook(curChapterId, beginIndex);
    }

    /**
     * 点击上一章节
     */
    @Override
    public void clickPreChapter() {
        if (null == preChapterId || preChapterId.equals("0")) {
            ToastUtil.showToast(getResources().getString(R.string.no_last_chapter));
        } else {
            // Opens at page 0 without checking the cache, unlike pageUp, which needs a cached
            // chapter and uses readView.PRE.
            openBook(preChapterId, 0);
            getPreChapter();
        }
    }

    /**
     * 点击下一章节
     */
    @Override
    public void clickNextChapter() {
        if (null == nextChapterId || nextChapterId.equals("0")) {
            ToastUtil.showToast(getResources().getString(R.string.no_next_chapter));
        } else {
            openBook(nextChapterId, 0);
            getNextChapter();
        }
    }

    /**
     * 点击章节目录
     */
    @Override
    public void clickChapterList() {
        drawerLayout.openDrawer(Gravity.LEFT);
    }


    @Override
    public void touchScrollPage() {
        // Tap handler for the scrolling view. It toggles the menus like pageCenter, but does not
        // update the progress bar.
        if (isPopShow()) {
            popDismiss();
        } else {
            popReadFoot.showAtLocation(readView, Gravity.BOTTOM, 0, 0);
            popReadTop.showAtLocation(readView, Gravity.TOP, 0, 0);
        }
    }

    /**
     * 获取到书详情的section数据
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        // Other event types are ignored here.
        if (event.type == 1006) {
            //获取到了书详情信息
            getChapter();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onState(Activity activity, String msg) {
        // Purchase state messages are forwarded to the server log.
        setLog(msg);
    }

    /**
     * Sends msg as a GET parameter to the recharge error log endpoint. Both callbacks are empty,
     * so success and failure are not acted on.
     */
    public void setLog(String msg) {
        Map<String, Object> urlMap = new HashMap<>();
        urlMap.put("msg", msg);
        new NetModel().doGet(NetApi.ANDROID_URL_RECHARGE_ERRO_LOG, urlMap,
                new INetCallBack<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                    }

                    @Override
                    public void onFail(String info) {
                    }
                });
    }

}
