/*
 * Names the active network as a short label for display.
 */
package com.lordetor.mediaplayer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 播放器状态栏的网络类型。
 */
public class FunctionUtil {

	/** "WIFI", "2G", "3G", "4G", "5G", "" for another network, or "无网络". */
	public static String getNetworkClass(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// A null active network means none is up at all.
		if (info == null || !info.isConnected()) {
			return "无网络";
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return "WIFI";
		}
		// Only the listed mobile subtypes map to 2G, 4G or 5G; any other subtype, such as UMTS or
		// HSPA, falls to 3G, and a non-WIFI network reporting NETWORK_TYPE_UNKNOWN gives an empty
		// string.
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return "2G";
		case TelephonyManager.NETWORK_TYPE_LTE:
			return "4G";
		case TelephonyManager.NETWORK_TYPE_NR:
			return "5G";
		case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			return "";
		default:
			return "3G";
		}
	}
}
