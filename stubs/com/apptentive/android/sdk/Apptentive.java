// Stand-in for the Apptentive SDK's Apptentive: engaged events are only logged.
package com.apptentive.android.sdk;

import android.content.Context;

public class Apptentive {
	public static void engage(Context context, String event) {
		android.util.Log.d("Apptentive", "engage " + event);
	}
}
