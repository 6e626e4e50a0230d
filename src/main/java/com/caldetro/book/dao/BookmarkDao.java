/*
 * Reads and writes one bookmark per book in the Bookmark SQLite table through the Database helper.
 * updateBookmark looks up the existing row with getBookmark and then either inserts or updates, so
 * the table holds one row per bookId as long as writes go through it. createTime is reset to the
 * current time on every write.
 */
package com.caldetro.book.dao;

import android.database.Cursor;

import com.caldetro.book.bean.Bookmark;
import com.caldetro.book.sqlite.Database;

public class BookmarkDao {

    public static Bookmark getBookmark(String bookId) {

        Bookmark bean = null;
        Cursor cursor = null;

        try {
            String sql = "SELECT chapterId,position,createTime FROM Bookmark WHERE bookId = ?";
            String[] params = new String[]{
                    bookId
            };

            cursor = Database.findAllBySql(sql, params);

            // Only the first matching row is read; when no row matches, bean stays null.
            if (cursor != null && cursor.moveToFirst()) {

                bean = new Bookmark();
                bean.setBookId(bookId);
                bean.setChapterId(cursor.getString(0));
                bean.setPosition(cursor.getInt(1));
                bean.setCreateTime(cursor.getLong(2));

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return bean;
    }

    public static void updateBookmark(String bookId, String chapterId, int position) {
        if (getBookmark(bookId) == null) {
            String sql = "INSERT INTO Bookmark (bookId, chapterId, position, createTime) VALUES (?,?,?,?)";
            Object[] args = new Object[]{
                    bookId,
                    chapterId,
                    position,
                    System.currentTimeMillis()
            };
            Database.execSql(sql, args);
        } else {
            // Example: updateBookmark("b1","c5",120) inserts a row; a later call with
            // ("b1","c7",40) rewrites that same row.
            String sql = "UPDATE Bookmark SET chapterId=?,position=?,createTime=? WHERE bookId=?";
            Object[] args = new Object[]{
                    chapterId,
                    position,
                    System.currentTimeMillis(),
                    bookId,
            };
            Database.execSql(sql, args);
        }
    }

    public static void delBookmark(String bookId){
        String sql = "DELETE FROM Bookmark WHERE bookId=?";
        Object[] params = new Object[]{
                bookId
        };
        Database.execSql(sql, params);
    }
}
