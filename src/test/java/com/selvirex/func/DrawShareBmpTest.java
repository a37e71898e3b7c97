/*
 * Renders share cards with DrawShareBmp in Robolectric's native graphics mode, so decoding and
 * pixels are real. Each card is written to sharebmp/sharebmp.jpg under the SelviRex root path and
 * decoded back. The tests sample the portrait centre to see which portrait was drawn, compare card
 * heights for different note lengths, and check that unreadable portrait or cover files fall back
 * to the default art.
 */
package com.selvirex.func;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.selvirex.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawShareBmpTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private Bitmap card(String note, String portraitPath) {
		return card(note, portraitPath, "");
	}

	private Bitmap card(String note, String portraitPath, String coverPath) {
		String path = new DrawShareBmp(app).CreateShareBmp(1080, 1920, "张三", note, "选中的文字", coverPath, "围城", "钱钟书",
				portraitPath, true, R.drawable.share_default_bookcover, R.drawable.share_bookmark,
				R.drawable.share_default_headportrait);
		// Every call overwrites the same output file, so each card is decoded at once, before the
		// next one is drawn.
		assertEquals(new SelviRex(app).getRootPath() + "sharebmp/sharebmp.jpg", path);
		return BitmapFactory.decodeFile(path);
	}

	/** 头像圆心的颜色：头像画在 (marginWidth, marginHeight) = (60, 64) */
	private int portraitCentre(Bitmap card) {
		// The portrait size comes from the default portrait drawable; moving half that size from
		// the drawing origin lands in the middle of the portrait.
		int size = BitmapFactory.decodeResource(app.getResources(), R.drawable.share_default_headportrait).getWidth();
		return card.getPixel(60 + size / 2, 64 + size / 2);
	}

	@Test
	public void cardDrawsCustomOrDefaultPortraitAndGrowsWithNote() throws Exception {
		Bitmap blue = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		blue.eraseColor(Color.BLUE);
		File portrait = new File(app.getCacheDir(), "portrait.png");
		FileOutputStream out = new FileOutputStream(portrait);
		blue.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		Bitmap custom = card("短笔记", portrait.getPath());
		assertEquals(1080, custom.getWidth());
		int centre = portraitCentre(custom);
		// The custom portrait is solid blue, so its centre must be strongly blue; the default
		// portrait's centre is instead checked for more green than blue.
		assertTrue(Color.blue(centre) > 200 && Color.green(centre) < 60);

		Bitmap standard = card("短笔记", "");
		centre = portraitCentre(standard);
		assertTrue(Color.green(centre) > 120 && Color.blue(centre) < 120);
		// The choice of portrait must not change the card height, while a 200-character note must
		// make the card taller.
		assertEquals(custom.getHeight(), standard.getHeight());

		StringBuilder longNote = new StringBuilder();
		for (int i = 0; i < 200; i++) {
			longNote.append("长");
		}
		assertTrue(card(longNote.toString(), "").getHeight() > standard.getHeight());
	}

	@Test
	public void undecodableFilesTakeDefaultArtAndWideCoverStillWraps() throws Exception {
		File text = new File(app.getCacheDir(), "notimage.txt");
		FileOutputStream out = new FileOutputStream(text);
		out.write("不是图片".getBytes("UTF-8"));
		out.close();
		Bitmap standard = card("短笔记", "");
		// A text file given as both portrait and cover must behave like no file at all: the
		// default portrait is drawn and the height stays the same.
		Bitmap fallback = card("短笔记", text.getPath(), text.getPath());
		int centre = portraitCentre(fallback);
		assertTrue(Color.green(centre) > 120 && Color.blue(centre) < 120);
		assertEquals(standard.getHeight(), fallback.getHeight());

		// 封面比文字区还宽
		File cover = new File(app.getCacheDir(), "widecover.png");
		out = new FileOutputStream(cover);
		Bitmap.createBitmap(1000, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		String coverPath = cover.getPath();
		// The wide-cover draw runs on a daemon thread with a 60-second limit, so a draw that never
		// returns fails the test instead of hanging the run.
		FutureTask<Bitmap> drawing = new FutureTask<Bitmap>(() -> card("短笔记", "", coverPath));
		Thread thread = new Thread(drawing);
		thread.setDaemon(true);
		thread.start();
		assertEquals(1080, drawing.get(60, TimeUnit.SECONDS).getWidth());
	}
}
