package cn.pelrito.point;

import android.util.Log;

/**
 * The share code's log, on Android's log.
 */
public class YtLog {

	public static void w(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}
}
