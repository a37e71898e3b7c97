/*
 * Creates and opens the app's SQLite database data.db through one shared SQLiteOpenHelper. Callers
 * get the helper from getInstance, which builds it on first use and returns the same object on
 * every later call. When the database file is first created, onCreate runs once and builds ten
 * tables: users, book info, bookshelf, reader settings, system config, menus, guide images,
 * servers, bookmarks and notes. The public string constants hold column names, several of which
 * match columns of the bookshelf table.
 */
package com.selvirex.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {

    // 数据库名
    private static final String DBNAME = "data.db";

    // 版本号
    private static final int VERSION = 1;

    /**
     * Shared instance, created lazily; it stays null until the first getInstance call.
     */
    private static DBOpenHelper instance = null;

    /**
     * Column-name constants. id, itemparentid, itemname and itemType are among the columns of
     * t_book_bookshelf created in onCreate. In that table, id is a plain integer and _id is the
     * autoincrement key.
     */
    public final static String ITEMID = "id";
    public final static String PARENTID = "itemparentid";
    public final static String ITEMNAME = "itemname";
    public final static String ITEMTYPE = "itemType";
    //cover
    public final static String ITEMCOVER = "itemcover";
    //是否选中
    public final static String ITEMCHECK = "itemcheck";
    //存放路径
    public final static String ITEMPATH = "itempath";
    //页号
    public final static String PAGEID = "pageId";
    //文件长度
    public final static String ITEMLEN = "itemlen";
    //是否导入
    public final static String ITEIMPORTED = "itemimported";
    //最大页
    public final static String ITEMMAXPAGE = "itemmaxpage";
    //当前页
    public final static String ITEMCURPAGE = "itemcurpage";
    //最后阅读时间
    public final static String ITEMREADTIME = "itemreadtime";
    //笔记数
    public final static String ITEMNOTECOUNT = "itemnotecount";

    /**
     * 构造函数
     *
     * @param context 上下文对象
     */
    private DBOpenHelper(Context context) {
        // Passes a null cursor factory, so the default cursors are used. With VERSION fixed at 1,
        // the framework calls onCreate only for a new file. Because onUpgrade has an empty body,
        // raising VERSION would not by itself change tables already on disk.
        super(context, DBNAME, null, VERSION);
    }

    /**
     * 取得实例
     *
     * @param ctx 上下文对象
     * @return 实例
     */
    public static DBOpenHelper getInstance(Context ctx) {
        // Check-then-create. The first caller builds the helper, and later callers get that same
        // object whatever Context they pass.
        if (instance == null) {
            // Stores the application context rather than the caller's. The helper lives as long as
            // the static field, so this keeps an Activity or other short-lived context from
            // staying reachable.
            instance = new DBOpenHelper(ctx.getApplicationContext());
        }
        return instance;
    }

    /**
     * 数据库创建
     *
     * @param db 数据库对象
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建用户表
        db.execSQL("create table t_sys_user (id integer primary key autoincrement,"
                + "name text, party text, dept text, phone text, email text,token text)");
        // 创建电子书表
        db.execSQL("create table t_book_bookinfo"
                + "(id integer primary key autoincrement, fileId text, fileName text, coverPath text,"
                + "fileSize integer, downloadSize integer, filepath text, fileType text, pageNum integer,"
                + " totalPage integer, author text, lastreadTime integer, chapterindex integer)");
        // 创建书架表
        db.execSQL("create table t_book_bookshelf"
                + "(_id integer primary key autoincrement, id integer , itemname text , itempath text, itemcover text, itemcheck text , itemparentid integer ,"
                + " itemType integer, itemmaxpage integer, itemcurpage integer, itemnotecount integer, itemreadtime text)");
        // 创建电子书设置表
        db.execSQL("create table t_txt_settings"
                + "(id integer primary key autoincrement, fontSize text, font text, color text,"
                + " style text, background text, mode text, viewtype text, filetype text, brightness text)");
        // 创建系统配置表
        db.execSQL("create table t_sys_config" + "(id integer primary key autoincrement, "
                + "learnName text, learnUrl text, aboutUs text, titleBgColor text, titleBgImageUrl text, "
                + "titleBgImagePath text, startImageUrl text, startImagePath text, loginImageUrl text, "
                + "loginImagePath text, name text, server text, orgType text, syncTime integer)");
        // 创建系统菜单表
        db.execSQL("create table t_sys_menus" + "(id integer primary key autoincrement, "
                + "name text, image text, path text, url text, displayIndex integer,  syncTime integer)");
        // 创建系统引导图片表
        db.execSQL("create table t_sys_guides" + "(id integer primary key autoincrement,  "
                + "image text, path text)");
        // 创建系统服务器表
        db.execSQL("create table t_sys_server" + "(id integer primary key autoincrement, "
                + "province text, city text, area text, name text, server text, syncTime integer)");
        // 书签表
        db.execSQL("create table t_book_bookmark"
                + "(id integer primary key autoincrement, bookId text, createTime text, pageNum text, content text)");
        // 创建电子书笔记表
        db.execSQL("create table t_book_booknote"
                + "(id integer primary key autoincrement, annotationIndex text, lastSyncTime text, "
                + "bookId text, pageNum text, serverId text, context text, type text)");

    }

    /**
     * 数据库升级
     *
     * @param db         数据库对象
     * @param oldVersion 旧版本
     * @param newVersion 新版本
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
