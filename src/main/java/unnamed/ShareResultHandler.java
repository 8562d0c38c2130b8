/*
 * Turns share outcomes posted as messages into listener callbacks and toasts for ShareActivity.
 * Code 0 means success, 1 an error, 2 a connection failure and 3 a missing picture. Codes 0 to 2
 * finish the activity, while 3 only shows a toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.pelrito.ytcore.ErrorInfo;
import cn.pelrito.ytcore.YtShareListener;
import cn.pelrito.ytcore.activity.ShareActivity;
import cn.pelrito.ytcore.data.KeyInfo;

/**
 * 处理分享回调结果的类
 */
public final class ShareResultHandler extends Handler {

	private ShareActivity activity;
	private final int platform;

	/** platform: the share's index in YtPoint.pointArr, which its points are reported under. */
	public ShareResultHandler(ShareActivity activity, int platform) {
		this.activity = activity;
		this.platform = platform;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Points are reported before the listener callback, with isAppShare negated when it is
			// passed in. This step is skipped if shareData is null.
			if (ShareActivity.shareData != null) {
				YtShareListener.sharePoint(activity,
						KeyInfo.youTui_AppKey,
						platform,
						ShareActivity.getRealUrl(activity),
						!ShareActivity.shareData.isAppShare,
						ShareActivity.getShortUrl(activity));
			}

			if (ShareActivity.listener != null) {
				ErrorInfo info = new ErrorInfo();
				// msg.obj must be a String or null, or else the cast throws; it becomes the
				// message of the success info.
				info.setErrorMessage((String) msg.obj);
				ShareActivity.listener.onSuccess(info);
			}
			activity.finish();

			break;

		case 1:
			if (ShareActivity.listener != null) {
				ErrorInfo info = new ErrorInfo();
				info.setErrorMessage((String) msg.obj);
				ShareActivity.listener.onError(info);
			}
			activity.finish();
			break;
		// A connection error shows a toast but does not call the listener.
		case 2:
			Toast.makeText(
					activity,
					ShareActivity.getResourcesOf(activity).getString(
							ShareActivity.getResourcesOf(activity).getIdentifier(
									"yt_connecterror", "string",
									ShareActivity.getPackageNameOf(activity))),
					Toast.LENGTH_SHORT).show();
			activity.finish();
			break;

		case 3:
			Toast.makeText(
					activity,
					ShareActivity.getResourcesOf(activity).getString(
							ShareActivity.getResourcesOf(activity).getIdentifier("yt_nopic", "string", ShareActivity.getPackageNameOf(activity))),
					Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
