/*
 * Feeds an endless-scrolling word list by wrapping a WordExpandableAdapter. While no search term
 * is set and the row count is below SIZE_ROW_DATABASE, it appends the next page from WordAdapter
 * each time the end is reached.
 */
package com.aldevik.dictionary.adapters;

import android.content.Context;
import android.text.TextUtils;

import com.andraskindler.quickscroll.Scrollable;
import com.commonsware.cwac.endless.EndlessAdapter;
import com.aldevik.dictionary.R;
import com.aldevik.dictionary.constants.DictionaryConstant;
import com.aldevik.dictionary.database.adapters.WordAdapter;
import com.aldevik.dictionary.items.WordItem;

import java.util.ArrayList;

public class BigDataAdapter extends EndlessAdapter implements Scrollable, DictionaryConstant {
	private WordAdapter wordAdapter = new WordAdapter();
	private int pageCurrent = 0;
	private String wordSearch = "";

	public BigDataAdapter(Context context, ArrayList<WordItem> listElements) {
		super(context, new WordExpandableAdapter(context, listElements), R.layout.layout_pending);
	}

	@Override
	protected boolean cacheInBackground() throws Exception {
		// Only decides whether to keep appending; the page itself is fetched in appendCachedData.
		return TextUtils.isEmpty(wordSearch) && getCount() < SIZE_ROW_DATABASE;
	}

	public void notifyDataSetChanged(String search) {
		super.notifyDataSetChanged();
		// The new term applies to later page loads, and any non-empty term stops further
		// appending.
		this.wordSearch = search;
	}

	@Override
	protected void appendCachedData() {
		WordExpandableAdapter adapter = (WordExpandableAdapter) getWrappedAdapter();
		// The counter starts at 0, so the first appended page is page 1.
		pageCurrent++;
		ArrayList<WordItem> listItems = wordAdapter.getByPageNumber(pageCurrent, wordSearch);
		adapter.addAll(listItems);
	}

	@Override
	public String getIndicatorForPosition(int childposition, int groupposition) {
		// Every position except the last returns the first letter of its word; the last returns
		// null.
		return childposition < getCount() - 1 ? Character.toString(((WordItem) getItem(childposition))
				.getWord().charAt(0)) : null;
	}

	@Override
	public int getScrollPosition(int childposition, int groupposition) {
		return childposition;
	}
}
