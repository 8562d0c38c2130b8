/*
 * Closes the danmaku dialog. If the player is stopped it starts it again, and it resumes the
 * danmaku view only when that view exists and is prepared.
 */
package unnamed;

import android.view.View;

import com.lordetor.mediaplayer.MediaController;
import com.lordetor.mediaplayer.VideoActivity;

/**
 * 关闭弹幕对话框，继续播放视频和弹幕。
 */
public final class CloseDialogClickListener implements View.OnClickListener {
	private MediaController controller;

	public CloseDialogClickListener(MediaController contr) {
		this.controller = contr;
	}

	@Override
	public final void onClick(View v) {
		MediaController.getTanmuDialog(controller).dismiss();
		// If the player is already playing, it and the danmaku view are left as they are.
		if (!MediaController.getMediaPlayer(controller).isPlaying()) {
			MediaController.getMediaPlayer(controller).start();
			if (VideoActivity.mDanmakuView != null && VideoActivity.mDanmakuView.isPrepared()) {
				VideoActivity.mDanmakuView.resume();
			}
		}
	}
}
