/*
 * Tests BookShelfDao on a fresh database. Shelf items built as maps are inserted one at a time or
 * as a batch, read back as string maps, updated, deleted and queried with raw SQL. A failing batch
 * is checked to leave no rows and no open transaction.
 */
package com.selvirex.database.dao;

import static com.selvirex.database.dao.BookInfoDaoTest.freshDatabase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.ContentValues;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookShelfDaoTest {

	private BookShelfDao dao;

	@Before
	public void setUp() throws Exception {
		dao = new BookShelfDao(freshDatabase(RuntimeEnvironment.getApplication()));
	}

	/**
	 * Builds a complete shelf row with the numeric fields as boxed numbers; the failing-batch test
	 * replaces itemmaxpage with a non-numeric string.
	 */
	private static HashMap<String, Object> item(int id, String name) {
		HashMap<String, Object> item = new HashMap<String, Object>();
		item.put("id", id);
		item.put("itemname", name);
		item.put("itempath", "/books/" + name);
		item.put("itemcover", "cover");
		item.put("itemcheck", "1");
		item.put("itemparentid", 0);
		item.put("itemType", 1);
		item.put("itemmaxpage", 90);
		item.put("itemcurpage", 3);
		item.put("itemnotecount", 2);
		item.put("itemreadtime", "2026-12-16");
		return item;
	}

	@Test
	public void addOneAndManyThenListAsStrings() {
		dao.addData(item(5, "一"));
		dao.addAllChannel(Arrays.asList(item(6, "二"), item(7, "三")));
		List<HashMap<String, Object>> rows = dao.getDataList(null, null);
		assertEquals(3, rows.size());
		// getDataList turns every value into a string: id 5 comes back as "5" and itemmaxpage 90
		// as "90".
		assertEquals("5", rows.get(0).get("id"));
		assertEquals("1", rows.get(0).get("itemcheck"));
		assertEquals("三", rows.get(2).get("itemname"));
		// Rows written by addAllChannel hold itemcheck "-1" even though the map says "1", while
		// addData keeps the value from the map.
		assertEquals("-1", rows.get(2).get("itemcheck"));
		assertEquals("90", rows.get(2).get("itemmaxpage"));
		assertEquals(1, dao.getDataList("itemname = ?", new String[]{"二"}).size());
		assertEquals(7, dao.getMaxDataChannel("select max(id) from t_book_bookshelf"));
	}

	@Test
	public void updateFindDeleteAndRestartIds() {
		dao.addData(item(5, "一"));
		dao.addData(item(6, "二"));
		ContentValues values = new ContentValues();
		values.put("itemcurpage", 40);
		dao.updateData(values, "id = ?", new String[]{"6"});
		// Unlike getDataList, getDataone returns the updated itemcurpage as the number 40.
		assertEquals(40, dao.getDataone("select * from t_book_bookshelf where id = ?", "6").get("itemcurpage"));
		dao.deleteData("id = ?", new String[]{"6"});
		assertNull(dao.getDataone("select * from t_book_bookshelf where id = ?", "6"));

		dao.deleteAllData();
		assertEquals(0, dao.getDataList(null, null).size());
		dao.addData(item(8, "三"));
		// After deleteAllData the _id counter starts again, so the first new row gets _id 1.
		assertEquals("1", dao.getDataList(null, null).get(0).get("_id"));
	}

	@Test
	public void failedBatchKeepsNothingAndEmptyMaxQueryIsZero() {
		HashMap<String, Object> broken = item(7, "三");
		broken.put("itemmaxpage", "九十");
		try {
			dao.addAllChannel(Arrays.asList(item(6, "二"), broken));
			fail();
		} catch (NumberFormatException expected) {
		}
		// The NumberFormatException from the second item must end the transaction and roll back
		// the first item, which leaves the table empty.
		assertFalse(DBOpenHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase().inTransaction());
		assertEquals(0, dao.getDataList(null, null).size());
		// On an empty table the query returns no row, and getMaxDataChannel gives 0.
		assertEquals(0, dao.getMaxDataChannel("select id from t_book_bookshelf"));
	}
}
