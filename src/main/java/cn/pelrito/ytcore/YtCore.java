package cn.pelrito.ytcore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Xml;
import android.widget.Toast;

import cn.pelrito.point.YtLog;
import cn.pelrito.ytcore.activity.ShareActivity;
import cn.pelrito.ytcore.data.KeyInfo;
import cn.pelrito.ytcore.data.ShareData;
import cn.pelrito.ytcore.data.YtPlatform;
import cn.pelrito.ytcore.login.AuthActivity;
import cn.pelrito.ytcore.util.Util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import unnamed.AppInfoFetcher;
import unnamed.LinkStatisticsThread;
import unnamed.ShareAuthListener;
import unnamed.ShareContentHandler;
import unnamed.ShareThread;

/**
 * The share code's state (the app's context and resources, the platforms' keys, the youtui
 * server's answers) and one share: the content is made ready off the main thread (ShareThread),
 * then ShareContentHandler hands it to the chosen platform.
 */
public class YtCore {

	public static Context appContext;
	public static Resources res;
	public static String packName;
	public static String cardNum;
	public static String imei;

	/** The app's download address (AppInfoFetcher), sent by app shares. */
	private static String downloadUrl;
	/** The link statistics (LinkStatisticsThread): with type 2, shared links count through linkUrl. */
	private static int statisticsType;
	private static String linkUrl;

	private final Activity activity;
	private final YtPlatform platform;
	private final YtShareListener listener;
	private final Handler handler = new ShareContentHandler(this);
	private String realUrl;
	private String shortUrl;

	/**
	 * Keeps the app's context, reads the platforms' keys and asks the youtui server for the app's
	 * download address and link statistics.
	 */
	public static void init(Activity activity) {
		appContext = activity.getApplicationContext();
		res = activity.getResources();
		packName = activity.getPackageName();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(res.openRawResource(res.getIdentifier("youtui_sdk", "raw", packName)), "UTF-8");
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				String name = parser.getName();
				for (int i = 0; i < parser.getAttributeCount(); i++) {
					try {
						KeyInfo.class.getField(Character.toLowerCase(name.charAt(0)) + name.substring(1)
								+ "_" + parser.getAttributeName(i)).set(null, parser.getAttributeValue(i));
					} catch (ReflectiveOperationException e) {
						YtLog.w("YtCore", "no key " + name + " " + parser.getAttributeName(i));
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			imei = telephony.getDeviceId();
			cardNum = telephony.getLine1Number();
		} catch (SecurityException e) {
			// newer systems give neither to apps
		}
		new AppInfoFetcher().start();
		new LinkStatisticsThread().start();
	}

	public static void setDownloadUrl(String url) {
		downloadUrl = url;
	}

	public static void setStatisticsType(int type) {
		statisticsType = type;
	}

	public static int getStatisticsType() {
		return statisticsType;
	}

	public static void setLinkUrl(String url) {
		linkUrl = url;
	}

	public YtCore(Activity activity, YtPlatform platform, YtShareListener listener) {
		this.activity = activity;
		this.platform = platform;
		this.listener = listener;
	}

	/** Tells the listener the share starts, then makes the content ready. */
	public void share(ShareData shareData) {
		if (listener != null) {
			listener.onPreShare();
		}
		Util.showProgressDialog(activity, string("yt_loading"), true);
		new ShareThread(this, shareData).start();
	}

	public static Activity getActivity(YtCore core) {
		return core.activity;
	}

	public static YtPlatform getPlatform(YtCore core) {
		return core.platform;
	}

	public static YtShareListener getListener(YtCore core) {
		return core.listener;
	}

	/**
	 * Off the main thread: an app share gets the app's download address; a link share keeps its
	 * address as realUrl and the one it is counted under as shortUrl. Without an address the
	 * content fails (message 1).
	 */
	public static void prepareShareData(YtCore core, ShareData shareData) {
		if (shareData.isAppShare) {
			shareData.setTarget_url(downloadUrl);
		} else {
			core.realUrl = shareData.getTarget_url();
			core.shortUrl = core.realUrl;
			if (statisticsType == 2 && linkUrl != null && core.realUrl != null) {
				try {
					core.shortUrl = linkUrl + URLEncoder.encode(core.realUrl, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		core.handler.sendMessage(Message.obtain(core.handler, shareData.getTarget_url() == null ? 1 : 0, shareData));
	}

	/**
	 * Hands the content to the platform: WeChat to its client; QQ, Qzone and Renren to
	 * ShareActivity; Sina and Tencent Weibo to AuthActivity first, whose sign-in opens ShareActivity
	 * (ShareAuthListener).
	 */
	public static void dispatchShare(YtCore core, Activity activity, YtPlatform platform, YtShareListener listener,
			ShareData shareData) {
		if (platform == YtPlatform.PLATFORM_WECHAT || platform == YtPlatform.PLATFORM_WECHATMOMENTS) {
			try {
				activity.getPackageManager().getPackageInfo("com.tencent.mm", 0);
			} catch (PackageManager.NameNotFoundException e) {
				Toast.makeText(activity, string("yt_nowechatclient"), Toast.LENGTH_SHORT).show();
				return;
			}
			Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
					.putExtra(Intent.EXTRA_TEXT, shareData.getText() + " " + shareData.getTarget_url());
			if (platform == YtPlatform.PLATFORM_WECHATMOMENTS) {
				intent.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
			} else {
				intent.setPackage("com.tencent.mm");
			}
			activity.startActivity(intent);
			return;
		}
		ShareActivity.shareData = shareData;
		ShareActivity.listener = listener;
		Intent intent;
		if (platform == YtPlatform.PLATFORM_SINAWEIBO || platform == YtPlatform.PLATFORM_TENCENTWEIBO) {
			AuthActivity.authListener = new ShareAuthListener(core, core.shortUrl, core.realUrl, platform);
			intent = new Intent(activity, AuthActivity.class);
		} else {
			intent = new Intent(activity, ShareActivity.class);
			intent.putExtra("shortUrl", core.shortUrl);
			intent.putExtra("realUrl", core.realUrl);
		}
		intent.putExtra("platform", platform);
		activity.startActivity(intent);
	}

	private static String string(String name) {
		return res.getString(res.getIdentifier(name, "string", packName));
	}
}
