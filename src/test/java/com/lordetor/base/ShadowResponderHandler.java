package com.lordetor.base;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.lang.reflect.Method;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * loopj 1.4.4's ResponderHandler holds the app's response handler only weakly, so a garbage
 * collection between the reply and its delivery drops the reply (loopj issue #453, mended in
 * 1.4.5). The test JVM collects often; this holds the handler strongly, as 1.4.5 does.
 */
@Implements(className = "com.loopj.android.http.AsyncHttpResponseHandler$ResponderHandler", isInAndroidSdk = false)
public class ShadowResponderHandler {

	private AsyncHttpResponseHandler responder;

	@Implementation
	protected void __constructor__(AsyncHttpResponseHandler responder) {
		this.responder = responder;
	}

	@Implementation
	public void handleMessage(Message msg) throws Exception {
		Method handle = AsyncHttpResponseHandler.class.getDeclaredMethod("handleMessage", Message.class);
		handle.setAccessible(true);
		handle.invoke(responder, msg);
	}
}
