/*
 * Wraps one private preferences file, and each call picks the typed getter or setter by the
 * runtime class of its argument. Every write goes through its own editor, and writes never pass
 * Integer or Boolean values on as text.
 */
package com.meldemex.shaonao.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings in one preferences file. A value is read and written with the type of the given
 * default or value: String, Integer or Boolean.
 */
public class SharedPreferencesUtils {
	private static final String FILE_NAME = "share_data";
	private final SharedPreferences sp;

	public SharedPreferencesUtils(Context context) {
		sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public void setParam(String key, Object value) {
		SharedPreferences.Editor editor = sp.edit();
		if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else {
			// Anything that is not an Integer or Boolean, null included, is stored as its string
			// form, so null becomes "null".
			editor.putString(key, String.valueOf(value));
		}
		// apply writes to disk in the background, and the new value can be read at once from the
		// same preferences.
		editor.apply();
	}

	public Object getParam(String key, Object defaultValue) {
		if (defaultValue instanceof Integer) {
			return sp.getInt(key, (Integer) defaultValue);
		} else if (defaultValue instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultValue);
		}
		// Any default that is neither Integer nor Boolean lands here and is cast to String.
		return sp.getString(key, (String) defaultValue);
	}
}
