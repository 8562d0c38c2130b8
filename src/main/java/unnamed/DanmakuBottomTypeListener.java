package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageButton;

import com.lordetor.base.R;
import com.lordetor.mediaplayer.MediaController;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * 弹幕类型：底部（uTanMuType 4），三个类型按钮换图。
 */
public final class DanmakuBottomTypeListener implements View.OnClickListener {
	private MediaController mediaController;
	private final ImageButton firstTypeButton;
	private final ImageButton secondTypeButton;
	private final ImageButton thirdTypeButton;

	public DanmakuBottomTypeListener(MediaController controller, ImageButton firstTypeButton, ImageButton secondTypeButton, ImageButton thirdTypeButton) {
		this.mediaController = controller;
		this.firstTypeButton = firstTypeButton;
		this.secondTypeButton = secondTypeButton;
		this.thirdTypeButton = thirdTypeButton;
	}

	@Override
	public final void onClick(View v) {
		this.firstTypeButton.setBackgroundResource(R.drawable.tanmu_dingbu_in);
		this.secondTypeButton.setBackgroundResource(R.drawable.tanmu_piaofu_in);
		this.thirdTypeButton.setBackgroundResource(R.drawable.tanmu_dibu_on);
		SharedPreferences.Editor button_types = MediaController.getTanmuPrefs(mediaController).edit();
		button_types.putInt("uTanMuType", BaseDanmaku.TYPE_FIX_BOTTOM);
		button_types.commit();
	}
}
