/*
 * Click handler for the green button on the colour panel. ColorPanelClickListener.choose stores
 * the colour on the controller, saves its string, changes the button image and closes the panel.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;

import com.lordetor.base.R;
import com.lordetor.mediaplayer.MediaController;

/**
 * 颜色面板第6个按钮：弹幕绿色。
 */
public final class GreenColorClickListener implements View.OnClickListener {
	private MediaController controller;
	private final ImageButton colorButton;

	public GreenColorClickListener(MediaController contr, ImageButton colorButton) {
		this.controller = contr;
		this.colorButton = colorButton;
	}

	@Override
	public final void onClick(View v) {
		// The RGB part of Color.GREEN is 0x00FF00, which is 65280 in decimal.
		ColorPanelClickListener.choose(controller, colorButton, Color.GREEN, "65280", R.drawable.danmaku_font_green);
	}
}
