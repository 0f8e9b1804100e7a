/*
 * Checks that TranslateAct loads a ko-to-en translation page for its TEXT extra, and leaves the
 * page unloaded with a toast when the extra is missing; home finishes it.
 */
package com.rallevio.koreanbasic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TranslateActTest {

	private TranslateAct open(Intent intent) {
		return Robolectric.buildActivity(TranslateAct.class, intent).setup().get();
	}

	@Test
	public void loadsTheTranslationPageOfTheText() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TranslateAct.class).putExtra("TEXT", "안녕 하세요");
		TranslateAct act = open(intent);
		WebView web = act.findViewById(R.id.wv_web);
		// The text goes into the page's text parameter URL-encoded as UTF-8, its space turned into
		// +.
		assertEquals("https://translate.google.co.kr/#view=home&op=translate&sl=ko&tl=en&text=%EC%95%88%EB%85%95+%ED%95%98%EC%84%B8%EC%9A%94",
				shadowOf(web).getLastLoadedUrl());
		// A present text raises no toast.
		assertNull(ShadowToast.getLatestToast());

		shadowOf(act).clickMenuItem(android.R.id.home);
		assertTrue(act.isFinishing());
	}

	@Test
	public void withoutTextItShowsItsToast() {
		// With no TEXT extra, the toast replaces the page load, so no URL was ever loaded.
		TranslateAct act = open(new Intent(RuntimeEnvironment.getApplication(), TranslateAct.class));
		assertEquals("Not work to translate Korean.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf((WebView) act.findViewById(R.id.wv_web)).getLastLoadedUrl());
	}
}
