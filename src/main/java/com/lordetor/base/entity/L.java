/*
 * Logs a message at error level, prefixed with the caller's file, method and line taken from a
 * stack trace.
 */
package com.lordetor.base.entity;

import android.util.Log;

public class L {
	public static void l(String msg) {
		StackTraceElement caller = new Throwable().getStackTrace()[1];
		Log.e("DocInReader",
				String.format("[%s][%s]%s[%s]", caller.getFileName(),
						caller.getMethodName(), caller.getLineNumber(), msg));
	}
}
