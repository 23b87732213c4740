/*
 * Shows bookmarked words in a sticky-header list with a banner ad. The list is filled
 * synchronously in the constructor and again on a background AsyncTask each time the view is
 * created; both paths refill the same ArrayList that WordExpandableAdapter wraps, so the adapter
 * shows new contents after notifyDataSetChanged. The Home action toggles MainActivity's
 * ResideMenu, and the ad view follows the fragment's pause, resume and destroy callbacks.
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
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

public class BookmarkFragment extends SherlockFragment implements DictionaryConstant, StickyListHeadersListView.OnStickyHeaderOffsetChangedListener{
	private StickyListHeadersListView lstBookmarks;
	/**
	 * Shared with bookmarksAdapter; replace its contents, never the reference, or the adapter
	 * keeps showing the old list.
	 */
	private ArrayList<WordItem> wordItems= new ArrayList<>();
	private WordExpandableAdapter bookmarksAdapter;
	private AdView mAdView;
	private WordAdapter wordAdapter = new WordAdapter();
	
	/**
	 * Runs the bookmark query on the calling thread during construction, so the list holds data
	 * before any view exists; that query walks the whole word table.
	 */
	public BookmarkFragment(){
		loadAsync(false);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root=inflater.inflate(R.layout.fragment_wordbookmark, null);
		lstBookmarks = (StickyListHeadersListView) root.findViewById(R.id.lst);
		bookmarksAdapter = new WordExpandableAdapter(getActivity(), wordItems);
		getSherlockActivity().getSupportActionBar().setTitle("Bookmark");
		getSherlockActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setHasOptionsMenu(true);
		lstBookmarks.setOnStickyHeaderOffsetChangedListener(this);
		lstBookmarks.setDrawingListUnderStickyHeader(true);
		lstBookmarks.setAreHeadersSticky(true);
		lstBookmarks.setAdapter(bookmarksAdapter);
		bookmarksAdapter.setAbsListView(lstBookmarks.getWrappedList());
		EmptyLayout emptyLayout = new EmptyLayout(getActivity(), lstBookmarks.getWrappedList());
        emptyLayout.setLoadingViewRes(R.layout.loading_listview);
        emptyLayout.showLoading();
		// Reloads in the background so bookmarks added since construction appear when the view is
		// rebuilt.
		loadAsync(true);
		mAdView = (AdView) root.findViewById(R.id.adView);
		mAdView.loadAd(new AdRequest.Builder().build());
		return root;
	}
	
	private void loadAsync(boolean isAsync){
		if(isAsync){
			new AsyncTask<Void, Void, ArrayList<WordItem>>() {

				@Override
				protected ArrayList<WordItem> doInBackground(Void... params) {
					return wordAdapter.getWordByBookmarks();
				}
				
				@Override
				protected void onPostExecute(ArrayList<WordItem> result) {
					// Results are dropped if the fragment was detached in the meantime. The list
					// is refilled in place because bookmarksAdapter was built with this same list
					// object.
					if(!isDetached()){
					wordItems.clear();
					wordItems.addAll(result);
					bookmarksAdapter.notifyDataSetChanged();
					}
				}
			}.execute();
		}else{
			wordItems.clear();
			wordItems.addAll(wordAdapter.getWordByBookmarks());
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// The hosting activity must be MainActivity or this cast throws; a null menu is
				// ignored but still reported as handled.
				ResideMenu resideMenu= ((MainActivity)getSherlockActivity()).getResideMenu();
				if(resideMenu!=null){
					if(resideMenu.isOpened()){
						resideMenu.closeMenu();
					}else{
						resideMenu.openMenu();
					}
				}
				return true;
	
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	public void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header,
			int offset) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Fades the header as it is pushed: alpha is 1 minus offset over the measured height,
			// so offset 25 on a 100-pixel header gives 0.75; setAlpha needs Honeycomb, hence the
			// version check.
			header.setAlpha(1 - (float) offset / header.getMeasuredHeight());
        }
			
	}
	
	@Override
	public void onDestroy() {
		// mAdView is assigned only in onCreateView, so these ad calls rely on the view having been
		// created first.
		mAdView.destroy();
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		mAdView.pause();
		super.onPause();
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		mAdView.resume();
	}
}
