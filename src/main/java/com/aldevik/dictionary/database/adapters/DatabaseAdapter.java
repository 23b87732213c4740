/*
 * Runs SQL against one SQLCipher database that every DatabaseAdapter instance shares through
 * static fields. Each public method goes through db(), which opens the file under the
 * application's database path on first use, or again whenever DictionaryApplication.getInstance()
 * returns a different application. Every time it opens the file it also runs the bookmark table's
 * CREATE_TABLE statement. Callers may therefore create adapters freely, because no instance holds
 * a handle of its own.
 */
package com.aldevik.dictionary.database.adapters;

import android.content.ContentValues;

import com.aldevik.dictionary.DictionaryApplication;
import com.aldevik.dictionary.items.WordBookmarkItem;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * The one database all adapters share, opened on first use (again for a new application).
 */
public class DatabaseAdapter {
	public static final String DATABASE_NAME = "dictionary.db";
	private static SQLiteDatabase database;
	private static DictionaryApplication owner;

	/**
	 * Synchronized so that two threads arriving together do not both open the file and overwrite
	 * each other's handle.
	 */
	private static synchronized SQLiteDatabase db() {
		// Comparing owner with the current application reopens the file for a new application
		// instance, so a handle tied to an earlier instance is not reused.
		if (database == null || owner != DictionaryApplication.getInstance()) {
			owner = DictionaryApplication.getInstance();
			database = SQLiteDatabase.openOrCreateDatabase(owner.getDatabasePath(DATABASE_NAME).getPath(), "", null);
			database.execSQL(WordBookmarkItem.CREATE_TABLE);
		}
		return database;
	}

	/**
	 * Selects every column of the table, filtered by (selection) when given; the cursor comes
	 * back on its first row.
	 */
	public Cursor fastQuery(String table, String selection, String[] args) {
		Cursor cur = db().rawQuery("select * from " + table + (selection == null ? "" : " where (" + selection + ")"), args);
		// With no matching rows, moveToFirst returns false and leaves the cursor off any row; the
		// result is dropped, so callers check getCount before reading.
		cur.moveToFirst();
		return cur;
	}

	public long insert(String table, String nullColumnHack, ContentValues values) {
		return db().insert(table, nullColumnHack, values);
	}

	public int delete(String table, String where, String[] args) {
		return db().delete(table, where, args);
	}
}
