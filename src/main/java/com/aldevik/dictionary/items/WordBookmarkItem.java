/*
 * Holds a bookmarked word's id, plus the table name, column name and create statement of the
 * single-column WordBookmark table.
 */
package com.aldevik.dictionary.items;

public class WordBookmarkItem {
	public static final String TABLE_NAME = "WordBookmark";
	public static final String CREATE_TABLE = "Create table if not exists WordBookmark ("
			+ "Id INTEGER)";
	public static final String ID = "Id";

	private long Id;

	public long getId() {
		return Id;
	}

	public void setId(long id) {
		Id = id;
	}
}
