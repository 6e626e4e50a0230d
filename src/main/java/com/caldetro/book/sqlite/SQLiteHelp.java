/*
 * Opens the app's SQLite file through one shared SQLiteOpenHelper and creates the Bookmark and
 * SearchHistory tables when the database is first created.
 */
package com.caldetro.book.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.caldetro.book.application.ReaderApplication;

public class SQLiteHelp extends SQLiteOpenHelper {

    private static String DBName = "ys_db";
    private static int DBVersion = 1;

    Context mContext;

    static SQLiteHelp sqLiteHelp;


    /**
     * Synchronized on the class so concurrent first calls build only one helper, which is bound to
     * the application context.
     */
    public static SQLiteHelp getInstance() {
        synchronized (SQLiteHelp.class) {
            if (sqLiteHelp == null) {
                sqLiteHelp = new SQLiteHelp(ReaderApplication.getInstance());
            }
        }

        return sqLiteHelp;
    }


    public SQLiteHelp(Context context) {
        super(context, DBName, null, DBVersion);
        this.mContext = context;

    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // bookId is the primary key, so each book holds at most one bookmark.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS Bookmark(bookId String, chapterId String, position int, createTime datatime, primary key (bookId))");
        // searchName is the primary key, so each term can be stored only once;
        // SearchHistoryService refreshes an existing term's time instead of inserting it again.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS SearchHistory (searchName String, searchTime long, primary key (searchName))");

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }


}
