/*
 * Wraps data in a Bundle on a new Message and posts it to the given Handler, so the Handler's own
 * thread receives it.
 */
package com.selvirex.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * <p>
 * <b>用于向主线程发送信息.</b><br>请注意：视项目的情况，可能执行在子线程.
 */
public class MessageUtil {

	public static void sendMsg(Handler handler, String key, String value) {
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putString(key, value);
		msg.setData(bundle);
		handler.sendMessage(msg);
	}

	public static void sendMsg(Handler handler, Bundle bundle) {
		Message msg = new Message();
		msg.setData(bundle);
		handler.sendMessage(msg);
	}
	
	/**
	 * Stores the value under the fixed key "result", which receivers read back.
	 */
	public static void sendMsg(Handler handler, String value){
		sendMsg(handler, "result", value);
	}

}
