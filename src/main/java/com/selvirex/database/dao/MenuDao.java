package com.selvirex.database.dao;

import android.content.ContentValues;
import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * 系统菜单管理操作
 */
public class MenuDao {

    // 菜单表名
    private String table = "t_sys_menus";

    // 数据库操作对象
    private BaseDao dao = null;

    /**
     * 默认构造函数
     *
     * @param context 上下文
     */
    public MenuDao(Context context) {
        dao = new BaseDao(context);
    }

    /**
     * 添加菜单信息
     *
     * @param name         菜单名称
     * @param image        菜单图片名称
     * @param path         菜单图片路径
     * @param url          菜单地址
     * @param displayIndex 菜单显示顺序
     * @param syncTime     同步时间
     */
    public void add(String name, String image, String path, String url, Integer displayIndex, Long syncTime) {
        // 数据载体
        ContentValues cv = new ContentValues();
        // id is left to autoincrement, so every call adds a new row; deleteAll is the only removal
        // here.
        cv.put("name", name);
        cv.put("image", image);
        cv.put("path", path);
        cv.put("url", url);
        cv.put("displayIndex", displayIndex);
        cv.put("syncTime", syncTime);
        // 执行添加操作
        dao.add(table, "", cv);
    }

    /**
     * 删除所有系统菜单
     */
    public void deleteAll() {
        // 执行删除操作
        dao.detele(table, null);
    }

    /**
     * 查询所有系统菜单
     *
     * @return 系统菜单列表
     */
    public List<Map<String, Object>> find() {
        // The highest displayIndex is listed first. SQLite sorts NULL lowest, so menus without an
        // index come last, and equal indexes have no fixed order.
        String sql = "select * from " + table + " order by displayIndex desc";
        return dao.findList(sql);
    }
}
