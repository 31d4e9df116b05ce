// Stand-in for the Apptentive SDK's Log: writes to android.util.Log.
package com.apptentive.android.sdk;

public class Log {
	public static void d(String tag, String message) {
		android.util.Log.d(tag, message);
	}
}
