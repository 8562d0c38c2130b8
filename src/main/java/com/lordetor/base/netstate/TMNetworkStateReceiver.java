package com.lordetor.base.netstate;

import java.util.ArrayList;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * Declared in the manifest for android.net.conn.CONNECTIVITY_CHANGE. On each change it reads the
 * network state and tells every registered observer: onConnect with the network's kind, or
 * onDisConnect.
 */
public class TMNetworkStateReceiver extends BroadcastReceiver {

	private static final ArrayList<TMNetChangeObserver> netChangeObserverArrayList = new ArrayList<TMNetChangeObserver>();

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			return;
		}
		boolean connected = TMNetWorkUtil.isNetworkAvailable(context);
		TMNetWorkUtil.netType type = TMNetWorkUtil.getAPNType(context);
		for (TMNetChangeObserver observer : new ArrayList<TMNetChangeObserver>(netChangeObserverArrayList)) {
			if (connected) {
				observer.onConnect(type);
			} else {
				observer.onDisConnect();
			}
		}
	}

	/** Adds an observer; one added twice is told once. */
	public static void registerObserver(TMNetChangeObserver observer) {
		if (!netChangeObserverArrayList.contains(observer)) {
			netChangeObserverArrayList.add(observer);
		}
	}
}
