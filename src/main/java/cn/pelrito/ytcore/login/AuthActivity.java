/*
 * Signs the user in to the platform in the "platform" extra and keeps what each sign-in returns,
 * for helper classes to read through the static getters. QQ signs in through Tencent.login, Sina
 * Weibo through WeiboAuth with WeiboLoginListener, and Tencent Weibo by loading its OAuth page in
 * this activity's WebView. For Tencent Weibo, jumpResultParser stores the token and posts step 5
 * to authHandler. Any other platform value builds no view and starts nothing.
 */
package cn.pelrito.ytcore.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import cn.pelrito.ytcore.data.KeyInfo;
import cn.pelrito.ytcore.data.YtPlatform;
import cn.pelrito.ytcore.util.Util;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import unnamed.AuthHandler;
import unnamed.AuthResultHandler;
import unnamed.AuthWebChromeClient;
import unnamed.AuthWebViewClient;
import unnamed.CancelClickListener;
import unnamed.QqLoginListener;
import unnamed.QqLoginMessageListener;
import unnamed.RetryClickListener;
import unnamed.WeiboLoginListener;

/**
 * Sign-in with the platform of the extra "platform": QQ and Sina Weibo through their SDKs, Tencent
 * Weibo through its OAuth page in a WebView. The answer reaches authListener through
 * AuthResultHandler.
 */
public class AuthActivity extends Activity {

	public static AuthListener authListener;

	/** Tencent Weibo's steps: 5 signed in, 100 no network (dialog 4). */
	public Handler authHandler;
	private Handler handler;
	private Tencent tencent;
	private IUiListener uiListener;
	private String qqAuthResponse;
	private Oauth2AccessToken oauth2AccessToken;
	private WebView webView;
	private String authUrl;
	private String accessToken;
	private String openId;
	private String tencentWbName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both handlers are made before any sign-in begins, so they exist by the time a listener
		// or jumpResultParser posts to them.
		handler = new AuthResultHandler(this);
		authHandler = new AuthHandler(this);
		YtPlatform platform = (YtPlatform) getIntent().getSerializableExtra("platform");
		if (platform == YtPlatform.PLATFORM_QQ) {
			tencent = Tencent.createInstance(KeyInfo.qQ_AppId, this);
			// Kept only for getUiListener. The login itself uses the wrapper below.
			uiListener = new QqLoginMessageListener(this);
			final QqLoginListener loginListener = new QqLoginListener(this);
			tencent.login(this, "all", new IUiListener() {
				public void onComplete(Object response) {
					// Stored before forwarding, so getQqAuthResponse already gives it when
					// QqLoginListener runs. A null response is stored as "null".
					qqAuthResponse = String.valueOf(response);
					loginListener.onComplete(response);
				}

				public void onError(UiError error) {
					loginListener.onError(error);
				}

				public void onCancel() {
					loginListener.onCancel();
				}
			});
		} else if (platform == YtPlatform.PLATFORM_SINAWEIBO) {
			// The key and redirect address come from KeyInfo, so YtCore.init must have read them.
			// Otherwise they are null here.
			new WeiboAuth(this, KeyInfo.sinaWeibo_AppKey, KeyInfo.sinaWeibo_RedirectUrl, "all")
					.authorize(new WeiboLoginListener(this));
		} else if (platform == YtPlatform.PLATFORM_TENCENTWEIBO) {
			setContentView(getResources().getIdentifier("yt_activity_dialog", "layout", getPackageName()));
			webView = (WebView) findViewById(getResources().getIdentifier("dialogactivity_webview", "id", getPackageName()));
			findViewById(getResources().getIdentifier("dialogactivity_cancel_bt", "id", getPackageName()))
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// authListener may be null when nothing set it, so the cancel tells it
							// only when it is there.
							if (authListener != null) {
								authListener.onAuthCancel(AuthActivity.this);
							}
							finish();
						}
					});
			webView.setWebViewClient(new AuthWebViewClient(this));
			webView.setWebChromeClient(new AuthWebChromeClient(this));
			// response_type=token asks for the token on the redirect address, where
			// jumpResultParser reads it.
			authUrl = "https://open.t.qq.com/cgi-bin/oauth2/authorize?client_id=" + KeyInfo.tencentWeibo_AppKey
					+ "&response_type=token&redirect_uri=" + KeyInfo.tencentWeibo_RedirectUrl;
			// Without a network, message 100 goes to authHandler instead, and the page is not
			// loaded.
			if (com.tencent.weibo.sdk.android.api.util.Util.isNetworkAvailable(this)) {
				Util.showProgressDialog(this, getString(getResources().getIdentifier("yt_loading", "string", getPackageName())), true);
				webView.loadUrl(authUrl);
			} else {
				authHandler.sendEmptyMessage(100);
			}
		}
	}

	/**
	 * Tencent Weibo's OAuth page ends on the redirect address with access_token, openid and name
	 * after '#'. The SDK keeps the token for the shares after it.
	 */
	public void jumpResultParser(String url) {
		Uri uri = Uri.parse("http://auth/?" + url.substring(url.indexOf(url.indexOf('#') != -1 ? '#' : '?') + 1));
		accessToken = uri.getQueryParameter("access_token");
		openId = uri.getQueryParameter("openid");
		tencentWbName = uri.getQueryParameter("name");
		com.tencent.weibo.sdk.android.api.util.Util.saveSharePersistent(this, "ACCESS_TOKEN", accessToken);
		com.tencent.weibo.sdk.android.api.util.Util.saveSharePersistent(this, "OPEN_ID", openId);
		// Posted only after the token and openid are saved, so whatever handles step 5 can read
		// them back.
		authHandler.sendEmptyMessage(5);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only dialog 4, the no-network one, is built here. Other ids go to Activity.
		if (id != 4) {
			return super.onCreateDialog(id);
		}
		// The message and button texts are resource ids looked up by name. Retry goes to
		// RetryClickListener and cancel goes to CancelClickListener.
		return new AlertDialog.Builder(this)
				.setMessage(getResources().getIdentifier("yt_nonetwork", "string", getPackageName()))
				.setPositiveButton(getResources().getIdentifier("yt_reconnect", "string", getPackageName()), new RetryClickListener(this))
				.setNegativeButton(getResources().getIdentifier("yt_cancel", "string", getPackageName()), new CancelClickListener(this))
				.create();
	}

	@Override
	protected void onDestroy() {
		Util.dismissDialog();
		super.onDestroy();
	}

	public static Resources getResourcesOf(AuthActivity activity) {
		return activity.getResources();
	}

	public static String getPackageNameOf(AuthActivity activity) {
		return activity.getPackageName();
	}

	/**
	 * Returns the same as getResourcesOf.
	 */
	public static Resources getResources(AuthActivity activity) {
		return activity.getResources();
	}

	/**
	 * Returns the same as getPackageNameOf.
	 */
	public static String getPackageName(AuthActivity activity) {
		return activity.getPackageName();
	}

	public static Tencent getTencent(AuthActivity activity) {
		return activity.tencent;
	}

	public static String getQqAuthResponse(AuthActivity activity) {
		return activity.qqAuthResponse;
	}

	public static IUiListener getUiListener(AuthActivity activity) {
		return activity.uiListener;
	}

	public static Handler getHandler(AuthActivity activity) {
		return activity.handler;
	}

	/**
	 * Null until setOauth2AccessToken stores a token.
	 */
	public static Oauth2AccessToken getOauth2AccessToken(AuthActivity activity) {
		return activity.oauth2AccessToken;
	}

	public static void setOauth2AccessToken(AuthActivity activity, Oauth2AccessToken token) {
		activity.oauth2AccessToken = token;
	}

	/**
	 * Null unless the platform is Tencent Weibo, the only branch that builds the view and the
	 * address.
	 */
	public static WebView getWebView(AuthActivity activity) {
		return activity.webView;
	}

	public static String getAuthUrl(AuthActivity activity) {
		return activity.authUrl;
	}

	/**
	 * accessToken, openId and tencentWbName stay null until jumpResultParser runs, and a parameter
	 * missing from the redirect leaves its field null.
	 */
	public static String getAccessToken(AuthActivity activity) {
		return activity.accessToken;
	}

	public static String getOpenId(AuthActivity activity) {
		return activity.openId;
	}

	public static String getTencentWbName(AuthActivity activity) {
		return activity.tencentWbName;
	}

	/**
	 * Reads the same field as getOpenId.
	 */
	public static String getTencentWbOpenid(AuthActivity activity) {
		return activity.openId;
	}
}
