/*
 * Launcher activity that does its work in onCreate and then leaves. It copies the bundled database
 * into the database directory if no file is there yet, and stores a new words-of-the-day fragment
 * in a static field. It then sets a daily inexact alarm that broadcasts to NotificationReceiver,
 * starts MainActivity and finishes itself, so Back does not return to it.
 */
package yepeer.com.dictionary;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.aldevik.dictionary.DictionaryApplication;
import com.aldevik.dictionary.MainActivity;
import com.aldevik.dictionary.database.adapters.DatabaseAdapter;
import com.aldevik.dictionary.fragments.BookmarkFragment;
import com.aldevik.dictionary.fragments.DictionaryFragment;
import com.aldevik.dictionary.fragments.WordsOfDayFragment;
import com.aldevik.dictionary.receivers.NotificationReceiver;

import java.io.IOException;

/**
 * The launcher: puts the word database in place on first run, builds the words-of-the-day
 * screen, schedules the daily notification and opens MainActivity.
 */
public class SplashActivity extends Activity {
	/**
	 * These static fields outlive the activity and hold one fragment per process, which is why the
	 * tests set them to null after each run.
	 */
	public static WordsOfDayFragment wordOfDayFragment;
	public static DictionaryFragment dictionaryFragment;
	public static BookmarkFragment bookmarkFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Extracted only once, so bookmarks written later are kept.
		if (!getDatabasePath(DatabaseAdapter.DATABASE_NAME).exists()) {
			try {
				DictionaryApplication.getInstance().extractAssetToDatabaseDirectory(DatabaseAdapter.DATABASE_NAME);
			} catch (IOException e) {
				// A failed copy is only printed; the activity still goes on to start MainActivity.
				e.printStackTrace();
			}
		}
		wordOfDayFragment = new WordsOfDayFragment();

		// Request code 0 with an equal intent gives the same PendingIntent on every launch, and
		// AlarmManager replaces an alarm set with an equal PendingIntent, so repeated launches
		// keep one daily alarm instead of adding more. The first broadcast comes about a day after
		// this launch.
		PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 0,
				new Intent(this, NotificationReceiver.class), 0);
		((AlarmManager) getSystemService(Context.ALARM_SERVICE)).setInexactRepeating(AlarmManager.RTC,
				System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, alarmIntent);

		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
