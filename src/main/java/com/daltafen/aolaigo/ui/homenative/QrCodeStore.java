/*
 * Saves a string map as one text file in app-private storage and reads it back through a
 * singleton. The first Context passed to getInstance is kept statically and used for all file
 * access. saveMap flattens the map into the default file that readSavedFile returns.
 */
package com.daltafen.aolaigo.ui.homenative;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

import org.apache.http.util.EncodingUtils;

public class QrCodeStore {
	public static final String CHARSET_NAME = "UTF-8";
	private static Context context;
	private static QrCodeStore instance;

	String fileName = "aolaigoStoreQRCode.txt";

	public static QrCodeStore getInstance(Context context) {
		// A later, different Context is ignored.
		if (QrCodeStore.context == null) {
			QrCodeStore.context = context;
		}
		if (instance == null) {
			instance = new QrCodeStore();
		}
		return instance;

	}

	/**
	 * Replaces the file's contents; failures are only printed.
	 */
	public void writeFile(String fileName, String message) {
		try {
			FileOutputStream fout = context.openFileOutput(fileName,
					Context.MODE_PRIVATE);
			byte[] bytes = message.getBytes();
			fout.write(bytes);
			fout.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads available() bytes in one call; any exception, such as a missing file, returns an empty
	 * string.
	 */
	public String readFile(String fileName) {
		String res = "";
		try {
			FileInputStream fin = context.openFileInput(fileName);
			int length = fin.available();
			byte[] buffer = new byte[length];
			fin.read(buffer);
			fin.close();
			res = EncodingUtils.getString(buffer, CHARSET_NAME);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	public String readSavedFile() {
		return readFile(fileName);
	}

	public String saveMap(HashMap<String, String> hashMap) {
		StringBuilder stringBuilder = new StringBuilder();
		Iterator iter = hashMap.entrySet().iterator();
		while (iter.hasNext()) {
			Entry entry = (Entry) iter.next();
			String key = (String) entry.getKey();
			String value = (String) entry.getValue();
			// In HashMap order, {a=1, b=2} gives "a,1;b,2" once the last ";" is cut; an empty map
			// writes "".
			stringBuilder.append(key + "," + value + ";");
		}
		String res = String.valueOf(stringBuilder);
		if (res.contains(";")) {
			res = res.substring(0, res.lastIndexOf(";"));
		}
		writeFile(fileName, res);
		return res;
	}

}
