package com.rallevio.koreanbasic;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.rallevio.koreanbasic.helper.DatabaseHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerActTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void setUp() {
		DatabaseHelper.closeDatabase();
		DatabaseHelper.dbFilePath = folder.getRoot().getPath() + "/";
		DatabaseHelper.createDatabase(RuntimeEnvironment.getApplication());
	}

	private PlayerAct open(String type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerAct.class).putExtra("TYPE", type);
		return Robolectric.buildActivity(PlayerAct.class, intent).setup().get();
	}

	private String text(PlayerAct act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheFirstPhraseOfItsType() {
		PlayerAct act = open("BASIC");
		assertEquals("안녕하세요", text(act, R.id.tv_korean));
		assertEquals("[annyeonghaseyo]", text(act, R.id.tv_accent));
		assertEquals("Hello", text(act, R.id.tv_english));
		assertEquals("1 / 3", text(act, R.id.tv_count));
	}
}
