// Stand-in for Google Mobile Ads, which no registry here serves: no ad network answers here, so no
// ad ever loads, and showing one is an error.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
		throw new IllegalStateException("no ad has loaded");
	}
}
