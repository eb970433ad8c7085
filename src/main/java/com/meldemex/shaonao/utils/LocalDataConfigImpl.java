/*
 * One static instance wraps a private preferences file whose name the caller chooses at init.
 * Everything else here reads and writes strings in that file, and a missing key returns the
 * caller's default.
 */
package com.meldemex.shaonao.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Local key-value cache (token, login answer) over a preferences file named at init.
 */
public class LocalDataConfigImpl {
	private static LocalDataConfigImpl instance;
	private final SharedPreferences preferences;

	private LocalDataConfigImpl(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	public static void init(Context context, String name) {
		// Calling init again replaces the instance, possibly with a different file.
		instance = new LocalDataConfigImpl(context.getSharedPreferences(name, Context.MODE_PRIVATE));
	}

	public static LocalDataConfigImpl getLocalDataConfigImpl() {
		// This is null until init has run, so init must come before any read or write.
		return instance;
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public void setString(String key, String value) {
		// apply saves in the background, but the value can be read at once.
		preferences.edit().putString(key, value).apply();
	}
}
