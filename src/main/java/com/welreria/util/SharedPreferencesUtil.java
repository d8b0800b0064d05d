/*
 * Wraps a private preferences file named "welreria". Each put opens its own editor and commits
 * synchronously, so the write is finished when the call returns.
 */
package com.welreria.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file. A missing string reads as "", a missing flag as false.
 */
public class SharedPreferencesUtil {
	private SharedPreferences sp;

	public SharedPreferencesUtil(Context context) {
		sp = context.getSharedPreferences("welreria", Context.MODE_PRIVATE);
	}

	public String getStringValue(String key) {
		return sp.getString(key, "");
	}

	public boolean getBooleanValue(String key) {
		return sp.getBoolean(key, false);
	}

	public void putValue(String key, String value) {
		sp.edit().putString(key, value).commit();
	}

	public void putValue(String key, boolean value) {
		sp.edit().putBoolean(key, value).commit();
	}
}
