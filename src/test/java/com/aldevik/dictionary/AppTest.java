/*
 * Base class for the app's Robolectric tests. It starts the app the way the launcher does and
 * offers helpers that reach the side menu, the current list and its rows. launch builds
 * SplashActivity, takes the intent it started and builds MainActivity from that intent. waitFor
 * then polls a condition while repeatedly running the main looper, because results reach the
 * screens only through that looper.
 */
package com.aldevik.dictionary;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.aldevik.dictionary.adapters.WordExpandableAdapter;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import yepeer.com.dictionary.SplashActivity;

/** Starts the app as its launcher does, and waits for its background work. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	@After
	public void forgetScreens() {
		// The app keeps its screens in static fields; each test has a new application.
		SplashActivity.wordOfDayFragment = null;
		SplashActivity.dictionaryFragment = null;
		SplashActivity.bookmarkFragment = null;
	}

	protected static MainActivity launch() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// getNextStartedActivity gives the intent that SplashActivity passed to startActivity, so
		// MainActivity starts with exactly what the launcher sends.
		Intent next = shadowOf(splash).getNextStartedActivity();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// Idling runs the main-thread work that setup queued before the activity is returned.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	protected static void waitFor(BooleanSupplier done) {
		// Up to 1000 polls 10 ms apart, about ten seconds, before the test fails. Each poll idles
		// the main looper first, so results posted from other threads are delivered before the
		// check.
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("timed out");
	}

	/** Taps the side menu item with that title. */
	protected static void show(MainActivity main, String title) {
		// Child 0 of the menu is taken as the vertical item list, and child 1 of each item as its
		// title TextView.
		ViewGroup items = (ViewGroup) main.getResideMenu().getChildAt(0);
		for (int i = 0; i < items.getChildCount(); i++) {
			ViewGroup item = (ViewGroup) items.getChildAt(i);
			if (title.contentEquals(((TextView) item.getChildAt(1)).getText())) {
				item.performClick();
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError(title);
	}

	/** Starts the app and opens the whole word list. */
	protected static MainActivity dictionary() {
		MainActivity main = launch();
		show(main, "Dictionary");
		// A count of 40 is taken to mean that the whole word list has loaded.
		waitFor(() -> list(main).getCount() == 40);
		return main;
	}

	/** The list of the screen shown now. */
	protected static ListView list(MainActivity main) {
		return ((StickyListHeadersListView) main.findViewById(R.id.lst)).getWrappedList();
	}

	/** The adapter of the screen's list. */
	protected static WordExpandableAdapter adapter(MainActivity main) {
		return (WordExpandableAdapter) ((StickyListHeadersListView) main.findViewById(R.id.lst)).getAdapter();
	}

	/** The words the list holds, in its order. */
	protected static List<String> words(MainActivity main) {
		ListView list = list(main);
		List<String> words = new ArrayList<>();
		// Each item is cast to WordItem; a null item, such as a pending row, would throw here.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			words.add(((com.aldevik.dictionary.items.WordItem) list.getAdapter().getItem(i)).getWord());
		}
		return words;
	}

	/** Lays the list out so its rows exist, and returns the row showing the word. */
	protected static View row(MainActivity main, String word) {
		ListView list = list(main);
		// An exact 480 by 8000 size is tall enough to lay out every row at once, so even a word
		// low in the list has a child view.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 8000);
		for (int i = 0; i < list.getChildCount(); i++) {
			// Rows without a tvWord view are skipped instead of failing the search.
			TextView tv = (TextView) list.getChildAt(i).findViewById(R.id.tvWord);
			if (tv != null && word.contentEquals(tv.getText())) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError(word + " is not shown");
	}
}
