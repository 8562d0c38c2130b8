/*
 * On click, opens the danmaku dialog. It does this only when the shared danmaku view exists and is
 * prepared. It pauses the player if it is playing, hides the controls, shows the dialog and pauses
 * the danmaku view.
 */
package unnamed;

import android.view.View;

import com.lordetor.mediaplayer.MediaController;
import com.lordetor.mediaplayer.VideoActivity;

public final class DanmakuDialogClickListener implements View.OnClickListener {
	private MediaController controller;

	public DanmakuDialogClickListener(MediaController contr) {
		this.controller = contr;

	}

	@Override
	public final void onClick(View arg0) {

		// 先判断一下 DanmakuView还在不在
		if (VideoActivity.mDanmakuView == null
				|| !VideoActivity.mDanmakuView.isPrepared()) {
			// If the danmaku view is null or not prepared, the click does nothing: no pause, no
			// dialog.
			return;
		}

		if (MediaController.getMediaPlayer(this.controller).isPlaying()) {// 暂停弹幕和播放器
			MediaController.getMediaPlayer(this.controller).pause();
			controller.hide();
			controller.showTanmuDialog();
			// DanmakuView不为空时暂停弹幕
			if (VideoActivity.mDanmakuView != null) {
				VideoActivity.mDanmakuView.pause();
			}
		} else {// 未在播放时同样暂停弹幕
			controller.hide();
			controller.showTanmuDialog();
			// The guard at the top already ensured the view is non-null, so this branch pauses it
			// without a second check.
			VideoActivity.mDanmakuView.pause();

		}
	}
}
