/*
 * Keeps per-book reading notes in t_book_booknote through a BaseDao, with each note's content held
 * as text in the context column. Sync state is read from the serverId column: a note whose value
 * is -1 has none, and one with a positive value is matched by the duplicate check. Notes are
 * inserted from a map and later updated, looked up or deleted by local id, by bookId, by server
 * id, or by a NoteID attribute inside the content. Every list query returns null instead of an
 * empty list when no row matches, so callers must check for null.
 */
package com.selvirex.database.dao;

import android.content.ContentValues;
import android.content.Context;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *
 * 笔记
 *
 */
public class BookNoteDao {

    private String table = "t_book_booknote";
    private BaseDao dao = null;

    public BookNoteDao(Context context){
        dao = new BaseDao(context);
    }

    /**
     * 保存笔记
     *
     * @param book
     */
    public void add(Map<String, Object> book) {
        ContentValues values = new ContentValues();
        Iterator<String> iterator = book.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object o = book.get(key);
            // A null value is stored as an empty string, and every other value as its toString
            // text.
            if (o == null) {
                o = "";
            }
            String value = o.toString();
            values.put(key, value);
        }
        dao.add(table, "", values);
    }

    /**
     * 根据页码查出集合
     *
     * @param bookId 书ID
     * @param PageNum 页数
     * @return
     */
    public List<Map<String, Object>> findPageNumList(String bookId, String PageNum) {
        String sql = "select * from "+ table + " where bookId = ? and pageNum = ?";
        return dao.findList(sql, bookId,PageNum);
    }

    /**
     * 查询所有笔记
     *
     * @param bookId
     * @return
     */
    public List<Map<String, Object>> findist(String bookId) {
        // Highest id first, so the most recently inserted note comes first.
        String sql = "select * from "+ table + " where bookId = ? order by id desc";
        return dao.findList(sql, bookId);
    }

    /**
     * 修改
     * @param id 笔记Id
     * @param contextXml 要修改的内容
     */
    public void updata(String id, String contextXml) {
        ContentValues values = new ContentValues();
        values.put("context", contextXml);
        // Only the context column changes; serverId and annotationIndex keep their values.
        dao.update(table, values, "id = ?", id);
    }

    /**
     * 更新serverId
     * @param id 笔记Id
     * @param serverId 服务器记录
     */
    public void updataServerId(String id, String serverId) {
        ContentValues values = new ContentValues();
        values.put("serverId", serverId);
        dao.update(table, values, "id = ?", id);
    }
    /**
     * 更新annotationIndex
     * @param id 笔记Id
     * @param annotationIndex 服务器记录
     */
    public void updataannotationIndex(String id, String annotationIndex) {
        ContentValues values = new ContentValues();
        values.put("annotationIndex", annotationIndex);
        dao.update(table, values, "id = ?", id);
    }

    /**
     * 删除记录
     *
     * @param id 笔记Id
     *
     */
    public void delete(String id) {

        dao.detele(table, "id = ?", id);
    }

    /**删除数据库记录
     * @param bookId 书籍ID
     * @param NoteId XML节点的Id
     */
    public void deleteByNoteId(String bookId, String NoteId) {
        // The LIKE pattern matches content containing the attribute with a space on each side. For
        // example, NoteId 7 matches text such as `<Note NoteID="7" ...>` for this book only.
        dao.detele(table, "bookId = ? and context like ?", bookId, "% NoteID=\"" + NoteId +"\" %");
    }

    /**
     * 根据书的ID删除全部笔记
     *
     * @param bookId 书ID
     *
     */
    public void deleteAll(String bookId) {
        dao.detele(table, "bookId = ?", bookId);
    }
    /**
     * 根据服务ID删除本地
     *
     * @param bookId 书ID
     *
     */
    public void DeleteByServerid(String bookId) {
        // Removes the book's notes whose serverid is above -1, while notes still marked -1 are
        // kept.
        dao.detele(table, "bookId = ? and serverid > -1", bookId);
    }

    /**
     * 通过时间去判断上次同步时间
     *
     * @param bookId 书Id
     */
    public List<Map<String, Object>> findlatestTime(String bookId) {
        // Only notes that have a lastSyncTime are returned, with the highest id first.
        String sql = "select * from "+table+" where bookId = ? and lastSyncTime is not null order by id desc";
        return dao.findList(sql,bookId);
    }

    /**
     * 删除已同步到服务器的重复笔记中的一条
     * @param bookId 书ID
     * @param annotationIndex 笔记索引
     * @param context 笔记内容
     * @return 是否找到并删除了重复笔记
     */
    public boolean deleteDuplicateNotes(String bookId, String annotationIndex, String context) {

        // serverId > 0 restricts the match to notes that carry a positive server id. A note with
        // the same index and content but serverId -1 or 0 is never deleted here.
        String sql = "select * from "+table+" where bookId = ? and annotationIndex = ? and context = ? and serverId > 0";
        List<Map<String, Object>> duplicateNotes = dao.findList(sql,bookId,annotationIndex,context);
        // findList gives null for no rows, which here means no duplicate was found.
        if (duplicateNotes == null) {
            return false;
        } else {
            // Only the first matching row is deleted per call. If three copies exist, three calls
            // are needed to remove them all.
            delete(duplicateNotes.get(0).get("id").toString());
            return true;
        }
    }

    /**
     * 根据书籍Id和服务器ID查询本地笔记
     * @param bookId 书籍ID
     * @param Serverid 服务器Id
     * @return
     */
    public List<Map<String, Object>> findListByServerid(String bookId, String Serverid) {
        String sql = "select * from "+table+" where bookId = ? and serverid = ?";
        return dao.findList(sql,bookId,Serverid);
    }

    /**
     * 根据书籍ID查询未同步到服务器的笔记
     * @param bookId 书籍ID
     * @return
     */
    public List<Map<String, Object>> findListNoServerid(String bookId) {
        // -1 is the value marking a note that has no server id yet.
        String sql = "select * from "+table+" where bookId = ? and serverid = -1";
        return dao.findList(sql,bookId);
    }

    /**
     * 查询带annotationIndex的笔记，按id倒序
     * @param bookId 书籍Id
     * @return
     */
    public List<Map<String, Object>> findBookNoteMaxId(String bookId) {
        // The highest id comes first, so element 0 is the newest note that has an annotationIndex.
        String sql = "select * from "+table+" where bookId = ? and annotationIndex is not null order by id desc";
        return dao.findList(sql,bookId);
    }

}
