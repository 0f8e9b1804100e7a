/*
 * Reads and writes three user settings in the app's default SharedPreferences: the menu type under
 * "JAPANESS_TYPE", the play type and the play speed. Each getter returns a default when its key is
 * unset. Each setter writes synchronously with commit, so a read right after it sees the new
 * value.
 */
package com.rallevio.koreanbasic.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ConfHelper {

	public static String getMenuType(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// An unset key gives SideMenuHelper.TYPE_ALL, and selectEnglishData then returns every
		// row.
		return sp.getString("JAPANESS_TYPE", SideMenuHelper.TYPE_ALL);
	}

	public static void saveMenuType(Context context, String typeName) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

		SharedPreferences.Editor editor = sp.edit();
		editor.putString("JAPANESS_TYPE", typeName);
		editor.commit();
	}

	public static int getPlayType(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// Returns 2 until a play type has been saved; the speed below likewise defaults to 102.
		return sp.getInt("PLAY_TYPE", 2);
	}

	public static void savePlayType(Context context, int playType) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("PLAY_TYPE", playType);
		editor.commit();
	}

	public static int getPlaySpeed(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getInt("PLAY_SPEED", 102);
	}

	public static void savePlaySpeed(Context context, int playSpeed) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("PLAY_SPEED", playSpeed);
		editor.commit();
	}
}
