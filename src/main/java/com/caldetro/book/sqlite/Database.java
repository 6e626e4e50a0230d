/*
 * Static helpers that run raw SQL reads, inserts and statements on the shared SQLiteHelp database.
 * Reads return the Cursor as it comes and let query errors propagate. Writes catch every
 * exception, print it, and for SQLite errors also post a long toast on the main thread, so a
 * failed write never throws to the caller.
 */
package com.caldetro.book.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.caldetro.book.application.ReaderApplication;

public class Database {

    /**
     * The caller owns the returned Cursor and must close it.
     */
    public static Cursor findAllBySql(String sql) {

        return SQLiteHelp.getInstance().getReadableDatabase().rawQuery(sql, null);
    }

    public static Cursor findAllBySql(String sql, String[] selectionArgs) {

        return SQLiteHelp.getInstance().getReadableDatabase().rawQuery(sql, selectionArgs);
    }

    /**
     * Returns the new row ID, or -1 when a caught exception stops the insert.
     */
    public static long insert(String table, String nullColumnHack, ContentValues values) {
        SQLiteDatabase sqlDB = SQLiteHelp.getInstance().getWritableDatabase();
        try {
            return sqlDB.insert(table, nullColumnHack, values);
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
            showIOException();
        } catch (SQLiteFullException e) {
            e.printStackTrace();
            showFullException();
        } catch (SQLiteException e) {
            e.printStackTrace();
            showSQLException(e);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    public static void execSql(String sql) {
        SQLiteDatabase sqlDB = SQLiteHelp.getInstance().getWritableDatabase();
        try {
            sqlDB.execSQL(sql);
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
            showIOException();
        } catch (SQLiteFullException e) {
            e.printStackTrace();
            showFullException();
        } catch (SQLiteException e) {
            e.printStackTrace();
            showSQLException(e);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * bindArgs fill the ? placeholders in sql in order, which keeps the values out of the SQL
     * text.
     */
    public static void execSql(String sql, Object[] bindArgs) {

        SQLiteDatabase sqlDB = SQLiteHelp.getInstance().getWritableDatabase();
        try {
            sqlDB.execSQL(sql, bindArgs);
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
            showIOException();
        } catch (SQLiteFullException e) {
            e.printStackTrace();
            showFullException();
        } catch (SQLiteException e) {
            e.printStackTrace();
            showSQLException(e);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    private static void showIOException() {
        showToast("数据库IO异常");
    }

    private static void showFullException() {
        showToast("数据库已满，请清理磁盘空间");

    }

    private static void showSQLException(SQLiteException e) {

        System.out.println("数据库异常：" + e);
        showToast("数据库异常" + e);

    }


    /**
     * Posting to the main Looper lets the write helpers run on any thread, because a Toast must be
     * shown from a thread that has a Looper. The application context is used, so no activity is
     * needed.
     */
    private static void showToast(final String msg) {


        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ReaderApplication.getInstance(), msg, Toast.LENGTH_LONG).show();
            }
        });

    }


}
