package com.selvirex.func;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.selvirex.util.ShareUtilTest;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibHttpOperateTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void shareNoteSharesImageFile() {
		BookReadHttpOperate operate = new LibHttpOperate(app);
		String path = "/sdcard/sharebmp/sharebmp.jpg";
		operate.ShareNote(path);
		assertEquals(Uri.fromFile(new File(path)), ShareUtilTest.sharedIntent(app).getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
