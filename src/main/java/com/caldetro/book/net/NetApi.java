/*
 * Builds every server endpoint address once, when the class is loaded, by joining a base host with
 * a path. The base host is a configured development URL if one is set, otherwise the production
 * host. Search and category endpoints use a separate search base that follows production only when
 * HOST is exactly the production host, and web pages use a fixed H5 base. All addresses are plain
 * strings, so a caller appends query values itself wherever a path ends in a parameter name.
 */
package com.caldetro.book.net;

import com.caldetro.book.constansts.AppConstants;
import com.caldetro.book.util.StringUtil;

public class NetApi {
    /**
     * Test host; used below as the search base whenever HOST is not the production host.
     */
    private static final String PC_HOST = "http://test-client.bookapp.example";
    //生产环境
    private static final String PRODUCT_HOST = "https://client.bookapp.example";

    /**
     * A non-empty development URL wins; when one is set, every HOST-based endpoint below points to
     * it. HOST is not final, but the endpoint constants are computed from it during class
     * initialization, so assigning HOST later changes none of them. It must stay declared above
     * those constants, since static fields are initialized in textual order.
     */
    public static String HOST = !StringUtil.isEmpty(AppConstants.getDevUrl()) ? AppConstants.getDevUrl() : PRODUCT_HOST;

    public static final String ImageHost = "";
    /**
     * 搜索
     */
    private static final String search_online = "https://search.bookapp.example";
    /**
     * Outside production, search goes to the same test host as PC_HOST.
     */
    private static final String search_test = PC_HOST;
    /**
     * Exact string comparison: any development URL, even the production address with a trailing
     * slash, makes HOST differ from PRODUCT_HOST and sends search to the test host.
     */
    public static final String searchbaseUrl = HOST.equals(PRODUCT_HOST) ? search_online : search_test;

    /**
     * 分享
     */
    public static final String share = "https://www.bookapp.example/#/";
    /**
     * H5页面地址
     */
    private static final String h5base_online = "https://www.bookapp.example/#/";
    /**
     * The H5 base is fixed whatever HOST is, so web pages load from the same site in development
     * and production.
     */
    public static final String H5baseUrl = h5base_online;

    /**
     * Each endpoint is HOST plus a path beginning with a slash, so a development URL that ends in
     * a slash yields a double slash in every address.
     */
    public static final String ANDROID_URL_WELCOME_COVER_URL = HOST + "/book/cdn/firstScreen";
    public static final String ANDROID_URL_POPUP_ADVERTISING = HOST + "/book/cdn/home/popup";
    public static final String ANDROID_URL_BOOK_MEUN = HOST + "/book/cdn/menu";

    public static final String ANDROID_URL_GET_SHARE_BOOK = HOST + "/book/cdn/client/details";
    public static final String ANDROID_URL_BOOK_DETAIL = HOST + "/book/cdn/client/book";
    public static final String ANDROID_URL_DARK_STONE_BOOK_DETAIL = HOST + "/book/cdn/client/book/dark";
    /**
     * Read record status, list, delete and add share one path prefix on HOST.
     */
    public static final String ANDROID_URL_BOOK_STATUS = HOST + "/user/read/record/status";
    public static final String ANDROID_URL_BOOK_CHAPTER = HOST + "/book/cdn/client/chapter";
    public static final String ANDROID_URL_READ_HISTORY = HOST + "/user/read/record/list";
    public static final String ANDROID_URL_READ_HISTORY_REMOVE = HOST + "/user/read/record/del";
    public static final String ANDROID_URL_READ_RECORD = HOST + "/user/read/record/add";
    public static final String ANDROID_URL_QUERY_OPENED_CHAPTER = HOST + "/book/core/client/getAdvertiseChapter";

    /**
     * Shelf add, remove, recommend and list share one path prefix on HOST.
     */
    public static final String ANDROID_URL_BOOK_SHELF_ADD = HOST + "/user/user/shelf/add";
    public static final String ANDROID_URL_BOOK_SHELF_REMOVE = HOST + "/user/user/shelf/del";
    public static final String ANDROID_URL_BOOK_SHELF_RECOMMEND = HOST + "/user/user/shelf/recommend";
    public static final String ANDROID_URL_BOOK_SHELF_GET = HOST + "/user/user/shelf/list";

    public static final String ANDROID_URL_LOGIN_VERIFY_CODE = HOST + "/user/auth/mobile/captcha";
    public static final String ANDROID_URL_MOBILE_LOGIN = HOST + "/user/auth/code/login";
    public static final String ANDROID_URL_PASSWORD_LOGIN = HOST + "/user/auth/login";
    /**
     * Used by the visitor login in DefaultObserver when the server asks for a redirect.
     */
    public static final String ANDROID_URL_VISITOR_LOGIN = HOST + "/user/third/auth/visitor/login";

    /**
     * Used by DefaultObserver.refreshToken when the server returns code 20066.
     */
    public static final String ANDROID_URL_REFRESH_TOKEN = HOST + "/user/auth/refreshToken";
    public static final String ANDROID_URL_LOG_OFF = HOST + "/user/auth/delete";
    public static final String ANDROID_URL_USER_INFO = HOST + "/user/account/info";
    public static final String ANDROID_URL_USER_FORGET_PASSWORD = HOST + "/user/account/pwd/reset";
    /**
     * Unlike its neighbours this path ends with a slash, so anything appended becomes a further
     * path segment.
     */
    public static final String ANDROID_URL_USER_PASSWORD_SETTING = HOST + "/user/account/mobile/pwd/set/";
    public static final String ANDROID_URL_USER_FIX_NICKNAME = HOST + "/user/account/username/modify";
    public static final String ANDROID_URL_USER_FIX_GENDER = HOST + "/user/account/gender/modify";
    public static final String ANDROID_URL_USER_FIX_HEAD = HOST + "/user/account/icon/save";
    public static final String ANDROID_URL_USER_BIND_MOBILE = HOST + "/user/account/bind/mobile";
    public static final String ANDROID_URL_USER_BIND_WX_QQ = HOST + "/user/third/auth/app/bind";
    public static final String ANDROID_URL_THIRD_LOGIN = HOST + "/user/third/auth/app/facebook";
    public static final String ANDROID_GOOGLE_URL_THIRD_LOGIN = HOST + "/user/third/auth/login/google";
    //访问WX的端口
    public static final String WX_GET_APPID = HOST + "/user/third/auth/cdn/app/wx/info";
    /**
     * An absolute external address, independent of HOST and of any development setting.
     */
    public static final String WX_GET_ACCESS_TOKEN = "https://api.weixin.qq.com/sns/oauth2/access_token";
    //书城->pc
    public static final String ANDROID_URL_SELECT_BOOK_LIST = HOST + "/book/core/pc/open/book/list";
    public static final String ANDROID_URL_CHECK_VERSION = HOST + "/user/common/cdn/version";
    public static final String ANDROID_URL_RECHARGE_ITEM = HOST + "/consume/core/pay/cdn/grade";
    /**
     * Ends with a question mark, so query parameters are appended directly after it.
     */
    public static final String ANDROID_URL_RECHARGE_ERRO_LOG = HOST + "/book/log/request?";
    public static final String ANDROID_URL_PAY_ORDER_GOOGLE = HOST + "/consume/core/pay/order/google";
    public static final String ANDROID_URL_PAY_CALL_GOOGLE = HOST + "/consume/core/pay/call/google";
    public static final String ANDROID_URL_PAY_ORDER_WX = HOST + "/consume/core/pay/order/wx";
    public static final String ANDROID_URL_PAY_ORDER_ZFB = HOST + "/consume/core/pay/order/ali";
    public static final String ANDROID_URL_RECHARGE_HISTORY = HOST + "/consume/core/pay/list/order";
    public static final String ANDROID_URL_SHELL_LIST = HOST + "/consume/core/pay/shell/list";
    public static final String ANDROID_URL_CONSUME_TYPE = HOST + "/consume/record/list/group/type";
    public static final String ANDROID_URL_CONSUME_TYPE_DETAIL = HOST + "/consume/record/list/group/book";
    public static final String ANDROID_URL_CONSUME_BOOK_DETAIL = HOST + "/consume/record/list/book";

    public static final String ANDROID_URL_AUTO_SUBSCRIBE = HOST + "/user/read/record/autoSubScribe";
    public static final String ANDROID_URL_BUY_CHPATER = HOST + "/consume/book/chapter/buy";
    public static final String ANDROID_URL_BUY_BOOK = HOST + "/book/core/client/book/buy";


    /**
     * Search, category list, filter conditions and full search use searchbaseUrl, while the
     * hot-search list below stays on HOST.
     */
    public static final String ANDROID_URL_SEARCH = searchbaseUrl + "/search/query";
    public static final String ANDROID_SEARCH_HOT = HOST + "/book/cdn/shelf/search";

    public static final String ANDROID_URL_CLASS_LIST = searchbaseUrl + "/search/sort";
    public static final String ANDROID_URL_CLASS__DETAIL_TAB = searchbaseUrl + "/search/conditions";
    public static final String ANDROID_URL_CLASS__SEARCHER = searchbaseUrl + "/search/all";

    //书架获取
    public static final String ANDROID_URL_HOME_SHELF_TAB = HOST + "/book/cdn/home/banner";
    public static final String ANDROID_URL_HOME_SHELF_LIST = HOST + "/book/cdn/home";
    public static final String ANDROID_URL_HOME_SHELF_MORE = HOST + "/book/cdn/shelf/rank";
    public static final String ANDROID_URL_HOME_SHELF = HOST + "/book/cdn/shelf";
    public static final String ANDROID_URL_AUTHOR_BOOK = HOST + "/book/cdn/author/book";

    //即将上线
    public static final String ANDROID_URL_COMING_SOON = HOST + "/book/coming/soon";
    public static final String ANDROID_URL_COMING_SOON_DETAIL = HOST + "/book/coming/soon/detail";
    public static final String ANDROID_URL_SUBSCRIBE_BOOK = HOST + "/book/coming/soon/subscribe";
    public static final String ANDROID_URL_CANCEL_SUBSCRIBE_BOOK = HOST + "/book/coming/soon/cancel/subscribe";
    public static final String ANDROID_URL_GET_SUBSCRIBE_BOOK = HOST + "/book/coming/soon/subscribe/remind";


    //反馈意见
    public static final String ANDROID_URL_FEEDBACK_SUBMIT = HOST + "/interact/feed/back/submit";
    public static final String ANDROID_URL_UPLOAD_PHOTO = HOST + "/interact/feed/back/upload/photo";
    public static final String ANDROID_URL_GET_MESSAGE = HOST + "/interact/comment/coming/soon/list";
    public static final String ANDROID_URL_SEND_MESSAGE = HOST + "/interact/comment/add";
    public static final String ANDROID_URL_SEND_REPLIED = HOST + "/interact/reply/add";

    /**
     * Sign-in list, calendar, make-up sign-in and daily sign-in share one path prefix.
     */
    public static final String ANDROID_URL_SIGN_LIST = HOST + "/user/sign/list";
    public static final String ANDROID_URL_SIGN_IN_CALENDAR = HOST + "/user/sign/calendar";
    public static final String ANDROID_URL_SUPPLEMENTARY_SIGN_IN = HOST + "/user/sign/retroactive";
    public static final String ANDROID_URL_SIGN_IN = HOST + "/user/sign/sign";
    //奖励
    public static final String ANDROID_URL_GET_REWARD_LIST = HOST + "/interact/reward/list";
    public static final String ANDROID_URL_GET_REWARD = HOST + "/interact/reward/get";

    /**
     * Ends with an empty lang parameter, so the caller appends a language code; appending en_US
     * gives userAgree?lang=en_US.
     */
    public static final String WEB_URL_USERAGREE = H5baseUrl + "userAgree?lang=";
    public static final String WEB_URL_PRIVACY = H5baseUrl + "privacy?lang=";

    /**
     * Built on the H5 base with no language parameter.
     */
    public static final String ANDROID_URL_LOG_OFF_RULAR = H5baseUrl + "logout";
    /**
     * A fixed absolute address with the language already set, not built from H5baseUrl.
     */
    public static final String ANDROID_URL_SIGN_IN_RULE = "https://www.novelsite.example/#/signIn?lang=en_US";
    /**
     * A path and query with no host, so it is not a complete address until a caller joins it to a
     * base.
     */
    public static final String ANDROID_URL_WELCOME_URL = "/recommend/shelfs?shelfs=APP_WELCOME_HEIYAN";
    /**
     * Ends with a slash after bookdetail, so an appended value becomes the last path segment.
     */
    public static final String Share_Url = H5baseUrl + "bookdetail/";

    /**
     * Same values as PRODUCT_HOST and PC_HOST, but public, so other classes can compare an address
     * against them.
     */
    public static final String LINE_HOST = "https://client.bookapp.example";
    public static final String TEST_HOST = "http://test-client.bookapp.example";
    public static final String HTTP = "http://";
    public static final String HTTPS = "https://";
}
