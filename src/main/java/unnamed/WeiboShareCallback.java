/*
 * Completes a Sina Weibo share request: both outcomes close the shared progress dialog, notify the
 * listener when one was given, and finish the activity. Success first records share point 0 with
 * the real and short URLs and the negated isAppShare flag. It then hands the raw response text to
 * onSuccess inside an ErrorInfo, while failure passes the exception message to onError.
 */
package unnamed;

import android.app.Activity;

import cn.pelrito.ytcore.ErrorInfo;
import cn.pelrito.ytcore.YtShareListener;
import cn.pelrito.ytcore.data.KeyInfo;
import cn.pelrito.ytcore.data.ShareData;
import cn.pelrito.ytcore.util.Util;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

public final class WeiboShareCallback implements RequestListener {
	/**
	 * All five fields are fixed at construction and only read by the two callbacks.
	 */
	private final YtShareListener listener;
	private final Activity activity;
	private final String realUrl;
	private final ShareData shareData;
	private final String shortUrl;

	public WeiboShareCallback(YtShareListener listener, Activity activity,
			String realUrl, ShareData shareData, String shortUrl) {
		super();
		this.listener = listener;
		this.activity = activity;
		this.realUrl = realUrl;
		this.shareData = shareData;
		this.shortUrl = shortUrl;
	}

	public final void onWeiboException(WeiboException e) {
		Util.dismissDialog();
		if (listener != null) {
			ErrorInfo info = new ErrorInfo();
			info.setErrorMessage(e.getMessage());
			listener.onError(info);
		}
		activity.finish();
	}

	public final void onComplete(String response) {
		Util.dismissDialog();
		// 统计分享成功点
		YtShareListener.sharePoint(activity, KeyInfo.youTui_AppKey,
				0, realUrl,
				!this.shareData.isAppShare, this.shortUrl);
		if (listener != null) {
			ErrorInfo info = new ErrorInfo();
			info.setErrorMessage(response);
			listener.onSuccess(info);
		}
		activity.finish();
	}
}
