package com.aldevik.dictionary;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * loadLibs has to run before any SQLCipher database is opened, so it runs first in onCreate.
 */
public class DictionaryApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		SQLiteDatabase.loadLibs(this);
	}

	private static DictionaryApplication instance;

	/**
	 * The instance is set in the constructor, so getInstance() works even before onCreate runs.
	 */
	public DictionaryApplication() {
		instance = this;
	}

	public static DictionaryApplication getInstance() {
		return instance;
	}

	/**
	 * Copies the named asset byte for byte into the file of that name in the database directory
	 * (created if missing), overwriting it if present.
	 */
	public void extractAssetToDatabaseDirectory(String databaseName) throws IOException {
		File destinationPath = getDatabasePath(databaseName);
		destinationPath.getParentFile().mkdirs();
		try (InputStream sourceDatabase = getInstance().getAssets().open(databaseName);
				OutputStream destinationDatabase = new FileOutputStream(destinationPath)) {
			byte[] buf = new byte[4096];
			int len;
			// read() returns -1 at end of stream, which ends the loop.
			while ((len = sourceDatabase.read(buf)) > 0) {
				/*
				 * Write input file to output file, 4096 bytes at a time
				 */
				destinationDatabase.write(buf, 0, len);
			}

			destinationDatabase.flush();
		}
	}

}
