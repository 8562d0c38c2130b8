/*
 * Stand-in for the Tencent Weibo SDK's posting call (com.tencent.weibo.sdk.android.api.WeiboAPI).
 * Tencent Weibo's web API (open.t.qq.com) is not reached: the callback gets, on the main thread,
 * the next reply a test handed to `answers`, or null, as when the post could not be made.
 */
package com.tencent.weibo.sdk.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.weibo.sdk.android.network.HttpCallback;

import java.util.LinkedList;
import java.util.Queue;

public class WeiboAPI {

	/** Replies (JSON text) for the next posts, in order. */
	public static final Queue<String> answers = new LinkedList<String>();

	public WeiboAPI(String accessToken, String openId) {
	}

	public void addWeibo(Context context, String content, String imagePath, final HttpCallback callback) {
		final String answer = answers.poll();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.onResult(answer);
			}
		});
	}
}
