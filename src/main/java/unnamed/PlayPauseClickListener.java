/*
 * On click, shows the controls and toggles play/pause. When the player is already playing, 3 * 40
 * * 1000 = 120000 is passed to show; otherwise the plain show() is used.
 */
package unnamed;

import android.view.View;

import com.lordetor.mediaplayer.MediaController;

public final class PlayPauseClickListener implements View.OnClickListener{
	private MediaController controller;

	public PlayPauseClickListener(MediaController contr) {
		this.controller = contr;
	}
	@Override
	public final void onClick(View v) {
		// The playing state is read before onPlayPauseClick runs, so it is the state from before
		// the toggle.
		if (MediaController.getMediaPlayer(this.controller).isPlaying()) {// 正在播放中则设置消失时间长一点
			controller.show(3 * 40 * 1000);
		} else {
			controller.show();
		}

		MediaController.onPlayPauseClick(this.controller);

	}
}
