/*
 * Click handler for the gray button on the colour panel. ColorPanelClickListener.choose stores the
 * colour on the controller, saves its string, changes the button image and closes the panel.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;

import com.lordetor.base.R;
import com.lordetor.mediaplayer.MediaController;

/**
 * 颜色面板第9个按钮：弹幕灰色。
 */
public final class GrayColorClickListener implements View.OnClickListener {
	private MediaController controller;
	private final ImageButton colorButton;

	public GrayColorClickListener(MediaController contr, ImageButton colorButton) {
		this.controller = contr;
		this.colorButton = colorButton;
	}

	@Override
	public final void onClick(View v) {
		// Gray is given as an explicit RGB of 153 on each channel, together with its own saved
		// uColor string.
		ColorPanelClickListener.choose(controller, colorButton, Color.rgb(153, 153, 153), "629145", R.drawable.danmaku_font_gray);
	}
}
