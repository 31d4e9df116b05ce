/*
 * Keeps settings in one SharedPreferences file, "DARTS_UTILS". It is opened through the
 * application context, so every activity's context reaches the same store. Each setter writes one
 * key and commits it at once. Each getter returns a fixed default while its key is absent, except
 * getNotification, whose default is the current in-memory flag. Some numbers are stored as
 * strings, so callers convert them. The remaining helpers format today's date, check connectivity
 * and save a bitmap to the gallery.
 */
package com.obvafen.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.MediaStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Settings kept in SharedPreferences, plus small device helpers.
 */
public class Utils {

	/**
	 * Mode 0 is Context.MODE_PRIVATE, so only this app reads the file.
	 */
	private static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences("DARTS_UTILS", 0);
	}

	private static SharedPreferences.Editor edit(Context context) {
		return prefs(context).edit();
	}

	// 0 until a version is stored
	public static int getVersion(Context context) { return prefs(context).getInt("version", 0); }
	/**
	 * commit() writes to disk on the calling thread before it returns, so a value is saved even if
	 * the process dies right after.
	 */
	public static void setVersion(Context context, int version) { edit(context).putInt("version", version).commit(); }

	// null until set, then "true" or "false"
	public static String getPlayedGenieBot(Context context) { return prefs(context).getString("playedGenieBot", null); }
	/**
	 * Stored as the string "true" or "false" rather than a boolean, so the getter can tell never
	 * set (null) apart from false.
	 */
	public static void setPlayedGenieBot(Context context, boolean played) { edit(context).putString("playedGenieBot", String.valueOf(played)).commit(); }

	public static boolean getFacebookConnect(Context context) { return prefs(context).getBoolean("facebookConnect", false); }
	public static void setFacebookConnect(Context context, boolean connect) { edit(context).putBoolean("facebookConnect", connect).commit(); }

	// null when not logged in; storing null removes the token
	public static String getAccessToken(Context context) { return prefs(context).getString("accessToken", null); }
	public static void setAccessToken(Context context, String token) { edit(context).putString("accessToken", token).commit(); }

	public static long getAccessExpires(Context context) { return prefs(context).getLong("accessExpires", 0); }
	public static void setAccessExpires(Context context, long expires) { edit(context).putLong("accessExpires", expires).commit(); }

	/**
	 * An unset key falls back to GlobalVariableConst.bNotification as it is at call time, so the
	 * result can change with that flag until a value is stored.
	 */
	public static boolean getNotification(Context context) { return prefs(context).getBoolean("notification", GlobalVariableConst.bNotification); }
	public static void setNotification(Context context, boolean on) { edit(context).putBoolean("notification", on).commit(); }

	// false until the first run stores true
	public static boolean getIsFirstTime(Context context) { return prefs(context).getBoolean("isFirstTime", false); }
	public static void setIsFirstTime(Context context, boolean done) { edit(context).putBoolean("isFirstTime", done).commit(); }

	public static boolean getInProgress(Context context) { return prefs(context).getBoolean("inProgress", false); }
	public static void setInProgress(Context context, boolean inProgress) { edit(context).putBoolean("inProgress", inProgress).commit(); }

	// callers parse it as an int
	public static String getInProgressMatchId(Context context) { return prefs(context).getString("inProgressMatchId", "0"); }
	public static void setInProgressMatchId(Context context, String matchId) { edit(context).putString("inProgressMatchId", matchId).commit(); }

	// callers parse it as an int
	public static String getNoOfMatches(Context context) { return prefs(context).getString("noOfMatches", "0"); }
	/**
	 * Takes an int but stores its decimal string, so 12 is stored as "12". The getter returns "0"
	 * while the key is unset.
	 */
	public static void setNoOfMatches(Context context, int count) { edit(context).putString("noOfMatches", String.valueOf(count)).commit(); }

	public static String getCurrentDate() {
		// Locale.US keeps ASCII digits and the year-month-day pattern on any device locale. The
		// device's default time zone decides which day it is.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, and that counts as offline.
		return info != null && info.isConnected();
	}

	// Adds the picture to the device's gallery (MediaStore.Images)
	public static void saveFile(Context context, Bitmap bitmap) {
		// The current time in milliseconds makes each title different across saves. The returned
		// URI string is not kept.
		MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "darts_" + System.currentTimeMillis(), "Darts stats");
	}
}
