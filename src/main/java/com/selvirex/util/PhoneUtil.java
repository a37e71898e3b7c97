/*
 * Reports whether the device has a connected network; a null from getActiveNetworkInfo, meaning no
 * active network, yields false.
 */
package com.selvirex.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 手机状态工具类
 */
public class PhoneUtil {

	/**
	 * 网络是否可用
	 *
	 * @param context 上下文
	 * @return true：当前有已连接的网络
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

}
