/*
 * Closes the shared progress dialog once the auth WebView reports progress of 90 or more; the
 * activity passed to the constructor is not stored.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.pelrito.ytcore.login.AuthActivity;
import cn.pelrito.ytcore.util.Util;

public final class AuthWebChromeClient extends WebChromeClient {
	public AuthWebChromeClient(AuthActivity activity) {
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		if (newProgress >= 90) {
			Util.dismissDialog();
		}
	}
}
