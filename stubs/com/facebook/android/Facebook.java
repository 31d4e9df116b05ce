// Stand-in for the old Facebook Android SDK's Facebook: signs in locally at once, dialogs only log.
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class Facebook {

	private String _accessToken = null;
	private long _accessExpires = 0;

	public Facebook(String appId) {
	}

	// A local token valid for 60 days
	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		// The SDK opens the Facebook sign-in; this stub grants a fixed token at once and reports
		// success.
		_accessToken = "local-token";
		_accessExpires = System.currentTimeMillis() + 60L * 24 * 3600 * 1000;
		listener.onComplete(new Bundle());
	}

	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	// Expiry 0 means no expiry
	public boolean isSessionValid() {
		return _accessToken != null && (_accessExpires == 0 || System.currentTimeMillis() < _accessExpires);
	}

	public String getAccessToken() { return _accessToken; }
	public void setAccessToken(String token) { _accessToken = token; }
	public long getAccessExpires() { return _accessExpires; }
	public void setAccessExpires(long time) { _accessExpires = time; }

	public void dialog(Context context, String action, Bundle parameters, DialogListener listener) {
		// The SDK shows this dialog to the user; here it only logs and completes with an empty
		// Bundle.
		Log.d("Facebook", "dialog " + action + " " + parameters);
		listener.onComplete(new Bundle());
	}

	public interface DialogListener {
		void onComplete(Bundle values);
		void onFacebookError(FacebookError e);
		void onError(DialogError e);
		void onCancel();
	}
}
