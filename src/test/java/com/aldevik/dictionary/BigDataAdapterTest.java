/*
 * Checks that BigDataAdapter, an endless adapter over pages of words, appends the next page when
 * its last row is drawn. It keeps a pending row only while the loaded rows stay below 3157, and
 * shows none once a search text is set. Rows named zz followed by a number are inserted so that
 * the word table reaches 3160 rows, which makes page 1 three rows long.
 */
package com.aldevik.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.widget.ListView;

import com.aldevik.dictionary.adapters.BigDataAdapter;
import com.aldevik.dictionary.database.adapters.DatabaseAdapter;
import com.aldevik.dictionary.database.adapters.WordAdapter;
import com.aldevik.dictionary.items.WordItem;

import org.junit.Test;

public class BigDataAdapterTest extends AppTest {
	@Test
	public void pendingRowAppendsNextPageUntilFullOrSearching() {
		MainActivity main = launch();
		// Built before the inserts, so its first page holds only the shipped words.
		BigDataAdapter few = new BigDataAdapter(main, new WordAdapter().getByPageNumber(0, ""));
		int n = few.getCount() - 1; // the shipped words, then the pending row
		for (int i = n; i < 3160; i++) { // page 1 (from row 3157) gets 3 rows
			ContentValues row = new ContentValues();
			row.put("word", "zz" + i);
			// Each insert sets only the word column of the new row.
			new DatabaseAdapter().insert("word", null, row);
		}

		// Built after the inserts, so its first page is a full 3157 rows.
		BigDataAdapter full = new BigDataAdapter(main, new WordAdapter().getByPageNumber(0, ""));
		load(main, full); // 3157 rows and the pending row: page 1 is the last
		assertEquals(3160, full.getCount());
		assertEquals("zz3159", ((WordItem) full.getItem(3159)).getWord());

		load(main, few); // fewer than 3157: page 1 is added and the pending row kept
		// The n + 4 rows are the n shipped words, page 1's zz3157 to zz3159, and the pending row.
		assertEquals(n + 4, few.getCount());
		assertEquals("zz3157", ((WordItem) few.getItem(n)).getWord());
		// The pending row has no item, so getItem returns null.
		assertNull(few.getItem(n + 3));

		// After a search text is set, the next load leaves n + 3 rows and no pending row.
		few.notifyDataSetChanged("x");
		load(main, few);
		assertEquals(n + 3, few.getCount());
	}

	/** Shows the adapter's last (pending) row in a list and waits for the load it starts. */
	private static void load(MainActivity main, BigDataAdapter adapter) {
		ListView list = new ListView(main);
		list.setAdapter(adapter);
		int count = adapter.getCount();
		// Asking for the view at the last, pending position is what starts the background load.
		adapter.getView(count - 1, null, list);
		// The count changes only after the loaded page is appended and the change is announced on
		// the main looper.
		waitFor(() -> adapter.getCount() != count);
	}
}
