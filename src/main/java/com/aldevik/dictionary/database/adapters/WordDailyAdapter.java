/*
 * Keeps the ids of the current daily words in the WordDaily table, mapping each row to a
 * WordDailyItem holding only that id. WordAdapter.getDailyWords clears it with deleteAlls, refills
 * it with insert and reads it back with getAlls.
 */
package com.aldevik.dictionary.database.adapters;

import android.content.ContentValues;

import com.aldevik.dictionary.items.WordDailyItem;

import java.util.ArrayList;

import net.sqlcipher.Cursor;

public class WordDailyAdapter {
	private DatabaseAdapter db = new DatabaseAdapter();

	private WordDailyItem getByCursor(Cursor cur) {
		WordDailyItem item= null;
		if(cur!=null){
		item=new WordDailyItem();
		// Id is read as an int, so stored ids must fit in 32 bits.
		item.setId(cur.getInt(cur.getColumnIndex("Id")));
		}
		return item;
	}

	public WordDailyItem getByID(long id) {
		WordDailyItem item = null;
		Cursor cur=db.fastQuery("WordDaily", "Id=?",new String[]{String.valueOf(id)});
		if(cur!=null){
			if(cur.getCount()>0){
				item=getByCursor(cur);
			}
			cur.close();
		}
		return item;
	}

	public ArrayList<WordDailyItem> getAlls() {
		ArrayList<WordDailyItem> items= new ArrayList<> ();
		Cursor cur=db.fastQuery("WordDaily", null,null);
		if(cur!=null){
			while(!cur.isAfterLast()){
				items.add(getByCursor(cur));
				cur.moveToNext();
			}
			cur.close();
			return items;
		}
		return items;
	}

	public void insert(WordDailyItem item){
		ContentValues values = new ContentValues();
		values.put("Id", item.getId());
		db.insert("WordDaily",null,values);
	}

	public void deleteAlls() {
		// A null selection deletes every row.
		db.delete("WordDaily", null, null);
	}

	public void deleteById(long id) {
		db.delete("WordDaily", "Id=?", new String[]{String.valueOf(id)});
	}
}
