package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageButton;

import com.lordetor.base.R;
import com.lordetor.mediaplayer.MediaController;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * 弹幕类型：滚动（uTanMuType 1），三个类型按钮换图。
 */
public final class DanmakuScrollTypeListener implements View.OnClickListener {
	private MediaController mediaController;
	private final ImageButton firstTypeButton;
	private final ImageButton secondTypeButton;
	private final ImageButton thirdTypeButton;

	public DanmakuScrollTypeListener(MediaController controller, ImageButton firstTypeButton, ImageButton secondTypeButton, ImageButton thirdTypeButton) {
		this.mediaController = controller;
		this.firstTypeButton = firstTypeButton;
		this.secondTypeButton = secondTypeButton;
		this.thirdTypeButton = thirdTypeButton;
	}

	@Override
	public final void onClick(View v) {
		this.firstTypeButton.setBackgroundResource(R.drawable.tanmu_dingbu_in);
		this.secondTypeButton.setBackgroundResource(R.drawable.tanmu_piaofu_on);
		this.thirdTypeButton.setBackgroundResource(R.drawable.tanmu_dibu_in);
		SharedPreferences.Editor button_types = MediaController.getTanmuPrefs(mediaController).edit();
		button_types.putInt("uTanMuType", BaseDanmaku.TYPE_SCROLL_RL);
		button_types.commit();
	}
}
