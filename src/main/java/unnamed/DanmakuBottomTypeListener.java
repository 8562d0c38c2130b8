/*
 * Click handler for the bottom danmaku type button. It gives bottom the _on image and the top and
 * scroll buttons the _in image, then saves BaseDanmaku.TYPE_FIX_BOTTOM under uTanMuType in the
 * controller's danmaku preferences.
 */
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
	private final ImageButton topButton;
	private final ImageButton scrollButton;
	private final ImageButton bottomButton;

	public DanmakuBottomTypeListener(MediaController controller, ImageButton topButton, ImageButton scrollButton, ImageButton bottomButton) {
		this.mediaController = controller;
		this.topButton = topButton;
		this.scrollButton = scrollButton;
		this.bottomButton = bottomButton;
	}

	@Override
	public final void onClick(View v) {
		// All three buttons are set on every click, so the images show the right choice whatever
		// was selected before.
		this.topButton.setBackgroundResource(R.drawable.tanmu_dingbu_in);
		this.scrollButton.setBackgroundResource(R.drawable.tanmu_piaofu_in);
		this.bottomButton.setBackgroundResource(R.drawable.tanmu_dibu_on);
		SharedPreferences.Editor button_types = MediaController.getTanmuPrefs(mediaController).edit();
		button_types.putInt("uTanMuType", BaseDanmaku.TYPE_FIX_BOTTOM);
		button_types.commit();
	}
}
