// Stand-in for Umeng update's UmengUpdateAgent (the app-update service). A check always answers
// that there is no update, through the listener, on the main thread.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

	private static UmengUpdateListener updateListener;

	public static void setUpdateAutoPopup(boolean autoPopup) {
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static void update(Context context) {
		final UmengUpdateListener listener = updateListener;
		if (listener == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onUpdateReturned(UpdateStatus.No, null);
			}
		});
	}

	/** Shows a found update; never reached, as no update is found. */
	public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
	}
}
