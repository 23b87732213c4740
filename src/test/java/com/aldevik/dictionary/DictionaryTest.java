/*
 * Exercises the full word list. Its rows are sorted with one letter header per group, and a tapped
 * row opens to show the word's meanings, summary and bookmark box. Typing in the search box
 * filters by substring; submitting "car" leaves only "car". A query with no match shows the
 * loading empty view, and refresh brings back all 40 words. The adapter's letter sections map to
 * list positions.
 */
package com.aldevik.dictionary;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.widget.SearchView;
import com.aldevik.dictionary.adapters.WordExpandableAdapter;
import com.aldevik.dictionary.items.WordItem;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class DictionaryTest extends AppTest {
	@Test
	public void listsEveryWordUnderHeadersAndOpensOne() {
		MainActivity main = dictionary();
		assertEquals("Dictionary", main.getSupportActionBar().getTitle());
		List<String> words = words(main);
		List<String> sorted = new ArrayList<>(words);
		// sort(null) uses natural String order, so the list must already be in that order.
		sorted.sort(null);
		assertEquals(sorted, words);

		View row = row(main, "bread"); // lays out every row
		ListView list = list(main);
		List<String> headers = new ArrayList<>();
		// Rows without a header view are skipped, so each letter is collected once.
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView h = (TextView) list.getChildAt(i).findViewById(R.id.tvHeader);
			if (h != null) {
				headers.add(h.getText().toString());
			}
		}
		assertEquals(asList("a", "b", "c", "d", "e", "f", "g", "h"), headers);

		((View) row.findViewById(R.id.group).getParent()).performClick();
		// Position 7 is taken as bread's place in the list, the row that was just tapped.
		WordItem bread = (WordItem) list.getAdapter().getItem(7);
		assertTrue(row.findViewById(R.id.child).isShown());
		assertEquals(bread.getMeanings(), ((TextView) row.findViewById(R.id.tvMeanings)).getText().toString());
		assertEquals(bread.getSummary(), ((TextView) row.findViewById(R.id.tvSummary)).getText().toString());
		assertTrue(row.findViewById(R.id.ckBookmark).isShown());
	}

	@Test
	public void searchFiltersSubmitMatchesAndRefreshReloads() {
		MainActivity main = dictionary();
		SearchView search = (SearchView) ((ViewGroup) main.findViewById(R.id.menu_search)).getChildAt(0);
		search.setQuery("car", false);
		waitFor(() -> words(main).equals(asList("car", "card")));
		// "art" also matches earth and heart, which shows that the filter matches inside words,
		// not only at their start.
		search.setQuery("art", false);
		waitFor(() -> words(main).equals(asList("art", "earth", "heart")));
		search.setQuery("car", true);
		waitFor(() -> words(main).equals(asList("car")));
		search.setQuery("xyz", false);
		waitFor(() -> list(main).getCount() == 0);
		// The loading view stays as the empty view and is shown while no word matches.
		TextView loading = (TextView) list(main).getEmptyView();
		assertTrue(loading.isShown());
		assertEquals(main.getString(R.string.loading), loading.getText().toString());
		// Refresh reloads the full list, which hides the empty view again.
		main.findViewById(R.id.menu_refresh).performClick();
		waitFor(() -> list(main).getCount() == 40);
		assertFalse(loading.isShown());
	}

	@Test
	public void adapterLetterSections() {
		MainActivity main = dictionary();
		WordExpandableAdapter a = adapter(main);
		assertArrayEquals(new Character[] {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h'}, a.getSections());
		// Section 2 ('c') starts at position 10; -1 gives position 0, and 8, one past the last
		// section, gives 35.
		assertEquals(10, a.getPositionForSection(2));
		assertEquals(0, a.getPositionForSection(-1));
		assertEquals(35, a.getPositionForSection(8));
		// Positions 0 to 4 are in 'a' and 5 begins 'b'; the header id is the letter's char code,
		// so 'a' compares as 97.
		assertEquals(0, a.getSectionForPosition(4));
		assertEquals(1, a.getSectionForPosition(5));
		assertEquals(7, a.getSectionForPosition(39));
		assertEquals('a', a.getHeaderId(4));
		assertEquals('b', a.getHeaderId(5));
	}
}
