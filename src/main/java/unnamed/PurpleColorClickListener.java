/*
 * Handles the purple button of the danmaku colour panel. Each tap passes the controller, the
 * panel's colour button, Color.rgb(104, 34, 109), a separate numeric string code and the purple
 * font drawable to ColorPanelClickListener.choose.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;

import com.lordetor.base.R;
import com.lordetor.mediaplayer.MediaController;

/**
 * 颜色面板第8个按钮：弹幕紫色。
 */
public final class PurpleColorClickListener implements View.OnClickListener {
	private MediaController controller;
	private final ImageButton colorButton;

	public PurpleColorClickListener(MediaController contr, ImageButton colorButton) {
		this.controller = contr;
		this.colorButton = colorButton;
	}

	@Override
	public final void onClick(View v) {
		ColorPanelClickListener.choose(controller, colorButton, Color.rgb(104, 34, 109), "10040013", R.drawable.danmaku_font_purple);
	}
}
