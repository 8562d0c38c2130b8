package com.lordetor.base.netstate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reads the device's network state.
 */
public class TMNetWorkUtil {

	/** The kind of network in use. */
	public enum netType {
		wifi, mobile, noneNet
	}

	/** True when a network is connected. */
	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = getActiveInfo(context);
		return info != null && info.isConnected();
	}

	/**
	 * The type of the connected network, as ConnectivityManager numbers it (1 is Wi-Fi, 0 mobile),
	 * or -1 when none is connected.
	 */
	public static int getConnectedType(Context context) {
		NetworkInfo info = getActiveInfo(context);
		if (info != null && info.isConnected()) {
			return info.getType();
		}
		return -1;
	}

	/** The kind of the connected network, noneNet when none is. */
	public static netType getAPNType(Context context) {
		int type = getConnectedType(context);
		if (type == ConnectivityManager.TYPE_WIFI) {
			return netType.wifi;
		}
		if (type == -1) {
			return netType.noneNet;
		}
		return netType.mobile;
	}

	private static NetworkInfo getActiveInfo(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager == null ? null : manager.getActiveNetworkInfo();
	}
}
