/*
 * Checks MessageUtil's three sendMsg forms against a main-looper Handler that collects each
 * message's data Bundle: a key and a string land under that key, a Bundle is delivered as the
 * data, and a lone string lands under "result".
 */
package com.selvirex.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageUtilTest {

	@Test
	public void sendsUnderKeyAsBundleAndAsResult() {
		final List<Bundle> received = new ArrayList<Bundle>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				received.add(msg.getData());
			}
		};
		MessageUtil.sendMsg(handler, "page", "12");
		Bundle bundle = new Bundle();
		bundle.putInt("total", 3);
		MessageUtil.sendMsg(handler, bundle);
		MessageUtil.sendMsg(handler, "同步成功");
		// The posted messages wait on the paused main looper until idle() runs them, in sending
		// order, which the index-based asserts below rely on.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("12", received.get(0).getString("page"));
		assertEquals(3, received.get(1).getInt("total"));
		assertEquals("同步成功", received.get(2).getString("result"));
	}
}
