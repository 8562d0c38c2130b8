package com.lordetor.base.netstate;

import com.lordetor.base.netstate.TMNetWorkUtil.netType;

/**
 * Told of network changes by TMNetworkStateReceiver once registered there. The defaults do
 * nothing; subclasses override and may call them first.
 */
public class TMNetChangeObserver {

	/** The network came up; type is the kind of network now in use. */
	public void onConnect(netType type) {
	}

	/** No network is connected any more. */
	public void onDisConnect() {
	}
}
