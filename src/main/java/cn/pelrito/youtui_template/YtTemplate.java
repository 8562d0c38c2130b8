package cn.pelrito.youtui_template;

import android.app.Activity;
import android.view.Gravity;

import cn.pelrito.ytcore.YtCore;
import cn.pelrito.ytcore.YtShareListener;
import cn.pelrito.ytcore.data.ShareData;
import cn.pelrito.ytcore.data.YtPlatform;

import java.util.HashMap;

import unnamed.DefaultInitPointThread;

/**
 * The share popup of a screen: one row per platform; a tap shares that platform's data (or the
 * common one) and tells that platform's listener.
 */
public class YtTemplate {

	private final Activity activity;
	private ShareData shareData;
	private final HashMap<YtPlatform, YtShareListener> listeners = new HashMap<YtPlatform, YtShareListener>();
	private final HashMap<YtPlatform, ShareData> datas = new HashMap<YtPlatform, ShareData>();
	YTBasePopupWindow popup;

	/** Starts the share code with the app: its keys, the youtui server's answers, the points. */
	public static void init(Activity activity) {
		YtCore.init(activity);
		new DefaultInitPointThread(activity).start();
	}

	/** The list popup is the one template here, whatever the style. */
	public YtTemplate(Activity activity, int style, boolean needPoint) {
		this.activity = activity;
	}

	public void setShareData(ShareData shareData) {
		this.shareData = shareData;
	}

	public void addListener(YtPlatform platform, YtShareListener listener) {
		listeners.put(platform, listener);
	}

	public void addData(YtPlatform platform, ShareData data) {
		datas.put(platform, data);
	}

	public void showScreenCapShare() {
		popup = new YTBasePopupWindow(activity, this);
		popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	public void dismiss() {
		if (popup != null) {
			popup.dismiss();
		}
	}

	void share(YtPlatform platform) {
		new YtCore(activity, platform, listeners.get(platform))
				.share(datas.containsKey(platform) ? datas.get(platform) : shareData);
	}
}
