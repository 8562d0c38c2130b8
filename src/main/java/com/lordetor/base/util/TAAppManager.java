package com.lordetor.base.util;

import android.content.Context;
import android.content.Intent;

/**
 * Leaves the app: to the background (the home screen comes up) or for good (the process ends).
 */
public class TAAppManager {

	public void AppExit(Context context, Boolean isBackground) {
		if (isBackground) {
			Intent home = new Intent(Intent.ACTION_MAIN);
			home.addCategory(Intent.CATEGORY_HOME);
			home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(home);
		} else {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
}
