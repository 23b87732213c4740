/*
 * Runs the main screen: a slide-out ResideMenu whose four entries either swap fragments in one
 * container or open an outside link, over a background image. For the background, a link cached in
 * preferences is reused if it was saved on the same calendar day. Otherwise a remote page is
 * fetched, a regex cuts a JSON block out of it, a random photo URL is picked, and that URL is
 * cached only once its image loads. Fragment instances are held in static fields of SplashActivity
 * and created on first use.
 */
package com.aldevik.dictionary;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.koushikdutta.urlimageviewhelper.UrlImageViewCallback;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;
import com.aldevik.dictionary.fragments.BookmarkFragment;
import com.aldevik.dictionary.fragments.DictionaryFragment;
import com.aldevik.dictionary.fragments.WordsOfDayFragment;
import com.aldevik.dictionary.sharepref.DictionarySharePrefences;

import dalrinex.libary.HTTPHelper.NTDHTTPUtils;
import dalrinex.libary.ImageHelper.NTDImageUtils;

import java.io.InputStream;
import java.util.Date;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import yepeer.com.dictionary.SplashActivity;

public class MainActivity extends SherlockFragmentActivity implements View.OnClickListener {
	private ImageView imgBackground;

	/**
	 * Gives access to the menu built in setUpMenu; it stays null until onCreate has run.
	 */
	public ResideMenu getResideMenu() {
		return resideMenu;
	}

	private ResideMenu resideMenu;
	private ResideMenuItem itemDailyWords, itemDictionary, itemWordBookmark, itemLikeUs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE))
				.cancel(1);
		// Must come before the background code and changeFragment, because those use imgBackground
		// and resideMenu, which this call assigns.
		setUpMenu();

		Date currentDate = new Date(System.currentTimeMillis());
		Date dPref = new Date(DictionarySharePrefences.getBackgroundTimeMills(MainActivity.this));
		final String pattern = getString(R.string.Pattern);
		// Checks for the same local calendar day using the Date day, month and year fields. If
		// that matches and the cached link is non-empty, the saved image is shown and no fetch is
		// made.
		if (currentDate.getDate() == dPref.getDate() && currentDate.getYear() == dPref.getYear()
				&& currentDate.getMonth() == dPref.getMonth()
				&& !TextUtils.isEmpty(DictionarySharePrefences.getBackgroundLink(MainActivity.this))) {
			NTDImageUtils.showImageFromUrlWithImageView(imgBackground,
					DictionarySharePrefences.getBackgroundLink(MainActivity.this),
					getResources().getDrawable(R.drawable.menu_background));
		} else {
			NTDHTTPUtils.getSourceFromUrl(MainActivity.this, getString(R.string.flickUrl), new NTDHTTPUtils.IOnTransportCallbackData() {

				@Override
				public void onResult(final InputStream stream) {
					new AsyncTask<Void, Void, String>() {
						@Override
						protected String doInBackground(Void... params) {
							String url = "";
							// Runs on the AsyncTask worker thread, so reading the stream stays off
							// the UI thread; if any step below fails, url stays empty.
							String result = NTDHTTPUtils.convertStreamToString(stream);
							if (result != null) {
								Matcher matcher = Pattern.compile(pattern).matcher(result);
								if (matcher.find()) {
									String json = matcher.group();
									// Keeps the text from the first '{' to the last '}', dropping
									// any wrapper around the JSON; for example, cb({"rows":[]})
									// becomes {"rows":[]}.
									json = json.substring(json.indexOf("{"), json.lastIndexOf("}") + 1);
									try {
										JSONObject jobjectRootFlickr = new JSONObject(json);
										JSONArray jarrayPhoto = jobjectRootFlickr.getJSONArray("rows");
										int length = jarrayPhoto.length();
										Random rand = new Random();
										// Picks an index in [0, length); an empty array makes
										// nextInt throw, and the catch leaves url empty.
										int r = rand.nextInt(length);
										if (r < jarrayPhoto.length()) {
											// Follows rows[r].row[0].sizes.l.url; optString yields
											// an empty string when url is absent.
											url = jarrayPhoto.getJSONObject(r).getJSONArray("row").getJSONObject(0)
													.getJSONObject("sizes").getJSONObject("l").optString("url");
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
							return url;
						}

						@Override
						protected void onPostExecute(final String result) {
							NTDImageUtils.showImageFromUrlWithImageView(imgBackground,
									result,
									getResources().getDrawable(R.drawable.menu_background),
									new UrlImageViewCallback() {

										public void onLoading(int progress) {
										}

										@Override
										public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url,
												boolean loadedFromCache) {
											// Only a successfully loaded bitmap is cached with the
											// current time, so a failed or empty url leads to a
											// new fetch on the next launch.
											if (loadedBitmap != null) {
												DictionarySharePrefences.setBackgroundTimeMills(MainActivity.this,
														System.currentTimeMillis());
												DictionarySharePrefences.setBackgroundLink(MainActivity.this, result);
											}
										}
									});
						}
					}.execute();
				}
			},
					60000L);
		}
		changeFragment(SplashActivity.wordOfDayFragment);
	}

	private void changeFragment(Fragment targetFragment) {
		// Clears the menu's ignore list of views registered by the outgoing fragment before the
		// new fragment is attached.
		resideMenu.clearIgnoredViewList();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.main_fragment, targetFragment, "fragment")
				.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
				.commit();
	}

	/**
	 * set up ResideMenu
	 */
	private void setUpMenu() {
		imgBackground = (ImageView) findViewById(R.id.imgBackground);
		resideMenu = new ResideMenu(this);
		resideMenu.setBackground(R.drawable.menu_background);
		resideMenu.attachToActivity(this);
		// onClick compares by identity, so these fields must hold the same instances that are
		// added to the menu below.
		itemDailyWords = new ResideMenuItem(this, R.drawable.daily_word, getString(R.string.dailyWords));
		itemDictionary = new ResideMenuItem(this, R.drawable.icon_home, getString(R.string.dictionary));
		itemWordBookmark = new ResideMenuItem(this, R.drawable.bookmark, getString(R.string.bookmark));
		itemLikeUs = new ResideMenuItem(this, R.drawable.likeus, getString(R.string.likeUs));
		itemDailyWords.setOnClickListener(this);
		itemDictionary.setOnClickListener(this);
		itemWordBookmark.setOnClickListener(this);
		itemLikeUs.setOnClickListener(this);
		resideMenu.addMenuItem(itemDailyWords);
		resideMenu.addMenuItem(itemDictionary);
		resideMenu.addMenuItem(itemWordBookmark);
		resideMenu.addMenuItem(itemLikeUs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The menu sees each touch first; if it consumes the event, normal dispatch to the views
		// is skipped.
		return resideMenu.onInterceptTouchEvent(ev) || super.dispatchTouchEvent(ev);
	}

	@Override
	public void onClick(View v) {
		if (v == itemDailyWords) {
			// The fragment is created once and kept in the static field, so later switches reuse
			// the same instance.
			if (SplashActivity.wordOfDayFragment == null) {
				SplashActivity.wordOfDayFragment = new WordsOfDayFragment();
			}
			changeFragment(SplashActivity.wordOfDayFragment);
			resideMenu.closeMenu();
		} else if (v == itemDictionary) {
			if (SplashActivity.dictionaryFragment == null) {
				SplashActivity.dictionaryFragment = new DictionaryFragment();
			}
			changeFragment(SplashActivity.dictionaryFragment);
			resideMenu.closeMenu();
		} else if (v == itemLikeUs) {
			// Tries the fbAPI link first; if starting that intent throws, for example because no
			// app handles it, the fbWebsite link is opened instead.
			try {
				String uri = getString(R.string.fbAPI);
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
				startActivity(intent);
			} catch (Exception ex) {
				ex.printStackTrace();
				String uri = getString(R.string.fbWebsite);
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
				startActivity(intent);
			}
		} else if (v == itemWordBookmark) {
			if (SplashActivity.bookmarkFragment == null) {
				SplashActivity.bookmarkFragment = new BookmarkFragment();
			}
			changeFragment(SplashActivity.bookmarkFragment);
			resideMenu.closeMenu();
		}
	}
}
