/*
 * Checks bookmarking from the dictionary list. Ticking a word's box keeps it, and a reused content
 * view shows each position's own box state. The Bookmark screen lists the ticked words in order,
 * and unticking a word there removes it even after a fresh launch.
 */
package com.aldevik.dictionary;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.CheckBox;

import com.aldevik.dictionary.adapters.WordExpandableAdapter;

import org.junit.Test;

public class BookmarkTest extends AppTest {
	/** Taps the word open and clicks its bookmark box. */
	private static void tick(MainActivity main, String word) {
		View row = row(main, word);
		((View) row.findViewById(R.id.group).getParent()).performClick();
		row.findViewById(R.id.ckBookmark).performClick();
	}

	@Test
	public void checkedWordsAreListedAndKeptAcrossLaunches() {
		MainActivity main = dictionary();
		tick(main, "apple");
		tick(main, "dog");

		WordExpandableAdapter a = adapter(main);
		// Position 2 is taken as a ticked word and 5 as an unticked one; passing v back checks
		// that the adapter reuses the view and resets its box.
		View v = a.getContentView(2, null, list(main));
		CheckBox box = (CheckBox) v.findViewById(R.id.ckBookmark);
		assertTrue(box.isChecked());
		assertSame(v, a.getContentView(5, v, list(main)));
		assertFalse(box.isChecked());

		show(main, "Bookmark");
		waitFor(() -> words(main).equals(asList("apple", "dog")));
		assertEquals("Bookmark", main.getSupportActionBar().getTitle());
		tick(main, "dog");

		// Clears the static screens so that the next launch builds them again, as a new process
		// would.
		forgetScreens();
		MainActivity again = launch();
		show(again, "Bookmark");
		waitFor(() -> words(again).equals(asList("apple")));
	}
}
