/*
 * Reads dictionary entries from the "word" table through DatabaseAdapter.fastQuery and turns each
 * cursor row into a WordItem via getByCursor. Lookups by id, exact word, substring and page each
 * open a cursor, copy rows into a list and close it. getDailyWords keeps a per-day selection of
 * ids in the WordDaily table, rebuilding it when the timestamp stored in shared preferences falls
 * on another calendar day. getWordByBookmarks filters all words by whether their id appears in the
 * WordBookmark table.
 */
package com.aldevik.dictionary.database.adapters;

import com.aldevik.dictionary.DictionaryApplication;
import com.aldevik.dictionary.constants.DictionaryConstant;
import com.aldevik.dictionary.items.WordDailyItem;
import com.aldevik.dictionary.items.WordItem;
import com.aldevik.dictionary.sharepref.DictionarySharePrefences;

import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import net.sqlcipher.Cursor;

public class WordAdapter implements DictionaryConstant {
	private DatabaseAdapter dbAdapter = new DatabaseAdapter();
	
	/**
	 * Reads only the row the cursor currently sits on, so callers must position it first; returns
	 * null only for a null cursor.
	 */
	private WordItem getByCursor(Cursor cur) {
		WordItem item=null;
		if(cur!=null){
		item=new WordItem();
		item.setId(cur.getInt(cur.getColumnIndex("_id")));
		item.setMeanings(cur.getString(cur.getColumnIndex("meanings")));
		item.setPhonetic(cur.getString(cur.getColumnIndex("phonetic")));
		item.setSummary(cur.getString(cur.getColumnIndex("summary")));
		item.setWord(cur.getString(cur.getColumnIndex("word")));
		}
		return item;
	}
	

	public ArrayList<WordItem> getByPageNumber(int pageNumber,String wordSearch) {
		ArrayList<WordItem> wordItems= new ArrayList<>();
		// The search text is bound as a parameter between % signs, so any word containing it
		// matches; an empty search gives "%%", which matches every non-null word.
		Cursor cur=dbAdapter.fastQuery("word", "1=1) and (word like ?",new String[]{"%"+wordSearch+"%"});
		if(cur!=null){
			// With MAX_ITEM_PER_PAGE of 3157, page 0 starts at row 0 and page 1 at row 3157; a
			// start at or past the row count skips the copy and returns an empty list.
			int posNeedMove=pageNumber*MAX_ITEM_PER_PAGE;
			if(posNeedMove<cur.getCount()){
				cur.moveToPosition(posNeedMove);
				// Copies at most one page, stopping early once the cursor moves past its last row.
				for(int i=0;i<MAX_ITEM_PER_PAGE;i++){
					wordItems.add(getByCursor(cur));
					cur.moveToNext();
					if(cur.isAfterLast()){
						break;
					}
				}
				cur.close();
				return wordItems;
			}
			cur.close();
		}
		return wordItems;
	}
	
	
	public ArrayList<WordItem> getAlls() {
		ArrayList<WordItem> wordItems= new ArrayList<>();
		Cursor cur=dbAdapter.fastQuery("word", null,null);
		if(cur!=null){
			// Reads from the position fastQuery leaves the cursor at until it passes the last row.
			while(!cur.isAfterLast()){
				wordItems.add(getByCursor(cur));
				cur.moveToNext();
			}
			cur.close();
			return wordItems;
		}
		return wordItems;
	}
	
	public WordItem getByID(long id) {
		WordItem item=null;
		Cursor cur=dbAdapter.fastQuery("word", "_id=?",new String[]{String.valueOf(id)});
		if(cur!=null){
			// One row is read when any match; null is returned when the id is absent.
			if(cur.getCount()>0){
				item=getByCursor(cur);
			}
			cur.close();
		}
		return item;
	}
	
	public ArrayList<WordItem> searchByWord(String word) {
		ArrayList<WordItem> items= new ArrayList<>();
		Cursor cur=dbAdapter.fastQuery("word", "1=1) and (word like ?",new String[]{"%"+word+"%"});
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
	
	public ArrayList<WordItem> getByWord(String word) {
		ArrayList<WordItem> items= new ArrayList<>();
		// Exact equality, unlike searchByWord's substring LIKE, so "cat" matches only "cat" and
		// not "catch".
		Cursor cur=dbAdapter.fastQuery("word", "word=?",new String[]{word});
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
	
	public ArrayList<WordItem> getDailyWords(int numWord) {
		Date currentDate = new Date(System.currentTimeMillis());
		Date dailyWordDate = new Date(DictionarySharePrefences.getDailyWordTimeMills(DictionaryApplication.getInstance()));
		WordDailyAdapter wordDailyAdapter = new WordDailyAdapter();
		// Compares day, month and year through Date's local-time getters, so the selection is
		// rebuilt whenever the calendar day differs from the stored one, whether the clock moved
		// forward or back.
		if(currentDate.getDate()!=dailyWordDate.getDate()
				|| currentDate.getMonth()!=dailyWordDate.getMonth()
				|| currentDate.getYear()!=dailyWordDate.getYear()){
			// Old picks are cleared first so the table ends up holding only the new day's ids.
			wordDailyAdapter.deleteAlls();
			Cursor cursor = dbAdapter.fastQuery("word", null, null);
			Random rand = new Random();
			int rowCount = cursor.getCount();
			ArrayList<Integer> rowSelected = new ArrayList<>();
			// Draws distinct random row positions until numWord are chosen; numWord must not
			// exceed the row count or the loop cannot finish, and a row count of 0 makes nextInt
			// throw.
			while(rowSelected.size() < numWord){
				int r = rand.nextInt(rowCount);
				if(!rowSelected.contains(r)){
					rowSelected.add(r);
				}
			}
			for(int row : rowSelected){
				cursor.moveToPosition(row);
				WordItem item = getByCursor(cursor);
				// Stores the word's _id rather than its row position, so getByID can fetch it
				// later regardless of cursor order.
				wordDailyAdapter.insert(new WordDailyItem(item.getId()));
			}
			cursor.close();
			// Recording the time after inserting marks the selection as done, so later calls on
			// the same day go straight to reading WordDaily.
			DictionarySharePrefences.setDailyWordTimeMills(DictionaryApplication.getInstance(), System.currentTimeMillis());
		}
		
		ArrayList<WordDailyItem> wordDailyEntities = wordDailyAdapter.getAlls();
		ArrayList<WordItem> results = new ArrayList<> ();
		// Each stored id is resolved with its own query; an id no longer present in the word table
		// yields a null entry in the result.
		for(WordDailyItem item : wordDailyEntities){
			WordItem wordItem = getByID(item.getId());
			results.add(wordItem);
		}
		
		return results;
	}
	
	public ArrayList<WordItem> getWordByBookmarks() {
		// Loads every word and then runs one bookmark lookup per word, so cost grows with the word
		// table size; results keep the word table's order.
		ArrayList<WordItem> wordItems = getAlls();
		ArrayList<WordItem> wordResults = new ArrayList<>();
		WordBookmarkAdapter wordBookmarkAdapter = new WordBookmarkAdapter();
		for(WordItem item : wordItems){
			if(wordBookmarkAdapter.getByID(item.getId())!=null){
				wordResults.add(item);
			}
		}
		return wordResults;
	}
}
