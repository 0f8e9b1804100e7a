/*
 * Keeps a copy of the bundled koreanbasic.sqlite asset and runs phrase queries and edits on
 * lang_data through it. createDatabase must run first. It points dbFilePath at the running app's
 * data folder, decodes the SimsimApiHelper keys, and copies the asset whenever the file is missing
 * or its db_info version is below DB_VER, carrying bookmark flags across. Reads return LanguageVo
 * objects built from lang_data rows. Write methods log their errors instead of throwing.
 */
package com.rallevio.koreanbasic.helper;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.rallevio.koreanbasic.util.Base64Util;
import com.rallevio.koreanbasic.vo.LanguageVo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * One shared connection to a copy of the bundled asset database in the app's data folder. The write
 * methods close that connection, and getDatabase reopens it on the next call.
 */
public class DatabaseHelper {

	/**
	 * Lowest max(ver) in db_info that checkVer accepts; a copy below it is replaced from the
	 * assets.
	 */
	private static int DB_VER = 7;

	private static SQLiteDatabase db;
	public static String dbFileName = "koreanbasic.sqlite";
	public static String dbFilePath = "/data/data/com.rallevio.koreanbasic/database/";

	/**
	 * Opens the file read-write on first use and again after a write method has closed it; returns
	 * null if the file can't be opened.
	 */
	public static SQLiteDatabase getDatabase() {
		if (db == null || !db.isOpen()) {
			try {
				db = SQLiteDatabase.openDatabase(dbFilePath + dbFileName, null, SQLiteDatabase.OPEN_READWRITE);

			} catch (Exception e) {
				e.printStackTrace();
				db = null;
			}
		}

		return db;
	}

	public static void closeDatabase() {
		try {
			if (db != null && db.isOpen()) {
				db.close();
			}

		} catch (Exception e) {
		}
	}

	public static void createDatabase(Context context) {
		// The app's own data folder, which differs per user and profile.
		dbFilePath = context.getApplicationInfo().dataDir + "/database/";

		try {
			// Decodes both keys in place; if decoding fails, the keys keep their current values.
			SimsimApiHelper.key1 = Base64Util.decode(SimsimApiHelper.key1);
			SimsimApiHelper.key2 = Base64Util.decode(SimsimApiHelper.key2);

		} catch (Exception e) {
		}

		InputStream is = null;
		BufferedInputStream bis = null;
		FileOutputStream fos = null;

		try {
			ArrayList<LanguageVo> dbBackupData = null;

			File dbPath = new File(dbFilePath);
			File dbFile = new File(dbFilePath + dbFileName);

			if (dbFile.exists()) {
				// checkVer opens the existing file through getDatabase; true means the copy is
				// current and nothing is copied.
				if (checkVer()) {
					return;

				} else {
					// keep the user's bookmarks before replacing the outdated database; a copy
					// that can't be read has none to keep and is replaced all the same
					try {
						dbBackupData = DatabaseHelper.selectEnglishDataOfBookmark();
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Closing first means the next getDatabase opens the new copy rather than a
					// handle to the deleted file.
					DatabaseHelper.closeDatabase();
					dbFile.delete();
				}
			}

			if (!dbPath.exists()) {
				dbPath.mkdirs();
			}

			dbFile.createNewFile();

			AssetManager am = context.getResources().getAssets();
			is = am.open(DatabaseHelper.dbFileName);
			bis = new BufferedInputStream(is);
			fos = new FileOutputStream(dbFile);

			byte[] buf = new byte[1024];

			// Copies the asset in chunks of up to 1024 bytes until read returns -1 or 0. A
			// 2500-byte asset, for example, is written as 1024, 1024 and 452 bytes.
			while (true) {
				int reads = bis.read(buf);

				if (reads <= 0) {
					break;
				}

				fos.write(buf, 0, reads);
				fos.flush();
			}

			// The finally block closes these streams again, where a second close is ignored.
			fos.close();
			bis.close();

			// Bookmarks are restored by id into the fresh copy; an id absent from the new asset
			// updates no row. Each updateBookmark call opens and then closes the shared
			// connection.
			if (dbBackupData != null) {
				for (int i = 0; i < dbBackupData.size(); i++) {
					LanguageVo vo = dbBackupData.get(i);
					DatabaseHelper.updateBookmark(vo.id, vo.bookMark);
				}
			}

		} catch (Exception e1) {
			e1.printStackTrace();

		} finally {

			try {
				if (is != null) {
					is.close();
				}
			} catch (Exception ignored) {}

			try {
				if (bis != null) {
					bis.close();
				}
			} catch (Exception ignored) {}

			try {
				if (fos != null) {
					fos.close();
				}
			} catch (Exception ignored) {}
		}
	}

	/**
	 * True only when db_info's highest ver is at least DB_VER. A NULL max reads as 0, and a query
	 * error leaves the result false, so in either case createDatabase replaces the file.
	 */
	public static boolean checkVer() {
		boolean result = false;

		try {
			SQLiteDatabase db = getDatabase();
			String sql = "SELECT max(ver) FROM db_info";

			Cursor rs = db.rawQuery(sql, null);

			while (rs.moveToNext()) {
				if (rs.getInt(0) < DB_VER) {
					rs.close();
					return false;
				}
			}
			rs.close();

			result = true;

		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * Maps each type to its row count and adds 'ALL' for the total and 'BOOKMARK' for rows with
	 * book_mark 'Y'. For example, rows of types A, A and B with one bookmarked give {A=2, B=1,
	 * ALL=3, BOOKMARK=1}.
	 */
	public static HashMap<String, Integer> selectDataCount() {
		HashMap<String, Integer> ret = new HashMap<String, Integer>();
		SQLiteDatabase db = getDatabase();
		String sql = "SELECT type";
		sql += ", count(*)";
		sql += " FROM lang_data";
		sql += " GROUP BY type";
		sql += " UNION ALL SELECT 'ALL', count(*) FROM lang_data";
		sql += " UNION ALL SELECT 'BOOKMARK', count(*) FROM lang_data WHERE book_mark = 'Y'";

		Cursor rs = db.rawQuery(sql, null);

		while (rs.moveToNext()) {
			ret.put(rs.getString(0), rs.getInt(1));
		}
		rs.close();

		return ret;
	}

	public static ArrayList<LanguageVo> selectEnglishData(String type) {
		ArrayList<LanguageVo> ret = new ArrayList<LanguageVo>();
		String sql = "";
		String[] args = null;

		// TYPE_ALL drops the filter, and any other type is bound as an argument. Both branches end
		// in a space so that ORDER BY joins cleanly.
		if (SideMenuHelper.TYPE_ALL.equals(type)) {
			sql += "SELECT id, type, book_mark, korean, accent, english, description";
			sql += " FROM lang_data ";

		} else {
			sql += "SELECT id, type, book_mark, korean, accent, english, description";
			sql += " FROM lang_data";
			sql += " WHERE type = ? ";
			args = new String[]{String.valueOf(type)};
		}

		sql += "ORDER BY id";

		SQLiteDatabase db = getDatabase();
		Cursor rs = db.rawQuery(sql, args);

		while (rs.moveToNext()) {
			long id = rs.getLong(0);
			String rsType = rs.getString(1);
			String bookMark = rs.getString(2);
			String korean = rs.getString(3);
			String accent = rs.getString(4);
			String english = rs.getString(5);
			String description = rs.getString(6);

			ret.add(new LanguageVo(id, rsType, bookMark, korean, accent, english, description, null));
		}
		rs.close();

		return ret;
	}

	/**
	 * Sorted by type, not id; createDatabase calls this to save bookmarks before it replaces the
	 * file.
	 */
	public static ArrayList<LanguageVo> selectEnglishDataOfBookmark() {
		ArrayList<LanguageVo> ret = new ArrayList<LanguageVo>();
		String sql = "";

		sql += "SELECT id, type, book_mark, korean, accent, english, description";
		sql += " FROM lang_data ";
		sql += "WHERE book_mark = 'Y' ";
		sql += "ORDER BY type";

		SQLiteDatabase db = getDatabase();
		Cursor rs = db.rawQuery(sql, null);

		while (rs.moveToNext()) {
			long id = rs.getLong(0);
			String rsType = rs.getString(1);
			String bookMark = rs.getString(2);
			String korean = rs.getString(3);
			String accent = rs.getString(4);
			String english = rs.getString(5);
			String description = rs.getString(6);

			ret.add(new LanguageVo(id, rsType, bookMark, korean, accent, english, description, null));
		}
		rs.close();

		return ret;
	}

	/**
	 * Returns null when no row has this id; the id is a long, so only digits are added to the SQL.
	 */
	public static LanguageVo selectEnglish(long id) {
		LanguageVo ret = null;
		String sql = "";

		sql += "SELECT id, type, book_mark, korean, accent, english, description";
		sql += " FROM lang_data";
		sql += " WHERE id = " + id;

		SQLiteDatabase db = getDatabase();
		Cursor rs = db.rawQuery(sql, null);

		while (rs.moveToNext()) {
			// The id comes from the argument, not from column 0.
			String rsType = rs.getString(1);
			String bookMark = rs.getString(2);
			String korean = rs.getString(3);
			String accent = rs.getString(4);
			String english = rs.getString(5);
			String description = rs.getString(6);

			ret = new LanguageVo(id, rsType, bookMark, korean, accent, english, description, null);
		}
		rs.close();

		return ret;
	}

	/**
	 * Closes the shared connection afterwards, so the next query reopens it.
	 */
	public static void deleteEnglishData(long id) {
		SQLiteDatabase db = getDatabase();

		try {
			db.delete("lang_data", "id = ?", new String[]{String.valueOf(id)});

		} catch (Exception e) {
			Log.e("deleteEnglishData", e.toString());

		} finally {

			try {
				if (db != null) {
					db.close();
				}
			} catch (Exception ignored) {}

		}
	}

	/**
	 * Writes every listed column except accent, matching the row by data.id.
	 */
	public static void updateEnglish(LanguageVo data) {
		SQLiteDatabase db = getDatabase();

		try {
			ContentValues values = new ContentValues();
			values.put("type", data.type);
			values.put("book_mark", data.bookMark);
			values.put("korean", data.korean);
			values.put("english", data.english);
			values.put("description", data.description);

			db.update("lang_data", values, "id = ?", new String[]{String.valueOf(data.id)});

		} catch (Exception e) {
			Log.e("updateEnglish", e.toString());

		} finally {

			try {
				if (db != null) {
					db.close();
				}
			} catch (Exception ignored) {}

		}
	}

	public static void insertEnglish(LanguageVo data) {
		SQLiteDatabase db = getDatabase();

		try {
			Calendar cal = Calendar.getInstance();

			ContentValues values = new ContentValues();
			// The new id is the current time in milliseconds; accent is left unset.
			values.put("id", cal.getTime().getTime());
			values.put("type", data.type);
			values.put("book_mark", data.bookMark);
			values.put("korean", data.korean);
			values.put("english", data.english);
			values.put("description", data.description);
			// insertOrThrow raises on a constraint failure such as an id that already exists, and
			// the catch below logs it.
			db.insertOrThrow("lang_data", null, values);

		} catch (Exception e) {
			Log.e("insertEnglish", e.toString());

		} finally {

			try {
				if (db != null) {
					db.close();
				}
			} catch (Exception ignored) {}

		}
	}

	/**
	 * Stores the value as given; the bookmark queries count only rows whose book_mark is 'Y'.
	 */
	public static void updateBookmark(long id, String bookMark) {
		SQLiteDatabase db = getDatabase();

		try {
			ContentValues values = new ContentValues();
			values.put("book_mark", bookMark);
			db.update("lang_data", values, "id = ?", new String[]{String.valueOf(id)});

		} catch (Exception e) {
			Log.e("updateBookmark", e.toString());

		} finally {

			try {
				if (db != null) {
					db.close();
				}
			} catch (Exception ignored) {}

		}
	}
}
