/*
 * Click handler tied to one share platform. For Renren, Tencent Weibo or Sina Weibo it shows a
 * sharing progress dialog, copies the edit box text into the static ShareActivity.shareData, and
 * starts that platform's share with the activity's static listener. Clicks for any other platform
 * do nothing.
 */
package unnamed;

import android.view.View;

import cn.pelrito.point.YtLog;
import cn.pelrito.ytcore.activity.ShareActivity;
import cn.pelrito.ytcore.data.YtPlatform;
import cn.pelrito.ytcore.login.SinaNoKeyShare;
import cn.pelrito.ytcore.social.RennShare;
import cn.pelrito.ytcore.social.TencentWbShare;
import cn.pelrito.ytcore.util.Util;

/**
 * 处理图标分享按钮的监听类
 */
public final class PlatformShareListener implements View.OnClickListener {

	private ShareActivity activity;

	/**
	 * Compared with == against the YtPlatform constants in onClick.
	 */
	private final YtPlatform platform;

	public PlatformShareListener(ShareActivity activity, YtPlatform platform) {
		this.activity = activity;
		this.platform = platform;
	}

	@Override
	public void onClick(View v) {
	
		if (platform == YtPlatform.PLATFORM_RENN) {
			Util.showProgressDialog(activity, ShareActivity
					.getResourcesOf(activity)
					.getString(
							ShareActivity.getResourcesOf(activity).getIdentifier("yt_shareing",
									"string", ShareActivity.getPackageNameOf(activity))), true);
			// The text is read when the button is clicked, so the shared text is whatever the edit
			// box holds at that moment. shareData is static and shared with the other handlers.
			ShareActivity.shareData.setText(ShareActivity.getEditText(activity).getText().toString());
			new RennShare(activity, ShareActivity.getRennClient(activity), ShareActivity.listener,
					ShareActivity.shareData).shareToRenn();
		} else if (platform == YtPlatform.PLATFORM_TENCENTWEIBO) {
			Util.showProgressDialog(activity, ShareActivity
					.getResourcesOf(activity)
					.getString(
							ShareActivity.getResourcesOf(activity).getIdentifier("yt_shareing",
									"string", ShareActivity.getPackageNameOf(activity))), true);
			ShareActivity.shareData.setText(ShareActivity.getEditText(activity).getText().toString());
			new TencentWbShare(activity, ShareActivity.listener, ShareActivity.shareData)
					.shareToTencentWb();
		} else if (platform == YtPlatform.PLATFORM_SINAWEIBO) {
			// For Sina the text is set before the dialog is shown. The share also gets the real
			// URL and the short URL from the activity.
			ShareActivity.shareData.setText(ShareActivity.getEditText(activity).getText().toString());
			Util.showProgressDialog(activity, ShareActivity
					.getResourcesOf(activity)
					.getString(
							ShareActivity.getResourcesOf(activity).getIdentifier("yt_shareing",
									"string", ShareActivity.getPackageNameOf(activity))), true);
			YtLog.d("shareActivity", "SinaNoKeyShare.shareToSina");
			SinaNoKeyShare.shareToSina(activity, ShareActivity.shareData,
					ShareActivity.listener, ShareActivity.getRealUrl(activity), ShareActivity.getShortUrl(activity));
		}
	
	}
}
