/*
 * Click handler for the black button on the colour panel. ColorPanelClickListener.choose stores
 * black for the next danmaku, saves it, changes the colour button's image and closes the panel.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;

import com.lordetor.base.R;
import com.lordetor.mediaplayer.MediaController;

/**
 * 颜色面板第2个按钮：弹幕黑色。
 */
public final class BlackColorClickListener implements View.OnClickListener {
	private MediaController controller;
	private final ImageButton colorButton;

	public BlackColorClickListener(MediaController contr, ImageButton colorButton) {
		this.controller = contr;
		this.colorButton = colorButton;
	}

	@Override
	public final void onClick(View v) {
		// Black has an RGB value of 0, so its saved string is "0".
		ColorPanelClickListener.choose(controller, colorButton, Color.BLACK, "0", R.drawable.danmaku_font_black);
	}
}
