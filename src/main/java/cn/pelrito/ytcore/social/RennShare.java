/*
 * Posts the share's text under "comment" and its target link under "url" as one asynchronous
 * request through the given RennClient. The result goes to a ShareResultHandler that is built for
 * the share screen with the tag 4.
 */
package cn.pelrito.ytcore.social;

import android.os.Bundle;
import android.os.Handler;

import cn.pelrito.ytcore.YtShareListener;
import cn.pelrito.ytcore.activity.ShareActivity;
import cn.pelrito.ytcore.data.ShareData;

import com.renn.rennsdk.RennClient;

import unnamed.RennShareCallback;
import unnamed.ShareResultHandler;

/**
 * Shares the text and link to Renren; the answer goes to the share screen's ShareResultHandler
 * through RennShareCallback.
 */
public class RennShare {

	private final RennClient rennClient;
	private final ShareData shareData;
	private final Handler handler;

	public RennShare(ShareActivity activity, RennClient rennClient, YtShareListener listener, ShareData shareData) {
		this.rennClient = rennClient;
		this.shareData = shareData;
		this.handler = new ShareResultHandler(activity, 4);
	}

	public void shareToRenn() {
		Bundle params = new Bundle();
		params.putString("comment", shareData.getText());
		params.putString("url", shareData.getTarget_url());
		// The callback is given this object, not the handler, and it reaches the handler through
		// getHandler.
		rennClient.sendAsynRequest(params, new RennShareCallback(this));
	}

	/**
	 * This is a static accessor, so code outside the class can read the private handler of a given
	 * share.
	 */
	public static Handler getHandler(RennShare share) {
		return share.handler;
	}
}
