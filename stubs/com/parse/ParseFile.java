// Stand-in for the Parse SDK's ParseFile: saving writes the bytes to a file under java.io.tmpdir.
package com.parse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ParseFile {

	private final String _name;
	private final byte[] _data;
	private File _file;

	public ParseFile(String name, byte[] data) {
		_name = name;
		_data = data;
	}

	void save() throws IOException {
		_file = File.createTempFile("parse_", "_" + _name);
		FileOutputStream out = new FileOutputStream(_file);
		out.write(_data);
		out.close();
	}

	// The saved file's URI; null before a save
	public String getUrl() {
		return _file == null ? null : _file.toURI().toString();
	}
}
