// Stand-in for the Parse SDK's ParseInstallation: one in-memory installation; saves only log.
package com.parse;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ParseInstallation extends ParseObject {

	private static final ParseInstallation _current = new ParseInstallation();

	private ParseInstallation() {
		super("_Installation");
		_values.put("channels", new ArrayList<String>());
	}

	public static ParseInstallation getCurrentInstallation() {
		return _current;
	}

	public String getString(String key) {
		return (String) _values.get(key);
	}

	// "channels" holds the push channels subscribed through ParsePush
	@SuppressWarnings("unchecked")
	public List<String> getList(String key) {
		return (List<String>) _values.get(key);
	}

	public void saveInBackground() {
		Log.d("ParseInstallation", "save " + _values);
	}
}
