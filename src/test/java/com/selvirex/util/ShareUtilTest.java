/*
 * Drives ShareUtil against the Robolectric application and reads back what it asked Android to
 * start: sharedIntent takes the next started activity, checks that it is a chooser and unwraps the
 * send intent inside it. The tests then check a view's rendered picture, a file URI, the offline
 * toast with no share started, and a book's subject and text.
 */
package com.selvirex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;

import com.selvirex.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics make the view really draw into the shared bitmap, so the pixel read at (5, 5)
 * holds the blue background.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareUtilTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** The intent inside the share sheet that the last share opened. */
	public static Intent sharedIntent(Application app) {
		// getNextStartedActivity removes the intent it returns, so each call reads the next share
		// and gives null once none was started.
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void shareViewSendsPictureOfView() {
		View view = new View(app);
		view.setBackgroundColor(Color.BLUE);
		// Layout gives the view its 30 by 20 size, which the width check below expects to find
		// carried into the picture.
		view.layout(0, 0, 30, 20);
		ShareUtil.shareView(app, view);

		Uri stream = sharedIntent(app).getParcelableExtra(Intent.EXTRA_STREAM);
		Bitmap picture = BitmapFactory.decodeFile(stream.getPath());
		assertEquals(30, picture.getWidth());
		assertEquals(Color.BLUE, picture.getPixel(5, 5));
	}

	@Test
	public void shareImageFileSendsFileOnlineAndToastsOffline() {
		String path = "/sdcard/sharebmp/sharebmp.jpg";
		ShareUtil.shareImageFile(app, path);
		assertEquals(Uri.fromFile(new File(path)), sharedIntent(app).getParcelableExtra(Intent.EXTRA_STREAM));

		// Robolectric starts with a connected network; clearing the active network info makes the
		// second share see no connection.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		ShareUtil.shareImageFile(app, path);
		assertEquals(app.getString(R.string.nonetwork), ShadowToast.getTextOfLatestToast());
		// While offline, no chooser may be started at all.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void shareBookSendsTitleTextAndLink() {
		ShareUtil.shareBook(app, "书名", "好书推荐", "http://localhost/cover.jpg", "http://localhost/book/1");
		Intent send = sharedIntent(app);
		assertEquals("书名", send.getStringExtra(Intent.EXTRA_SUBJECT));
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.startsWith("好书推荐") && text.contains("http://localhost/book/1"));
	}
}
