// Stand-in for Google Mobile Ads, which no registry here serves: the one size the app asks for.
package com.google.android.gms.ads;

public class AdSize {

	/**
	 * Carries no width or height, unlike the library's MEDIUM_RECTANGLE, which is 300 by 250 dp.
	 */
	public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}
