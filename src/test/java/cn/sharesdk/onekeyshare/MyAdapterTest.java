/*
 * Checks that after onCreate a MyAdapter reports the ShareSDK logo hidden and the pop-up animation
 * disabled.
 */
package cn.sharesdk.onekeyshare;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MyAdapterTest {

	@Test
	public void onCreateHidesLogoAndPopUpAnimation() {
		MyAdapter adapter = new MyAdapter();
		adapter.onCreate();
		assertTrue(adapter.isShareSDKLogoHidden());
		assertTrue(adapter.isPopUpAnimationDisabled());
	}
}
