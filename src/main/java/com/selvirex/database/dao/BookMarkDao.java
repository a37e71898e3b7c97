/*
 * Stores reading bookmarks in t_book_bookmark through a BaseDao. Bookmarks are added from a
 * column-to-value map and deleted by row id. They are looked up either by book and page or as all
 * bookmarks of one book.
 */
package com.selvirex.database.dao;

import android.content.ContentValues;
import android.content.Context;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *
 * 书籍书签表
 *
 */
public class BookMarkDao {

    private String table = "t_book_bookmark";
    private BaseDao dao = null;

    public BookMarkDao(Context context){
        dao = new BaseDao(context);
    }

    /**
     * 插入书签
     *
     * @param book
     */
    public void add(Map<String, Object> book) {
        ContentValues values = new ContentValues();
        Iterator<String> iterator = book.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object o = book.get(key);
            // A null value is stored as an empty string instead of SQL NULL, so each key in the
            // map still gets a column value.
            if (o == null)
                o = "";
            // Every value goes in as its text form, for example the Integer 12 is stored as "12".
            String value = o.toString();
            values.put(key, value);
        }
        dao.add(table, "", values);
    }


    /**
     * 删除书签
     * @param Id 书签ID
     *
     */
    public void delete(String Id) {
        dao.detele(table, "id = ?" , Id);
    }

    /**
     * 根据BooKId和页数查询该书签是否存在
     *
     * @param bookId 书ID
     * @param PageNum 页数
     * @return
     */
    public Map<String, Object> findOne(String bookId, String PageNum) {
        String sql = "select * from "+ table + " where bookId = ? and pageNum = ?";
        // Returns null when that book has no bookmark on that page, so a null result means the
        // page is not bookmarked.
        return dao.findOne(sql, bookId,PageNum);
    }

    /**
     * 查询所有的书签
     *
     * @param bookId
     * @return
     */
    public List<Map<String, Object>> find(String bookId) {
        String sql = "select * from "+ table + " where bookId = ?";
        // Returns null rather than an empty list when the book has no bookmarks.
        return dao.findList(sql, bookId);
    }
}
