// Stand-in for the old Facebook Android SDK's AsyncFacebookRunner: logout clears the local session.
package com.facebook.android;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class AsyncFacebookRunner {

	private final Facebook _facebook;

	public AsyncFacebookRunner(Facebook facebook) {
		_facebook = facebook;
	}

	// Tells the listener at once, on the caller's thread
	public void logout(Context context, RequestListener listener) {
		_facebook.setAccessToken(null);
		_facebook.setAccessExpires(0);
		listener.onComplete("true", null);
	}

	public interface RequestListener {
		void onComplete(String response, Object state);
		void onIOException(IOException e, Object state);
		void onFileNotFoundException(FileNotFoundException e, Object state);
		void onMalformedURLException(MalformedURLException e, Object state);
		void onFacebookError(FacebookError e, Object state);
	}
}
