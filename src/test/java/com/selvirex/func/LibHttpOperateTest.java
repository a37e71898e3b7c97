/*
 * Drives LibHttpOperate against a local ReadInfoServer. The config table is pointed at the server,
 * each sync posts a book id and page, and the server's answer is read from the Toast that appears.
 * Note sharing is checked through the share intent, which must carry the image file.
 */
package com.selvirex.func;

import static com.selvirex.database.dao.BookInfoDaoTest.freshDatabase;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.selvirex.database.dao.ConfigDao;
import com.selvirex.server.ReadInfoServer;
import com.selvirex.util.ShareUtilTest;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LibHttpOperateTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private HttpServer server;

	@After
	public void tearDown() {
		if (server != null) {
			server.stop(0);
		}
	}

	@Test
	public void shareNoteSharesImageFile() {
		BookReadHttpOperate operate = new LibHttpOperate(app);
		String path = "/sdcard/sharebmp/sharebmp.jpg";
		operate.ShareNote(path);
		assertEquals(Uri.fromFile(new File(path)), ShareUtilTest.sharedIntent(app).getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void syncReadInfoToastsServerAnswer() throws Exception {
		// The answer names the synced book and how many distinct books the server now holds.
		assertEquals("同步成功：{bookId=b1, pageNum=12}，共1本书", sync(startServer(), "b1", 12));
	}

	@Test
	public void secondSyncOfSameBookReplacesFirst() throws Exception {
		BookReadHttpOperate operate = startServer();
		sync(operate, "b1", 12);
		assertEquals("同步成功：{bookId=b2, pageNum=5}，共2本书", sync(operate, "b2", 5));
		// Syncing b1 again replaces its earlier entry, so the count stays at 2.
		assertEquals("同步成功：{bookId=b1, pageNum=30}，共2本书", sync(operate, "b1", 30));
	}

	private BookReadHttpOperate startServer() throws Exception {
		// Port 0 lets the system choose a free port; that port is read back to build the readinfo
		// URL stored in the config row.
		server = ReadInfoServer.start(0);
		new ConfigDao(freshDatabase(app)).add(null, null, null, null, null, null, null, null, null, null, "服务",
				"http://127.0.0.1:" + server.getAddress().getPort() + "/readinfo", "1", 0L);
		return new LibHttpOperate(app);
	}

	/** 同步一次，等待服务器的回答以Toast显示 */
	private static String sync(BookReadHttpOperate operate, String bookId, int pageNum) throws Exception {
		int shown = ShadowToast.shownToastCount();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("bookId", bookId);
		params.put("pageNum", pageNum);
		operate.SynchronizeReadInfo(params);
		// Polls at most 500 times 10 ms, about 5 seconds, and idles the main looper each time so
		// the Toast posted after the request can run; if no new Toast appears, the text of an
		// older one is returned.
		for (int i = 0; i < 500 && ShadowToast.shownToastCount() == shown; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowToast.getTextOfLatestToast();
	}
}
