/*
 * On a click, opens the login dialog over the video: it hides the controller, pauses the danmaku
 * view and pauses the media player when it is playing. The click is ignored while the danmaku view
 * is missing or not prepared.
 */
package unnamed;

import android.view.View;

import com.lordetor.mediaplayer.MediaController;
import com.lordetor.mediaplayer.VideoActivity;

public final class ShowLoginDialogClickListener implements View.OnClickListener {
	private MediaController controller;

	public ShowLoginDialogClickListener(MediaController contr) {
		this.controller = contr;
	}

	@Override
	public final void onClick(View arg0) {
		// 先判断一下 DanmakuView还在不在
		if (VideoActivity.mDanmakuView == null
				|| !VideoActivity.mDanmakuView.isPrepared()) {
			return;
		}

		if (MediaController.getMediaPlayer(this.controller).isPlaying()) {// 暂停弹幕和播放器
			MediaController.getMediaPlayer(this.controller).pause();
			controller.hide();
			controller.loadDialogLogin();

			if (VideoActivity.mDanmakuView != null
					&& VideoActivity.mDanmakuView.isPrepared()) {
				VideoActivity.mDanmakuView.pause();
			}
		} else {// 未在播放时同样暂停弹幕
			// A player that is not playing is left as it is. Only the controller, the login dialog
			// and the danmaku view are handled here.
			controller.hide();
			controller.loadDialogLogin();
			if (VideoActivity.mDanmakuView != null
					&& VideoActivity.mDanmakuView.isPrepared()) {
				VideoActivity.mDanmakuView.pause();
			}
		}
	}

}
