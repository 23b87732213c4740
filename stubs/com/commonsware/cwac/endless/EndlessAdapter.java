// Stand-in for CWAC EndlessAdapter (not served by the registries here): wraps a list, loads more at its pending row.
package com.commonsware.cwac.endless;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

public abstract class EndlessAdapter extends BaseAdapter {
	private final Context context;
	private final ListAdapter wrapped;
	private final int pending;
	private boolean more = true, loading;

	public EndlessAdapter(Context context, ListAdapter wrapped, int pendingResource) {
		this.context = context;
		this.wrapped = wrapped;
		pending = pendingResource;
		wrapped.registerDataSetObserver(new DataSetObserver() {
			public void onChanged() {
				notifyDataSetChanged();
			}

			public void onInvalidated() {
				notifyDataSetInvalidated();
			}
		});
	}

	public ListAdapter getWrappedAdapter() {
		return wrapped;
	}

	/** Loads the next batch off the UI thread; returns whether more may come after it. */
	protected abstract boolean cacheInBackground() throws Exception;

	/** Adds the batch to the wrapped adapter, on the UI thread. */
	protected abstract void appendCachedData();

	public int getCount() {
		return wrapped.getCount() + (more ? 1 : 0);
	}

	private boolean real(int p) {
		return p < wrapped.getCount();
	}

	public Object getItem(int p) {
		return real(p) ? wrapped.getItem(p) : null;
	}

	public long getItemId(int p) {
		return real(p) ? wrapped.getItemId(p) : -1;
	}

	public int getViewTypeCount() {
		return wrapped.getViewTypeCount() + 1;
	}

	public int getItemViewType(int p) {
		return real(p) ? wrapped.getItemViewType(p) : wrapped.getViewTypeCount();
	}

	public View getView(int p, View v, ViewGroup parent) {
		if (real(p)) {
			return wrapped.getView(p, v, parent);
		}
		if (!loading) {
			loading = true;
			new AsyncTask<Void, Void, Boolean>() {
				protected Boolean doInBackground(Void... none) {
					try {
						return cacheInBackground();
					} catch (Exception e) {
						return false;
					}
				}

				protected void onPostExecute(Boolean r) {
					more = r;
					loading = false;
					appendCachedData();
					notifyDataSetChanged();
				}
			}.execute();
		}
		return v != null ? v : LayoutInflater.from(context).inflate(pending, parent, false);
	}
}
