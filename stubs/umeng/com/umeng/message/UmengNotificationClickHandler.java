// Stand-in for Umeng push's UmengNotificationClickHandler: told when the user opens a pushed
// message. The push stand-in receives nothing by itself; handleMessage is how a caller (a test)
// hands one in, and a message with custom content goes on to dealWithCustomAction.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

	public void handleMessage(Context context, UMessage msg) {
		dealWithCustomAction(context, msg);
	}

	public void dealWithCustomAction(Context context, UMessage msg) {
	}
}
