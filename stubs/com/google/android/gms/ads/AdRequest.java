// Stand-in for the Google ad request (an ad service that is not rebuilt): carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
	/**
	 * This builder has only build(), unlike the Google builder, which also takes keywords and test
	 * devices.
	 */
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
