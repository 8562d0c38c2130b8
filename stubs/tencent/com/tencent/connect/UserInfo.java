/*
 * Stand-in for the QQ Connect SDK's user-info call (com.tencent.connect.UserInfo). QQ's web API is
 * not reached: the answer is the next one a test handed to com.tencent.tauth.Tencent.answers, or a
 * cancel.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class UserInfo {

	public UserInfo(Context context, QQToken token) {
	}

	public void getUserInfo(IUiListener listener) {
		Tencent.answer(listener, Tencent.answers.poll());
	}
}
