/*
 * Checks the menu background image. With the HTTP proxy on closed port 9 the fetch fails: the
 * bundled menu_background shows and no link or time is saved. With the proxy on a local
 * PhotoSiteServer serving two PNGs, the app saves a photo link and the fetch time. A later launch
 * with the server stopped still shows that same photo. Each photo is 2 pixels high, so its width
 * alone tells them apart.
 */
package com.aldevik.dictionary;

import static com.aldevik.dictionary.sharepref.DictionarySharePrefences.getBackgroundLink;
import static com.aldevik.dictionary.sharepref.DictionarySharePrefences.getBackgroundTimeMills;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import photosite.PhotoSiteServer;

public class BackgroundTest extends AppTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void restoreProxy() {
		// Puts the proxy back on port 9 so that later tests again see every fetch fail.
		System.setProperty("http.proxyPort", "9");
	}

	@Test
	public void failedFetchIsRetriedAndALoadedPhotoIsKeptForTheDay() throws Exception {
		MainActivity main = launch(); // the proxy is the closed port 9: the fetch fails
		ImageView bg = (ImageView) main.findViewById(R.id.imgBackground);
		waitFor(() -> bg.getDrawable() != null);
		assertEquals(R.drawable.menu_background, shadowOf(bg.getDrawable()).getCreatedFromResId());
		assertEquals("", getBackgroundLink(main));
		assertEquals(0, getBackgroundTimeMills(main));

		// Two photos are served, so the check does not depend on which one the app picks; the
		// shown width reveals its pick.
		for (int w : new int[] {3, 5}) // bg3.png is 3x2, bg5.png 5x2
			ImageIO.write(new BufferedImage(w, 2, BufferedImage.TYPE_INT_RGB), "png", new File(folder.getRoot(), "bg" + w + ".png"));
		PhotoSiteServer site = new PhotoSiteServer(folder.getRoot());
		site.start(0);
		System.setProperty("http.proxyPort", "" + site.getPort());
		// Taken before the launch so that the saved fetch time can be bounded on both sides.
		long start = System.currentTimeMillis();
		MainActivity next = launch();
		waitFor(() -> !getBackgroundLink(next).isEmpty());
		String link = getBackgroundLink(next);
		// The saved link must name the file whose width is shown; for example, a 5-pixel-wide
		// background must match bg5.png.
		assertEquals("http://www.flickr.com/photos/bg" + width(next) + ".png", link);
		long time = getBackgroundTimeMills(next);
		assertTrue(start <= time && time <= System.currentTimeMillis());

		site.stop(); // a fetch now would fail and leave menu_background
		MainActivity again = launch();
		waitFor(() -> width(again) > 0);
		// The server is down, so this photo can only come from what the previous launch kept.
		assertEquals(link, "http://www.flickr.com/photos/bg" + width(again) + ".png");
	}

	/** The width of the background's 2-pixel-high photo, or 0. */
	private static int width(MainActivity main) {
		Object d = ((ImageView) main.findViewById(R.id.imgBackground)).getDrawable();
		// Any drawable that is not exactly 2 pixels high, such as the fallback resource, counts as
		// 0.
		return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getHeight() == 2
				? ((BitmapDrawable) d).getBitmap().getWidth() : 0;
	}
}
