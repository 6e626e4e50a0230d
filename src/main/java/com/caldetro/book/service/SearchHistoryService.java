/*
 * Keeps the stored search history bounded by deleting the oldest entries before a term is added or
 * its time is refreshed; the other methods pass straight through to SearchHistoryDao.
 */
package com.caldetro.book.service;

import com.caldetro.book.bean.SearchHistory;
import com.caldetro.book.dao.SearchHistoryDao;
import com.caldetro.book.util.StringUtil;

import java.util.Collections;
import java.util.List;

public class SearchHistoryService {

    /**
     * Limit enforced only by addOrUpdateSearchHistory; calling addSearchToHistory directly does
     * not check it.
     */
    private static final int MAX_HISTORY = 10;

    private static final String TAG = "SearchHistoryService";

    public static List<SearchHistory> listSearchHistory() {
        return SearchHistoryDao.listSearchHistory();
    }

    public static SearchHistory getSearchHistory(String searchName) {
        return SearchHistoryDao.getSearchHistory(searchName);
    }

    public static void addSearchToHistory(String search) {
        SearchHistoryDao.addSearchHistory(search);
    }

    public static void delSearchHistoryAll() {
        SearchHistoryDao.delSearchHistoryAll();
    }

    public static void addOrUpdateSearchHistory(String search) {
        if (StringUtil.isNull(search)) {
            return;
        }

        List<SearchHistory> list = listSearchHistory();
        if (list.size() >= MAX_HISTORY) {
            Collections.reverse(list);
            // Oldest first after the reversal; a term not stored yet needs one more place.
            int over = list.size() - MAX_HISTORY + (getSearchHistory(search) == null ? 1 : 0);
            for (int i = 0; i < over; i++) {
                SearchHistoryDao.delHistory(list.get(i).getSearchName());
            }
        }
        // Looked up again after trimming because the table is keyed on searchName, so an existing
        // term only has its time updated instead of being inserted twice.
        SearchHistory searchHistory = getSearchHistory(search);
        if (searchHistory == null) {
            addSearchToHistory(search);
        } else {
            SearchHistoryDao.updateSerachHistoryTime(search);
        }
    }


}
