/*
 * Dialog button handler that finishes the authorization activity, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.pelrito.ytcore.login.AuthActivity;

public final class CancelClickListener implements DialogInterface.OnClickListener {
	private AuthActivity activity;

	public CancelClickListener(AuthActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
