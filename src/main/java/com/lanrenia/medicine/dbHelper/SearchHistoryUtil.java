/*
 * Keeps a short, most-recent-first search history for each table in the shared database from
 * DbUtil. Callers pass one of the four table constants. addValue removes any duplicate, trims
 * older rows, then inserts, so each string is stored once and the newest row has the highest id.
 * queryValues reads the list back newest first, and the two delete methods clear a whole table or
 * a single string.
 */
package com.lanrenia.medicine.dbHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryUtil {

    public static final String SEARCH_HISTORY_PRODUCT = "search_history_product";
    public static final String SEARCH_HISTORY_FACTORY = "search_history_factory";
    public static final String SEARCH_HISTORY_AGENT = "search_history_agent";
    public static final String SEARCH_HISTORY_JOB = "search_history_job";
    /**
     * Row count at which addValue starts trimming. With six or more rows, the sixth newest and
     * every older row are deleted before the insert, which leaves six rows afterwards.
     */
    private static final int SUM = 6;
    //查询所有
    public static List<String> queryValues(Context context, String table) {
        List<String> datas = new ArrayList<>();
        try {
            // Descending id order puts the latest insertion first, because autoincrement ids only
            // grow.
            String selectSql = "SELECT search FROM " + table + " order by id DESC";
            Cursor cursor = DbUtil.getDb(context).rawQuery(selectSql, null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    datas.add(cursor.getString(0));
                }
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //最新的值在最前面
        return datas;
    }

    //添加数据
    public static void addValue(Context context, String value, String table) {
        SQLiteDatabase db = DbUtil.getDb(context);
        try {
            String querySql = "SELECT id FROM " + table + " where search = ?";
            Cursor cusor = db.rawQuery(querySql, new String[]{String.valueOf(value)});
            if (cusor.getCount() > 0) {
                //如果已存在相同的数据，先删除
                String deleteSql = "delete from " + table + " where search = ?";
                // Deleting before inserting moves a repeated search to the top instead of keeping
                // two copies of it.
                db.execSQL(deleteSql, new Object[]{String.valueOf(value)});
            }
            cusor.close();
            // The rows are counted after the duplicate delete, so a re-searched value does not
            // count toward the limit.
            String selectSql = "SELECT id, search FROM " + table + " order by id DESC";
            Cursor cursor = db.rawQuery(selectSql, null);
            // Example: with ids 1 to 8 sorted newest first, position 5 holds id 3. Ids 1 to 3 are
            // deleted, five rows remain, and the insert brings the table back to six.
            if (cursor.getCount() >= SUM && cursor.moveToPosition(SUM - 1)) {
                //如果已有六条或更多数据，删除第六条及更早的数据
                String sql = "delete from " + table + " where id <= '" + cursor.getString(0) + "'";
                db.execSQL(sql);
            }

            String insertSql = "insert into " + table + " (search) values(?)";
            db.execSQL(insertSql, new Object[]{String.valueOf(value)});
            if (!cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //删除所有
    public static void deleteValues(Context context, String table) {
        SQLiteDatabase db = DbUtil.getDb(context);
        String sql = "delete from " + table;
        // There is no try block here, so a failure in this statement reaches the caller, unlike in
        // the other methods.
        db.execSQL(sql);
    }

    //删除其中值为value的数据
    public static void deleteOneValuse(Context context, String value, String table) {
        SQLiteDatabase db = DbUtil.getDb(context);
        try {
            String querySql = "SELECT id FROM " + table + " where search = ?";
            // Uses the same lookup and delete as addValue but inserts nothing afterwards. Any
            // exception is ignored without logging.
            Cursor cusor = db.rawQuery(querySql, new String[]{String.valueOf(value)});
            if (cusor.getCount() > 0) {
                //如果已存在相同的数据，先删除
                String deleteSql = "delete from " + table + " where search = ?";
                db.execSQL(deleteSql, new Object[]{String.valueOf(value)});
            }
            cusor.close();
        } catch (Exception e) {
        }
    }
}
