/*
 * Runs one share to the platform in the "platform" extra, reading the content and listener from
 * the static fields that YtCore.dispatchShare sets before starting it. QQ and Qzone go to
 * QQOpenShare and build no screen. The other platforms get the edit screen, whose share button
 * goes to PlatformShareListener and whose back area goes to ShareCancelListener. The static
 * getters let those helper classes read this activity's private state.
 */
package cn.pelrito.ytcore.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.EditText;

import cn.pelrito.ytcore.YtShareListener;
import cn.pelrito.ytcore.data.KeyInfo;
import cn.pelrito.ytcore.data.ShareData;
import cn.pelrito.ytcore.data.YtPlatform;
import cn.pelrito.ytcore.social.QQOpenShare;
import cn.pelrito.ytcore.util.Util;

import com.renn.rennsdk.RennClient;

import unnamed.PlatformShareListener;
import unnamed.ShareCancelListener;

/**
 * One share to one platform (extra "platform"; "realUrl" and "shortUrl" for link shares). QQ and
 * Qzone go straight to the QQ client; Sina Weibo, Tencent Weibo and Renren first show the text to
 * edit, with a share and a back button.
 */
public class ShareActivity extends Activity {

	/**
	 * Static, so every start reads whatever the last dispatchShare left here.
	 */
	public static ShareData shareData;
	public static YtShareListener listener;

	private EditText editText;
	private RennClient rennClient;
	private String realUrl;
	private String shortUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		YtPlatform platform = (YtPlatform) getIntent().getSerializableExtra("platform");
		// Each is null when the intent carries no such extra.
		realUrl = getIntent().getStringExtra("realUrl");
		shortUrl = getIntent().getStringExtra("shortUrl");
		if (platform == YtPlatform.PLATFORM_QQ) {
			new QQOpenShare(this, "QQ", listener, shareData).shareToQQ();
			return;
		}
		if (platform == YtPlatform.PLATFORM_QZONE) {
			new QQOpenShare(this, "Qzone", listener, shareData).shareToQzone();
			return;
		}
		// Only Renren makes a client, before the edit screen is built, so getRennClient gives null
		// for the other platforms.
		if (platform == YtPlatform.PLATFORM_RENN) {
			rennClient = RennClient.getInstance(this);
			rennClient.init(KeyInfo.renren_AppId, KeyInfo.renren_ApiKey, KeyInfo.renren_SecretKey);
		}
		setContentView(id("yt_activity_shareedit", "layout"));
		editText = (EditText) findViewById(id("shareedit_sharetext_edit", "id"));
		// shareData must be set before the start. The edit box begins with its text.
		editText.setText(shareData.getText());
		findViewById(id("shareedit_share_bt", "id")).setOnClickListener(new PlatformShareListener(this, platform));
		findViewById(id("shareedit_back_linelay", "id")).setOnClickListener(new ShareCancelListener(this));
	}

	@Override
	protected void onDestroy() {
		// Closes the dialog held by Util when the activity ends, whichever path it took.
		Util.dismissDialog();
		super.onDestroy();
	}

	private int id(String name, String type) {
		return getResources().getIdentifier(name, type, getPackageName());
	}

	public static Resources getResourcesOf(ShareActivity activity) {
		return activity.getResources();
	}

	public static String getPackageNameOf(ShareActivity activity) {
		return activity.getPackageName();
	}

	public static EditText getEditText(ShareActivity activity) {
		return activity.editText;
	}

	public static RennClient getRennClient(ShareActivity activity) {
		return activity.rennClient;
	}

	public static String getRealUrl(ShareActivity activity) {
		return activity.realUrl;
	}

	public static String getShortUrl(ShareActivity activity) {
		return activity.shortUrl;
	}
}
