/*
 * Renders single rows from the bookmark, note and outline list adapters into a FrameLayout. It
 * checks the text, labels, colour and padding that each adapter adds on top of plain key-to-view
 * binding. The row helper collects rows in the shared rows list, which is passed to each adapter
 * along with the key and view id arrays.
 */
package com.selvirex.fileinfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selvirex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemAdaptersTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final FrameLayout parent = new FrameLayout(app);
	private final List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();

	/**
	 * Takes alternating keys and values; an odd number of arguments throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private void row(Object... keysAndValues) {
		Map<String, Object> row = new HashMap<String, Object>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			row.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		rows.add(row);
	}

	private static TextView view(View row, int id) {
		return (TextView) row.findViewById(id);
	}

	@Test
	public void bookmarkRowShowsTimePageNumberAndIndentedContent() {
		row("createTime", "2026-12-16 10:00", "pageNum", "Page:12", "content", "第一章");
		BookMarkItemAdapter adapter = new BookMarkItemAdapter(app, rows, R.layout.bookmark_item,
				new String[]{"createTime", "pageNum", "content"},
				new int[]{R.id.bookmarktime, R.id.bookmarkpage, R.id.bookmarkcontent});
		View row = adapter.getView(0, null, parent);
		assertEquals("2026-12-16 10:00", view(row, R.id.bookmarktime).getText().toString());
		// The "Page:" prefix is stripped so only 12 shows, and the content gets a two-space
		// indent.
		assertEquals("12", view(row, R.id.bookmarkpage).getText().toString());
		assertEquals("  第一章", view(row, R.id.bookmarkcontent).getText().toString());
	}

	@Test
	public void noteRowLabelsTypeAndMarksEmptyNote() {
		row("time", "10:00", "pageNum", "3", "type", "9", "content", "原文", "note", "想法");
		row("time", "10:01", "pageNum", "4", "type", "10", "content", "原文", "note", "");
		row("time", "10:02", "pageNum", "5", "type", "3", "content", "原文", "note", "想法");
		BookNoteItemAdapter adapter = new BookNoteItemAdapter(app, rows, R.layout.booknote_item,
				new String[]{"time", "pageNum", "type", "content", "note"},
				new int[]{R.id.booknotetime, R.id.booknotepage, R.id.booknotetype, R.id.booknotecontent, R.id.booknotenote});
		// Type 9 is labelled as highlight and type 10 as underline, each after the type prefix
		// string; any other type, such as 3, leaves the label empty.
		String type = app.getString(R.string.type);

		View highlight = adapter.getView(0, null, parent);
		assertEquals("10:00", view(highlight, R.id.booknotetime).getText().toString());
		assertEquals("3", view(highlight, R.id.booknotepage).getText().toString());
		assertEquals(type + app.getString(R.string.highlight), view(highlight, R.id.booknotetype).getText().toString());
		// The quoted content is indented by four spaces and the note by two.
		assertEquals("    原文", view(highlight, R.id.booknotecontent).getText().toString());
		assertEquals("  想法", view(highlight, R.id.booknotenote).getText().toString());

		View underline = adapter.getView(1, null, parent);
		assertEquals(type + app.getString(R.string.underline), view(underline, R.id.booknotetype).getText().toString());
		// An empty note is replaced by the nobooknotedata string, drawn in colour 0x99FF0000.
		assertEquals(app.getString(R.string.nobooknotedata), view(underline, R.id.booknotenote).getText().toString());
		assertEquals(0x99FF0000, view(underline, R.id.booknotenote).getCurrentTextColor());

		assertEquals("", view(adapter.getView(2, null, parent), R.id.booknotetype).getText().toString());
	}

	@Test
	public void outlineRowIndentsChildByLevel() {
		row("title", "第一章", "page", "1", "hasparent", 0, "level", 0);
		row("title", "第一节", "page", "2", "hasparent", 1, "level", 2);
		OutLineItemAdapter adapter = new OutLineItemAdapter(app, rows, R.layout.outline_item,
				new String[]{"title", "page"}, new int[]{R.id.outlinetitle, R.id.outlinepage}, 0);
		TextView top = view(adapter.getView(0, null, parent), R.id.outlinetitle);
		assertEquals("第一章", top.getText().toString());
		// At level 0 the padding is 30 on every side, and the left padding grows by 30 per level,
		// so level 2 gets 90.
		assertArrayEquals(new int[]{30, 30, 30, 30}, padding(top));
		View child = adapter.getView(1, null, parent);
		assertArrayEquals(new int[]{90, 30, 30, 30}, padding(view(child, R.id.outlinetitle)));
		assertEquals("2", view(child, R.id.outlinepage).getText().toString());
	}

	private static int[] padding(View view) {
		return new int[]{view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()};
	}
}
