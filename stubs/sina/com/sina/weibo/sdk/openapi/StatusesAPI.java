/*
 * Stand-in for the Sina Weibo SDK's posting calls (com.sina.weibo.sdk.openapi.StatusesAPI). Weibo's
 * web API (api.weibo.com) is not reached: the listener gets, on the main thread, the next String
 * reply a test handed to com.sina.weibo.sdk.auth.WeiboAuth.answers, or an error.
 */
package com.sina.weibo.sdk.openapi;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

public class StatusesAPI {

	public StatusesAPI(Oauth2AccessToken accessToken) {
	}

	public void update(String content, String lat, String lon, RequestListener listener) {
		answer(listener);
	}

	public void upload(String content, Bitmap bitmap, String lat, String lon, RequestListener listener) {
		answer(listener);
	}

	private static void answer(final RequestListener listener) {
		final Object answer = WeiboAuth.answers.poll();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (answer instanceof String) {
					listener.onComplete((String) answer);
				} else {
					listener.onWeiboException(answer instanceof WeiboException ? (WeiboException) answer
							: new WeiboException("not posted"));
				}
			}
		});
	}
}
