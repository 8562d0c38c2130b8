/*
 * Handles the outcome of the QQ login step. Cancel and error each look up a string resource by
 * name for a toast, notify the static auth listener when one is set (onAuthCancel or onAuthFail),
 * and finish the activity. Success builds a UserInfo from the activity's Tencent token, shows a
 * cancelable progress dialog and requests the user's profile.
 */
package unnamed;

import android.widget.Toast;

import cn.pelrito.ytcore.login.AuthActivity;
import cn.pelrito.ytcore.util.Util;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQ登录授权回调，授权成功后获取用户信息
 * 
 */
public final class QqLoginListener implements IUiListener {

	private AuthActivity activity;

	public QqLoginListener(AuthActivity activity) {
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

	public final void onComplete(Object response) {
		UserInfo info = new UserInfo(activity, AuthActivity.getTencent(activity)
				.getQQToken());
		Util.showProgressDialog(
				activity,
				AuthActivity.getResources(activity).getString(
						AuthActivity.getResources(activity).getIdentifier(
								"yt_authing", "string",
								AuthActivity.getPackageName(activity))), true);
		// The profile result goes to the listener the activity supplies, not to this class, so the
		// activity stays open here.
		info.getUserInfo(AuthActivity.getUiListener(activity));
	}

	public final void onError(UiError error) {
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
