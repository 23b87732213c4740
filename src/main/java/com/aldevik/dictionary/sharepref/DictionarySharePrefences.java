/*
 * Static accessors that store the daily-word time, the background time and the background image
 * link in a single preferences file. Times are saved as decimal strings and parsed back to long. A
 * missing entry reads as 0 for the times; for the link, the getter returns an empty string instead
 * of null.
 */
package com.aldevik.dictionary.sharepref;

import android.content.Context;
import android.text.TextUtils;

public class DictionarySharePrefences {
	private static final String DAILY_WORDS_TIME_PREF = "DAILY_WORDS_TIME_PREF";
	private static final String DICTIONARY_PREF_NAMESPACE = "DICTIONARY_PREF_NAMESPACE";
	private static final String BACKGROUND_IMAGE_PREF = "BACKGROUND_IMAGE_PREF";
	private static final String BACKGROUND_TIME_PREF = "BACKGROUND_TIME_PREF";

	public static void setDailyWordTimeMills(Context context, long mills) {
		// Every call builds a fresh helper, reopening the same named file, so no state is held
		// between calls.
		SharePreferencesHelper pref = new SharePreferencesHelper(context, DICTIONARY_PREF_NAMESPACE);
		pref.save(DAILY_WORDS_TIME_PREF, String.valueOf(mills));
	}

	public static long getDailyWordTimeMills(Context context) {
		SharePreferencesHelper pref = new SharePreferencesHelper(context, DICTIONARY_PREF_NAMESPACE);
		String daily = pref.load(DAILY_WORDS_TIME_PREF);
		// load returns null for a missing key, so an unset time yields 0; a stored "12345" parses
		// back to 12345L.
		return TextUtils.isEmpty(daily) ? 0 : Long.parseLong(daily);
	}

	public static void setBackgroundTimeMills(Context context, long mills) {
		SharePreferencesHelper pref = new SharePreferencesHelper(context, DICTIONARY_PREF_NAMESPACE);
		pref.save(BACKGROUND_TIME_PREF, String.valueOf(mills));
	}

	public static long getBackgroundTimeMills(Context context) {
		SharePreferencesHelper pref = new SharePreferencesHelper(context, DICTIONARY_PREF_NAMESPACE);
		String time = pref.load(BACKGROUND_TIME_PREF);
		return TextUtils.isEmpty(time) ? 0 : Long.parseLong(time);
	}

	public static void setBackgroundLink(Context context, String link) {
		SharePreferencesHelper pref = new SharePreferencesHelper(context, DICTIONARY_PREF_NAMESPACE);
		pref.save(BACKGROUND_IMAGE_PREF, link);
	}

	public static String getBackgroundLink(Context context) {
		SharePreferencesHelper pref = new SharePreferencesHelper(context, DICTIONARY_PREF_NAMESPACE);
		String link = pref.load(BACKGROUND_IMAGE_PREF);
		// Callers never get null here, even if nothing or null was saved.
		return TextUtils.isEmpty(link) ? "" : link;
	}
}
