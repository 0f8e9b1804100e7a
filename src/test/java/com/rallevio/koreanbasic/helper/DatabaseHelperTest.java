/*
 * Tests DatabaseHelper's static calls against the installed 27-row phrase database: how
 * createDatabase copies, keeps or replaces the file and carries bookmarks across a version change,
 * then counts, selects, insert, update and delete. Each test closes and reinstalls first;
 * setKorean edits a row by raw SQL to tell a kept copy from a fresh one.
 */
package com.rallevio.koreanbasic.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.rallevio.koreanbasic.vo.LanguageVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCloseGuard;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCloseGuard.class)
public class DatabaseHelperTest {

	@Before
	public void setUp() {
		DatabaseHelper.closeDatabase();
		DatabaseHelper.createDatabase(RuntimeEnvironment.getApplication());
	}

	private void setKorean(long id, String korean) {
		DatabaseHelper.getDatabase().execSQL("UPDATE lang_data SET korean = ? WHERE id = ?", new Object[]{korean, id});
	}

	@Test
	public void createDatabaseCopiesKeepsAndUpgradesWithTheBookmarks() throws Exception {
		// The path createDatabase installs to: the app's data dir, folder database, file
		// dbFileName.
		File copy = new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir + "/database/" + DatabaseHelper.dbFileName);
		assertEquals(true, copy.exists());
		assertEquals(27, (int) DatabaseHelper.selectDataCount().get("ALL"));

		setKorean(1, "kept");
		// Same version, so the existing copy is kept and the edit survives.
		DatabaseHelper.createDatabase(RuntimeEnvironment.getApplication());
		assertEquals("kept", DatabaseHelper.selectEnglish(1).korean);

		DatabaseHelper.updateBookmark(5, "Y");
		// Setting ver to 6 makes the copy look old: the next createDatabase brings back the stock
		// rows, dropping the edit, yet row 5 keeps its Y.
		DatabaseHelper.getDatabase().execSQL("UPDATE db_info SET ver = 6");
		DatabaseHelper.createDatabase(RuntimeEnvironment.getApplication());
		assertEquals("안녕하세요", DatabaseHelper.selectEnglish(1).korean);
		assertEquals("Y", DatabaseHelper.selectEnglish(5).bookMark);
		assertEquals(1, (int) DatabaseHelper.selectDataCount().get("BOOKMARK"));
		assertEquals(true, DatabaseHelper.checkVer());

		// A copy left empty by an earlier run is replaced, not kept.
		DatabaseHelper.closeDatabase();
		// Truncates the copy to zero bytes, after the close so no open connection holds it.
		new FileOutputStream(copy).close();
		DatabaseHelper.createDatabase(RuntimeEnvironment.getApplication());
		assertEquals(27, (int) DatabaseHelper.selectDataCount().get("ALL"));
	}

	@Test
	public void selectsCountAndFilterByType() {
		DatabaseHelper.updateBookmark(2, "Y");
		HashMap<String, Integer> counts = DatabaseHelper.selectDataCount();
		// Keys are the type names, POST OFFICE keeping its space, plus ALL for every row and
		// BOOKMARK for rows marked Y.
		assertEquals(3, (int) counts.get("BASIC"));
		assertEquals(2, (int) counts.get("POST OFFICE"));
		assertEquals(27, (int) counts.get("ALL"));
		assertEquals(1, (int) counts.get("BOOKMARK"));

		ArrayList<LanguageVo> taxi = DatabaseHelper.selectEnglishData("TAXI");
		assertEquals(2, taxi.size());
		// The first TAXI row is id 24; ALL returns all 27 rows.
		assertEquals(24, taxi.get(0).id);
		assertEquals("TAXI", taxi.get(1).type);
		assertEquals(27, DatabaseHelper.selectEnglishData("ALL").size());
		assertEquals(2, DatabaseHelper.selectEnglishDataOfBookmark().get(0).id);

		LanguageVo one = DatabaseHelper.selectEnglish(13);
		assertEquals("메뉴판 주세요", one.korean);
		assertEquals("menyupan juseyo", one.accent);
		assertEquals("The menu, please", one.english);
		// An id with no row gives null rather than throwing.
		assertNull(DatabaseHelper.selectEnglish(999));

		for (Throwable open : ShadowCloseGuard.getErrors()) {
			// Fails if any select left a Cursor unclosed.
			assertFalse(open.getMessage().contains("Cursor"));
		}
	}

	@Test
	public void insertUpdateAndDeleteChangeWhatIsSelected() {
		DatabaseHelper.insertEnglish(new LanguageVo(0, "TAXI", "N", "빨리 가 주세요", "ppalli ga juseyo", "Please hurry", "<b>빨리</b> means fast.", null));
		ArrayList<LanguageVo> taxi = DatabaseHelper.selectEnglishData("TAXI");
		assertEquals(3, taxi.size());
		// The new row comes back third among TAXI rows.
		LanguageVo added = taxi.get(2);
		assertEquals("Please hurry", added.english);

		LanguageVo hello = DatabaseHelper.selectEnglish(1);
		hello.english = "Hi";
		hello.accent = "changed";
		DatabaseHelper.updateEnglish(hello);
		assertEquals("Hi", DatabaseHelper.selectEnglish(1).english);
		// updateEnglish stored the new english but not the new accent.
		assertEquals("annyeonghaseyo", DatabaseHelper.selectEnglish(1).accent);

		DatabaseHelper.deleteEnglishData(added.id);
		assertNull(DatabaseHelper.selectEnglish(added.id));
		assertEquals(2, (int) DatabaseHelper.selectDataCount().get("TAXI"));
	}
}
