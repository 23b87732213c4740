/*
 * Wraps one privately opened SharedPreferences file and stores and reads string values by key.
 */
package com.aldevik.dictionary.sharepref;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferencesHelper {
	
	private SharedPreferences share;

	private String prefName;

	public SharePreferencesHelper(Context context, String prefName) {
		this.prefName = prefName;
		share = context.getSharedPreferences(this.prefName, Context.MODE_PRIVATE);
	}

	public void save(String name, String value) {
		SharedPreferences.Editor editor = share.edit();
		editor.putString(name, value);
		// commit writes synchronously on the calling thread; its boolean result is discarded.
		editor.commit();
	}

	public String load(String name) {
		// An absent key yields null, which DictionarySharePrefences maps to its defaults.
		return share.getString(name, null);
	}

	/**
	 * Only the stored name changes; share still points at the file opened in the constructor.
	 */
	public void setPrefsName(String prefName) {
		this.prefName = prefName;
	}

	public String getPrefsName() {
		return this.prefName;
	}

	public static class NTDSharePrefExcetion extends Exception {
		private static final long serialVersionUID = 914731409027540487L;

		public NTDSharePrefExcetion() {
			super();
		}

		public NTDSharePrefExcetion(String msg) {
			super(msg);
		}

		public NTDSharePrefExcetion(Throwable cause) {
			super(cause);
		}

		public NTDSharePrefExcetion(String msg, Throwable cause) {
			super(msg, cause);
		}
	}
}
