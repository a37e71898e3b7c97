package com.selvirex.database.dao;

import android.content.ContentValues;
import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * 登陆系统向导表操作
 */
public class GuideDao {

    // 向导表名
    private String table = "t_sys_guides";

    // 数据库操作对象
    private BaseDao dao = null;

    /**
     * 默认构造函数
     *
     * @param context 上下文对象
     */
    public GuideDao(Context context) {
        // Each GuideDao builds its own BaseDao from the given context.
        dao = new BaseDao(context);
    }

    /**
     * 添加引导图信息
     *
     * @param image 引导图名称
     * @param path  引导图绝对路径
     */
    public void add(String image, String path) {
        // 数据载体
        ContentValues cv = new ContentValues();
        // id is left to autoincrement, and nothing is unique on image or path, so adding the same
        // guide twice stores two rows.
        cv.put("image", image);
        cv.put("path", path);
        // 执行添加操作
        dao.add(table, "", cv);
    }

    /**
     * 删除所有引导图
     */
    public void deleteAll() {
        // 执行删除操作
        dao.detele(table, null);
    }

    /**
     * 查询所有系统引导图
     *
     * @return List<Map < String, Object>> 系统引导图列表
     */
    public List<Map<String, Object>> find() {
        // 查询SQL
        String sql = "select * from " + table;
        // 先查询，然后返回查询结果
        return dao.findList(sql);
    }
}
