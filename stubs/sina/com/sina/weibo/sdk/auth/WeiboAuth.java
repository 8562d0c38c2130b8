/*
 * Stand-in for the Sina Weibo SDK's sign-in (com.sina.weibo.sdk.auth.WeiboAuth). No Weibo client
 * and no Weibo server is reached. The listener is answered on the main thread as a user who
 * cancels, unless a test has handed an answer through `answers` first.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.exception.WeiboException;

import java.util.LinkedList;
import java.util.Queue;

public class WeiboAuth {

	/**
	 * Answers for the next calls, in order: a Bundle (uid, access_token, expires_in) completes a
	 * sign-in, a String is the reply to a post (com.sina.weibo.sdk.openapi.StatusesAPI), a
	 * WeiboException fails; with none left the user cancels (a post then fails).
	 */
	public static final Queue<Object> answers = new LinkedList<Object>();

	public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
	}

	public void authorize(final WeiboAuthListener listener) {
		final Object answer = answers.poll();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (answer instanceof Bundle) {
					listener.onComplete((Bundle) answer);
				} else if (answer instanceof WeiboException) {
					listener.onWeiboException((WeiboException) answer);
				} else {
					listener.onCancel();
				}
			}
		});
	}
}
