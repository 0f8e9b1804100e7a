/*
 * Loads Mobile Ads into the calling activity. It handles a banner already placed in the layout, a
 * medium-rectangle view built once and kept in a static field, and an interstitial that
 * loadAdmobInterstitialAd must load before displayInterstitial can show it. Because the fields are
 * static, every activity shares one rectangle view and one interstitial.
 */
package com.rallevio.koreanbasic.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.rallevio.koreanbasic.R;

import java.util.Locale;

public class ADHelper {

	private static	InterstitialAd	interstitial;
	private static AdView adRectangleView;

	/**
	 * Compares the display names of Korean and the current locale, but settingAdmob runs whatever
	 * the result.
	 */
	public static void runAD(Activity activity) {
		Locale defaultLocale = Locale.KOREAN;
		Locale currLocale = activity.getResources().getConfiguration().locale;

		if (defaultLocale.getDisplayLanguage().equals(currLocale.getDisplayLanguage())) {
			settingAdmob(activity);

		} else {
			settingAdmob(activity);
		}
	}

	public static void settingAdmob(Activity activity) {

		AdRequest adRequest = new AdRequest.Builder()
				.build();

		// The activity's layout must contain a view with id adview_admob; no unit id or size is
		// set on it here.
		AdView mAdView = activity.findViewById(R.id.adview_admob);
		mAdView.setVisibility(View.VISIBLE);

		// Start loading the ad in the background.
		mAdView.loadAd(adRequest);
	}

	/**
	 * After the first call, returns the cached view detached from any earlier parent, so a caller
	 * can add it to a new container without the "child already has a parent" error. Only the first
	 * call builds and loads an ad.
	 */
	public static AdView getRectangleAd(Activity activity) {
		AdRequest adRequest;

		if (adRectangleView != null) {
			if(adRectangleView.getParent() != null) {
				((ViewGroup)adRectangleView.getParent()).removeView(adRectangleView);
			}
			return adRectangleView;

		} else {
			adRequest = new AdRequest.Builder().build();
		}

		adRectangleView = new AdView(activity);
		adRectangleView.setAdUnitId(activity.getString(R.string.admob_banner_id));
		adRectangleView.setAdSize(AdSize.MEDIUM_RECTANGLE);

		// Start loading the ad in the background.
		adRectangleView.loadAd(adRequest);

		return adRectangleView;
	}

	/**
	 * Each call replaces the stored interstitial with a new one and starts loading it.
	 */
	public static void loadAdmobInterstitialAd(Activity activity) {
		interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(activity.getString(R.string.admob_full_id));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
	}

	/**
	 * Does nothing until an interstitial has been requested and has finished loading, so it can be
	 * called at any time.
	 */
	public static void displayInterstitial() {
		if (interstitial != null && interstitial.isLoaded()) {
			interstitial.show();
		}
	}
}
