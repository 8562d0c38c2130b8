/*
 * Click handler that finishes the share activity and calls no share listener.
 */
package unnamed;

import android.view.View;

import cn.pelrito.ytcore.activity.ShareActivity;

/**
 * 处理取消分享按钮的监听类
 */
public final class ShareCancelListener implements View.OnClickListener {

	private ShareActivity activity;

	public ShareCancelListener(ShareActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}

}
