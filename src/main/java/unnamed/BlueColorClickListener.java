/*
 * Click handler for the blue button on the colour panel. ColorPanelClickListener.choose stores the
 * colour on the controller, saves its string, changes the button image and closes the panel.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;

import com.lordetor.base.R;
import com.lordetor.mediaplayer.MediaController;

/**
 * 颜色面板第7个按钮：弹幕蓝色。
 */
public final class BlueColorClickListener implements View.OnClickListener {
	private MediaController controller;
	private final ImageButton colorButton;

	public BlueColorClickListener(MediaController contr, ImageButton colorButton) {
		this.controller = contr;
		this.colorButton = colorButton;
	}

	@Override
	public final void onClick(View v) {
		// The RGB part of Color.BLUE is 0x0000FF, which is 255 in decimal.
		ColorPanelClickListener.choose(controller, colorButton, Color.BLUE, "255", R.drawable.danmaku_font_blue);
	}
}
