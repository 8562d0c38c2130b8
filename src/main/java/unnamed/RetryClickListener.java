/*
 * Retry button for the authorization page. If the network is available, it reloads the activity's
 * auth URL in its WebView. Otherwise it sends message 100 to the activity's authHandler, the code
 * AuthHandler answers by showing dialog 4.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Message;

import cn.pelrito.ytcore.login.AuthActivity;

import com.tencent.weibo.sdk.android.api.util.Util;

public final class RetryClickListener implements DialogInterface.OnClickListener {

	private AuthActivity activity;

	public RetryClickListener(AuthActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if (Util.isNetworkAvailable(activity)) {
			AuthActivity.getWebView(activity).loadUrl(
					AuthActivity.getAuthUrl(activity));
		} else {
			Message msg = Message.obtain();
			msg.what = 100;
			activity.authHandler.sendMessage(msg);
		}

	}
}
