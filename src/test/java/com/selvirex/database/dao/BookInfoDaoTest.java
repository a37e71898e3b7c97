/*
 * Exercises BookInfoDao against a real SQLite database under Robolectric. Each test first discards
 * the cached DBOpenHelper so it starts from an empty data.db, then fills rows through a short add
 * helper and checks lookups, ordering, the per-type update methods and the download state, which
 * comes from row values and a file on external storage. The static helpers freshDatabase and ids
 * are reused by the other DAO tests in this package.
 */
package com.selvirex.database.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.selvirex.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookInfoDaoTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private BookInfoDao dao;

	@Before
	public void setUp() throws Exception {
		dao = new BookInfoDao(freshDatabase(app));
	}

	private void add(String bookId, String name, long size, long downloaded, String type) {
		// The fixed extra arguments give every row pageNum 3 and a lastreadTime of 100, which the
		// update test relies on to show that rows of another type keep their values.
		dao.add(bookId, name, "cover.png", size, downloaded, "books/", type, 3, 90, "作者", 2, "100");
	}

	@Test
	public void addAndFindOneAllByIdsAndInOrder() {
		add("b1", "B", 10, 0, "1");
		add("b2", "A", 20, 0, "1");
		add("b3", "C", 30, 0, "1");
		Map<String, Object> book = dao.findOne("b2");
		assertEquals("A", book.get("fileName"));
		assertEquals("books/", book.get("filepath"));
		// Small values come back boxed as Integer, so they compare equal to an int literal; the
		// millisecond case further down expects a Long.
		assertEquals(20, book.get("fileSize"));
		assertEquals(3, book.get("pageNum"));
		assertNull(dao.findOne("none"));
		// findList returns the newest rows first, b3, b2, b1, which is the reverse of insertion
		// order; findListByIds skips ids that have no row and returns null, not an empty list, for
		// a null list.
		assertEquals(Arrays.asList("b3", "b2", "b1"), ids(dao.findList()));
		assertEquals(Arrays.asList("b1", "b3"), ids(dao.findListByIds(Arrays.asList("b1", "x", "b3"))));
		assertNull(dao.findListByIds(null));
		assertEquals(Arrays.asList("b2", "b1", "b3"), ids(dao.findListWithOrder("fileName asc")));
		// A blank order clause falls back to the same newest-first order that findList uses.
		assertEquals(Arrays.asList("b3", "b2", "b1"), ids(dao.findListWithOrder(" ")));
		dao.delete("b2");
		assertEquals(Arrays.asList("b3", "b1"), ids(dao.findList()));
	}

	@Test
	public void updatesReachTheRowOfThatFileAndType() {
		add("b1", "书", 10, 0, "1");
		add("b2", "书", 10, 0, "2");
		dao.updateDownloadsize("b1", 7);
		dao.updateFileSize("b1", 12);
		dao.updateReadRecord("b1", 500, 8, 95, 4);
		Map<String, Object> book = dao.findOne("b1");
		assertEquals(7, book.get("downloadSize"));
		assertEquals(12, book.get("fileSize"));
		assertEquals(500, book.get("lastreadTime"));
		assertEquals(8, book.get("pageNum"));
		assertEquals(95, book.get("totalPage"));
		assertEquals(4, book.get("chapterindex"));

		dao.updateReadTime("b1", 600, BookInfoDao.TYPE_FILEPDF);
		dao.updateReadPage("b1", 9, "1");
		assertEquals(600, dao.findOne("b1").get("lastreadTime"));
		assertEquals(9, dao.findOne("b1").get("pageNum"));
		dao.updateReadPage("b1", 11, BookInfoDao.TYPE_FILEPDF);
		assertEquals(11, dao.findOne("b1").get("pageNum"));
		// 毫秒时间不被截断
		dao.updateReadTime("b1", 1765870000000L, BookInfoDao.TYPE_FILEPDF);
		assertEquals(1765870000000L, dao.findOne("b1").get("lastreadTime"));

		// 类型不符的记录不变
		dao.updateReadTime("b2", 600, BookInfoDao.TYPE_FILEPDF);
		dao.updateReadPage("b2", 9, BookInfoDao.TYPE_FILEPDF);
		// b2 was added with type "2", so the TYPE_FILEPDF updates above leave its values from add
		// in place: lastreadTime 100 and pageNum 3.
		assertEquals(100, dao.findOne("b2").get("lastreadTime"));
		assertEquals(3, dao.findOne("b2").get("pageNum"));
	}

	@Test
	public void bookStateFollowsRecordFileAndSizes() throws Exception {
		// getBookState reports NOTEXIST when there is no row, and still reports NOTEXIST when a
		// row exists but no file is on disk.
		assertEquals(BookInfoDao.BOOK_STATE_NOTEXIST, dao.getBookState("b1", BookInfoDao.TYPE_FILEPDF));
		add("b1", "书", 10, 4, "pdf");
		assertEquals(BookInfoDao.BOOK_STATE_NOTEXIST, dao.getBookState("b1", BookInfoDao.TYPE_FILEPDF));

		// The file is looked up at ROOT_PATH plus the row's filepath "books/" plus the bookId and
		// a .pdf suffix; an empty file is enough for the check.
		File file = new File(FileUtil.ROOT_PATH + "books/b1.pdf");
		file.getParentFile().mkdirs();
		new FileOutputStream(file).close();
		// With the file present and downloadSize 4 below fileSize 10 the state is DOWNLOADING;
		// raising downloadSize to 10 gives DOWNLOADED.
		assertEquals(BookInfoDao.BOOK_STATE_DOWNLOADING, dao.getBookState("b1", BookInfoDao.TYPE_FILEPDF));
		dao.updateDownloadsize("b1", 10);
		assertEquals(BookInfoDao.BOOK_STATE_DOWNLOADED, dao.getBookState("b1", BookInfoDao.TYPE_FILEPDF));
		file.delete();
	}

	/** 每个测试从新的 data.db 开始：丢弃上一个测试留下的共享 DBOpenHelper */
	public static Application freshDatabase(Application app) throws Exception {
		Field instance = DBOpenHelper.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// Sets the private static instance field of DBOpenHelper to null through reflection, so
		// the cached helper is dropped; if that field is renamed, every setUp fails with
		// NoSuchFieldException.
		instance.set(null, null);
		return app;
	}

	static List<Object> ids(List<Map<String, Object>> rows) {
		Object[] ids = new Object[rows.size()];
		for (int i = 0; i < ids.length; i++) {
			// BookInfo rows are keyed by fileId while note, bookmark and menu rows use id, so one
			// helper serves all the DAO tests; a row with neither key yields null.
			ids[i] = rows.get(i).containsKey("fileId") ? rows.get(i).get("fileId") : rows.get(i).get("id");
		}
		return Arrays.asList(ids);
	}
}
