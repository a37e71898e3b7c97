/*
 * Tests BookNoteDao on a fresh database. Notes are inserted from maps, then listed per book or per
 * page, edited field by field, deleted by id, by embedded NoteID, by sync state or by book, and
 * deduplicated.
 */
package com.selvirex.database.dao;

import static com.selvirex.database.dao.BookInfoDaoTest.freshDatabase;
import static com.selvirex.database.dao.BookInfoDaoTest.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookNoteDaoTest {

	private BookNoteDao dao;

	@Before
	public void setUp() throws Exception {
		dao = new BookNoteDao(freshDatabase(RuntimeEnvironment.getApplication()));
	}

	private void add(String bookId, String page, String serverId, String annotationIndex, String context) {
		Map<String, Object> note = new HashMap<String, Object>();
		note.put("bookId", bookId);
		note.put("pageNum", page);
		note.put("serverId", serverId);
		note.put("annotationIndex", annotationIndex);
		note.put("context", context);
		// A null lastSyncTime is stored, and findist reads it back as an empty string.
		note.put("lastSyncTime", null);
		dao.add(note);
	}

	@Test
	public void addListAndUpdate() {
		add("b", "3", "-1", null, "一");
		add("b", "3", "-1", null, "二");
		add("b", "4", "-1", null, "三");
		add("c", "3", "-1", null, "四");
		// Ids follow insertion order, so book b, page 3 holds notes 1 and 2; findist lists notes
		// newest first and returns null, not an empty list, for a book without notes.
		assertEquals(Arrays.asList(1, 2), ids(dao.findPageNumList("b", "3")));
		assertEquals(Arrays.asList(3, 2, 1), ids(dao.findist("b")));
		assertEquals("", dao.findist("c").get(0).get("lastSyncTime"));
		assertNull(dao.findist("x"));

		dao.updata("2", "<note/>");
		dao.updataServerId("2", "77");
		dao.updataannotationIndex("2", "5");
		Map<String, Object> note = dao.findListByServerid("b", "77").get(0);
		assertEquals("<note/>", note.get("context"));
		assertEquals("5", note.get("annotationIndex"));
		// Only note 2 received a server id (77), so the notes still without one are 1 and 3.
		assertEquals(Arrays.asList(1, 3), ids(dao.findListNoServerid("b")));
		assertEquals(3, dao.findlatestTime("b").size());
		assertEquals(3, dao.findBookNoteMaxId("b").size());
	}

	@Test
	public void deleteOneByNoteIdSyncedAndAll() {
		add("b", "1", "-1", "1", "<a NoteID=\"5\" />");
		add("b", "1", "-1", "1", "<a NoteID=\"55\" />");
		add("b", "1", "0", "1", "synced");
		add("b", "1", "12", "1", "synced");
		// The NoteID value is matched exactly, so note 1 is removed but note 2 stays, even though
		// its NoteID 55 starts with 5.
		dao.deleteByNoteId("b", "5");
		assertEquals(Arrays.asList(4, 3, 2), ids(dao.findist("b")));
		// Removes notes 3 and 4, whose server ids are 0 and 12, and keeps note 2, whose server id
		// is -1.
		dao.DeleteByServerid("b");
		assertEquals(Arrays.asList(2), ids(dao.findist("b")));
		dao.delete("2");
		assertNull(dao.findist("b"));
		add("b", "1", "-1", null, "x");
		add("c", "1", "-1", null, "x");
		dao.deleteAll("b");
		assertNull(dao.findist("b"));
		assertEquals(1, dao.findist("c").size());
	}

	@Test
	public void deleteDuplicateNotesDropsOneSyncedCopy() {
		add("b", "1", "-1", "7", "同");
		assertFalse(dao.deleteDuplicateNotes("b", "7", "同"));
		add("b", "1", "21", "7", "同");
		add("b", "1", "22", "7", "同");
		// A single unsynced copy gives false; once synced copies 21 and 22 exist, note 2 is
		// dropped and notes 1 and 3 remain.
		assertTrue(dao.deleteDuplicateNotes("b", "7", "同"));
		assertEquals(Arrays.asList(3, 1), ids(dao.findist("b")));
	}
}
