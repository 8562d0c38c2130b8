/*
 * Shows Android toast messages at short or long duration through static helpers.
 */
package cn.pelrito.youtui_template;

import android.content.Context;
import android.widget.Toast;

public class YtToast {
	
	/**
	 * Shared by both helpers; setting it false silences every later toast.
	 */
	public static boolean visible = true;
	public static void showS(Context con, String message) {
		if (visible) {
			Toast.makeText(con, message, Toast.LENGTH_SHORT).show();
		}
	}

	public static void showL(Context con, String message) {
		if (visible) {
			Toast.makeText(con, message, Toast.LENGTH_LONG).show();
		}
	}
}
