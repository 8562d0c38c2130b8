/*
 * Turns a ShareData into a Tencent SDK request Bundle and sends it to a QQ chat or to Qzone. The
 * constructor stores the activity, platform name, listener and data. For shares that are not app
 * shares, it also reads "realUrl" and "shortUrl" from the launching intent's extras. It then looks
 * up the host app's label and creates a Tencent instance with the app id for that platform.
 * shareToQQ and shareToQzone choose keys by share type and hand the Bundle to the SDK together
 * with a QqShareListener built around this instance, which the static getters let outside code
 * read.
 */
package cn.pelrito.ytcore.social;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.pelrito.ytcore.YtShareListener;
import cn.pelrito.ytcore.data.KeyInfo;
import cn.pelrito.ytcore.data.ShareData;

import com.tencent.tauth.Tencent;

import java.util.ArrayList;

import unnamed.QqShareListener;

public class QQOpenShare {

	private Activity activity;
	/**
	 * Created in the constructor only when platform is exactly "QQ" or "Qzone"; for any other
	 * value it stays null.
	 */
	private Tencent tencent;
	/**
	 * The host app's label, sent as "appName" in most request shapes.
	 */
	private String appName;
	private String platform;
	private YtShareListener listener;
	private ShareData shareData;
	/**
	 * This field and realUrl are filled only when shareData is non-null and isAppShare is false;
	 * otherwise both remain null.
	 */
	private String shortUrl;
	private String realUrl;

	public QQOpenShare(Activity activity, String platform, YtShareListener listener, ShareData shareData) {
		this.activity = activity;
		this.platform = platform;
		this.listener = listener;
		this.shareData = shareData;
		if (shareData != null && !shareData.isAppShare) {
			realUrl = activity.getIntent().getExtras().getString("realUrl");
			shortUrl = activity.getIntent().getExtras().getString("shortUrl");
		} 
		ApplicationInfo info = null;
		try {
			// Flag 0 asks for no extra metadata, since only the label is needed.
			info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		appName = (String) activity.getPackageManager().getApplicationLabel(info);
		// Putting the constant first means a null platform simply matches neither branch.
		if ("QQ".equals(platform)) {
			tencent = Tencent.createInstance(KeyInfo.qQ_AppId, activity);
		} else if ("Qzone".equals(platform)) {
			tencent = Tencent.createInstance(KeyInfo.qZone_AppId, activity);
		}
		activity.getResources();
		activity.getPackageName();
	}

	public void shareToQQ() {
		if (shareData != null) {
			Bundle params = new Bundle();
			// The shareType branches are as follows. Types 0 and 2 build the same keys. Type 1
			// uses req_type 5 and sends only an image and the app name, with no title, summary or
			// target URL. Type 3 adds "audio_url" from the music URL. Any other type sends an
			// empty Bundle.
			if (shareData.getShareType() == 0) {
				params.putInt("req_type", 1);// 必选
				params.putString("targetUrl", shareData.getTarget_url());
				// A local image path wins over a network URL. If both are null, no image key is
				// set at all.
				if (shareData.getImagePath() != null) {
					params.putString("imageLocalUrl", shareData.getImagePath());// 图片本地路径
				} else if (shareData.getImageUrl() != null) {
					String imageURL = shareData.getImageUrl();
					params.putString("imageUrl", imageURL);// 图片网络路径
				}
				params.putString("appName", appName);// 应用名称
				params.putString("title", shareData.getTitle());// 分享标题
				params.putString("summary", shareData.getText());// 分享内容
				params.putInt("cflag", 0);
			} else if (shareData.getShareType() == 1) {
				params.putInt("req_type", 5);
				if (shareData.getImagePath() != null) {
					params.putString("imageLocalUrl", shareData.getImagePath());// 图片本地路径								
				} else if (shareData.getImageUrl() != null) {
					String imageURL = shareData.getImageUrl();
					params.putString("imageUrl", imageURL);// 图片网络路径
				}
				params.putString("appName", appName);// 应用名称
			} else if (shareData.getShareType() == 2) {
				params.putInt("req_type", 1);// 必选
				params.putString("targetUrl", shareData.getTarget_url());
				if (shareData.getImagePath() != null) {
					params.putString("imageLocalUrl", shareData.getImagePath());// 图片本地路径
				} else if (shareData.getImageUrl() != null) {
					String imageURL = shareData.getImageUrl();
					params.putString("imageUrl", imageURL);// 图片网络路径
				}
				params.putString("appName", appName);// 应用名称
				params.putString("title", shareData.getTitle());// 分享标题
				params.putString("summary", shareData.getText());// 分享内容
				params.putInt("cflag", 0);
			} else if (shareData.getShareType() == 3) {
				params.putInt("req_type", 2);// 必选
				params.putString("targetUrl", shareData.getTarget_url());
				if (shareData.getImagePath() != null) {
					params.putString("imageLocalUrl", shareData.getImagePath());// 图片本地路径
				} else if (shareData.getImageUrl() != null) {
					String imageURL = shareData.getImageUrl();
					params.putString("imageUrl", imageURL);// 图片网络路径
				}
				params.putString("audio_url", shareData.getMusicUrl());// 分享音频url
				params.putString("appName", appName);// 应用名称
				params.putString("title", shareData.getTitle());// 分享标题
				params.putString("summary", shareData.getText());// 分享内容
				params.putInt("cflag", 0);
			}
			// The listener receives this instance, so the callback can reach its fields through
			// the static getters below.
			tencent.shareToQQ(activity, params, new QqShareListener(this));
		}
	}

	public void shareToQzone() {
		if (shareData != null) {
			Bundle params = new Bundle();
			// The Qzone shapes put the image under "imageUrl" as a list rather than a single
			// string.
			if (shareData.getShareType() == 0) {
				if (shareData.getShareType() == 0) {
					params.putInt("req_type", 1); // 必填
					params.putString("title", shareData.getTitle()); // 标题
					params.putString("summary", shareData.getText()); // 摘要
					params.putString("targetUrl", shareData.getTarget_url());// 内容地址
					params.putString("appName", appName);// 应用名称
					// The list holds at most one entry: the local path if it is present, else the
					// URL. It is sent empty when both are null.
					ArrayList<String> imageUrls = new ArrayList<>();
					// 分享图片链接
					if (shareData.getImagePath() != null) {
						imageUrls.add(shareData.getImagePath()); // 文件路径
					} else if (shareData.getImageUrl() != null) {
						imageUrls.add(shareData.getImageUrl()); // URL
					}
					params.putStringArrayList("imageUrl", imageUrls);// 图片
				}
			} else if (shareData.getShareType() == 1) {
				params.putInt("req_type", 1); // 必填
				params.putString("title", shareData.getTitle()); // 标题
				params.putString("targetUrl", shareData.getTarget_url());// 内容地址
				ArrayList<String> imageUrls = new ArrayList<>();
				// 分享图片链接
				if (shareData.getImagePath() != null) {
					imageUrls.add(shareData.getImagePath()); // 文件路径
				} else if (shareData.getImageUrl() != null) {
					imageUrls.add(shareData.getImageUrl()); // URL
				}
				params.putStringArrayList("imageUrl", imageUrls);// 图片
				params.putString("appName", appName);// 应用名称
			} else if (shareData.getShareType() == 2) {
				params.putInt("req_type", 1); // 必填
				params.putString("title", shareData.getTitle()); // 标题
				params.putString("summary", shareData.getText()); // 摘要
				params.putString("targetUrl", shareData.getTarget_url());// 内容地址
				params.putString("appName", appName);// 应用名称
				ArrayList<String> imageUrls = new ArrayList<>();
				// 分享图片链接
				if (shareData.getImagePath() != null) {
					imageUrls.add(shareData.getImagePath()); // 文件路径
				} else if (shareData.getImageUrl() != null) {
					imageUrls.add(shareData.getImageUrl()); // URL
				}
				params.putStringArrayList("imageUrl", imageUrls);// 图片
			} 
			tencent.shareToQzone(activity, params, new QqShareListener(this));
		}
	}

	/**
	 * These static accessors return the private fields of the instance passed in, giving code
	 * outside the class read access without instance getters.
	 */
	public static Activity getActivity(QQOpenShare qqOpenShare) {
		return qqOpenShare.activity;
	}

	public static String getPlatform(QQOpenShare qqOpenShare) {
		return qqOpenShare.platform;
	}

	/**
	 * Null unless the constructor read it from the intent extras, which happens only for non-app
	 * shares.
	 */
	public static String getRealUrl(QQOpenShare qqOpenShare) {
		return qqOpenShare.realUrl;
	}

	public static String getShortUrl(QQOpenShare qqOpenShare) {
		return qqOpenShare.shortUrl;
	}

	public static YtShareListener getListener(QQOpenShare qqOpenShare) {
		return qqOpenShare.listener;
	}

	public static ShareData getShareData(QQOpenShare qqOpenShare) {
		return qqOpenShare.shareData;
	}

}
