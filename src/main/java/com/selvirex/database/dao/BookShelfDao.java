/*
 * Manages bookshelf items in t_book_bookshelf through a BaseDao. addData inserts one item from a
 * map using that map's own itemcheck value. addAllChannel builds a parameterized INSERT and hands
 * the whole list to BaseDao.addslist, which inserts inside one transaction and always binds
 * itemcheck as "-1". The remaining methods pass deletes, updates and queries straight through to
 * BaseDao.
 */
package com.selvirex.database.dao;

import android.content.ContentValues;
import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookShelfDao {
    private String table = "t_book_bookshelf";
    private BaseDao bookBaseDao = null;

    public BookShelfDao(Context context) {
        // The field initializer has already set bookBaseDao to null, so this check always passes
        // and each instance creates its own BaseDao.
        if (bookBaseDao == null) {
            bookBaseDao = new BaseDao(context);
        }
    }
    /**
     * 插入数据
     *
     * @param item 书籍
     */
    public void addData(HashMap<String, Object> item) {
        ContentValues values = new ContentValues();
        int itemid,itemparentid, itemtype, itemmaxpage, itemcurpage, itemnotecount;
        String itemname, itempath, itemcover, itemcheck, itemreadtime;
        // All eleven keys must be present and the numeric ones must parse as int. Otherwise an
        // exception is thrown before anything reaches the database.
        itemid = Integer.valueOf(item.get("id").toString());
        itemname = item.get("itemname").toString();
        itempath = item.get("itempath").toString();
        itemcover = item.get("itemcover").toString();
        itemcheck = item.get("itemcheck").toString();
        itemparentid = Integer.valueOf(item.get("itemparentid").toString());
        itemtype = Integer.valueOf(item.get("itemType").toString());
        itemmaxpage = Integer.valueOf(item.get("itemmaxpage").toString());
        itemcurpage = Integer.valueOf(item.get("itemcurpage").toString());
        itemnotecount = Integer.valueOf(item.get("itemnotecount").toString());
        itemreadtime = item.get("itemreadtime").toString();

        values.put("id", itemid);
        values.put("itemname", itemname);
        values.put("itempath", itempath);
        values.put("itemcover", itemcover);
        values.put("itemcheck", itemcheck);
        values.put("itemparentid", itemparentid);
        values.put("itemType", itemtype);
        values.put("itemmaxpage", itemmaxpage);
        values.put("itemcurpage", itemcurpage);
        values.put("itemnotecount", itemnotecount);
        values.put("itemreadtime", itemreadtime);

        bookBaseDao.add(table, "", values);
    }

    /**
     * 事务插入数据
     *
     * @param itemlist 书籍列表
     */
    public void addAllChannel(List<HashMap<String, Object>> itemlist) {
        // The column order must match the bind positions 1 to 11 used in BaseDao.addslist. For
        // example, position 5 is itemcheck, which that method fills with "-1".
        String sql = "INSERT INTO " + table + " ("
                + "id" + ","
                + "itemname" + ","
                + "itempath" + ","
                + "itemcover" + ","
                + "itemcheck" + ","
                + "itemparentid" + ","
                + "itemType" + ","
                + "itemmaxpage" + ","
                + "itemcurpage" + ","
                + "itemnotecount" + ","
                + "itemreadtime"
                + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        // The whole list is inserted in one transaction, so a single item with a missing key or a
        // non-numeric value leaves none of the rows inserted.
        bookBaseDao.addslist(sql, itemlist);
    }


    /**
     * 删除数据
     *
     * @param whereClause 语句
     * @param whereArgs   条件
     */
    public void deleteData(String whereClause, String[] whereArgs) {
        bookBaseDao.detele(table, whereClause, whereArgs);
    }

    /**
     * 删除所有数据
     */
    public void deleteAllData() {
        // Besides deleting every row, the table's sqlite_sequence counter is set to 0, so later
        // AUTOINCREMENT ids start again from 1.
        bookBaseDao.deleteall(table);
    }
    /**
     * 更新数据
     *
     * @param values
     */
    public void updateData(ContentValues values,String whereClause, String[] args) {
        bookBaseDao.update(table, values, whereClause, args);
    }

    public List<HashMap<String, Object>> getDataList(String selection, String[] selectionArgs){
        // Every value comes back as a String, and NULL columns come back as "". An empty result is
        // an empty list, not null.
        return bookBaseDao.getDataList(table, selection, selectionArgs);
    }

    public Map<String, Object> getDataone(String sql, String... args) {
        // sql is a complete query, not a where clause. The result is null when nothing matches.
        return bookBaseDao.findOne(sql, args);
    }

    public int getMaxDataChannel(String sql) {
        // sql is a complete query. The first column of its first row is returned, or 0 when it
        // returns no rows.
        return bookBaseDao.getMaxDataChannel(sql);
    }
}
