/*
 * Checks schema creation and the smaller DAOs on a fresh database: bookmarks, the config row that
 * holds the server address, guide images, menus, reader settings per file type, and the single
 * logged-in user. Each test resets DBOpenHelper through freshDatabase and then works only through
 * DAO methods, so rows written in one step are read back in the next.
 */
package com.selvirex.database.dao;

import static com.selvirex.database.dao.BookInfoDaoTest.freshDatabase;
import static com.selvirex.database.dao.BookInfoDaoTest.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SystemDaoTest {

	private Application app;

	@Before
	public void setUp() throws Exception {
		app = freshDatabase(RuntimeEnvironment.getApplication());
	}

	@Test
	public void firstOpenCreatesEveryTable() {
		SQLiteDatabase db = DBOpenHelper.getInstance(app).getReadableDatabase();
		// Escaping the underscore makes LIKE require a literal "t_" prefix rather than t followed
		// by any character; the list must match exactly, so any new table has to be added here.
		List<String> tables = new BaseDao(app).findByColumnName(
				"select name from sqlite_master where type = 'table' and name like 't\\_%' escape '\\' order by name");
		assertEquals(Arrays.asList("t_book_bookinfo", "t_book_bookmark", "t_book_booknote", "t_book_bookshelf",
				"t_sys_config", "t_sys_guides", "t_sys_menus", "t_sys_server", "t_sys_user", "t_txt_settings"), tables);
		assertTrue(app.getDatabasePath("data.db").exists());
		assertEquals(1, db.getVersion());
	}

	@Test
	public void bookmarksAddFindListDelete() {
		BookMarkDao dao = new BookMarkDao(app);
		Map<String, Object> mark = new HashMap<String, Object>();
		mark.put("bookId", "b");
		mark.put("pageNum", "12");
		mark.put("content", null);
		// The same map is inserted twice with only pageNum changed, which gives row 1 for page 12
		// and row 2 for page 13; the null content comes back as an empty string.
		dao.add(mark);
		mark.put("pageNum", "13");
		dao.add(mark);
		assertEquals("", dao.findOne("b", "12").get("content"));
		assertNull(dao.findOne("b", "14"));
		assertEquals(Arrays.asList(1, 2), ids(dao.find("b")));
		dao.delete("1");
		assertNull(dao.findOne("b", "12"));
	}

	@Test
	public void configKeepsTheServerAddress() {
		ConfigDao dao = new ConfigDao(app);
		assertNull(dao.getServerUrl());
		// The twelfth argument is the server address that getServerUrl returns; before any row
		// exists, getServerUrl returns null.
		dao.add("学习", null, null, null, null, null, null, null, null, null, "服务", "http://127.0.0.1:1/", "1", 0L);
		assertEquals("http://127.0.0.1:1/", dao.getServerUrl());
		dao.update("学习", null, null, null, null, null, null, null, null, null, "服务", "http://127.0.0.1:2/", "1", 0);
		assertEquals("http://127.0.0.1:2/", dao.getServerUrl());
		assertEquals("学习", dao.findOne().get("learnName"));
		dao.deleteAll();
		assertNull(dao.getServerUrl());
	}

	@Test
	public void guidesAndMenusInDisplayOrder() {
		GuideDao guides = new GuideDao(app);
		guides.add("g1.png", "/guides/g1.png");
		guides.add("g2.png", "/guides/g2.png");
		// find keeps insertion order, so the second guide is at index 1; once the table is empty,
		// find returns null.
		assertEquals("/guides/g2.png", guides.find().get(1).get("path"));
		guides.deleteAll();
		assertNull(guides.find());

		MenuDao menus = new MenuDao(app);
		menus.add("甲", "a.png", "/a.png", "http://a", 1, 0L);
		menus.add("乙", "b.png", "/b.png", "http://b", null, 0L);
		menus.add("丙", "c.png", "/c.png", "http://c", 3, 0L);
		// Menus come back sorted by the fifth argument in descending order, 3 then 1, with the
		// null one last, which gives ids 3, 1, 2.
		assertEquals(Arrays.asList(3, 1, 2), ids(menus.find()));
		menus.deleteAll();
		assertNull(menus.find());
	}

	@Test
	public void readerSettingsPerFileType() {
		TxtSettingsDao dao = new TxtSettingsDao(app);
		dao.add("16", "宋体", "black", "0", "white", "0", "0", "txt", "50");
		// A file type that contains a quote must still be stored and matched.
		dao.add("16", "宋体", "black", "0", "white", "0", "0", "it's", "50");
		dao.update("20", "黑体", "grey", "1", "sepia", "1", "1", "txt", "80");
		Map<String, String> changes = new HashMap<String, String>();
		changes.put("fontSize", "24");
		// The map form of update changes only the given column, so "it's" keeps its original font
		// while fontSize becomes 24.
		dao.update(changes, "it's");
		Map<String, Object> txt = dao.getSettings("txt");
		assertEquals("20", txt.get("fontSize"));
		assertEquals("80", txt.get("brightness"));
		assertEquals("txt", txt.get("filetype"));
		assertEquals("24", dao.getSettings("it's").get("fontSize"));
		assertEquals("宋体", dao.getSettings("it's").get("font"));
		// A file type with no row gives null.
		assertNull(dao.getSettings("pdf"));
	}

	@Test
	public void oneUserWithTokenUntilLogout() {
		UserDao dao = new UserDao(app);
		assertFalse(dao.existUser());
		ContentValues user = new ContentValues();
		user.put("name", "张三");
		user.put("token", "t1");
		// existUser becomes true after one add; update changes the token without touching the
		// name; logout removes the row, so findOne returns null.
		dao.add(user);
		assertTrue(dao.existUser());
		assertEquals("t1", dao.getToken());
		ContentValues change = new ContentValues();
		change.put("token", "t2");
		dao.update(change);
		assertEquals("t2", dao.getToken());
		assertEquals("张三", dao.findOne().get("name"));
		dao.logout();
		assertFalse(dao.existUser());
		assertNull(dao.findOne());
	}
}
