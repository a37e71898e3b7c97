package com.selvirex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;

import java.util.Map;

/**
 * 电子书设置类
 */
public class TxtSettingsDao {

    // 数据库操作对象
    private BaseDao dao = null;
    // 表名
    private String table = "t_txt_settings";

    /**
     * Settings are kept as one row per file type; filetype is the match key for both updates and
     * getSettings, although the schema does not make it unique.
     */
    public TxtSettingsDao(Context context) {
        // 初始化数据库操作类
        dao = new BaseDao(context);
    }

    /**
     * 添加阅读器配置
     *
     * @param fontSize   字号
     * @param font       字体
     * @param color      字体颜色
     * @param style      阅读样式
     * @param background 背景色
     * @param mode       翻页样式
     * @param strViewType 阅读视图
     * @param strFileType 文件类型
     * @param brightness 屏幕亮度
     */
    public void add(String fontSize, String font, String color, String style, String background, String mode,
                    String strViewType, String strFileType, String brightness) {
        // 数据载体
        ContentValues cv = new ContentValues();
        // filetype is set only here; the nine-argument update leaves it unchanged.
        cv.put("fontSize", fontSize);
        cv.put("font", font);
        cv.put("color", color);
        cv.put("style", style);
        cv.put("background", background);
        cv.put("mode", mode);
        cv.put("viewtype", strViewType);
        cv.put("filetype", strFileType);
        cv.put("brightness", brightness);
        // 添加电子书配置信息
        dao.add(table, "", cv);
    }

    /**
     * 修改阅读器配置
     *
     * @param fontSize   字号
     * @param font       字体
     * @param color      字体颜色
     * @param style      阅读样式
     * @param background 背景色
     * @param mode       翻页样式
     * @param strViewType 阅读视图
     * @param strfiletype 文件类型
     * @param brightness 屏幕亮度
     */
    public void update(String fontSize, String font, String color, String style, String background, String mode,
                       String strViewType, String strfiletype, String brightness) {
        // 数据载体
        ContentValues cv = new ContentValues();
        // filetype is not written, so the matched rows keep their type; it only selects rows
        // through the where argument.
        cv.put("fontSize", fontSize);
        cv.put("font", font);
        cv.put("color", color);
        cv.put("style", style);
        cv.put("background", background);
        cv.put("mode", mode);
        cv.put("viewtype", strViewType);
        cv.put("brightness", brightness);
        // 执行更新操作
        dao.update(table, cv, "filetype = ?", strfiletype);
    }

    /**
     * 修改阅读器配置
     *
     * @param settings   设置参数集合
     * @param strfiletype 文件类型
     */
    public void update(Map<String, String> settings, String strfiletype) {
        // 数据载体
        ContentValues cv = new ContentValues();
        // Every map key is used as a column name, so keys must be columns of t_txt_settings; a
        // "filetype" key would also change the type of the matched rows.
        for (String key : settings.keySet()) {
            cv.put(key, settings.get(key));
        }
        // 执行更新操作
        dao.update(table, cv, "filetype = ?", strfiletype);
    }

    /**
     * 读取阅读器配置
     *
     * @param strFileType 文件类型
     * @return 文件
     */
    public Map<String, Object> getSettings(String strFileType) {
        // 文件类型作为字符串字面量转义后拼接
        String fileTypeValue = strFileType == null ? "null" : DatabaseUtils.sqlEscapeString(strFileType);
        // The type is quoted and escaped, so "txt" becomes 'txt' and an embedded single quote is
        // doubled. For a null type the clause reads filetype = null, which is never true in SQL,
        // so no row is found.
        String sql = "select * from " + table + " where filetype  = " + fileTypeValue;
        return dao.findOne(sql);
    }
}
