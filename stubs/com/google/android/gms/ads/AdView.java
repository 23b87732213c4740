// Stand-in for the Google ad banner (an ad service that is not rebuilt): an empty view that serves no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context c) {
		super(c);
	}

	public AdView(Context c, AttributeSet a) {
		super(c, a);
	}

	/**
	 * Does nothing in this stub, so no ad is ever requested, unlike the Google view.
	 */
	public void loadAd(AdRequest r) {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
