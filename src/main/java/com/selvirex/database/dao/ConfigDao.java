package com.selvirex.database.dao;

import android.content.ContentValues;
import android.content.Context;

import java.util.Map;

/**
 * 系统配置信息表
 */
public class ConfigDao {

    // 配置信息表名
    private String table = "t_sys_config";

    // 数据库操作对象
    private BaseDao dao = null;

    /**
     * 默认构造函数
     *
     * @param context 上下文
     */
    public ConfigDao(Context context) {
        // Each ConfigDao builds its own BaseDao from the given context; every call below works on
        // the single table named above.
        dao = new BaseDao(context);
    }

    /**
     * 添加配置信息
     *
     * @param learnName     学习专区名称
     * @param learnUrl      学习专区地址
     * @param aboutUs       关于我们
     * @param titleBgColor  标题栏背景色
     * @param titleBgImageUrl 标题栏背景图片地址
     * @param titleBgImagePath 标题栏背景图片保存路径
     * @param startImageUrl 启动图片地址
     * @param startImagePath 启动图片保存路径
     * @param loginImageUrl 登录图片地址
     * @param loginImagePath 登录图片保存路径
     * @param name          服务名称
     * @param server        服务地址
     * @param orgType       机构类型
     * @param syncTime      同步时间
     */
    public void add(String learnName, String learnUrl, String aboutUs, String titleBgColor, String titleBgImageUrl,
                    String titleBgImagePath, String startImageUrl, String startImagePath, String loginImageUrl,
                    String loginImagePath, String name, String server, String orgType, Long syncTime) {
        // The row is always written with id 1, and update, findOne and getServerUrl all address id
        // 1, so the configuration lives in one row. Because id is the primary key, a second add
        // cannot create another row; clear it with deleteAll or use update once a row exists.
        ContentValues cv = new ContentValues();
        // ID
        cv.put("id", 1);
        // 学习专区名称
        cv.put("learnName", learnName);
        // 学习专区地址
        cv.put("learnUrl", learnUrl);
        // 关于我们
        cv.put("aboutUs", aboutUs);
        // 标题栏背景色
        cv.put("titleBgColor", titleBgColor);
        // 标题栏背景图片地址
        cv.put("titleBgImageUrl", titleBgImageUrl);
        // 标题栏背景图片保存路径
        cv.put("titleBgImagePath", titleBgImagePath);
        // 启动图片地址
        cv.put("startImageUrl", startImageUrl);
        // 启动图片保存路径
        cv.put("startImagePath", startImagePath);
        // 登录图片地址
        cv.put("loginImageUrl", loginImageUrl);
        // 登录图片保存路径
        cv.put("loginImagePath", loginImagePath);
        // 服务名称
        cv.put("name", name);
        // 服务地址
        cv.put("server", server);
        // 机构类型
        cv.put("orgType", orgType);
        // 同步时间
        cv.put("syncTime", syncTime);
        // 执行添加
        dao.add(table, "", cv);
    }

    /**
     * 删除所有配置信息
     */
    public void deleteAll() {
        // 执行删除操作
        dao.detele(table, null);
    }

    /**
     * 修改配置信息
     *
     * @param learnName     学习专区名称
     * @param learnUrl      学习专区地址
     * @param aboutUs       关于我们
     * @param titleBgColor  标题栏背景色
     * @param titleBgImageUrl 标题栏背景图片地址
     * @param titleBgImagePath 标题栏背景图片保存路径
     * @param startImageUrl 启动图片地址
     * @param startImagePath 启动图片保存路径
     * @param loginImageUrl 登录图片地址
     * @param loginImagePath 登录图片保存路径
     * @param name          服务名称
     * @param server        服务地址
     * @param orgType       机构类型
     * @param synctime      同步时间
     */
    public void update(String learnName, String learnUrl, String aboutUs, String titleBgColor, String titleBgImageUrl,
                       String titleBgImagePath, String startImageUrl, String startImagePath, String loginImageUrl,
                       String loginImagePath, String name, String server, String orgType, Integer synctime) {
        // 更新数据载体
        ContentValues cv = new ContentValues();
        // 学习专区名称
        cv.put("learnName", learnName);
        // 学习专区地址
        cv.put("learnUrl", learnUrl);
        // 关于我们
        cv.put("aboutUs", aboutUs);
        // 标题栏背景色
        cv.put("titleBgColor", titleBgColor);
        // 标题栏背景图片地址
        cv.put("titleBgImageUrl", titleBgImageUrl);
        // 标题栏背景图片保存路径
        cv.put("titleBgImagePath", titleBgImagePath);
        // 启动图片地址
        cv.put("startImageUrl", startImageUrl);
        // 启动图片保存路径
        cv.put("startImagePath", startImagePath);
        // 登录图片地址
        cv.put("loginImageUrl", loginImageUrl);
        // 登录图片保存路径
        cv.put("loginImagePath", loginImagePath);
        // 服务名称
        cv.put("name", name);
        // 服务地址
        cv.put("server", server);
        // 机构类型
        cv.put("orgType", orgType);
        // 同步时间
        cv.put("syncTime", synctime);
        // 执行更新操作
        dao.update(table, cv, " id = 1 ");
    }

    /**
     * 查询服务配置
     *
     * @return 服务配置Map
     */
    public Map<String, Object> findOne() {
        // 配置信息查询
        String sql = "select * from " + table + " where id = 1";
        // 先查询，然后返回查询结果
        return dao.findOne(sql);
    }

    /**
     * 获取服务地址
     *
     * @return 服务地址
     */
    public String getServerUrl() {
        // 查询服务地址
        Map<String, Object> map = findOne();
        // A null map counts as no stored configuration, and the caller gets null instead of an
        // address.
        if (map == null) {
            return null;
        } else {
            // The server column must hold a value here, because toString is called on it without a
            // check.
            return map.get("server").toString();
        }
    }
}
