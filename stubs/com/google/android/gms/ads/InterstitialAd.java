// Stand-in for the Google interstitial ad (an ad service that is not rebuilt): never loads, so never shows.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(Context c) {
	}

	public void setAdUnitId(String id) {
	}

	public void setAdListener(AdListener l) {
	}

	/**
	 * Ignores the request in this stub, so the listener is never called, unlike the Google ad,
	 * which loads and then reports to it.
	 */
	public void loadAd(AdRequest r) {
	}

	public void show() {
	}
}
