/*
 * Opens the shared database for DbUtil. When the file is first created, it builds every
 * search-history table from DbUtil.dbColumn in list order.
 */
package com.lanrenia.medicine.dbHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StoreHelper extends SQLiteOpenHelper {

    StoreHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Reading DbUtil.dbColumn initialises DbUtil, so the list is already filled by its static
        // block at this point.
        for (String sql : DbUtil.dbColumn) {
            db.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
