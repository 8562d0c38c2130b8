package com.lordetor.base.util;

import android.util.Log;

/**
 * Debug log. The tag is a String, or the object that logs, named by its class.
 */
public class TMLogger {

	public static void d(Object tag, String msg) {
		String name = tag instanceof String ? (String) tag : tag.getClass().getSimpleName();
		Log.d(name, msg == null ? "null" : msg);
	}
}
