/*
 * Runs the book reading screen. On creation it reads the book id, chapter id, book name and origin
 * saved in ConfigService, attaches a ReadPresenter, and asks it for share data, the chapter menu
 * and the current chapter. Presenter callbacks fill the chapter drawer, the top and bottom popups,
 * shelf and auto-buy status, and purchase results. openBook loads a chapter stored by
 * ChapterService into the read manager and shows it in the page-flip ReadView or the scrolling
 * AutoPollReadView, depending on the page effect. Current, previous and next chapter ids are
 * shared state, and setChapterId persists the current one for the next launch.
 */
package com.caldetro.book.reader;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldetro.book.R;
import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.bean.Book;
import com.caldetro.book.bean.Chapter;
import com.caldetro.book.bean.ChapterMune;
import com.caldetro.book.bean.RechargeBean;
import com.caldetro.book.bean.RecommendBean;
import com.caldetro.book.constansts.BookService;
import com.caldetro.book.constansts.UserConstants;
import com.caldetro.book.dao.BookmarkDao;
import com.caldetro.book.dao.MessageEvent;
import com.caldetro.book.dialog.PushBookDialog;
import com.caldetro.book.listener.OnItemClickListener;
import com.caldetro.book.net.INetCallBack;
import com.caldetro.book.net.NetApi;
import com.caldetro.book.net.netmodel.NetModel;
import com.caldetro.book.reader.menu.ExpandableListChapterAdapter;
import com.caldetro.book.reader.mvp.read.IReadActivityView;
import com.caldetro.book.reader.mvp.read.ReadPresenter;
import com.caldetro.book.reader.read_enum.EnumReadEffect;
import com.caldetro.book.reader.read_enum.EnumReadTheme;
import com.caldetro.book.reader.read_manage.ReadConfig;
import com.caldetro.book.reader.read_page.Line;
import com.caldetro.book.reader.read_page.ReadView;
import com.caldetro.book.reader.read_pop.PopupWindowReadBottom;
import com.caldetro.book.reader.read_pop.PopupWindowReadTop;
import com.caldetro.book.reader.read_pop.PopupWindowSetting;
import com.caldetro.book.reader.read_view.AutoPollReadView;
import com.caldetro.book.reader.read_view.ChapterDrawerLayout;
import com.caldetro.book.reader.service.ChapterService;
import com.caldetro.book.ui.ActivityUtils;
import com.caldetro.book.util.GlideUtils;
import com.caldetro.book.util.JsonUtil;
import com.caldetro.book.util.ListUtils;
import com.caldetro.book.util.StringUtil;
import com.caldetro.book.util.ToastUtil;
import com.caldetro.book.view.LoadView;
import com.caldetro.reader.config.ConfigService;
import com.caldetro.reader.utils.BitmapUtil;
import com.caldetro.reader.utils.LogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Base reader activity that acts as the presenter's view and as the touch listener of the
 * scrolling reader; subclasses inherit the popups, the drawer and the presenter wiring.
 */
public class BaseReadActivity extends ReadControlActivity implements
        AutoPollReadView.ReadTouchListener, IReadActivityView {

    /**
     * Request code of the login screen; a result with it reloads the current chapter through the
     * presenter.
     */
    public final static int REQUEST_LOGIN_CODE = 100;
    /**
     * Request code of the recharge screen; a result with it only refreshes the user info, not the
     * chapter.
     */
    protected  int REQUEST_RECHARGE_CODE =200;

    protected LoadView loadView;
    protected ChapterDrawerLayout drawerLayout;
    protected ReadView readView;
    protected ExpandableListView expandableListView;
    protected ImageView bookCover;
    protected TextView menuBookName;
    protected TextView totalChapterCount;
    protected TextView tvReadHistory;
    protected TextView tvReverse;

    protected View layoutHistory, layoutChaptersReverse;
    protected ImageView ivReverse;
    private LinearLayout layoutTop;

    protected String adChannel;

    /**
     * Id of the chapter on screen; it falls back to the saved "chapterId" and then to "0", and
     * openBook and setChapterId overwrite it.
     */
    protected String curChapterId;
    /**
     * Neighbour ids copied from the opened chapter, used by getPreChapter and getNextChapter to
     * fetch cached chapters.
     */
    protected String preChapterId;
    protected String nextChapterId;

    protected ExpandableListChapterAdapter expandableListChapterAdapter;

    protected String bookId;
    protected String bookName;
    protected String curChapterName;
    protected String from;

    /**
     * Whether the book is on the shelf; setBookStatus and collectSuccess set it, and it drives the
     * collect state of both popups.
     */
    boolean isShelf;
    protected AutoPollReadView sReadView;
    protected AutoPollReadView.ReadViewAdapter readViewAdapter;

    /**
     * Chapter most recently loaded by openBook, or null if the last lookup found nothing.
     */
    public Chapter chapter;
    protected TextView tvPageBg;
    protected PopupWindowReadBottom popReadFoot;
    protected PopupWindowReadTop popReadTop;
    protected PopupWindowSetting popReadSetting;
    protected TextView modeView;
    /**
     * Recharge options from UserConstants; openBook passes their grade list to the read manager
     * when the list is non-empty.
     */
    protected RechargeBean rechargeList;
    protected ReadPresenter presenter;

    protected ShareDialog shareDialog;
    /**
     * Cover bitmap for sharing, filled asynchronously when the Glide load in initReadTopWindow
     * succeeds, and null until then.
     */
    Bitmap shareBookCover;

    /**
     * Backing list of readViewAdapter; openBook refills it in place, so the adapter keeps the same
     * list reference.
     */
    protected List<Line> paragraphList = new ArrayList<>();

    protected int screenHeight = 0;
    protected int screenWidth = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FLAG_SECURE is set on the window before the content view is attached.
        disableScreenshots();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_read);
        registerSystemReceiver();
        initBrightness();
        initDrawerLayout();
        initPopupWindows();
        initReadBg();
        // The adapter is built on paragraphList, which stays empty until a chapter opens in a
        // scroll effect.
        readViewAdapter = new AutoPollReadView.ReadViewAdapter(paragraphList);
        sReadView = findViewById(R.id.scroll_read_view);
        sReadView.setLayoutManager(new LinearLayoutManager(this));
        sReadView.setAdapter(readViewAdapter);
        sReadView.setTouchListener(this);
        loadView = findViewById(R.id.load_view);
        readView = findViewById(R.id.read_view);
        // readManager comes from the inflated ReadView and must exist before any openBook call
        // uses it.
        readManager = readView.getReadManager();
        rechargeList = UserConstants.getRechargeList();
        from = ConfigService.getStringValue("from", "");
        bookName = ConfigService.getStringValue("bookName", "");
        // Falls back in order: the saved "chapterId", then "0"; with nothing saved, the first
        // request asks for chapter "0".
        if (TextUtils.isEmpty(curChapterId)) {
            curChapterId = ConfigService.getStringValue("chapterId", "");
        }
        if (TextUtils.isEmpty(curChapterId)) {
            curChapterId = "0";
        }
        bookId = ConfigService.getStringValue("bookId", "");
        // The presenter is attached before the three requests, so its callbacks have a view to
        // reach.
        presenter = new ReadPresenter();
        presenter.attachView(this);
        presenter.getShareBook(bookId);
        getChapterMenu();
        getChapter();
    }

    /**
     * 禁止截屏
     */
    private void disableScreenshots() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Book status is refetched on every resume, so shelf, auto-buy and history reflect changes
        // made on other screens.
        presenter.getBookStatus(bookId);
    }

    /**
     * Shows the opening text over the page, then requests the chapter; an empty origin is sent as
     * "0".
     */
    public void getChapter() {
        showPageLoading(getResources().getString(R.string.read_opening));
        presenter.getChapter(bookId, curChapterId, TextUtils.isEmpty(from) ? "0" : from);
    }

    @Override
    public boolean openBook(String chapterId, int pageIndex) {
        LogUtil.loge("openBook>>>>>>>" + pageIndex);
        chapter = ChapterService.getInstance().getChapter(bookId, chapterId);
        if (chapter == null || TextUtils.isEmpty(chapter.text)) {
            return false;
        } else {
            // Each null check guards one level of the recharge structure; a missing level leaves
            // the manager's amounts unchanged.
            if (rechargeList != null && rechargeList.getProduct() != null && !ListUtils.isEmpty(rechargeList.getProduct().getGradeList())) {
                List<RechargeBean.GradeListBean> gradeList = rechargeList.getProduct().getGradeList();
                readManager.setAmountList(gradeList);
            }
            chapter.bookName = bookName;
            curChapterId = chapter.chapterId;
            curChapterName = chapter.chapterName;
            // preChapter and nextChapter are dereferenced directly, so the chapter must carry both
            // neighbour objects.
            preChapterId = chapter.preChapter.id;
            nextChapterId = chapter.nextChapter.id;
            LogUtil.logd("wz", "openBook() curChapterId = " + curChapterId);
            LogUtil.logd("wz", "openBook() preChapterId = " + preChapterId);
            LogUtil.logd("wz", "openBook() nextChapterId = " + nextChapterId);

            if (chapter.hasCover) {
                addBookCover(chapter);
            }
            popReadTop.setChapterName(curChapterName);

            // The same pageIndex goes to the read manager and to the bookmark, and a read record
            // is posted for the new current chapter.
            readManager.openBook(chapter, pageIndex);
            BookmarkDao.updateBookmark(bookId, curChapterId, pageIndex);
            addReadRecord();

            EnumReadEffect readEffect = ReadConfig.getPageEffect();
            // EFFECT3 and EFFECT4 use the vertical scroll list; every other effect uses the
            // page-flip view, and only one of the two is visible.
            if (readEffect == EnumReadEffect.EFFECT3 || readEffect == EnumReadEffect.EFFECT4) {
                sReadView.setVisibility(View.VISIBLE);
                readView.setVisibility(View.GONE);
                // The scroll view shows the opened chapter's lines only.
                paragraphList.clear();
                paragraphList.addAll(readManager.getLineList());
                readViewAdapter.notifyDataSetChanged();
            } else {
                sReadView.setVisibility(View.GONE);
                readView.setVisibility(View.VISIBLE);
            }

            // A null text hides the loading overlay once the chapter is displayed.
            showPageLoading(null);
            return true;
        }
    }


    @Override
    public void showPageLoading(String text) {
        if (tvPageBg == null) {
            return;
        }
        if (text != null) {
            tvPageBg.setVisibility(View.VISIBLE);
            tvPageBg.setText(text);


        } else {
            tvPageBg.setVisibility(View.GONE);

        }
    }

    @Override
    public void initReadTopWindow(Book book) {
        // Appending "" turns the icon URL into a string, so a null URL becomes the text "null".
        // submit() loads without a view target, and the listener returns false so Glide keeps its
        // default handling.
        Glide.with(this)
                .load(book.getIconUrl() + "")
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The only side effect of a successful load is caching the bitmap for
                        // sharing.
                        shareBookCover = BitmapUtil.drawableToBitmap(resource);
                        return false;
                    }
                })
                .submit();
        popReadTop.setData(book);
    }

    @Override
    public void initChapterMune(ChapterMune.DataBean data) {

        // Without book data the method returns before any adapter is set, so the drawer list stays
        // empty.
        ChapterMune.DataBean.BookBean book = data.getBook();
        if (book == null) {
            return;
        }
        menuBookName.setText(book.getName());
        GlideUtils.setImageSmall(bookCover, book.getIconUrl());
        List<ChapterMune.DataBean.MenuBean> menuBeanList = data.getMenu();
        // The chapter total shown comes from the first menu group only.
        if (!ListUtils.isEmpty(menuBeanList)) {
            ChapterMune.DataBean.MenuBean menuBean = menuBeanList.get(0);
            List<ChapterMune.DataBean.MenuBean.ChaptersBean> chapters = menuBean.getChapters();
            totalChapterCount.setText(chapters.size() + getString(R.string.str_chapters));
        }
        expandableListChapterAdapter = new ExpandableListChapterAdapter(BaseReadActivity.this, menuBeanList);
        expandableListView.setAdapter(expandableListChapterAdapter);
        expandableListView.expandGroup(0);

        // A tap closes the drawer, shows the loading text, and requests the chapter 300 ms later
        // on a Handler bound to the current looper; the id is read from the adapter, so it matches
        // the displayed, possibly reversed, order.
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                drawerLayout.closeDrawer(Gravity.LEFT);
                showPageLoading(getResources().getString(R.string.read_opening));
                ChapterMune.DataBean.MenuBean.ChaptersBean chaptersBean = expandableListChapterAdapter.getChild(groupPosition, childPosition);
                final String chapterId = chaptersBean.getId();
                boolean isFree = chaptersBean.isFree();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.getChapter(bookId, chapterId, "0");
                    }
                }, 300);
                return true;
            }
        });

    }

    /**
     * Binds the drawer views and keeps the drawer locked closed except while it is open.
     */
    private void initDrawerLayout() {
        layoutHistory = findViewById(R.id.layout_read_history);
        expandableListView = findViewById(R.id.expand_list_chapter);
        menuBookName = findViewById(R.id.tv_menu_book_name);
        bookCover = findViewById(R.id.bookCover);
        totalChapterCount = findViewById(R.id.totalChapterCount);
        tvReadHistory = findViewById(R.id.tv_read_history);
        layoutChaptersReverse = findViewById(R.id.ll_chapter_list_reverse);
        ivReverse = findViewById(R.id.iv_reverse);
        layoutChaptersReverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeChaptersReverse();
            }
        });
        drawerLayout = findViewById(R.id.drawer_read_parent);
        // Locked closed so edge swipes cannot open it; it is unlocked in onDrawerOpened so a swipe
        // can close it, and locked again in onDrawerClosed.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        ViewGroup drawerLeftLayout = findViewById(R.id.drawerLeftLayout);
        // Top padding equal to the status bar height keeps the drawer content below the status
        // bar.
        drawerLeftLayout.setPadding(0, ReaderApplication.getInstance().getStatusBarHeight(), 0, 0);
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Any drawer movement dismisses the reading popups.
                if (isPopShow()) {
                    popDismiss();
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * Tracks the displayed order of the chapter list; each toggle flips it and the arrow icon.
     */
    boolean isReverse = false;
    private void changeChaptersReverse() {
        // Without loaded menu data, a toast is shown and the order flag does not change.
        if (expandableListChapterAdapter == null || expandableListChapterAdapter.getChapterList() == null) {
            ToastUtil.showToast(getResources().getString(R.string.chapter_no_data));
            return;
        }
        isReverse = !isReverse;
        ivReverse.setImageResource(!isReverse? R.drawable.ic_ascendingi : R.drawable.ic_desascending);
        List<ChapterMune.DataBean.MenuBean> chapterList = expandableListChapterAdapter.getChapterList();
        // Reverses each group's chapters and then the group order, in place in the adapter's data.
        // For example, groups [A: 1, 2] and [B: 3] become [B: 3] and [A: 2, 1]; a second toggle
        // restores the original order.
        for (ChapterMune.DataBean.MenuBean temp : chapterList) {
            Collections.reverse(temp.getChapters());
        }
        Collections.reverse(chapterList);
        expandableListChapterAdapter.notifyDataSetChanged();
    }

    private void initPopupWindows() {
        popReadFoot = new PopupWindowReadBottom(this);
        popReadSetting = new PopupWindowSetting(this);
        popReadTop = new PopupWindowReadTop(this);
    }

    /**
     * True if any one of the three popups is showing.
     */
    protected boolean isPopShow() {
        return popReadFoot.isShowing() || popReadSetting.isShowing() || popReadTop.isShowing();
    }

    /**
     * Dismisses only the popups that are showing.
     */
    protected void popDismiss() {
        if (popReadFoot.isShowing()) {
            popReadFoot.dismiss();
        }
        if (popReadSetting.isShowing()) {
            popReadSetting.dismiss();
        }
        if (popReadTop.isShowing()) {
            popReadTop.dismiss();
        }
    }

    @Override
    public void touchScrollPage() {

    }

    @Override
    public void dimissLoading() {
        loadView.dimiss();
    }

    /**
     * Asks the presenter for the cached next chapter, then persists curChapterId, which at this
     * point still holds the chapter being left.
     */
    protected void getNextChapter() {
        presenter.getCacheChapter(bookId, nextChapterId);
        setChapterId(curChapterId);
    }

    /**
     * Same as getNextChapter, but for the previous chapter id.
     */
    protected void getPreChapter() {
        presenter.getCacheChapter(bookId, preChapterId);
        setChapterId(curChapterId);
    }

    private void getChapterMenu() {
        presenter.getChapterMenu(bookId);
    }

    protected void addReadRecord() {
        presenter.addReadRecord(bookId, curChapterId);
    }

    /**
     * Applies the auto-buy flag for this book and the shelf flag to both popups, then shows the
     * history row only when "hisChapter" exists and has a non-empty name.
     */
    @Override
    public void setBookStatus(JSONObject data) {
        BookService.setAutoBuy(JsonUtil.getBoolean(data, "isAuto"), bookId);
        isShelf = JsonUtil.getBoolean(data, "isShelf");
        LogUtil.loge("BaseReadActivity", "isShelf=" + isShelf);
        popReadTop.setCollectStatus(isShelf);
        popReadFoot.setCollectStatus(isShelf);
        JSONObject hisChapter = JsonUtil.getJSONObject(data, "hisChapter");
        if (hisChapter != null) {
            Gson gson = new Gson();
            // The history JSON is parsed with Gson into the menu's history bean to get its id and
            // name.
            final ChapterMune.DataBean.HistoryReadBean historyRead = gson.fromJson(hisChapter.toString(), ChapterMune.DataBean.HistoryReadBean.class);
            if (!StringUtil.isNull(historyRead.getName())) {
                layoutHistory.setVisibility(View.VISIBLE);
                tvReadHistory.setText(historyRead.getName());
                // A click on the history row behaves like a menu tap: it closes the drawer, shows
                // loading, and requests that chapter after 300 ms with origin "0".
                layoutHistory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        drawerLayout.closeDrawer(Gravity.LEFT);
                        final String chapterId = historyRead.getId();
                        showPageLoading(getResources().getString(R.string.read_opening));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                presenter.getChapter(bookId, chapterId, "0");
                            }
                        }, 300);
                    }
                });
            } else {
                layoutHistory.setVisibility(View.GONE);
            }
        } else {
            layoutHistory.setVisibility(View.GONE);
        }
    }

    @Override
    public void collectSuccess() {
        popReadTop.setCollectStatus(true);
        popReadFoot.setCollectStatus(true);
        isShelf = true;
        ReaderApplication.getInstance().refreshBookShelf();
        ToastUtil.showToast(getResources().getString(R.string.in_shelf));
        EventBus.getDefault().post(new MessageEvent(MessageEvent.BOOK_DETAIL_COLLECTION_STATUS, null));
    }

    /**
     * Sends the new auto-buy choice for this book to the presenter; the result arrives in
     * autoBuySuccess or autoBuyFail.
     */
    public void autoBuy(boolean isAutoBuy) {
        presenter.setAutoBuy(bookId, isAutoBuy);
    }

    @Override
    public void autoBuySuccess(JSONObject data) {
        // Stores the server's auto-buy flag, then reloads the current chapter so the new setting
        // applies to it.
        BookService.setAutoBuy(JsonUtil.getBoolean(data, "isAuto"), bookId);
        presenter.getChapter(bookId, curChapterId, "0");
    }

    @Override
    public void autoBuyFail() {
        // Only hides the loading overlay, so the current page stays as it was.
        showPageLoading(null);
    }

    @Override
    public void BuyChapterSucess() {
        presenter.getChapter(bookId, curChapterId, "0");
        presenter.getUserInfo();
    }

    @Override
    public void buyChapterFail(int code) {
        showPageLoading(null);
    }

    @Override
    public void setChapterId(String ChapterId) {
        curChapterId = ChapterId;
        ConfigService.saveValue("chapterId", ChapterId);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in onCreate, detaches the presenter, and posts an
        // event that reading has ended.
        super.onDestroy();
        unregisterReceiver(myReceiver);
        presenter.detachView();
        EventBus.getDefault().post(new MessageEvent(MessageEvent.BOOK_READ_STATUS, null));
    }

    /**
     * Styles the loading overlay like the page: night colors when night mode is on, otherwise the
     * theme's text color with its background image, or its color if there is no image; a zero
     * resource means not set.
     */
    private void initReadBg() {
        tvPageBg = findViewById(R.id.tv_page_bg);
        if (ReadConfig.getNightModel()) {
            tvPageBg.setTextColor(getResources().getColor(R.color.read_night_text_color));
            tvPageBg.setBackgroundColor(getResources().getColor(R.color.read_night_bg_color));
        } else {
            EnumReadTheme theme = ReadConfig.getPageTheme();
            int textColor = getResources().getColor(theme.getTextColor());
            tvPageBg.setTextColor(textColor);
            if (theme.getBgImage() != 0) {
                tvPageBg.setBackgroundResource(theme.getBgImage());
            } else if (theme.getBgColor() != 0) {
                tvPageBg.setBackgroundColor(getResources().getColor(theme.getBgColor()));
            }
        }
    }

    public void changeReadMode() {
        readManager.changePageTheme();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isPopShow()) {
                popDismiss();
                return true;
            }
            LogUtil.loge("BaseReadActivity", "isShelf=" + isShelf);
            if (readManager != null && readManager.mChapter != null && readManager.mChapter.payment != null) {
                finish();
                return true;
            }
            showPUshBookDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Posts this book id to the shelf-add endpoint; the callbacks always dismiss the loading view
     * and toast the server message.
     */
    protected void followBook() {
        Map<String, Object> params = new HashMap<>(16);
        params.put("bookId", bookId);
        new NetModel().doPost(NetApi.ANDROID_URL_BOOK_SHELF_ADD, params, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                dimissLoading();
                if (jsonObject == null) {
                    return;
                }
                int code = JsonUtil.getInt(jsonObject, "code");
                String message = JsonUtil.getString(jsonObject, "message");
                ToastUtil.showToast(message);
                // Code 1005 is posted and the reader finishes only when the reply's "code" is 1
                // (added).
                if (code == 1) {
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.BOOK_SHELF_REFRESH, null));
                    finish();
                }
            }

            @Override
            public void onFail(String message) {
                dimissLoading();
                ToastUtil.showToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN_CODE) {
            presenter.getChapter(bookId, curChapterId, "0");
        } else if (requestCode == REQUEST_RECHARGE_CODE) {
            presenter.getUserInfo();
        }
    }

    /**
     * Recommendation stored by dialogRecommendBook and read when back is pressed; null until the
     * presenter delivers it.
     */
    private RecommendBean.RecommendedBean recommendedBean;

    @Override
    public void dialogRecommendBook(RecommendBean.RecommendedBean data) {
        recommendedBean = data;
    }

    private PushBookDialog pushBookDialog;
    /**
     * With no recommendation or empty content the reader simply finishes. Otherwise one dialog
     * instance is reused, its data is reset on each call, and choosing a book opens a reader for
     * it and finishes this one.
     */
    protected void showPUshBookDialog() {
        if (recommendedBean == null || ListUtils.isEmpty(recommendedBean.getContent())) {
            finish();
            return;
        }

        if (pushBookDialog == null) {
            pushBookDialog = new PushBookDialog(this);
        }
        pushBookDialog.initChapterData(bookId, recommendedBean);
        pushBookDialog.onItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(Object item, int pos, View view) {
                // Only content items start a new reader; other item types leave the dialog as it
                // is.
                if (item instanceof RecommendBean.RecommendedBean.ContentBeanX) {
                    RecommendBean.RecommendedBean.ContentBeanX bean = (RecommendBean.RecommendedBean.ContentBeanX) item;
                    ActivityUtils.goReadActivity(BaseReadActivity.this, bean.getName(), bean.getBookId(), "");
                    finish();
                }
            }
        });
        pushBookDialog.show();
    }

}
