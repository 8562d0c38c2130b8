/*
 * Stand-in for Tencent's QQ Connect SDK (com.tencent.tauth.Tencent): sign-in with QQ and sharing
 * to QQ and Qzone. No QQ client and no QQ server is reached. Each call answers its listener on the
 * main thread as a user who cancels, unless a test has handed it an answer through `answers` first.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import java.util.LinkedList;
import java.util.Queue;

import org.json.JSONObject;

public class Tencent {

	/**
	 * Answers for the next calls, in order: a JSONObject completes, a UiError fails, and with none
	 * left the user cancels. Shared with com.tencent.connect.UserInfo.
	 */
	public static final Queue<Object> answers = new LinkedList<Object>();

	private final QQToken token = new QQToken();

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public QQToken getQQToken() {
		return token;
	}

	/** A completed sign-in carries the user's openid, which the token keeps. */
	public void login(Activity activity, String scope, IUiListener listener) {
		Object answer = answers.poll();
		if (answer instanceof JSONObject) {
			token.setOpenId(((JSONObject) answer).optString("openid"));
		}
		answer(listener, answer);
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		answer(listener, answers.poll());
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		answer(listener, answers.poll());
	}

	public static void answer(final IUiListener listener, final Object answer) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (answer instanceof JSONObject) {
					listener.onComplete(answer);
				} else if (answer instanceof UiError) {
					listener.onError((UiError) answer);
				} else {
					listener.onCancel();
				}
			}
		});
	}
}
