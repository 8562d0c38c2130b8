/*
 * Shows a toast and cancels it after the given number of milliseconds.
 */
package com.lordetor.base.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * A toast shown for a given number of milliseconds.
 */
public class MyToast {

	public static void show(Context context, String text, int duration) {
		final Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
		toast.show();
		// The cancel is posted to the main looper, so it runs on the main thread whatever thread
		// called show; a duration of 2000 ends the toast two seconds after show.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				toast.cancel();
			}
		}, duration);
	}
}
