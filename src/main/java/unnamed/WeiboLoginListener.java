/*
 * Handles the Sina Weibo authorization outcome. Cancel and exception each show a toast from a
 * named string resource, call onAuthCancel or onAuthFail on the static listener when it is set,
 * and finish the activity. Completion parses a token from the returned bundle and stores it on the
 * activity. It saves the token through AccessTokenKeeper only when the session is valid, then
 * starts a WeiboUserInfoThread that reads this listener's package-visible activity field.
 */
package unnamed;

import android.os.Bundle;
import android.widget.Toast;

import cn.pelrito.ytcore.login.AuthActivity;
import cn.pelrito.ytcore.util.AccessTokenKeeper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public final class WeiboLoginListener implements WeiboAuthListener {
	AuthActivity activity;

	public WeiboLoginListener(AuthActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onCancel() {
		Toast.makeText(
				activity,
				AuthActivity.getResources(activity).getString(
						AuthActivity.getResources(activity).getIdentifier(
								"yt_authcancel", "string",
								AuthActivity.getPackageName(activity))),
				Toast.LENGTH_SHORT).show();
		if (AuthActivity.authListener != null) {
			AuthActivity.authListener.onAuthCancel(activity);
		}
		activity.finish();
	}

	public final void onComplete(Bundle values) {
		AuthActivity.setOauth2AccessToken(activity,
				Oauth2AccessToken.parseAccessToken(values));
		if (AuthActivity.getOauth2AccessToken(activity).isSessionValid()) {
			AccessTokenKeeper.writeAccessToken(activity,
					AuthActivity.getOauth2AccessToken(activity));
		}

		// 获取用户信息
		WeiboUserInfoThread weiboUserInfoThread = new WeiboUserInfoThread(this);
		// The thread starts even when the session is not valid; it reads the token back from the
		// activity, so setOauth2AccessToken must come first.
		weiboUserInfoThread.start();
	}

	public final void onWeiboException(WeiboException e) {
		Toast.makeText(
				activity,
				AuthActivity.getResources(activity).getString(
						AuthActivity.getResources(activity).getIdentifier(
								"yt_authfailed", "string",
								AuthActivity.getPackageName(activity))),
				Toast.LENGTH_SHORT).show();
		if (AuthActivity.authListener != null) {
			AuthActivity.authListener.onAuthFail(activity);
		}
		activity.finish();
	}
}
