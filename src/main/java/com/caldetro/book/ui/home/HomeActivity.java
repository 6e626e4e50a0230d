/*
 * Hosts the home screen's five tab fragments behind a bottom navigation bar, and on start turns an
 * incoming link into an opened reader page. Link sources are tried in order: a deferred app link,
 * then a VIEW intent's data, then marked clipboard text, then a server query for an opened
 * chapter. When the link asks for another language than the one in effect, the target book is
 * saved in ConfigService under the "link_data_store" flag and the activity restarts in that
 * language. The next parseAppLink call opens the saved book and clears the flag. The class also
 * drives the shelf's delete mode and a two-press back exit.
 */
package com.caldetro.book.ui.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.caldetro.book.R;
import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.base.BaseFragmentActivity;
import com.caldetro.book.bean.Book;
import com.caldetro.book.bean.OpenedChapterBean;
import com.caldetro.book.buriedpoint.AppsFlyerPoint;
import com.caldetro.book.constansts.AppConstants;
import com.caldetro.book.constansts.UserConstants;
import com.caldetro.book.dao.MessageEvent;
import com.caldetro.book.databinding.ActivityMainBinding;
import com.caldetro.book.net.INetCallBack;
import com.caldetro.book.net.NetApi;
import com.caldetro.book.net.netmodel.NetModel;
import com.caldetro.book.ui.ActivityUtils;
import com.caldetro.book.ui.home.discover.DiscoverRootFragment;
import com.caldetro.book.ui.home.mine.MineFragment;
import com.caldetro.book.ui.home.shelf.LibraryFragment;
import com.caldetro.book.ui.rank.RankFragment;
import com.caldetro.book.util.FileStorage;
import com.caldetro.book.util.JsonUtil;
import com.caldetro.book.util.LanguageUtils;
import com.caldetro.book.util.PermissionUtils;
import com.caldetro.book.util.SoftKeyboardUtils;
import com.caldetro.book.util.ToastUtil;
import com.caldetro.book.util.ViewExtensionUtils;
import com.caldetro.book.views.HomeBottomNavigation;
import com.caldetro.reader.config.ConfigService;
import com.caldetro.reader.utils.LogUtil;
import com.facebook.applinks.AppLinkData;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class HomeActivity extends BaseFragmentActivity<ActivityMainBinding> {
    private final static String TAG = "HomeActivity";
    private HomeBottomNavigation homeBottomNavigation;
    /**
     * Time of the last back press that showed the exit hint; it starts at zero, so the first press
     * always shows the hint.
     */
    private long exitTime;
    /**
     * Only results carrying this request code are handled in onRequestPermissionsResult; all
     * others go to the superclass.
     */
    public static final int REQUEST_CODE_PERMISSION = 10001;
    private LibraryFragment libraryFragment;
    /**
     * Language type code taken from a link, the clipboard or the server; checkLanguage and
     * changeHeader map "1", "2", "5" and "8" to tw, en, es and in, and any other value leaves the
     * language unchanged.
     */
    private String exceptLanguageType = "";
    /**
     * Language in effect when parseAppLink started, compared with the link's target language in
     * checkLanguage.
     */
    private String originalLanguage = "";
    /**
     * Whether the delete button is active; only setDeleteButtonStatus changes it, and the delete
     * click does nothing while it is false.
     */
    private boolean isDelete;

    /**
     * Fetches the recharge items and caches the response's "data" object as a JSON string; a
     * response without "data" leaves the cached value as it was.
     */
    public void getRechargeItem() {
        NetModel model = new NetModel();
        HashMap<String, Object> params = new HashMap<>(16);
        model.doGet(NetApi.ANDROID_URL_RECHARGE_ITEM, params, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject data = JsonUtil.getJSONObject(jsonObject, "data");
                if (data == null) {
                    return;
                }
                UserConstants.setRechargeJson(data.toString());
            }

            @Override
            public void onFail(String error) {
                // On failure nothing is cached; only dimiss is called.
                dimiss();
            }
        });
    }

    /**
     * Reads bookId, chapterId, adChannel and language from the link's query, stores the channel
     * under both "adChannelNew" and "from", then lets checkLanguage either open the reader now or
     * save the target and switch language. A null uri does nothing.
     */
    private void fbLinkToRead(Uri targetUri) {
        if (targetUri != null) {
            String bookId = targetUri.getQueryParameter("bookId");
            String chapterId = targetUri.getQueryParameter("chapterId");
            String adChannelNew = targetUri.getQueryParameter("adChannel");
            exceptLanguageType = targetUri.getQueryParameter("language");
            ConfigService.saveValue("adChannelNew", adChannelNew);
            ConfigService.saveValue("from", adChannelNew);
            // The link carries no book name, so an empty name is passed both to the reader and to
            // the saved target.
            checkLanguage(() -> ActivityUtils.goReadActivity(HomeActivity.this, "", bookId, chapterId), "", bookId, chapterId);
        }
    }

    private void parseAppLink() {
        // A pending target from an earlier language switch is opened first, and returning here
        // skips every link source, so the same link is not handled twice after the restart.
        if (checkUnCompleteLinkTask()) return;
        // Captured before any switch, so checkLanguage compares the target with the language
        // actually in effect.
        originalLanguage = AppConstants.getLanguage(this);
        // The deferred link wins; intent data is read only when no deferred link comes back.
        AppLinkData.fetchDeferredAppLinkData(this, appLinkData -> {
            if (appLinkData != null) {
                // 当app链接打开的时候
                Uri targetUri = appLinkData.getTargetUri();
                if (targetUri != null) {
                    LogUtil.loge(">>>>>1>>>" + targetUri);
                    fbLinkToRead(targetUri);
                }
            } else {
                // 检查外部链接
                Intent intent = getIntent();
                if (intent != null) {
                    String action = intent.getAction();
                    Uri data = intent.getData();
                    if (Intent.ACTION_VIEW.equals(action) && data != null) {
                        LogUtil.loge(">>>>>2>>>" + data);
                        fbLinkToRead(data);
                    } else {
                        // 当app被安装的情况
                        getWindow().getDecorView().post(this::getLinkData);
                        LogUtil.loge(">>>>>3>>>" + data);
                    }
                }
            }
        });
    }

    /**
     * Clipboard text is tried before the server. On a match the language is set directly, part 1
     * of the text is searched, and the clipboard is emptied so the same text is not used again on
     * a later launch. Without a match the server is asked only when no link target is pending.
     */
    private void getLinkData() {
        String[] linkDataFromClipboard = getLinkDataFromClipboard();
        if (linkDataFromClipboard != null) {
            LogUtil.d("app_link_msg", "====aa===");
            changeHeader();
            // Passing true keeps searchBook from showing "not found" toasts for text the user did
            // not type.
            searchBook(linkDataFromClipboard[1], true);
            clearClipboard();
        } else {
            LogUtil.d("app_link_msg", "====bb===");
            if (!ConfigService.getBooleanValue("link_data_store")) {
                getLinkDataFromServer();
            }
        }
    }

    /**
     * Applies the same code-to-language mapping as checkLanguage, but at once, with no saved
     * target and no restart. originalLanguage still holds the earlier value, so a later
     * checkLanguage call still compares against it.
     */
    private void changeHeader() {
        if ("1".equals(exceptLanguageType)) {
            AppConstants.setLanguage(this, "tw");
        } else if ("2".equals(exceptLanguageType)) {
            AppConstants.setLanguage(this, "en");
        } else if ("5".equals(exceptLanguageType)) {
            AppConstants.setLanguage(this, "es");
        } else if ("8".equals(exceptLanguageType)) {
            AppConstants.setLanguage(this, "in");
        }
    }

    /**
     * Returns the underscore-split parts of the first clipboard item, or null when there is no
     * clip, the text is empty, it lacks the marker, or the part count is neither 3 nor 4. On
     * success it also stores the web uuid, and with 4 parts it sets exceptLanguageType.
     */
    private String[] getLinkDataFromClipboard() {
        // 获取系统剪贴板
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (!clipboard.hasPrimaryClip()) {
            LogUtil.d("app_link_msg", "====dd===");
            return null;
        }
        ClipData clipData = clipboard.getPrimaryClip();
        if (clipData == null) {
            LogUtil.d("app_link_msg", "====ff===");
            return null;
        }
        ClipData.Item item = clipData.getItemAt(0);
        // coerceToText gives text even when the clip holds a URI or an intent rather than plain
        // text.
        String res = item.coerceToText(this).toString();
        if (TextUtils.isEmpty(res)) {
            LogUtil.d("app_link_msg", "====ee===");
            return null;
        }
        // Only containment is checked, so text before "Caldetro_" that holds no underscore still
        // passes and shifts nothing. Extra underscores change the part count and are rejected.
        if (!res.contains("Caldetro_")) {
            LogUtil.d("app_link_msg", "====cc===");
            return null;
        }
        // Example: "Caldetro_abc_u1" splits into 3 parts, and "u1" becomes the web uuid. With a
        // fourth part, as in "Caldetro_abc_u1_2", the last part is the language type and the one
        // before it is the uuid. Any other count returns null. Index 1 is later used as the search
        // text.
        String[] split = res.split("_");
        if (split.length == 3) {
            UserConstants.setWebUUid(split[split.length - 1]);
            return split;
        } else if (split.length == 4) {
            exceptLanguageType = split[split.length - 1];
            UserConstants.setWebUUid(split[split.length - 2]);
            return split;
        }
        return null;
    }

    /**
     * Asks the server which book and chapter this install should open, sending no parameters.
     */
    public void getLinkDataFromServer() {
        // Once a link from the server has been taken, the server is not asked again.
        if ("true".equals(ConfigService.getStringValue("first_install", ""))) {
            return;
        }
        HashMap<String, Object> paramsMap = new HashMap<>(16);
        NetModel.getInstance().doGet(NetApi.ANDROID_URL_QUERY_OPENED_CHAPTER, paramsMap, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                boolean result = JsonUtil.getBoolean(jsonObject, "success");
                JSONObject content = JsonUtil.getJSONObject(jsonObject, "data");
                // Both a true "success" flag and a non-null "data" object are required; otherwise
                // nothing is stored and the server is asked again on a later launch.
                if (result && content != null) {
                    OpenedChapterBean openedChapterBean = JsonUtil.jsonToBean(JsonUtil.getJSONObject(jsonObject, "data"), OpenedChapterBean.class);
                    ConfigService.saveValue("adChannelNew", "" + openedChapterBean.getAdChannelId());
                    exceptLanguageType = "" + openedChapterBean.language;
                    checkLanguage(() -> ActivityUtils.goReadActivity(HomeActivity.this, openedChapterBean.getBookName(), openedChapterBean.getBookId(), openedChapterBean.getChapterId()), openedChapterBean.getBookName(), openedChapterBean.getBookId(), openedChapterBean.getChapterId());
                    // Set only after a usable answer, so failed or empty responses do not block
                    // the next attempt.
                    ConfigService.saveValue("first_install", "true");
                    LogUtil.d("app_link_msg", "====9===");
                }
            }

            // Failures are ignored; the home screen stays as it is.
            @Override
            public void onFail(String error) {

            }
        });
    }

    /**
     * Example: with exceptLanguageType "2" and originalLanguage "tw", language becomes "en", which
     * differs, so the target is saved and the language switched. With "2" and "en" the runnable
     * runs at once. An unknown code such as "3" leaves language empty, and the runnable runs too.
     */
    private void checkLanguage(Runnable runnable, String bookName, String bookId, String chapterId) {
        String language = "";/* Default */
        if ("1".equals(exceptLanguageType)) {
            language = "tw";
        } else if ("2".equals(exceptLanguageType)) {
            language = "en";
        } else if ("5".equals(exceptLanguageType)) {
            language = "es";
        } else if ("8".equals(exceptLanguageType)) {
            language = "in";
        }
        if (!TextUtils.isEmpty(language) && !language.equals(originalLanguage)) {
            // The flag and the three values are saved before the switch so checkUnCompleteLinkTask
            // can open the book after the restart.
            ConfigService.saveValue("link_data_store", true);
            ConfigService.saveValue("bookName", bookName);
            ConfigService.saveValue("bookId", bookId);
            ConfigService.saveValue("chapterId", chapterId);
            // Restarts this activity class under the new language; the saved target is read on the
            // next parseAppLink call.
            LanguageUtils.switchLanguage(language, this, this.getClass());
        } else {
            runnable.run();
        }
    }

    /**
     * Opens the saved target once: the flag is cleared right after the reader is started, so a
     * later call returns false.
     */
    private boolean checkUnCompleteLinkTask() {
        if (ConfigService.getBooleanValue("link_data_store")) {
            ActivityUtils.goReadActivity(this, ConfigService.getStringValue("bookName", ""), ConfigService.getStringValue("bookId", ""), ConfigService.getStringValue("chapterId", ""));
            ConfigService.saveValue("link_data_store", false);
            return true;
        }
        return false;
    }

    @Override
    public void initView() {
        // The fragments are handed to setFragment in this order: library, rank, discover, sign,
        // mine.
        List<Fragment> fragments = new ArrayList<>();
        libraryFragment = new LibraryFragment();
        RankFragment rankFragment = new RankFragment();
        DiscoverRootFragment discoverRootFragment = new DiscoverRootFragment();
        SignFragment signFragment = new SignFragment();
        MineFragment mineFragment = new MineFragment();
        fragments.add(libraryFragment);
        fragments.add(rankFragment);
        fragments.add(discoverRootFragment);
        fragments.add(signFragment);
        fragments.add(mineFragment);

        homeBottomNavigation = viewBinding.homeBottomNavigation;
        homeBottomNavigation.setFragment(R.id.home_fl_content, fragments, this);
        // Recharge items are fetched once per view setup, so the cache is filled early.
        getRechargeItem();
        homeBottomNavigation.setOnNagivationClick((index, item) -> {
        });
        // Clicks do nothing until setDeleteButtonStatus(true). A click deletes the selected books,
        // then leaves edit mode by hiding the button.
        viewBinding.deleteButton.setOnClickListener(view -> {
            if (!isDelete) {
                return;
            }
            if (libraryFragment != null) {
                libraryFragment.deleteSelectedBooks();
            }
            setDeleteButtonVisibility(false);
            ViewExtensionUtils.preventDuplicateClicks(view);
        });
        // Stores the status bar height on the application object for use outside this activity.
        ReaderApplication.getInstance().setStatusBarHeight(ImmersionBar.getStatusBarHeight(HomeActivity.this));
        AppConstants.setFirstOpen(false);
    }

    @Override
    public void initData() {
        // Link handling runs before the version check; both start network or SDK calls and return
        // at once.
        parseAppLink();
        checkVersionUpdate();
    }

    /**
     * Replaces the primary clip with an empty plain-text clip so the marked text is not matched
     * again. A refused write is only logged.
     */
    void clearClipboard() {
        ClipboardManager clipboard = (ClipboardManager)
                getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建一个空的剪贴板内容
        if (clipboard != null) {
            try {
                ClipData clip = ClipData.newPlainText(null, null);
                // 将空的剪贴板内容设置给剪贴板管理器
                clipboard.setPrimaryClip(clip);
            } catch (Exception e) {
                LogUtil.d(TAG, "clearClipboard: exception>>" + e.getMessage());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected boolean setToolBarVisible() {
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because parseAppLink reads getIntent(); without it the launch
        // intent's old link would be handled again.
        setIntent(intent);
        handleScheme(intent);
        parseAppLink();
    }

    private void handleScheme(Intent intent) {
        // -1 is the default when the extra is absent, and in that case the current tab stays.
        int position = intent.getIntExtra("home_select_fragment_position", -1);
        if (position != -1) {
            clickItem(position);
        }
    }

    /**
     * Selects a tab by index. It is ignored when the navigation view is not bound yet.
     */
    public void clickItem(int index) {
        if (homeBottomNavigation != null) {
            homeBottomNavigation.setCurrIndex(index);
        }
    }

    @Override
    public ActivityMainBinding getViewBinding() {
        return ActivityMainBinding.inflate(layoutInflater);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent msg) {
        int type = msg.type;
        if (type == MessageEvent.BOOK_SHELF_MORE_ADD) {
            clickItem(HomeBottomNavigation.DISCOVER);
        } else if (type == MessageEvent.BOOK_SHELF) {
            homeBottomNavigation.setCurrIndex(HomeBottomNavigation.LIBRARY);
        } else if(type == MessageEvent.MINE) {
            homeBottomNavigation.setCurrIndex(HomeBottomNavigation.MINE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the default EventBus after the base class teardown.
        EventBus.getDefault().unregister(this);
    }

    private void checkVersionUpdate() {
        // Asks for version info and reads the update fields only when "success" is true and a
        // "data" object exists; failures are ignored.
        NetModel.getInstance().doGet(NetApi.ANDROID_URL_CHECK_VERSION, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                boolean result = JsonUtil.getBoolean(jsonObject, "success");
                if (result) {
                    JSONObject contentObject = JsonUtil.getJSONObject(jsonObject, "data");
                    if (contentObject != null) {
                        boolean isForceUpdate = JsonUtil.getBoolean(contentObject, "force");
                        String description = JsonUtil.getString(contentObject, "comment");
                        int serverVersionCode = JsonUtil.getInt(contentObject, "version");
                        int localVersionCode = AppConstants.getVersionCode();
                        int checkVersion = JsonUtil.getInt(contentObject, "checkVersion");
                    }
                }
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // The udid file is read into preferences only when none of the requested permissions
            // is still lacking.
            if (!PermissionUtils.lacksPermissions(permissions)) {
                FileStorage.readFileUdidToSp();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: exitTime 0, press at 10000 ms: the gap exceeds 2000, so the hint shows,
        // exitTime becomes 10000 and the key is consumed. A press at 11500 (gap 1500) finishes and
        // ends the process. A press at 13000 instead (gap 3000) shows the hint again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - exitTime) > 2000) {
                ToastUtil.showToast(getResources().getString(R.string.press_again_to_exit));
                exitTime = currentTime;
                return true;
            } else {
                finish();
                System.exit(0);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only the false case acts, hiding the keyboard of the dialog's input; true does nothing.
     */
    private void setFindBooksQuicklyDialogStatue(boolean visibility) {
        if (!visibility) {
            SoftKeyboardUtils.hideKeyboard(viewBinding.dialogInput);
        }
    }

    /**
     * Searches by text and opens the first result in the reader when it is an open book. The
     * fromClipboard flag suppresses the "not found" toasts for both a failed request and an empty
     * result.
     */
    private void searchBook(final String msg, boolean fromClipboard) {
        AppsFlyerPoint.search(msg);
        Map<String, Object> params = new HashMap<>(16);
        // A highlight value of 0 and the query text are the only parameters sent.
        params.put("highlight", 0);
        params.put("queryString", msg);
        List<Book> results = new ArrayList<>();
        new NetModel().doGet(NetApi.ANDROID_URL_SEARCH, params, new INetCallBack<JSONObject>() {
            @Override
            public void onFail(String error) {
                if (!fromClipboard) {
                    ToastUtil.showToast(getString(R.string.find_books_quickly_tips));
                }
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                boolean result = JsonUtil.getBoolean(jsonObject, "success");
                if (result) {
                    JSONObject data = JsonUtil.getJSONObject(jsonObject, "data");
                    JSONArray content = JsonUtil.getJSONArray(data, "content");
                    if (content == null || content.length() == 0) {
                        if (!fromClipboard) {
                            ToastUtil.showToast(getString(R.string.find_books_quickly_tips));
                        }
                    } else {
                        for (int i = 0; i < content.length(); i++) {
                            JSONObject item = JsonUtil.getJSONObject(content, i);
                            String authorName = JsonUtil.getString(item, "authorname");
                            String authorId = JsonUtil.getString(item, "authorid");
                            Book.AuthorBean authorBean = new Book.AuthorBean();
                            authorBean.setId(authorId);
                            authorBean.setName(authorName);
                            Book book = new Book();
                            book.setAuthor(authorBean);
                            book.setId(JsonUtil.getString(item, "id"));
                            book.setName(JsonUtil.getString(item, "name"));
                            book.setIntroduce(JsonUtil.getString(item, "introduce"));
                            book.setSort(JsonUtil.getString(item, "sortName"));
                            book.setFinished(JsonUtil.getBoolean(item, "finished"));
                            book.setIconUrlMedium(JsonUtil.getString(item, "iconUrlSmall"));
                            book.setOpenBook(JsonUtil.getBoolean(item, "openBook"));
                            book.setHisChapterId(JsonUtil.getString(item, "hisChapterId"));
                            book.setAdChannel(JsonUtil.getInt(item, "adChannel"));
                            // Written for every result in turn, so the last result's channel is
                            // the value left stored.
                            ConfigService.saveValue("adChannelNew", "" + book.getAdChannel());
                            results.add(book);
                        }

                        LogUtil.loge("searchBook", "searchBook:" + new Gson().toJson(results));
                        // Only the first result is used, and only when it is marked as open; other
                        // results are parsed but not shown.
                        if (!results.isEmpty()) {
                            Book book = results.get(0);
                            if (book.isOpenBook()) {
                                // The reader opens at the book's history chapter, through
                                // checkLanguage, so a language switch may come first.
                                checkLanguage(() -> ActivityUtils.goReadActivity(HomeActivity.this, book.getName(), book.getId(), book.getHisChapterId()), book.getName(), book.getId(), book.getHisChapterId());
                                setFindBooksQuicklyDialogStatue(false);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Showing the button also puts the library fragment into edit mode, and hiding it ends edit
     * mode, so the two always match.
     */
    public void setDeleteButtonVisibility(boolean visibility) {
        viewBinding.deleteButton.setVisibility(visibility ? View.VISIBLE : View.GONE);
        if (libraryFragment != null) {
            libraryFragment.setEditStatus(visibility);
        }
    }

    /**
     * A repeated value returns at once. true sets the active icon and colour and makes the delete
     * click work; false greys them out.
     */
    public void setDeleteButtonStatus(boolean delete) {
        if (isDelete == delete) return;
        isDelete = delete;
        if (delete) {
            viewBinding.deleteIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_delete_nocheck));
            viewBinding.deleteContent.setTextColor(ContextCompat.getColor(this, R.color.color_fef317));
        } else {
            viewBinding.deleteIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.book_shelf_un_selected_delete_icon));
            viewBinding.deleteContent.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        }
    }
}
