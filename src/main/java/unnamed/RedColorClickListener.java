/*
 * Handles the red button of the danmaku colour panel. Each tap passes the controller, the panel's
 * colour button, Color.RED, a separate numeric string code and the red font drawable to
 * ColorPanelClickListener.choose.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;

import com.lordetor.base.R;
import com.lordetor.mediaplayer.MediaController;

/**
 * 颜色面板第3个按钮：弹幕红色。
 */
public final class RedColorClickListener implements View.OnClickListener {
	private MediaController controller;
	private final ImageButton colorButton;

	public RedColorClickListener(MediaController contr, ImageButton colorButton) {
		this.controller = contr;
		this.colorButton = colorButton;
	}

	@Override
	public final void onClick(View v) {
		ColorPanelClickListener.choose(controller, colorButton, Color.RED, "16711680", R.drawable.danmaku_font_red);
	}
}
