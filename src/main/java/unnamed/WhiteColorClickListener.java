/*
 * Handles the white button of the danmaku colour panel. Each tap passes the controller, the
 * panel's colour button, Color.WHITE, a separate numeric string code and the default font drawable
 * to ColorPanelClickListener.choose.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;

import com.lordetor.base.R;
import com.lordetor.mediaplayer.MediaController;

/**
 * 颜色面板第1个按钮：弹幕白色。
 */
public final class WhiteColorClickListener implements View.OnClickListener {
	private MediaController controller;
	private final ImageButton colorButton;

	public WhiteColorClickListener(MediaController contr, ImageButton colorButton) {
		this.controller = contr;
		this.colorButton = colorButton;
	}

	@Override
	public final void onClick(View v) {
		ColorPanelClickListener.choose(controller, colorButton, Color.WHITE, "16777215", R.drawable.danmaku_font_default);
	}
}
