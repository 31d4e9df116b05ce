// Stand-in for the Parse SDK's ParseObject: a save writes its ParseFile values to local files.
package com.parse;

import java.io.IOException;
import java.util.HashMap;

public class ParseObject {

	final HashMap<String, Object> _values = new HashMap<String, Object>();

	public ParseObject(String className) {
	}

	public void put(String key, Object value) {
		_values.put(key, value);
	}

	// Calls back at once, on the caller's thread
	public void saveInBackground(SaveCallback callback) {
		ParseException error = null;
		try {
			for (Object value : _values.values())
				if (value instanceof ParseFile)
					((ParseFile) value).save();
		} catch (IOException e) {
			error = new ParseException(e);
		}
		callback.done(error);
	}
}
