package com.selvirex.database.dao;

import android.content.ContentValues;
import android.content.Context;

import java.util.Map;

/**
 * 用户表操作
 */
public class UserDao {

    // 数据操作对象
    private BaseDao dao = null;

    // 表名
    private String table = "t_sys_user";

    /**
     * 默认构造函数
     *
     * @param context 上下文
     */
    public UserDao(Context context) {
        // 初始化数据库操作对象
        dao = new BaseDao(context);
    }

    /**
     * 添加用户信息
     *
     * @param cv 用户数据
     */
    public void add(ContentValues cv) {
        // 固定ID
        cv.put("id", 1);
        // 执行添加操作
        dao.add(table, "", cv);
    }

    /**
     * 修改用户信息
     *
     * @param cv 用户数据
     */
    public void update(ContentValues cv) {
        // 执行更新操作
        dao.update(table, cv, "id = ?", "1");
    }

    /**
     * 删除用户信息
     */
    public void logout() {
        // 执行删除操作
        dao.detele(table, "id = ?", "1");
    }

    /**
     * 查询用户信息
     *
     * @return 查询结果Map
     */
    public Map<String, Object> findOne() {
        // add forces id 1, so this reads the one user row that add can write.
        String sql = "select * from " + table + " where id = 1";
        return dao.findOne(sql);
    }

    /**
     * 查询token
     *
     * @return token
     */
    public String getToken() {
        // A user row must exist and its token must be non-null, because the map and the value are
        // used directly; check existUser first.
        String sql = "select token from " + table + " where id = 1";
        Map<String, Object> map = dao.findOne(sql);
        return map.get("token").toString();
    }

    /**
     * 是否存在用户信息
     *
     * @return true：存在
     */
    public boolean existUser() {
        // Counts every row, not only id 1, while logout deletes only id 1.
        String sql = "select count(id) from " + table;
        return dao.count(sql) > 0;
    }
}
