/*
 * Handles the yellow button of the danmaku colour panel. Each tap passes the controller, the
 * panel's colour button, Color.YELLOW, a separate numeric string code and the yellow font drawable
 * to ColorPanelClickListener.choose.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;

import com.lordetor.base.R;
import com.lordetor.mediaplayer.MediaController;

/**
 * 颜色面板第5个按钮：弹幕黄色。
 */
public final class YellowColorClickListener implements View.OnClickListener {
	private MediaController controller;
	private final ImageButton colorButton;

	public YellowColorClickListener(MediaController contr, ImageButton colorButton) {
		this.controller = contr;
		this.colorButton = colorButton;
	}

	@Override
	public final void onClick(View v) {
		ColorPanelClickListener.choose(controller, colorButton, Color.YELLOW, "16776960", R.drawable.danmaku_font_yellow);
	}
}
