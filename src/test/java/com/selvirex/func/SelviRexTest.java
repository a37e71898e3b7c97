/*
 * Checks the SelviRex helpers with real bitmap drawing enabled. Each helper is called once on a
 * shared instance built from the application, and the test asserts on the returned values, on view
 * and window state, or on the broadcast sent.
 */
package com.selvirex.func;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelviRexTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final SelviRex selviRex = new SelviRex(app);

	@Test
	public void formatFileSizeChangesUnitAt1024() {
		assertEquals("1023B", selviRex.formatFileSize(1023));
		assertEquals("1K", selviRex.formatFileSize(1024));
		// 1536 bytes, exactly 1.5K, shows as 2K, and whole multiples show no decimals.
		assertEquals("2K", selviRex.formatFileSize(1536));
		assertEquals("1M", selviRex.formatFileSize(1048576));
		// The 3L keeps the product in long range: 3 times 1073741824 is 3221225472, which is above
		// the int maximum.
		assertEquals("3G", selviRex.formatFileSize(3L * 1073741824));
	}

	@Test
	public void emojiEncodeDecodeRoundTrip() {
		String text = "读书\uD83D\uDE00笔记";
		String encoded = selviRex.getEmojiToStr(text);
		// Each UTF-16 unit of the surrogate pair becomes its lowercase hex code in braces, and
		// getEmoji turns the braces back into the pair.
		assertEquals("读书{d83d}{de00}笔记", encoded);
		assertEquals(text, selviRex.getEmoji(encoded));
	}

	@Test
	public void rootPathIsMadeUnderPackageFolder() {
		String path = selviRex.getRootPath();
		assertTrue(path.endsWith("/Android/data/com.selvirex/ycanPDFReader/"));
		assertTrue(new File(path).isDirectory());
	}

	@Test
	public void circleBitmapClearsCornersAndScaledBitmapTakesSize() {
		Bitmap square = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		square.eraseColor(Color.RED);
		Bitmap circle = selviRex.getCircleBitmap(square);
		assertEquals(Color.RED, circle.getPixel(20, 20));
		// The centre keeps the source red, while the corner outside the circle is fully
		// transparent.
		assertEquals(0, Color.alpha(circle.getPixel(0, 0)));

		Bitmap wide = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		Bitmap scaled = selviRex.getLocalBitmap(wide, 100, 100);
		// Scaling ignores aspect ratio, so 200 by 100 becomes 100 by 100; a width of zero returns
		// the input bitmap itself.
		assertEquals(100, scaled.getWidth());
		assertEquals(100, scaled.getHeight());
		assertSame(wide, selviRex.getLocalBitmap(wide, 0, 100));
	}

	@Test
	public void tabletIsLargeScreenOrMore() {
		assertFalse(selviRex.isTabletDevice(app));
		// The default test qualifiers are below large; adding +large makes isTabletDevice true.
		RuntimeEnvironment.setQualifiers("+large");
		assertTrue(selviRex.isTabletDevice(app));
	}

	@Test
	public void hideNavigationBarSetsImmersiveFlagsAndBroadcasts() {
		View decorView = new View(app);
		selviRex.HideNavigationBar(decorView);
		assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, decorView.getSystemUiVisibility());
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// Hiding the navigation bar also sends a broadcast, which is checked as the last one sent.
		assertEquals("com.along.intent.Navigation_GONE", sent.get(sent.size() - 1).getAction());
	}

	@Test
	public void darkenBackgroundDimsWindow() {
		Window window = new Dialog(app).getWindow();
		selviRex.darkenBackground(0.5f, window);
		assertEquals(0.5f, window.getAttributes().alpha, 0f);
		// Dimming sets the window alpha to the given value and turns on FLAG_DIM_BEHIND.
		assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);
	}
}
