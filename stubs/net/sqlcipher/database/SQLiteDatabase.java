// Stand-in for SQLCipher's SQLiteDatabase (its native library can't load in the JVM): hands on to android.database.sqlite, password ignored.
package net.sqlcipher.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.CursorWrapper;

import net.sqlcipher.Cursor;

public class SQLiteDatabase {
	public interface CursorFactory {
	}

	private static class Wrapper extends CursorWrapper implements Cursor {
		Wrapper(android.database.Cursor c) {
			super(c);
		}
	}

	private final android.database.sqlite.SQLiteDatabase db;

	private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
		this.db = db;
	}

	/**
	 * Empty here, whereas SQLCipher's loadLibs loads its native libraries.
	 */
	public static void loadLibs(Context context) {
	}

	/**
	 * The password and factory are ignored, so the file is plain unencrypted SQLite, unlike
	 * SQLCipher, which encrypts it with the password.
	 */
	public static SQLiteDatabase openOrCreateDatabase(String path, String password, CursorFactory factory) {
		return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(path, null));
	}

	public void execSQL(String sql) {
		db.execSQL(sql);
	}

	public Cursor rawQuery(String sql, String[] args) {
		return new Wrapper(db.rawQuery(sql, args));
	}

	public long insert(String table, String nullColumnHack, ContentValues values) {
		return db.insert(table, nullColumnHack, values);
	}

	public int delete(String table, String where, String[] args) {
		return db.delete(table, where, args);
	}
}
