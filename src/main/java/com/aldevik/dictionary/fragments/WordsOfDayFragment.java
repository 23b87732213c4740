/*
 * Shows the day's words in a list with sticky headers, lets the home button open or close the side
 * menu, and loads an interstitial ad. The constructor fills wordItems from
 * WordAdapter.getDailyWords(DAILY_WORD_NUM) on the constructing thread and sets isLoaded. So
 * onCreateView starts the background reload only when that flag is still false. wordItems is the
 * same list the adapter displays, so every load clears and refills it in place rather than
 * replacing it.
 */
package com.aldevik.dictionary.fragments;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.quadaren.emptylayout.EmptyLayout;
import com.special.ResideMenu.ResideMenu;
import com.aldevik.dictionary.MainActivity;
import com.aldevik.dictionary.R;
import com.aldevik.dictionary.adapters.WordExpandableAdapter;
import com.aldevik.dictionary.constants.DictionaryConstant;
import com.aldevik.dictionary.database.adapters.WordAdapter;
import com.aldevik.dictionary.items.WordItem;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class WordsOfDayFragment extends SherlockFragment implements DictionaryConstant,
		StickyListHeadersListView.OnStickyHeaderOffsetChangedListener {
	private StickyListHeadersListView lstWordOfDays;

	/**
	 * This instance is handed to WordExpandableAdapter in onCreateView; replacing it rather than
	 * mutating it would leave the adapter showing the old list.
	 */
	private ArrayList<WordItem> wordItems = new ArrayList<WordItem>();

	private WordExpandableAdapter wordsOfDayAdapter;

	private WordAdapter wordAdapter = new WordAdapter();

	/**
	 * Set by either load path once wordItems is filled; it stays false if the background result
	 * arrives after the fragment is detached.
	 */
	private boolean isLoaded = false;

	public WordsOfDayFragment() {
		// Runs before onCreateView, when wordsOfDayAdapter is still null, which is why the
		// synchronous branch never calls notifyDataSetChanged.
		loadAsync(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_wordofday, null);
		lstWordOfDays = (StickyListHeadersListView) root.findViewById(R.id.lst);
		wordsOfDayAdapter = new WordExpandableAdapter(getActivity(), wordItems);
		getSherlockActivity().getSupportActionBar().setTitle("Words Of The Day");
		getSherlockActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setHasOptionsMenu(true);
		lstWordOfDays.setOnStickyHeaderOffsetChangedListener(this);
		lstWordOfDays.setDrawingListUnderStickyHeader(true);
		lstWordOfDays.setAreHeadersSticky(true);
		lstWordOfDays.setAdapter(wordsOfDayAdapter);
		wordsOfDayAdapter.setAbsListView(lstWordOfDays.getWrappedList());
		EmptyLayout emptyLayout = new EmptyLayout(getActivity(), lstWordOfDays.getWrappedList());
		emptyLayout.setLoadingViewRes(R.layout.loading_listview);
		emptyLayout.showLoading();

		// Normally false by now because the constructor already loaded; the background query runs
		// only if that load did not complete.
		if (!isLoaded) {
			loadAsync(true);
		}

		mInterstitialAd = new InterstitialAd(getActivity());
		mInterstitialAd.setAdUnitId(getString(R.string.adID));
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		// The ad is shown as soon as it finishes loading, with no further trigger from the user.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				mInterstitialAd.show();
			}
		});
		mInterstitialAd.loadAd(adRequestBuilder.build());
		return root;
	}

	private InterstitialAd mInterstitialAd;

	/**
	 * When isAsync is true, the query runs in doInBackground and the list is updated on the UI
	 * thread in onPostExecute; when false, both happen on the caller's thread.
	 */
	private void loadAsync(boolean isAsync) {
		if (isAsync) {
			new AsyncTask<Void, Void, ArrayList<WordItem>>() {
				@Override
				protected ArrayList<WordItem> doInBackground(Void... params) {
					return wordAdapter.getDailyWords(DAILY_WORD_NUM);
				}

				@Override
				protected void onPostExecute(ArrayList<WordItem> result) {
					// A detached fragment gets no update, so the result is dropped and isLoaded
					// stays false.
					if (!isDetached()) {
						wordItems.clear();
						wordItems.addAll(result);
						wordsOfDayAdapter.notifyDataSetChanged();
						isLoaded = true;
					}
				}
			}.execute();

		} else {
			wordItems.clear();
			wordItems.addAll(wordAdapter.getDailyWords(DAILY_WORD_NUM));
			isLoaded = true;
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// The cast requires the host activity to be MainActivity; a null menu makes the home
			// press a no-op that is still consumed.
			ResideMenu resideMenu = ((MainActivity) getSherlockActivity()).getResideMenu();
			if (resideMenu != null) {
				if (resideMenu.isOpened()) {
					resideMenu.closeMenu();
				} else {
					resideMenu.openMenu();
				}
			}
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Fades the header as it is pushed up: with a measured height of 100 and an offset of
			// 50, alpha is 1 - 0.5 = 0.5, and at offset 0 it is fully opaque; setAlpha needs
			// Honeycomb or later, hence the version check.
			float alpha = 1 - (float) offset / header.getMeasuredHeight();
			header.setAlpha(alpha);
		}
	}
}
