/*
 * Watches URLs in the auth WebView at three points (before a redirect, when a page starts and when
 * it finishes). When a URL contains access_token, it passes the URL to the activity's result
 * parser and then hides and destroys the activity's WebView.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.pelrito.ytcore.login.AuthActivity;

public final class AuthWebViewClient extends WebViewClient {
	private AuthActivity activity;

	public AuthWebViewClient(AuthActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// indexOf matches access_token anywhere in the URL, whether in the query or the fragment.
		if (url.indexOf("access_token") != -1) {
			activity.jumpResultParser(url);

			AuthActivity.getWebView(activity).setVisibility(View.INVISIBLE);// 清除
			AuthActivity.getWebView(activity).destroy();
		}
		// Returning false lets the WebView keep handling the URL itself rather than cancelling the
		// load.
		return false;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (url.indexOf("access_token") != -1) {
			activity.jumpResultParser(url);

			AuthActivity.getWebView(activity).setVisibility(View.INVISIBLE);// 清除
			AuthActivity.getWebView(activity).destroy();
		}
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {

		if (url.indexOf("access_token") != -1) {
			activity.jumpResultParser(url);

			AuthActivity.getWebView(activity).setVisibility(View.INVISIBLE);// 清除
			AuthActivity.getWebView(activity).destroy();
		}
		super.onPageFinished(view, url);
	}
}
