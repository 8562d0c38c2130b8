// Stand-in for Umeng social's UMWXHandler: WeChat (or its Moments) as a share platform. It keeps
// the link and title; it reaches no WeChat.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler {

	private String targetUrl;

	private String title;

	private boolean toCircle;

	public UMWXHandler(Context context, String appId, String appSecret) {
	}

	public void setTargetUrl(String url) {
		targetUrl = url;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setToCircle(boolean toCircle) {
		this.toCircle = toCircle;
	}

	public void addToSocialSDK() {
	}
}
