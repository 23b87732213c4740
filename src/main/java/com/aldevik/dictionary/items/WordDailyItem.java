/*
 * Holds only the Id of one word picked for the day; the no-argument constructor leaves it 0.
 */
package com.aldevik.dictionary.items;

/**
 * A WordDaily row stores only the Id of one of the day's words.
 */
public class WordDailyItem {
	private long Id;

	public WordDailyItem() {
	}

	public WordDailyItem(long id) {
		Id = id;
	}

	public long getId() {
		return Id;
	}

	public void setId(long id) {
		Id = id;
	}
}
