/*
 * Opens a separate searchhistory database with one records table, holding an auto-increment id and
 * name text.
 */
package com.lanrenia.medicine.dbHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SearchHistorySQListOpenHelper extends SQLiteOpenHelper {
    private static String name = "searchhistory.db";
    private static Integer version = 1;

    public SearchHistorySQListOpenHelper(Context context) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created, so the table is built once per file.
        db.execSQL("create table records(id integer primary key autoincrement,name varchar(200))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
