// Stand-in for Umeng social's UMQQSsoHandler: QQ as a share platform. It keeps the link; it
// signs in to nothing.
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler {

	private String targetUrl;

	public UMQQSsoHandler(Activity activity, String appId, String appKey) {
	}

	public void setTargetUrl(String url) {
		targetUrl = url;
	}

	public void addToSocialSDK() {
	}
}
