/*
 * Handles the orange button of the danmaku colour panel. Each tap passes the controller, the
 * panel's colour button, Color.rgb(255, 127, 36), a separate numeric string code and the orange
 * font drawable to ColorPanelClickListener.choose.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;

import com.lordetor.base.R;
import com.lordetor.mediaplayer.MediaController;

/**
 * 颜色面板第4个按钮：弹幕橙色。
 */
public final class OrangeColorClickListener implements View.OnClickListener {
	private MediaController controller;
	private final ImageButton colorButton;

	public OrangeColorClickListener(MediaController contr, ImageButton colorButton) {
		this.controller = contr;
		this.colorButton = colorButton;
	}

	@Override
	public final void onClick(View v) {
		ColorPanelClickListener.choose(controller, colorButton, Color.rgb(255, 127, 36), "16744192", R.drawable.danmaku_font_orange);
	}
}
