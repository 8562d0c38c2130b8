/*
 * Stand-in for the Renren SDK's client (com.renn.rennsdk.RennClient): sign-in and sharing to
 * Renren. No Renren client and no Renren server is reached. A request is answered on the main
 * thread as a user who cancels (onFailed), unless a test has handed a reply through `answers`.
 */
package com.renn.rennsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;
import java.util.Queue;

public class RennClient {

	/** Replies (JSON text) for the next requests, in order. */
	public static final Queue<String> answers = new LinkedList<String>();

	private static RennClient instance;

	public static synchronized RennClient getInstance(Context context) {
		if (instance == null) {
			instance = new RennClient();
		}
		return instance;
	}

	public void init(String appId, String apiKey, String secretKey) {
	}

	public void sendAsynRequest(Bundle params, final RennExecutor.CallBack callBack) {
		final String answer = answers.poll();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (answer != null) {
					callBack.onSuccess(new RennResponse(answer));
				} else {
					callBack.onFailed("cancel", "the user cancelled");
				}
			}
		});
	}
}
