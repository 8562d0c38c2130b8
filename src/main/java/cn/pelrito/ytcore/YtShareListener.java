package cn.pelrito.ytcore;

import android.app.Activity;

import cn.pelrito.point.YtPointListener;
import cn.pelrito.ytcore.dao.YtCoreDao;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SharePointListener;

/**
 * The caller's share listener: onPreShare when a platform is chosen, then one of the others with
 * the platform's answer.
 */
public abstract class YtShareListener {

	public abstract void onPreShare();

	public abstract void onSuccess(ErrorInfo errorInfo);

	public abstract void onError(ErrorInfo errorInfo);

	public abstract void onCancel();

	/**
	 * Reports a share that was made to the youtui server, off the main thread. The server answers
	 * {"object":{"point":N}}, the points it earned, which SharePointListener shows; no answer is its
	 * onFail. platform is the share's index in YtPoint.pointArr.
	 */
	public static void sharePoint(Activity activity, final String appKey, final int platform,
			final String realUrl, final boolean isLinkShare, final String shortUrl) {
		new Thread() {
			public void run() {
				YtPointListener listener = new SharePointListener();
				String reply = YtCoreDao.post("sharePoint", "appId", appKey, "imei", YtCore.imei,
						"platform", String.valueOf(platform), "realUrl", realUrl, "shortUrl", shortUrl,
						"isLink", isLinkShare ? "1" : "0");
				try {
					if (reply != null) {
						listener.onSuccess(new JSONObject(reply).getJSONObject("object").getInt("point"));
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				listener.onFail();
			}
		}.start();
	}
}
