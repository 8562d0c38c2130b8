package app.update;

import android.util.Log;

/**
 * The update checker's log.
 */
public class Logger {

	public static void error(String tag, String msg, Throwable e) {
		Log.e(tag, msg, e);
	}
}
