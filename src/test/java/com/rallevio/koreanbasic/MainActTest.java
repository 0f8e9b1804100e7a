/*
 * Checks MainAct's menu against the installed database: the cell labels and counts, the initially
 * checked cell, both click branches, and the counts read again after a resume.
 */
package com.rallevio.koreanbasic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.rallevio.koreanbasic.helper.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActTest {

	@Test
	public void listsTheCategoriesWithTheirCountsAndOpensThePlayer() {
		// Closes whatever database an earlier test left open before onCreate installs it again.
		DatabaseHelper.closeDatabase();
		ActivityController<MainAct> controller = Robolectric.buildActivity(MainAct.class).setup();
		MainAct act = controller.get();
		ListView lv = act.lvMenu;

		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < lv.getCount(); i++) {
			rows.append(((TextView) lv.getAdapter().getView(i, null, lv)).getText()).append('|');
		}
		// The empty label at position 2 is the TTS cell, so Basic is position 3.
		assertEquals("Total (27)|Bookmark (0)||Basic (3)|Immigration (3)|Transportation (2)|Accommodation (2)|Trip (2)"
				+ "|Restaurant (3)|Hospital (2)|Bank (2)|Delivery (2)|Post Office (2)|Taxi (2)|Theater (2)|", rows.toString());
		// Checked 0 means the saved menu type, before any click, matches the first cell.
		assertEquals(0, lv.getCheckedItemPosition());

		lv.performItemClick(null, 3, 3);
		Intent started = shadowOf(act).getNextStartedActivity();
		assertEquals(PlayerAct.class.getName(), started.getComponent().getClassName());
		assertEquals("BASIC", started.getStringExtra("TYPE"));
		assertEquals(3, lv.getCheckedItemPosition());

		lv.performItemClick(null, 2, 2);
		assertEquals("com.android.settings.TTS_SETTINGS", shadowOf(act).getNextStartedActivity().getAction());

		// The counts are read again when the menu comes back.
		DatabaseHelper.updateBookmark(1, "Y");
		// Pause then resume reruns onResume, which rebuilds the adapter from fresh counts.
		controller.pause().resume();
		assertEquals("Bookmark (1)", ((TextView) lv.getAdapter().getView(1, null, lv)).getText().toString());
	}
}
