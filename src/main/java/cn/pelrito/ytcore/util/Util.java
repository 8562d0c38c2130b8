package cn.pelrito.ytcore.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The share code's one progress dialog: a new one replaces the one showing.
 */
public class Util {

	private static ProgressDialog dialog;

	public static void showProgressDialog(Context context, String message, boolean cancelable) {
		dismissDialog();
		dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		dialog.setCancelable(cancelable);
		dialog.show();
	}

	public static void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
	}
}
