/*
 * Toggles danmaku visibility on click. It swaps the switch's background between the off and on
 * drawables and shows a short message. Nothing happens until the shared danmaku view exists and is
 * prepared.
 */
package unnamed;

import android.view.View;

import com.lordetor.base.R;
import com.lordetor.mediaplayer.MediaController;
import com.lordetor.mediaplayer.VideoActivity;

public final class DanmakuToggleClickListener implements View.OnClickListener {

	private MediaController controller;

	public DanmakuToggleClickListener(MediaController contr) {
		this.controller = contr;
	}

	@Override
	public final void onClick(View v) {
		// 先判断一下 DanmakuView还在不在
		if (VideoActivity.mDanmakuView == null
				|| !VideoActivity.mDanmakuView.isPrepared()) {
			return;
		}
		// The view's current shown state picks the direction, so two clicks bring it back to where
		// it started.
		if (VideoActivity.mDanmakuView.isShown()) {
			VideoActivity.mDanmakuView.hide();
			MediaController.getTanmuSwitch(this.controller).setBackgroundResource(R.drawable.tanmu_guan_btn);
			// 1000 is passed to showMessageFrom as its duration argument; the on branch uses the
			// same value.
			MediaController.showMessageFrom(this.controller,"弹幕关闭",1000);
		} else {
			VideoActivity.mDanmakuView.show();
			MediaController.getTanmuSwitch(this.controller).setBackgroundResource(R.drawable.tanmu_kai_btn);
			MediaController.showMessageFrom(this.controller,"弹幕开启",1000);
		}
	}

}
