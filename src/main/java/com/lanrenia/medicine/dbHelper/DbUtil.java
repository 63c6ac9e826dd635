/*
 * Lazily opens one shared writable SQLite database holding four search-history tables, and reopens
 * it whenever the cached handle is missing or closed. The table statements are filled in by the
 * static block below. StoreHelper reads them when the database file is first created.
 */
package com.lanrenia.medicine.dbHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DbUtil {

    private static final String DB_MAIN = "meipingmi.db"; //数据库名
    private static final int DBVersion = 1; //版本
    /**
     * StoreHelper.onCreate runs these statements in list order. Each one uses IF NOT EXISTS, so
     * running one against an existing table does nothing.
     */
    public static List<String> dbColumn = new ArrayList<>();

    static {
        dbColumn.add("CREATE TABLE IF NOT EXISTS search_history_product(id integer primary key autoincrement, search varchar(100))");
        dbColumn.add("CREATE TABLE IF NOT EXISTS search_history_factory(id integer primary key autoincrement, search varchar(100))");
        dbColumn.add("CREATE TABLE IF NOT EXISTS search_history_agent(id integer primary key autoincrement, search varchar(100))");
        dbColumn.add("CREATE TABLE IF NOT EXISTS search_history_job(id integer primary key autoincrement, search varchar(100))");
    }

    public static SQLiteDatabase mkDb = null;

    /**
     * Synchronized so that two threads cannot both see a null handle and open separate connections
     * at the same time.
     */
    public static synchronized SQLiteDatabase getDb(Context context) {
        if (mkDb == null || !mkDb.isOpen()) {
            StoreHelper storeHelper = new StoreHelper(context, DB_MAIN, DBVersion);
            mkDb = storeHelper.getWritableDatabase();
        }
        return mkDb;
    }
}
