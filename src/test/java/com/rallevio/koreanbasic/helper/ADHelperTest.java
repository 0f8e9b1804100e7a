/*
 * Tests ADHelper from inside a TranslateAct: the layout's banner is made visible and given a
 * request, and the medium rectangle ad is one view shared across activities, detached from its old
 * parent when handed out. An interstitial is shown only once loaded.
 */
package com.rallevio.koreanbasic.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.rallevio.koreanbasic.R;
import com.rallevio.koreanbasic.TranslateAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ADHelperTest {

	/**
	 * JUnit builds a new test instance per method, so each test gets its own activity.
	 */
	private TranslateAct act = Robolectric.buildActivity(TranslateAct.class).setup().get();

	@Test
	public void runAdShowsAndLoadsTheScreensBanner() {
		AdView banner = act.findViewById(R.id.adview_admob);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertNotNull(banner.request);
	}

	@Test
	public void theRectangleAdIsMadeOnceAndHandedBackOutOfItsParent() {
		AdView first = ADHelper.getRectangleAd(act);
		assertSame(AdSize.MEDIUM_RECTANGLE, first.adSize);
		assertNotNull(first.request);
		new FrameLayout(act).addView(first);

		AdView again = ADHelper.getRectangleAd(Robolectric.buildActivity(TranslateAct.class).setup().get());
		assertSame(first, again);
		assertNull(again.getParent());
	}

	@Test
	public void anInterstitialIsShownOnlyOnceLoaded() {
		ADHelper.loadAdmobInterstitialAd(act);
		// The stand-in never loads one, and its show throws.
		ADHelper.displayInterstitial();
	}
}
