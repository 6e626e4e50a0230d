/*
 * Sends in-app events to AppsFlyer. Each public method puts its arguments into a new HashMap under
 * AppsFlyer's standard parameter names, plus a plain "chapterId" key where a chapter applies, and
 * passes the map with one standard event type to logEvent. logEvent hands the event to the
 * AppsFlyerLib instance together with the context from ReaderApplication, so it relies on that
 * context being available when called.
 */
package com.caldetro.book.buriedpoint;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.caldetro.book.application.ReaderApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * In-app events reported to AppsFlyer.
 */
public class AppsFlyerPoint {

    /**
     * A book is opened in the reader.
     */
    public static void read(String bookName, String bookId, String chapterId) {
        Map<String, Object> values = new HashMap<>();
        values.put(AFInAppEventParameterName.CONTENT_ID, bookId);
        values.put(AFInAppEventParameterName.CONTENT, bookName);
        // chapterId has no AppsFlyer constant, so it goes under a literal key next to the standard
        // ones.
        values.put("chapterId", chapterId);
        logEvent(AFInAppEventType.CONTENT_VIEW, values);
    }

    public static void search(String searchText) {
        Map<String, Object> values = new HashMap<>();
        values.put(AFInAppEventParameterName.SEARCH_STRING, searchText);
        logEvent(AFInAppEventType.SEARCH, values);
    }

    /**
     * A recharge is started, for the chapter that needed it when there is one.
     */
    public static void purchasePre(String amount, String bookId, String chapterId) {
        Map<String, Object> values = new HashMap<>();
        // amount is passed as the String it arrives in, not converted to a number.
        values.put(AFInAppEventParameterName.PRICE, amount);
        values.put(AFInAppEventParameterName.CONTENT_ID, bookId);
        values.put("chapterId", chapterId);
        logEvent(AFInAppEventType.INITIATED_CHECKOUT, values);
    }

    /**
     * A chapter is bought with the user's balance.
     */
    public static void buy(String bookName, String bookId, String chapterId, String userId) {
        Map<String, Object> values = new HashMap<>();
        values.put(AFInAppEventParameterName.CONTENT_ID, bookId);
        values.put(AFInAppEventParameterName.CONTENT, bookName);
        values.put("chapterId", chapterId);
        values.put(AFInAppEventParameterName.CUSTOMER_USER_ID, userId);
        logEvent(AFInAppEventType.SPENT_CREDIT, values);
    }

    public static void loginSuccess() {
        // A login carries no values, so an empty map is sent rather than null.
        logEvent(AFInAppEventType.LOGIN, new HashMap<>());
    }

    private static void logEvent(String event, Map<String, Object> values) {
        AppsFlyerLib.getInstance().logEvent(ReaderApplication.getContext(), event, values);
    }
}
