/*
 * Reports the result of a QQ or Qzone share to the QQOpenShare's listener, then finishes the share
 * activity in every callback. On success it records a share point with code 5 for QQ or 2 for
 * Qzone, the real and short URLs, and the negated isAppShare flag. It then passes the response
 * JSON text, carried as the message of an ErrorInfo, to onSuccess.
 */
package unnamed;

import cn.pelrito.ytcore.ErrorInfo;
import cn.pelrito.ytcore.YtShareListener;
import cn.pelrito.ytcore.data.KeyInfo;
import cn.pelrito.ytcore.social.QQOpenShare;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public final class QqShareListener implements IUiListener {
	private QQOpenShare share;

	public QqShareListener(QQOpenShare share) {
		super();
		this.share = share;
	}

	public final void onCancel() {
		if (QQOpenShare.getListener(share) != null) {
			QQOpenShare.getListener(share).onCancel();
		}
		QQOpenShare.getActivity(share).finish();
	}

	public final void onComplete(Object response) {
		// A platform other than these two records nothing and calls no listener, though the
		// activity is still finished.
		if ("QQ".equals(QQOpenShare.getPlatform(share))) {
			// 统计分享成功点
			YtShareListener.sharePoint(QQOpenShare.getActivity(share),
					KeyInfo.youTui_AppKey, 5,
					QQOpenShare.getRealUrl(share),
					!QQOpenShare.getShareData(share).isAppShare,
					QQOpenShare.getShortUrl(share));
			if (QQOpenShare.getListener(share) != null) {
				ErrorInfo info = new ErrorInfo();
				info.setErrorMessage(((JSONObject) response).toString());
				QQOpenShare.getListener(share).onSuccess(info);
			}
		} else if ("Qzone".equals(QQOpenShare.getPlatform(share))) {
			// 统计分享成功点
			YtShareListener.sharePoint(QQOpenShare.getActivity(share),
					KeyInfo.youTui_AppKey, 2,
					QQOpenShare.getRealUrl(share),
					!QQOpenShare.getShareData(share).isAppShare,
					QQOpenShare.getShortUrl(share));
			if (QQOpenShare.getListener(share) != null) {
				ErrorInfo info = new ErrorInfo();
				info.setErrorMessage(((JSONObject) response).toString());
				QQOpenShare.getListener(share).onSuccess(info);
			}
		}
		QQOpenShare.getActivity(share).finish();
	}

	/**
	 * Errors forward the SDK's errorMessage text, while cancel calls onCancel with no ErrorInfo.
	 */
	public final void onError(UiError uiError) {
		if (QQOpenShare.getListener(share) != null) {
			ErrorInfo info = new ErrorInfo();
			info.setErrorMessage(uiError.errorMessage);
			QQOpenShare.getListener(share).onError(info);
		}
		QQOpenShare.getActivity(share).finish();
	}
}
