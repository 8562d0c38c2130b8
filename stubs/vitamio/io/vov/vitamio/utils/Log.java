// Stand-in for Vitamio's io.vov.vitamio.utils.Log: formats the message and writes it to the Android log.
package io.vov.vitamio.utils;

public final class Log {

	private Log() {
	}

	public static void d(String msg, Object... args) {
		android.util.Log.d("Vitamio", args.length == 0 ? msg : String.format(msg, args));
	}
}
