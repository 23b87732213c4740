/*
 * Checks the side menu. The home button opens and closes it, and choosing a screen from it sets
 * the action bar title and leaves the menu closed. "Like us" opens the fb URI when some activity
 * handles that scheme, and the website address otherwise.
 */
package com.aldevik.dictionary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;

public class SideMenuTest extends AppTest {
	@Test
	public void homeTogglesMenuAndItemsSwitchScreens() {
		MainActivity main = launch();
		for (String screen : new String[] {"Dictionary", "Bookmark", "Words Of The Day"}) {
			shadowOf(main).clickMenuItem(android.R.id.home);
			assertEquals(true, main.getResideMenu().isOpened());
			shadowOf(main).clickMenuItem(android.R.id.home);
			assertEquals(false, main.getResideMenu().isOpened());
			// Each round opens the menu once more before picking a screen, as a user would.
			shadowOf(main).clickMenuItem(android.R.id.home);
			show(main, screen);
			assertEquals(screen, main.getSupportActionBar().getTitle());
			assertEquals(false, main.getResideMenu().isOpened());
		}
	}

	@Test
	public void likeUsOpensWebsiteWhenNoAppTakesFbUri() {
		MainActivity main = launch();
		// With checkActivities on, startActivity throws when no installed activity matches, so
		// only intents that resolve are recorded.
		shadowOf(main.getApplication()).checkActivities(true);
		// With only an https viewer installed, the fb intent cannot resolve, and the website is
		// the one started.
		viewer(main, "https");
		show(main, "Like us");
		assertEquals(main.getString(R.string.fbWebsite), shadowOf(main).getNextStartedActivity().getDataString());
		viewer(main, "fb");
		show(main, "Like us");
		assertEquals(main.getString(R.string.fbAPI), shadowOf(main).getNextStartedActivity().getDataString());
		// Once an fb viewer exists, only the fb URI is started; the website is not started as
		// well.
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}

	/** Installs an activity that views URIs of the scheme. */
	private static void viewer(MainActivity main, String scheme) {
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme(scheme);
		// Each scheme gets its own component, so the https viewer stays installed when the fb
		// viewer is added.
		ComponentName app = new ComponentName(scheme + ".viewer", "View");
		shadowOf(main.getPackageManager()).addActivityIfNotPresent(app);
		shadowOf(main.getPackageManager()).addIntentFilterForActivity(app, filter);
	}
}
