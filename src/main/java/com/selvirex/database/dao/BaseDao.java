package com.selvirex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps one writable database taken from the shared DBOpenHelper. The query methods return each
 * row as a map keyed by column name.
 */
public class BaseDao {

    private DBOpenHelper helper;
    private SQLiteDatabase db;

    public BaseDao(Context context) {
        helper = DBOpenHelper.getInstance(context);
        // The database is opened writable once here, and every method of this instance reuses it.
        db = helper.getWritableDatabase();
    }

    /**
     * 插入数据
     *
     * @param table 表名
     * @param nullColumnHack
     * @param values 值
     */
    public void add(String table, String nullColumnHack, ContentValues values) {
        db.insert(table, nullColumnHack, values);
    }

    /**
     * 事务插入数据列表
     *
     * @param sql 语句
     * @param itemlist 列表
     */
    public void addslist(String sql,List<HashMap<String, Object>> itemlist){
        // Binds each map to eleven positional slots in a fixed order: id, name, path, cover,
        // check, parentid, type, maxpage, curpage, notecount, readtime. The sql must list its
        // columns in that same order.
        SQLiteStatement stmt ;
        int itemid,itemparentid, itemtype, itemmaxpage, itemcurpage, itemnotecount;
        String itemname, itempath, itemcover, itemcheck, itemreadtime;
        db.beginTransaction();
        stmt = db.compileStatement(sql);
        try {
            for (int i = 0; i < itemlist.size(); i++) {

                HashMap<String, Object> item = itemlist.get(i);
                // Every key must be present in every item, or toString throws. Numeric keys must also
                // parse as integers, or Integer.valueOf throws NumberFormatException; then nothing is
                // inserted.
                itemid = Integer.valueOf(item.get("id").toString());
                itemname = item.get("itemname").toString();
                itempath = item.get("itempath").toString();
                itemcover = item.get("itemcover").toString();
                // The check column is always bound as "-1", whatever the item map holds.
                itemcheck = "-1";
                itemparentid = Integer.valueOf(item.get("itemparentid").toString());
                itemtype = Integer.valueOf(item.get("itemType").toString());
                itemmaxpage = Integer.valueOf(item.get("itemmaxpage").toString());
                itemcurpage = Integer.valueOf(item.get("itemcurpage").toString());
                itemnotecount = Integer.valueOf(item.get("itemnotecount").toString());
                itemreadtime = item.get("itemreadtime").toString();
                stmt.bindLong(1, itemid);
                stmt.bindString(2, itemname);
                stmt.bindString(3, itempath);
                stmt.bindString(4, itemcover);
                stmt.bindString(5, itemcheck);
                stmt.bindLong(6, itemparentid);
                stmt.bindLong(7, itemtype);
                stmt.bindLong(8, itemmaxpage);
                stmt.bindLong(9, itemcurpage);
                stmt.bindLong(10, itemnotecount);
                stmt.bindString(11, itemreadtime);
                stmt.execute();
                //必须要清除绑定
                stmt.clearBindings();
            }
            // Marking the transaction successful before ending it commits all the inserts as one unit.
            db.setTransactionSuccessful();
        } finally {
            // An item that throws leaves the transaction unmarked, so none of the inserts is kept.
            stmt.close();
            db.endTransaction();
        }
    }

    /**
     * 更新数据
     * @param table 表名
     * @param values 值
     * @param whereClause 条件
     * @param whereArgs 条件值
     */
    public void update(String table,ContentValues values,String whereClause,String... whereArgs){
        db.update(table, values, whereClause, whereArgs);
    }

    /**
     * 查询一条记录
     *
     * @param sql 语句
     * @return
     */
    public Map<String, Object> findOne(String sql, String... args) {
        Cursor cursor = db.rawQuery(sql, args);
        Map<String, Object> map = null;
        // Only the first row is read. The result is null when the query matches nothing.
        if (cursor.moveToNext()) {
            map = new HashMap<String, Object>();
            String[] columnNames = cursor.getColumnNames();
            for (String col : columnNames) {
                getValue(map, cursor, col);
            }
        }
        cursor.close();
        return map;
    }

    /**
     * 查询多条记录
     *
     * @param sql 语句
     * @return
     */
    public List<Map<String, Object>> findList(String sql, String... args) {
        Cursor cursor = db.rawQuery(sql, args);
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<String, Object>();
            String[] columnNames = cursor.getColumnNames();
            for (String col : columnNames) {
                getValue(map, cursor, col);
            }
            list.add(map);
        }
        cursor.close();
        // Returns null rather than an empty list when no row matches, so callers must check for
        // null.
        return list.size() == 0 ? null : list;
    }

    public List<HashMap<String, Object>> getDataList(String table,String selection,String[] selectionArgs) {
        List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();

        // Selects every column. A null selection returns every row.
        Cursor cursor = db.query(false, table, null, selection, selectionArgs, null, null, null, null);

        int cols_len = cursor.getColumnCount();
        while (cursor.moveToNext()) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            for (int i = 0; i < cols_len; i++) {
                String cols_name = cursor.getColumnName(i);
                // Every value, numbers included, is stored as a string here. findList, by
                // contrast, keeps each column's type.
                String cols_values = cursor.getString(cursor.getColumnIndex(cols_name));
                if (cols_values == null) {//防止出现空值
                    cols_values = "";
                }
                map.put(cols_name, cols_values);
            }
            list.add(map);
        }
        cursor.close();
        return list;
    }
    /**
     * 删除一条或者多条记录
     *
     * @param table
     * @param whereClause
     * @param whereArgs
     */
    public void detele(String table, String whereClause, String... whereArgs) {
        db.delete(table, whereClause, whereArgs);

    }

    /**
     * 删除表中全部数据
     * @param table
     *
     */
    public void deleteall(String table) {
        String sql = "DELETE FROM " + table + ";";
        db.execSQL(sql);
        // Resets the AUTOINCREMENT counter so that new ids start again from 1.
        sql = "update sqlite_sequence set seq=0 where name='" + table + "'";
        db.execSQL(sql);
    }
    /**
     * 统计记录条数
     *
     * @param sql 语句
     * @return
     */
    public long count(String sql, String... args) {
        Cursor cursor = db.rawQuery(sql, args);

        long count = 0;
        // Reads the first column of the first row. The count is 0 when the query returns no rows.
        if (cursor.moveToNext()) {
            count = cursor.getLong(0);
        }

        cursor.close();

        return count;
    }

    /**
     * Copies one column according to its storage type, so integers come back as Integer (as Long
     * when they don't fit in an int) and reals as Float. A NULL column is stored as a null value
     * under its key.
     */
    private void getValue(Map<String, Object> map, Cursor cursor, String col) {
        int index = cursor.getColumnIndex(col);
        int type = cursor.getType(index);
        switch (type) {
            case Cursor.FIELD_TYPE_NULL:
                map.put(col, null);
                break;
            case Cursor.FIELD_TYPE_INTEGER:
                long value = cursor.getLong(index);
                map.put(col, value == (int) value ? (Object) Integer.valueOf((int) value) : Long.valueOf(value));
                break;
            case Cursor.FIELD_TYPE_FLOAT:
                map.put(col, cursor.getFloat(index));
                break;
            case Cursor.FIELD_TYPE_STRING:
                map.put(col, cursor.getString(index));
                break;
            case Cursor.FIELD_TYPE_BLOB:
                map.put(col, cursor.getBlob(index));
                break;
        }
    }

    /**
     * The argument is a complete SQL query, not a where clause. The first column of the first row
     * is returned, or 0 when the query returns no rows.
     */
    public int getMaxDataChannel(String sql) {
        Cursor mCursor = db.rawQuery(sql, null);
        int max = mCursor.moveToNext() ? mCursor.getInt(0) : 0;
        mCursor.close();
        return max;
    }

    public List<String> findByColumnName(String sql, String... args) {
        Cursor cursor = db.rawQuery(sql, args);
        List<String> list = new ArrayList<String>();
        while (cursor.moveToNext()) {
            // Only the first column of each row is collected. The result is null when nothing
            // matches.
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list.size() == 0 ? null : list;
    }

}
