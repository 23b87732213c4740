/*
 * Shows the dictionary word list with live search, a refresh action and a banner ad. The list
 * loads synchronously in the constructor with page 0 and an empty search, and onCreateView loads
 * again in the background only if no load has finished yet; the refresh item reruns the background
 * load. Typing runs a substring search and submitting runs an exact-word search, each in an
 * AsyncTask that cancels the previous search task. Every path refills the single ArrayList that
 * WordExpandableAdapter wraps and then calls notifyDataSetChanged.
 */
package com.aldevik.dictionary.fragments;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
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

public class DictionaryFragment extends SherlockFragment implements DictionaryConstant, StickyListHeadersListView.OnStickyHeaderOffsetChangedListener{
	private StickyListHeadersListView lstDictionary;
	/**
	 * Shared with dictionaryAdapter; refill it in place rather than reassigning it, or the adapter
	 * keeps the old list.
	 */
	private ArrayList<WordItem> wordItems= new ArrayList<>();
	private WordExpandableAdapter dictionaryAdapter;
	private AdView mAdView;
	/**
	 * Latest search task, kept so the next keystroke or submit can cancel it.
	 */
	private AsyncTask<Void, Void, ArrayList<WordItem>> asyncSearch=null;
	private WordAdapter wordAdapter = new WordAdapter();
	/**
	 * Set when a load completes; the constructor's synchronous load always sets it, so
	 * onCreateView's background load is skipped on first creation.
	 */
	private boolean isLoaded=false;
	
	public DictionaryFragment(){
		loadAllAsync(false);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root=inflater.inflate(R.layout.fragment_dictionary, null);
		lstDictionary = (StickyListHeadersListView) root.findViewById(R.id.lst);
		dictionaryAdapter = new WordExpandableAdapter(getActivity(), wordItems);
		setHasOptionsMenu(true);
		getSherlockActivity().getSupportActionBar().setTitle("Dictionary");
		getSherlockActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		lstDictionary.setOnStickyHeaderOffsetChangedListener(this);
		lstDictionary.setDrawingListUnderStickyHeader(true);
		lstDictionary.setAreHeadersSticky(true);
		lstDictionary.setAdapter(dictionaryAdapter);
		dictionaryAdapter.setAbsListView(lstDictionary.getWrappedList());
		EmptyLayout emptyLayout = new EmptyLayout(getActivity(), lstDictionary.getWrappedList());
        emptyLayout.setLoadingViewRes(R.layout.loading_listview);
        emptyLayout.showLoading();
		if(!isLoaded)
			loadAllAsync(true);
		mAdView = (AdView) root.findViewById(R.id.adView);
		mAdView.loadAd(new AdRequest.Builder().build());
		return root;
	}
	
	
	private void loadAllAsync(boolean isAsync){
		if(isAsync){
			new AsyncTask<Void, Void, ArrayList<WordItem>>() {

				@Override
				protected ArrayList<WordItem> doInBackground(Void... params) {
					// Page 0 with an empty search: the pattern "%%" matches every non-null word,
					// capped at MAX_ITEM_PER_PAGE rows.
					return wordAdapter.getByPageNumber(0, "");
				}
				
				@Override
				protected void onPostExecute(ArrayList<WordItem> result) {
					// Results are dropped if the fragment was detached in the meantime. The list
					// is refilled in place because dictionaryAdapter was built with this same list
					// object.
					if(!isDetached()){
					wordItems.clear();
					wordItems.addAll(result);
					dictionaryAdapter.notifyDataSetChanged();
					isLoaded=true;
					}
				}
			}.execute();
		}else{
			wordItems.clear();
			wordItems.addAll(wordAdapter.getByPageNumber(0, ""));
			isLoaded=true;
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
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
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// menu_dictionary must contain menu_refresh and menu_search, since both are looked up and
		// used without null checks.
		getSherlockActivity().getSupportMenuInflater().inflate(R.menu.menu_dictionary, menu);
		MenuItem menuItem = menu.findItem(R.id.menu_refresh);
		// Refresh reloads page 0 in the background, replacing whatever search results are showing.
		menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				loadAllAsync(true);
				return true;
			}
		});
		SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
		searchView.setQueryHint("Input");
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			
			@Override
			public boolean onQueryTextSubmit(final String query) {
				if(asyncSearch!=null)
					asyncSearch.cancel(true);
				asyncSearch=new AsyncTask<Void, Void, ArrayList<WordItem>>() {

					@Override
					protected ArrayList<WordItem> doInBackground(Void... params) {
						// Exact match, so submitting narrows the list to entries spelled exactly
						// like the query.
						return wordAdapter.getByWord(query);
					}
					
					@Override
					protected void onPostExecute(ArrayList<WordItem> result) {
						wordItems.clear();
						wordItems.addAll(result);
						dictionaryAdapter.notifyDataSetChanged();
					}
				}.execute();
				return true;
			}
			
			@Override
			public boolean onQueryTextChange(final String newText) {
				if(asyncSearch!=null)
					asyncSearch.cancel(true);
				asyncSearch=new AsyncTask<Void, Void, ArrayList<WordItem>>() {

					@Override
					protected ArrayList<WordItem> doInBackground(Void... params) {
						// Substring match without the page cap, so clearing the box (empty text)
						// lists every non-null word.
						return wordAdapter.searchByWord(newText);
					}
					
					@Override
					protected void onPostExecute(ArrayList<WordItem> result) {
						wordItems.clear();
						wordItems.addAll(result);
						dictionaryAdapter.notifyDataSetChanged();
					}
				}.execute();
				return true;
			}
		});
	}
	
	@Override
	public void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header,
			int offset) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Same fade as the bookmark list: offset 25 on a 100-pixel header gives alpha 0.75;
			// setAlpha requires Honeycomb or later.
			header.setAlpha(1 - (float) offset / header.getMeasuredHeight());
        }
			
	}
	
	@Override
	public void onDestroy() {
		// mAdView is set only in onCreateView, so these ad lifecycle calls depend on the view
		// having been created.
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
