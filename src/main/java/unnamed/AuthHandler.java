/*
 * Dispatches messages for the authorization activity: what 5 starts a background thread that
 * fetches the Tencent Weibo user, what 100 shows dialog 4, and other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.pelrito.ytcore.login.AuthActivity;

public final class AuthHandler extends Handler {
	AuthActivity activity;

	public AuthHandler(AuthActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 腾讯微博认证成功
		case 5: {

			// The thread reads the openid and token through this handler's activity field.
			TencentWeiboUserInfoThread tencentWeiboUserInfoThread = new TencentWeiboUserInfoThread(
					this);
			tencentWeiboUserInfoThread.start();

			break;
		}

		case 100: {
			activity.showDialog(4);
			break;
		}
		default:
			break;
		}
	}
}
