package cn.pelrito.ytcore.login;

import android.app.Activity;
import android.graphics.BitmapFactory;

import cn.pelrito.ytcore.YtShareListener;
import cn.pelrito.ytcore.data.ShareData;
import cn.pelrito.ytcore.util.AccessTokenKeeper;

import com.sina.weibo.sdk.openapi.StatusesAPI;

import unnamed.WeiboShareCallback;

/**
 * Posts the share to Sina Weibo with the sign-in AccessTokenKeeper kept: text and link, with the
 * picture when there is one.
 */
public class SinaNoKeyShare {

	public static void shareToSina(Activity activity, ShareData shareData, YtShareListener listener,
			String realUrl, String shortUrl) {
		StatusesAPI api = new StatusesAPI(AccessTokenKeeper.readAccessToken(activity));
		String text = shareData.getText() + " " + shareData.getTarget_url();
		if (shareData.getImagePath() != null) {
			api.upload(text, BitmapFactory.decodeFile(shareData.getImagePath()), null, null,
					new WeiboShareCallback(listener, activity, realUrl, shareData, shortUrl));
		} else {
			api.update(text, null, null, new WeiboShareCallback(listener, activity, realUrl, shareData, shortUrl));
		}
	}
}
