/*
 * Sends the share's text and link, with an optional local image, as one post through WeiboAPI. The
 * access token and open id are read from the SDK's persistent store for the activity. Every
 * outcome goes to a ShareResultHandler that is tagged 1 for the share screen.
 */
package cn.pelrito.ytcore.social;

import android.os.Handler;
import android.os.Message;

import cn.pelrito.ytcore.YtShareListener;
import cn.pelrito.ytcore.activity.ShareActivity;
import cn.pelrito.ytcore.data.ShareData;
import cn.pelrito.ytcore.util.Util;

import com.tencent.weibo.sdk.android.api.WeiboAPI;
import com.tencent.weibo.sdk.android.network.HttpCallback;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ShareResultHandler;

/**
 * Posts the share to Tencent Weibo with the sign-in AuthActivity kept. The answer goes to the share
 * screen's ShareResultHandler: 0 posted (ret 0), 1 refused, 2 no answer, 3 the picture is missing.
 */
public class TencentWbShare {

	private final ShareActivity activity;
	private final ShareData shareData;
	private final Handler handler;

	public TencentWbShare(ShareActivity activity, YtShareListener listener, ShareData shareData) {
		this.activity = activity;
		this.shareData = shareData;
		this.handler = new ShareResultHandler(activity, 1);
	}

	public void shareToTencentWb() {
		String imagePath = shareData.getImagePath();
		// When an image path is given but no file exists there, the progress dialog is closed and
		// code 3 is sent before any network call is made. A null path skips this check and posts
		// text only.
		if (imagePath != null && !new File(imagePath).exists()) {
			Util.dismissDialog();
			handler.sendEmptyMessage(3);
			return;
		}
		new WeiboAPI(com.tencent.weibo.sdk.android.api.util.Util.getSharePersistent(activity, "ACCESS_TOKEN"),
				com.tencent.weibo.sdk.android.api.util.Util.getSharePersistent(activity, "OPEN_ID"))
				.addWeibo(activity, shareData.getText() + " " + shareData.getTarget_url(), imagePath, new HttpCallback() {
					public void onResult(Object result) {
						if (result == null) {
							handler.sendEmptyMessage(2);
							return;
						}
						// The default is 1, so a body that is not JSON, or that has no integer
						// "ret", is reported the same way as a refusal.
						int what = 1;
						try {
							what = new JSONObject((String) result).getInt("ret") == 0 ? 0 : 1;
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// The raw result string goes along as the message obj, so the handler can
						// read the server's answer.
						handler.sendMessage(Message.obtain(handler, what, result));
					}
				});
	}
}
