/*
 * Stores bookmarked word ids in the WordBookmark table's Id column through DatabaseAdapter,
 * offering insert, delete, single lookup and full listing. WordAdapter.getWordByBookmarks uses
 * getByID as a membership test, treating a non-null result as bookmarked.
 */
package com.aldevik.dictionary.database.adapters;

import android.content.ContentValues;

import com.aldevik.dictionary.items.WordBookmarkItem;

import java.util.ArrayList;

import net.sqlcipher.Cursor;

public class WordBookmarkAdapter {
	private DatabaseAdapter dbAdapter = new DatabaseAdapter();
	
	private WordBookmarkItem getByCursor(Cursor c) {
		WordBookmarkItem item=null;
		if(c!=null){
		item=new WordBookmarkItem();
			// Only the Id column is mapped, read from the row the cursor is already on.
			item.setId(c.getLong(c.getColumnIndex("Id")));
		}
		return item;
	}

	public void insert(WordBookmarkItem item){
		ContentValues values = new ContentValues();
		values.put("Id", item.getId());
		dbAdapter.insert("WordBookmark",null,values);
	}
	
	public void delete(WordBookmarkItem item) {
		// Removes every row with that id, so any duplicates go together.
		dbAdapter.delete("WordBookmark", "Id=?", new String[]{String.valueOf(item.getId())});
	}
	
	public WordBookmarkItem getByID(long id) {
		WordBookmarkItem item = null;
		Cursor c = dbAdapter.fastQuery("WordBookmark", "Id=?", new String[]{String.valueOf(id)});
		if(c!=null){
			// A null return means the id has no bookmark row.
			if(c.getCount()>0){
				item = getByCursor(c);
			}
			c.close();
		}
		return item;
	}
	
	public ArrayList<WordBookmarkItem> getAlls() {
		ArrayList<WordBookmarkItem> entities = new ArrayList<> ();
		Cursor c = dbAdapter.fastQuery("WordBookmark", null, null);
		if(c!=null){
			while(!c.isAfterLast()){
				entities.add(getByCursor(c));
				c.moveToNext();
			}
			c.close();
			return entities;
		}
		return entities;
	}

}
