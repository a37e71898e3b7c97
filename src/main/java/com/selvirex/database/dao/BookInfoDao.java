package com.selvirex.database.dao;

import android.content.ContentValues;
import android.content.Context;

import com.selvirex.util.FileUtil;
import com.selvirex.util.StringUtils;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes t_book_bookinfo, where rows are looked up by fileId.
 */
public class BookInfoDao {
    //文件类型 0：txt, 1：pdf, 2：epub
    public static final int TYPE_FILETXT = 0;
    public static final int TYPE_FILEPDF = 1;
    public static final int TYPE_FILEEPUB = 2;

    //下载状态
    public static final int BOOK_STATE_NOTEXIST = 0;//未下载
    public static final int BOOK_STATE_DOWNLOADING = 1;//下载中
    public static final int BOOK_STATE_DOWNLOADED = 2;//下载完成

    private String table = "t_book_bookinfo";
    private BaseDao dao = null;
    public BookInfoDao(Context context) {
        dao = new BaseDao(context);
    }
    /**
     * 插入书籍详情记录
     * @param bookId 书籍ID
     * @param bookName 书籍名称
     * @param coverPath 封面路径
     * @param bookSize 文件大小
     * @param downloadSize 已下载文件大小
     * @param path 文件下载路径
     * @param fileType    文件类型 pdf epub txt
     * @param pageNum 当前阅读页数
     * @param totalPage 总页数
     * @param author 作者
     * @param lastreadTime    最后阅读时间
     */
    public void add(String bookId,String bookName,String coverPath,long bookSize,long downloadSize,String path,String fileType,
                    int pageNum,int totalPage,String author,int ChapterIndex,String lastreadTime) {
        // bookId is stored in the fileId column and bookName in fileName. fileType is stored as
        // the given text.
        ContentValues values = new ContentValues();
        values.put("fileId", bookId);
        values.put("fileName",bookName);
        values.put("coverPath", coverPath);
        values.put("fileSize", bookSize);
        values.put("downloadSize", downloadSize);
        values.put("filepath", path);
        values.put("fileType", fileType);
        values.put("pageNum", pageNum);
        values.put("totalPage", totalPage);
        values.put("author", author);
        values.put("chapterindex", ChapterIndex);
        values.put("lastreadTime", lastreadTime);

        dao.add(table, "", values);
    }

    /**
     * 更新已下载文件大小
     * @param fileId
     * @param downloadSize  文件大小
     */
    public void updateDownloadsize(String fileId,long downloadSize) {
        ContentValues values = new ContentValues();
        values.put("downloadSize", downloadSize);
        // Matches on fileId. When no row matches, nothing changes.
        dao.update(table, values, "fileId = ? ", fileId);
    }

    /**
     * 更新文件大小
     * @param bookId 书籍Id
     * @param bookSize  文件大小
     */
    public void updateFileSize(String bookId,long bookSize) {
        ContentValues values = new ContentValues();
        values.put("fileSize", bookSize);
        dao.update(table, values, "fileId = ? ", bookId);
    }


    /**
     * 更新最后阅读信息
     * @param fileId    文件ID
     * @param lastreadTime    最后阅读时间
     * @param pageNumber 当前阅读页数
     */
    public void updateReadRecord(String fileId, long lastreadTime, int pageNumber, int totalPage, int ChapterIndex) {
        // The time, page, total and chapter are written in one update, so they change together for
        // the file.
        ContentValues values = new ContentValues();
        values.put("lastreadTime", lastreadTime);
        values.put("pageNum", pageNumber);
        values.put("totalPage", totalPage);
        values.put("chapterindex", ChapterIndex);

        dao.update(table, values, "fileId = ? ", fileId);    }

    /**
     * 更新阅读时间
     * @param bookId  文件ID
     * @param lastreadTime 阅读时间
     */
    public void updateReadTime(String bookId, long lastreadTime, int type) {
        ContentValues values = new ContentValues();
        values.put("lastreadTime", lastreadTime);
        // Only the row with this fileId and fileType is changed. The type is bound as its
        // decimal text.
        dao.update(table, values, "fileId = ? and fileType = ?" , bookId, String.valueOf(type));    }

    /**更新阅读页数
     * @param bookId 文件ID
     * @param pageNum 阅读页数
     */
    public void updateReadPage(String bookId, int pageNum, String strFileType){
        ContentValues values = new ContentValues();
        values.put("pageNum", pageNum);
        // strFileType is bound as given, so it must match the text the int overload would produce,
        // e.g. "1" for type 1.
        dao.update(table, values, "fileId = ? and fileType = ?" , bookId,strFileType);    }

    /**更新阅读页数
     * @param bookId 文件ID
     * @param pageNum 阅读页数
     */
    public void updateReadPage(String bookId, int pageNum, int type){
        ContentValues values = new ContentValues();
        values.put("pageNum", pageNum);
        // The int type is converted to text, e.g. 2 becomes "2".
        dao.update(table, values, "fileId = ? and fileType = ?" , bookId, String.valueOf(type));    }

    /**
     * 删除书籍
     * @param bookId
     *
     */
    public void delete(String bookId) {
        dao.detele(table, "fileId = ? ", bookId);
    }


    /**
     * 根据fileId, 查询下载的信息
     * @param fileIds 书籍Id
     * @return
     */
    public List<Map<String, Object>> findListByIds(List<String> fileIds) {
        // 以占位符绑定每个Id
        String[] args = fileIds == null ? new String[0] : fileIds.toArray(new String[0]);
        // Adds one "?" per id, e.g. three ids give "?,?,?". Null entries become empty strings, and
        // this changes only the array, not the caller's list.
        StringBuilder placeholders = new StringBuilder();
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                args[i] = "";
            }
            placeholders.append(i == 0 ? "?" : ",?");
        }
        // A null or empty list gives "in ()", which matches no rows, so the method returns null.
        String sql = "select * from t_book_bookinfo where fileId in ("+placeholders+")";
        return dao.findList(sql, args);
    }

    /**
     * 根据fileId, 查询下载信息
     * @param fileId
     * @return
     */
    public Map<String, Object> findOne(String fileId) {
        String sql = "select * from t_book_bookinfo where fileId = ?";
        return dao.findOne(sql, fileId);
    }

    /**
     * 查询所有下载信息，按最新下载时间到最旧时间排序
     * @return
     */
    public List<Map<String, Object>> findList() {
        // Newest rows first, ordered by id descending.
        String sql = "select * from t_book_bookinfo order by id desc";
        return dao.findList(sql);
    }

    /**
     * 根据传入的条件排序
     * @param order 条件
     * @return
     */
    public List<Map<String, Object>> findListWithOrder(String order){
        // A blank order falls back to id-descending order.
        if(!StringUtils.isNoneBlank(order)){
            return findList();
        }
        // The order text is placed into the SQL as is, so it must be a valid ORDER BY term such as
        // "lastreadTime desc".
        String sql = "select * from t_book_bookinfo order by "+order;
        return dao.findList(sql);
    }

    /**
     * 获取书籍下载状态
     * @param bookId
     * @return 0：未下载，1：下载中，2：下载完成
     */
    public int getBookState(String bookId, int type) {
        // No record means not downloaded. The type argument is not used.
        Map<String, Object> book = findOne(bookId);
        if (book == null) {
            return BOOK_STATE_NOTEXIST;
        }


        String path = FileUtil.ROOT_PATH + book.get("filepath").toString() + bookId + "."+book.get("fileType").toString();
        File file = new File(path);
        if (!file.exists()) {
            return BOOK_STATE_NOTEXIST;
        }

        long downloadSize = Long.valueOf(book.get("downloadSize").toString());
        long bookSize = Long.valueOf(book.get("fileSize").toString());
        // Equal sizes mean the download is complete. Any other pair, including a partial size,
        // means still downloading.
        if (downloadSize == bookSize) {
            return BOOK_STATE_DOWNLOADED;
        } else {
            return BOOK_STATE_DOWNLOADING;

        }
    }

}
