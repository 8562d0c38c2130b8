/*
 * Sets up app-wide services once at startup and relays network changes to the screen in front.
 * onCreate configures the shared ImageLoader, installs a push-notification click handler that
 * opens DetailActivity with the message's extras, and registers an observer with
 * TMNetworkStateReceiver. That observer updates the networkAvailable flag and hands each connect
 * or disconnect to currentActivity when it is a TMActivity or TMSwipeActivity. Static getters
 * expose the instance once onCreate has stored it.
 */
package com.lordetor.base.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import com.lordetor.base.act.DetailActivity;
import com.lordetor.base.bean.VideoList;
import com.lordetor.base.netstate.TMNetChangeObserver;
import com.lordetor.base.netstate.TMNetWorkUtil.netType;
import com.lordetor.base.netstate.TMNetworkStateReceiver;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class TMApplication extends Application implements TAIResponseListener {

	private TAAppManager mAppManager = new TAAppManager();

	/** The screen in front, which TMActivity and TMSwipeActivity set as they resume. */
	Activity currentActivity;

	private Stack<ActivityStackInfo> activityStack = new Stack<ActivityStackInfo>();

	private static TMApplication instance;

	private TMNetChangeObserver netChangeObserver;

	/**
	 * Starts false, so isNetworkAvailable reports no network until the receiver's first onConnect.
	 */
	private Boolean networkAvailable = false;

	private PushAgent mPushAgent;
	public boolean isRun;
	public boolean isDown;
	List<VideoList> list = new ArrayList<VideoList>();

	@Override
	public void onCreate() {
		super.onCreate();
		initImageLoader(getApplicationContext());
		mPushAgent = PushAgent.getInstance(this);
		UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
			@Override
			public void dealWithCustomAction(Context context, UMessage msg) {
				Bundle bundle = new Bundle();
				// Each extra is copied as a string, under the key it was sent with, into the
				// bundle DetailActivity receives.
				for (Map.Entry<String, String> set : msg.extra.entrySet()) {
					bundle.putString(set.getKey(), set.getValue());
				}
				// The custom payload is parsed inside a catch-all, so malformed or missing JSON
				// only prints a stack trace and the screen still opens.
				try {
					JSONObject jsonObject = new JSONObject(msg.custom);
					jsonObject.getString("Code").equals(Common.STATUS_OK);
				} catch (Exception e) {
					e.printStackTrace();

				}
				// videoTime and cNums come with the message's extras, like the video's other fields.
				// SmallImg reuses the BigImg extra and is null when the message had none.
				bundle.putString("SmallImg", bundle.getString("BigImg"));
				Log.d("bundle", bundle.toString());

				Intent intent = new Intent();
				// Starting an activity from the application context rather than from an Activity
				// requires FLAG_ACTIVITY_NEW_TASK.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(getApplicationContext(), DetailActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		};
		mPushAgent.setNotificationClickHandler(notificationClickHandler);
		// Each override calls super first, then forwards to this application's own handlers below.
		netChangeObserver = new TMNetChangeObserver() {
			@Override
			public void onConnect(netType type) {
				super.onConnect(type);
				TMApplication.this.onConnect(type);
			}

			@Override
			public void onDisConnect() {
				super.onDisConnect();
				TMApplication.this.onDisConnect();
			}

		};
		TMNetworkStateReceiver.registerObserver(netChangeObserver);
		// getAppContext, getAppResources and getApplication return null until this runs.
		instance = this;
		application = this;

	}

	/**
	 * The flag changes before anyone is notified; if no screen has resumed yet, or the front one
	 * is neither base class, only the flag changes.
	 */
	public void onDisConnect() {
		networkAvailable = false;

		if (currentActivity instanceof TMActivity) {
			((TMActivity) currentActivity).onDisConnect();
		} else if (currentActivity instanceof TMSwipeActivity) {
			((TMSwipeActivity) currentActivity).onDisConnect();
		}

	}

	protected void onConnect(netType type) {
		networkAvailable = true;

		if (currentActivity instanceof TMActivity) {
			((TMActivity) currentActivity).onConnect(type);
		} else if (currentActivity instanceof TMSwipeActivity) {
			((TMSwipeActivity) currentActivity).onConnect(type);
		}

	}

	private static TMApplication application;

	public static TMApplication getApplication() {
		return application;
	}

	protected void onAfterCreateApplication() {
	}

	public void setUncaughtExceptionHandler(
			Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(TAResponse response) {
	}

	@Override
	public void onRunning(TAResponse response) {
	}

	@Override
	public void onFailure(TAResponse response) {
	}

	public void exitApp(Boolean b) {
		mAppManager.AppExit(this, b);
	}

	public Boolean isNetworkAvailable() {
		return networkAvailable;
	}

	@Override
	public void onFinish() {
	}

	/**
	 * Peeks without popping, so the top response stays for later screens; an empty stack leaves
	 * the activity untouched.
	 */
	public void onActivityCreating(TMActivity activity) {
		if (activityStack.size() > 0) {
			ActivityStackInfo stackInfo = activityStack.peek();
			if (stackInfo != null) {
				activity.preProcessData(stackInfo.getResponse());
			}
		}
	}

	public static Context getAppContext() {
		return instance;
	}

	public static Resources getAppResources() {
		return instance == null ? null : instance.getResources();
	}

	private Intent addMessageToIntent(Intent intent, UMessage msg) {
		if (intent != null && msg != null && msg.extra != null) {
			for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				if (key != null) {
					intent.putExtra(key, value);
				}
			}

		}
		return intent;
	}

	/**
	 * Static so it can run with any context; it must run before ImageLoader.getInstance() loads
	 * images, which onCreate ensures by calling it first.
	 */
	public static void initImageLoader(Context context) {

		StorageUtils.getOwnCacheDirectory(context, "LordeTor/Cache");

		// Loader threads run at NORM_PRIORITY - 2, that is 5 - 2 = 3, below normal so UI work goes
		// first; one decoded size per image is kept in memory; disk cache files are named by the
		// MD5 of the image URI and capped at 50 * 1024 * 1024 = 52,428,800 bytes; three threads
		// load images, and LIFO order serves the newest request first, such as rows just scrolled
		// into view.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024)
				// 50 Mb
				.threadPoolSize(3)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();

		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);

	}
}
