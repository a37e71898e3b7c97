/*
 * Checks whether a string holds any non-whitespace character; null, empty and all-whitespace
 * strings give false.
 */
package com.selvirex.util;

/**
 * 字符串工具类
 */
public class StringUtils {

	/**
	 * 字符串是否非空白
	 *
	 * @param str 字符串
	 * @return true：不为null，且含有空白以外的字符
	 */
	public static boolean isNoneBlank(String str) {
		if (str == null) {
			return false;
		}
		for (int i = 0; i < str.length(); i++) {
			if (!Character.isWhitespace(str.charAt(i))) {
				return true;
			}
		}
		return false;
	}

}
