/*
 * Static helpers that open the app's screens, each building an explicit Intent for one activity
 * and starting it from the Activity passed in. The reading and book-detail paths also write the
 * book ID (and for reading, the name and chapter) into ConfigService before starting. Home-screen
 * tabs are reached by starting HomeActivity with the tab index in the
 * "home_select_fragment_position" extra. goPushActivity ties these together: it takes the current
 * top activity, matches the push's page key against a fixed set of strings and calls the matching
 * helper with the push's parameters.
 */
package com.caldetro.book.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.caldetro.book.R;
import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.bean.Book;
import com.caldetro.book.bean.PushBean;
import com.caldetro.book.buriedpoint.AppsFlyerPoint;
import com.caldetro.book.dao.MessageEvent;
import com.caldetro.book.reader.ReadActivity;
import com.caldetro.book.ui.detail.BookDetailActivity;
import com.caldetro.book.ui.detail.MoreChaptersActivity;
import com.caldetro.book.ui.home.HomeActivity;
import com.caldetro.book.ui.home.mine.AboutActivity;
import com.caldetro.book.ui.home.mine.BackGroundModeActivity;
import com.caldetro.book.ui.home.mine.BalanceListActivity;
import com.caldetro.book.ui.home.mine.ChangeNicknameActivity;
import com.caldetro.book.ui.home.mine.ConsumptionHistoryActivity;
import com.caldetro.book.ui.home.mine.FeedbackActivity;
import com.caldetro.book.ui.home.mine.MyAccountActivity;
import com.caldetro.book.ui.home.mine.MyCollectionActivity;
import com.caldetro.book.ui.home.mine.PersonalInformationActivity;
import com.caldetro.book.ui.home.mine.RechargeActivity;
import com.caldetro.book.ui.home.mine.RechargeHistoryActivity;
import com.caldetro.book.ui.home.mine.SettingActivity;
import com.caldetro.book.ui.home.mine.UserLogOffActivity;
import com.caldetro.book.ui.login.LoginActivity;
import com.caldetro.book.ui.search.SearchActivity;
import com.caldetro.book.ui.shelfmore.HotterShelf2Activity;
import com.caldetro.book.ui.shelfmore.HottestShelfActivity;
import com.caldetro.book.ui.shelfmore.ShelfMoreActivity;
import com.caldetro.book.util.ActivityManagerUtils;
import com.caldetro.book.util.ToastUtil;
import com.caldetro.book.views.HomeBottomNavigation;
import com.caldetro.reader.config.ConfigService;

import org.greenrobot.eventbus.EventBus;

public class ActivityUtils {
    /**
     * An empty or null bookId shows the book-info-wrong toast and returns before anything is
     * tracked or saved. The Intent carries no extras; the only copies of the name, ID and chapter
     * made here are the three ConfigService values written before startActivity, under the keys
     * "bookName", "bookId" and "chapterId".
     */
    public static void goReadActivity(Activity activity, String bookName, String bookId, String chapterId) {
        if (TextUtils.isEmpty(bookId)) {
            ToastUtil.showToast(ReaderApplication.getInstance().getResources().getString(R.string.book_info_wrong));
            return;
        }
        // The read event is logged only once the bookId check has passed, so calls with no ID are
        // never counted.
        AppsFlyerPoint.read(bookName, bookId, chapterId);
        ConfigService.saveValue("bookName", bookName);
        ConfigService.saveValue("bookId", bookId);
        ConfigService.saveValue("chapterId", chapterId);
        Intent intent = new Intent(activity, ReadActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Unlike goReadActivity there is no empty check here. The ID is both written to ConfigService
     * under "bookId", replacing whatever a previous read or detail call stored there, and sent as
     * the "bookId" extra.
     */
    public static void goBookDetailActivity(Activity activity, String bookId) {
        ConfigService.saveValue("bookId", bookId);
        Intent intent = new Intent(activity, BookDetailActivity.class);
        intent.putExtra("bookId", bookId);
        activity.startActivity(intent);
    }

    public static void goMoreChaptersActivity(Activity activity, Book book) {
        Intent intent = new Intent(activity, MoreChaptersActivity.class);
        // putExtra only accepts a Book because it is Parcelable or Serializable; the receiving
        // screen gets the object under the "book" key.
        intent.putExtra("book", book);
        activity.startActivity(intent);
    }

    /**
     * The caller gets requestCode back in onActivityResult when LoginActivity closes.
     */
    public static void goLoginActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivityForResult(intent, requestCode);
        // overridePendingTransition is called right after starting LoginActivity so the push-in
        // and push-out animations replace the default transition for this launch.
        activity.overridePendingTransition(R.anim.activity_push_in, R.anim.activity_push_out);
    }

    /**
     * position is handed on unchecked as the tab index; goDiscoverFragment and goRankActivity do
     * the same with the fixed DISCOVER and RANK constants from HomeBottomNavigation.
     */
    public static void goHomeFragment(Activity activity, int position) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra("home_select_fragment_position", position);
        activity.startActivity(intent);
    }

    public static void goDiscoverFragment(Activity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra("home_select_fragment_position", HomeBottomNavigation.DISCOVER);
        activity.startActivity(intent);
    }

    public static void goMyCollectionActivity(Activity activity) {
        Intent intent = new Intent(activity, MyCollectionActivity.class);
        activity.startActivity(intent);
    }

    public static void goPersonalInformationActivity(Activity activity) {
        Intent intent = new Intent(activity, PersonalInformationActivity.class);
        activity.startActivity(intent);
    }

    public static void goSettingActivity(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }

    public static void goBackGroundModeActivity(Activity activity) {
        Intent intent = new Intent(activity, BackGroundModeActivity.class);
        activity.startActivity(intent);
    }

    public static void goFeedbackActivity(Activity activity) {
        Intent intent = new Intent(activity, FeedbackActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The URL and title are passed through as given, with no empty or null check.
     */
    public static void goWebViewActivity(Activity activity, String loadUrl, String title) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("loadUrl", loadUrl);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    public static void goChangeNicknameActivity(Activity activity) {
        Intent intent = new Intent(activity, ChangeNicknameActivity.class);
        activity.startActivity(intent);
    }

    public static void goUserLogOffActivity(Activity activity) {
        Intent intent = new Intent(activity, UserLogOffActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The result comes back to the caller's onActivityResult under requestCode; the overload below
     * adds the book and chapter as extras for recharges started from a chapter.
     */
    public static void goRechargeActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, RechargeActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void goRechargeActivity(Activity activity, String bookId, String chapterId, int requestCode) {
        Intent intent = new Intent(activity, RechargeActivity.class);
        intent.putExtra("bookId", bookId);
        intent.putExtra("chapterId", chapterId);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void goMyAccountActivity(Activity activity) {
        Intent intent = new Intent(activity, MyAccountActivity.class);
        activity.startActivity(intent);
    }

    public static void goRechargeHistoryActivity(Activity activity) {
        Intent intent = new Intent(activity, RechargeHistoryActivity.class);
        activity.startActivity(intent);
    }

    public static void goConsumeHistoryActivity(Activity activity) {
        Intent intent = new Intent(activity, ConsumptionHistoryActivity.class);
        activity.startActivity(intent);
    }

    public static void goBalanceListActivity(Activity activity) {
        Intent intent = new Intent(activity, BalanceListActivity.class);
        activity.startActivity(intent);
    }

    public static void goRankActivity(Activity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra("home_select_fragment_position", HomeBottomNavigation.RANK);
        activity.startActivity(intent);
    }

    public static void goSearchActivity(Activity activity) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }

    /**
     * An empty or null shelfId returns silently, with no toast, so nothing opens.
     */
    public static void goHottestShelfActivity(Activity activity, String shelfId, String shelfName) {
        if (TextUtils.isEmpty(shelfId)) {
            return;
        }
        Intent intent = new Intent(activity, HottestShelfActivity.class);
        intent.putExtra("shelfId", shelfId);
        intent.putExtra("shelfName", shelfName);
        activity.startActivity(intent);
    }

    /**
     * Same as goHottestShelfActivity, including the silent return on an empty shelfId, but it
     * opens HotterShelf2Activity.
     */
    public static void goHottest2ShelfActivity(Activity activity, String shelfId, String shelfName) {
        if (TextUtils.isEmpty(shelfId)) {
            return;
        }
        Intent intent = new Intent(activity, HotterShelf2Activity.class);
        intent.putExtra("shelfId", shelfId);
        intent.putExtra("shelfName", shelfName);
        activity.startActivity(intent);
    }

    /**
     * No shelfId check here; type is sent as an int extra alongside the shelf ID and name.
     */
    public static void goShelfMoreActivity(Activity activity, String shelfId, String shelfName, int type) {
        Intent intent = new Intent(activity, ShelfMoreActivity.class);
        intent.putExtra("shelfId", shelfId);
        intent.putExtra("shelfName", shelfName);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    public static void goAboutActivity(Activity activity) {
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);
    }

    public static void goHomeActivity(Activity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so
        // HomeActivity becomes the only one and Back leaves the app instead of returning to the
        // caller.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * The page key from getPageUrl().getApk() is compared against one string per branch; a key
     * that matches none of them does nothing. The Activity used to start screens is whichever one
     * ActivityManagerUtils reports on top at the time the push is handled.
     */
    public static void goPushActivity(PushBean pushBean) {
        Activity activity = ActivityManagerUtils.getTopActivity();
        if (pushBean.getPageUrl().getApk().equals("pushWallet")) {
            goMyAccountActivity(activity);
        } else if (pushBean.getPageUrl().getApk().equals("pushAccount")) {
            goPersonalInformationActivity(activity);
        } else if (pushBean.getPageUrl().getApk().equals("pushBookDetails")) {
            goBookDetailActivity(activity, pushBean.getParams().getApk().getBookId());
        } else if (pushBean.getPageUrl().getApk().equals("pushBookshelf")) {
            // For the bookshelf, choice and mine keys, HomeActivity is only restarted when the top
            // activity is not already one. In both cases the EventBus message is posted 500 ms
            // later through the top activity's decor view rather than at once.
            if (!(activity instanceof HomeActivity)) {
                goHomeActivity(activity);
            }
            activity.getWindow().getDecorView().postDelayed(() -> EventBus.getDefault().post(new MessageEvent(MessageEvent.BOOK_SHELF, null)), 500);
        } else if (pushBean.getPageUrl().getApk().equals("pushChoice")) {
            if (!(activity instanceof HomeActivity)) {
                goHomeActivity(activity);
            }
            activity.getWindow().getDecorView().postDelayed(() -> EventBus.getDefault().post(new MessageEvent(MessageEvent.BOOK_SHELF_MORE_ADD, null)), 500);
        } else if (pushBean.getPageUrl().getApk().equals("pushMine")) {
            if (!(activity instanceof HomeActivity)) {
                goHomeActivity(activity);
            }
            activity.getWindow().getDecorView().postDelayed(() -> EventBus.getDefault().post(new MessageEvent(MessageEvent.MINE, null)), 500);
        } else if (pushBean.getPageUrl().getApk().equals("pushRead")) {
            // Going through goReadActivity means a push with an empty bookId ends in the
            // book-info-wrong toast instead of opening the reader.
            goReadActivity(activity, pushBean.getParams().getApk().getBookName(), pushBean.getParams().getApk().getBookId(), pushBean.getParams().getApk().getChapterId());
        } else if (pushBean.getPageUrl().getApk().equals("pushRecharge")) {
            // The recharge screen opened from a push uses request code 0 and carries no book or
            // chapter.
            goRechargeActivity(activity, 0);
        } else if (pushBean.getPageUrl().getApk().equals("pushSearch")) {
            goSearchActivity(activity);
        } else if (pushBean.getPageUrl().getApk().equals("pushBookVolume")) {
            goBalanceListActivity(activity);
        } else if (pushBean.getPageUrl().getApk().equals("pushRechargeHistory")) {
            goRechargeHistoryActivity(activity);
        } else if (pushBean.getPageUrl().getApk().equals("pushConsumeHistory")) {
            goConsumeHistoryActivity(activity);
        } else if (pushBean.getPageUrl().getApk().equals("pushWebUrl")) {
            // The web URL and title come from the push parameters and are passed on unchecked.
            goWebViewActivity(activity, pushBean.getParams().getApk().getWebUrl(), pushBean.getParams().getApk().getWebTitle());
        }
    }
}
