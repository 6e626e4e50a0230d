/*
 * Keeps the user's search terms with timestamps in the SearchHistory SQLite table through the
 * Database helper. listSearchHistory returns all rows newest first, and getSearchHistory looks up
 * one term. The write methods insert a term, refresh its time, or delete one term or all of them.
 * Insertion does not check for an existing row, so avoiding duplicate names depends on callers
 * using getSearchHistory and updateSerachHistoryTime for a term already stored.
 */
package com.caldetro.book.dao;

import android.database.Cursor;

import com.caldetro.book.bean.SearchHistory;
import com.caldetro.book.sqlite.Database;
import com.caldetro.book.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryDao {

    public static List<SearchHistory> listSearchHistory() {
        List<SearchHistory> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Sorting by searchTime descending puts the most recently searched or refreshed term
            // first.
            String sql = "SELECT searchName, searchTime FROM SearchHistory order by searchTime desc";
            cursor = Database.findAllBySql(sql);
            if (cursor != null ) {
                while (cursor.moveToNext()) {
                    SearchHistory searchHistory = new SearchHistory();
                    searchHistory.setSearchName(cursor.getString(0));
                    searchHistory.setSearchTime(cursor.getLong(1));
                    list.add(searchHistory);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (cursor != null){
                cursor.close();
            }
        }
        // Never null: an empty query result or a caught exception yields an empty list.
        return list;
    }

    public static SearchHistory getSearchHistory(String searchName) {
        SearchHistory searchHistory = null;
        Cursor cursor = null;
        try {
            String sql = "SELECT searchName, searchTime FROM SearchHistory WHERE searchName = ?";
            String[] params = new String[]{
                    searchName
            };

            cursor = Database.findAllBySql(sql, params);
            // Returns null both when no row matches and when the cursor is missing; the finally
            // block still runs.
            if (cursor == null) return null;
            if (cursor.moveToFirst()) {
                searchHistory = new SearchHistory();
                searchHistory.setSearchName(cursor.getString(0));
                searchHistory.setSearchTime(cursor.getLong(1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (cursor != null){
                cursor.close();
            }
        }
        return searchHistory;
    }

    public static void addSearchHistory(String searchName) {
        // Terms that StringUtil.isNull rejects are not stored.
        if (StringUtil.isNull(searchName)) return;
        String sql = "INSERT INTO SearchHistory (searchName, searchTime) VALUES (?,?)";
        Object[] args = new Object[]{
                searchName,
                System.currentTimeMillis(),
        };
        Database.execSql(sql, args);

    }

    public static void delHistory(String searchName){
        String sql = "DELETE FROM SearchHistory WHERE searchName=?";
        Object[] params = new Object[]{
                searchName
        };
        Database.execSql(sql, params);

    }

    public static void delSearchHistoryAll(){
        String sql = "DELETE FROM SearchHistory";
        Database.execSql(sql);
    }

    public static void updateSerachHistoryTime(String searchName) {
        // Example: "magic" saved at t=1000 and "dragon" at t=2000 list dragon first; refreshing
        // magic at t=3000 moves it back to the top.
        String sql = "UPDATE SearchHistory SET searchTime=? WHERE searchName=?";
        Object[] param = new Object[]{
                System.currentTimeMillis(),
                searchName
        };
        Database.execSql(sql,param);
    }


}
