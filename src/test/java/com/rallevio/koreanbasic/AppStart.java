/*
 * Not an assertion: it runs MainAct through Robolectric's full setup, then prints the action bar
 * title and one line per menu row, each marked (*) if checked and rendered through the adapter's
 * own getView.
 */
package com.rallevio.koreanbasic;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here, with Robolectric as its host: `mvn -q test -Dtest=AppStart` launches
 * MainAct, which installs the database at DatabaseHelper's own path, and prints the menu it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() {
		MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
		ListView lv = act.lvMenu;
		System.out.println(act.getSupportActionBar().getTitle());
		for (int i = 0; i < lv.getCount(); i++) {
			System.out.println((lv.isItemChecked(i) ? "(*) " : "( ) ") + ((TextView) lv.getAdapter().getView(i, null, lv)).getText());
		}
	}
}
