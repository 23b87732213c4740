// Stand-in for the Google ad listener (an ad service that is not rebuilt).
package com.google.android.gms.ads;

/**
 * Only onAdLoaded exists in this stub, unlike the Google class, which also has callbacks such as
 * onAdClosed and onAdFailedToLoad.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}
}
