/*
 * Checks that connectivity broadcasts are turned into observer calls and into TMApplication's view
 * of the network. An observer registered twice still hears each change once. Three changes give
 * connect wifi, disconnect and connect mobile, in that order.
 */
package com.lordetor.base.netstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.lordetor.base.netstate.TMNetWorkUtil.netType;
import com.lordetor.base.util.TMApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/** A connectivity change reaches the manifest's receiver and every registered observer. */
@RunWith(RobolectricTestRunner.class)
public class NetworkStateReceiverTest {

	@Test
	public void changesReachTheObserversAndTheApplication() {
		// The test application casts to TMApplication, so the run uses the app's own application
		// class.
		TMApplication app = (TMApplication) RuntimeEnvironment.getApplication();
		final List<String> seen = new ArrayList<String>();
		TMNetChangeObserver observer = new TMNetChangeObserver() {
			@Override
			public void onConnect(netType type) {
				seen.add("connect " + type);
			}

			@Override
			public void onDisConnect() {
				seen.add("disconnect");
			}
		};
		TMNetworkStateReceiver.registerObserver(observer);
		// The second registration of the same observer adds no second delivery, since the expected
		// list has each event once.
		TMNetworkStateReceiver.registerObserver(observer);

		setActive(app, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// isNetworkAvailable is checked after each broadcast to show that the application follows
		// the change too.
		assertTrue(app.isNetworkAvailable());
		setActive(app, null);
		assertFalse(app.isNetworkAvailable());
		setActive(app, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));

		assertEquals("[connect wifi, disconnect, connect mobile]", seen.toString());
	}

	/** Sets the active network and sends the change as the system does. */
	private static void setActive(Context context, NetworkInfo info) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// setActiveNetworkInfo only changes what ConnectivityManager reports; the broadcast is
		// what reaches receivers, and idling the main looper delivers it before the caller
		// asserts.
		shadowOf(manager).setActiveNetworkInfo(info);
		context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
