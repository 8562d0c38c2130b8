/*
 * Relays a Tencent SDK result to the activity: completion posts the response object to the
 * activity's handler as message 3, while cancel and error both report onAuthFail and finish the
 * activity.
 */
package unnamed;

import android.os.Message;

import cn.pelrito.ytcore.login.AuthActivity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public final class QqLoginMessageListener implements IUiListener {

	private AuthActivity activity;

	public QqLoginMessageListener(AuthActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Cancel is reported as a failure here, unlike in QqLoginListener, which calls onAuthCancel.
	 */
	public final void onCancel() {
		if (AuthActivity.authListener != null) {
			AuthActivity.authListener.onAuthFail(activity);
		}
		activity.finish();
	}

	public final void onComplete(Object obj) {
		Message msg = Message.obtain();
		msg.what = 3;
		msg.obj = obj;
		AuthActivity.getHandler(activity).sendMessage(msg);
	}

	public final void onError(UiError uiError) {
		if (AuthActivity.authListener != null) {
			AuthActivity.authListener.onAuthFail(activity);
		}
		activity.finish();
	}
}
