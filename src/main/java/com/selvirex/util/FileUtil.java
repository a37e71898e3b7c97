package com.selvirex.util;

import android.os.Environment;

/**
 * 文件工具类
 */
public class FileUtil {

	// 外部存储根目录，以"/"结尾
	public static final String ROOT_PATH = Environment.getExternalStorageDirectory().toString() + "/";

}
