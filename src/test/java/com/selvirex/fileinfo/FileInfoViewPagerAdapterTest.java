/*
 * Checks that FileInfoViewPagerAdapter attaches the listed views to a ViewPager and, after
 * notifyDataSetChanged, follows changes made to the list it was given.
 */
package com.selvirex.fileinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileInfoViewPagerAdapterTest {

	@Test
	public void pagerShowsListViewsAndFollowsShrunkList() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<View> pages = new ArrayList<View>(Arrays.<View>asList(new TextView(activity), new TextView(activity),
				new TextView(activity)));
		ViewPager pager = new ViewPager(activity);
		activity.setContentView(pager);
		FileInfoViewPagerAdapter adapter = new FileInfoViewPagerAdapter(pages);
		pager.setAdapter(adapter);
		// ViewPager keeps pages within one of the current item attached, so at item 0 pages 0 and
		// 1 are children and page 2 is not.
		assertSame(pager, pages.get(0).getParent());
		assertSame(pager, pages.get(1).getParent());
		assertNull(pages.get(2).getParent());

		pager.setCurrentItem(2, false);
		assertNull(pages.get(0).getParent());
		assertSame(pager, pages.get(2).getParent());

		pages.remove(2);
		adapter.notifyDataSetChanged();
		// With three pages cut to two, the current item 2 falls back to the last index, 1.
		assertEquals(1, pager.getCurrentItem());
		assertSame(pager, pages.get(1).getParent());

		// 移除前面的页：旧页面不得残留在pager中
		View first = pages.remove(0);
		adapter.notifyDataSetChanged();
		// Removing page 0 shifts every position, and the adapter must report that change so the
		// removed view is detached.
		assertNull(first.getParent());
		assertSame(pager, pages.get(0).getParent());
	}
}
