/*
 * Puts a loading view over a list and registers it as the list's empty view, so the list shows it
 * only while the adapter has no items. setLoadingViewRes must be called before the first
 * showLoading, because the layout is inflated lazily from that id.
 */
package com.quadaren.emptylayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

/** Shows a loading view in the list's place while the list is empty (it is the list's empty view). */
public class EmptyLayout {
	private final Context mContext;
	private final AbsListView mListView;
	private int mLoadingViewRes;
	private View mLoadingView;

	public EmptyLayout(Context context, AbsListView listView) {
		mContext = context;
		mListView = listView;
	}

	public void setLoadingViewRes(int layoutRes) {
		mLoadingViewRes = layoutRes;
	}

	public void showLoading() {
		// The view is inflated and added only once; later calls only set the empty view again, so
		// the view is never added twice.
		if (mLoadingView == null) {
			// The null root means the layout's own root params are not used; the MATCH_PARENT
			// params come from the addView call below.
			mLoadingView = LayoutInflater.from(mContext).inflate(mLoadingViewRes, null);
			// The list is wrapped by a view that lays out only its own children (the sticky
			// headers' frame), so the loading view goes over that wrapper, in its parent.
			((ViewGroup) mListView.getParent().getParent()).addView(mLoadingView,
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		mListView.setEmptyView(mLoadingView);
	}
}
