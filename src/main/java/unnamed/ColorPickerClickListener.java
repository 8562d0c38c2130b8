/*
 * Opens the colour panel popup centred in the window that holds the anchor button; offsets of zero
 * keep it exactly at the centre.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;

import com.lordetor.mediaplayer.MediaController;

/**
 * 弹幕颜色按钮：打开颜色面板。
 */
public final class ColorPickerClickListener implements View.OnClickListener {
	private MediaController controller;
	private final ImageButton anchor;

	public ColorPickerClickListener(MediaController contr, ImageButton anchor) {
		this.controller = contr;
		this.anchor = anchor;
	}

	@Override
	public final void onClick(View v) {
		MediaController.getTanmuPopup(controller).showAtLocation(anchor, Gravity.CENTER, 0, 0);
	}
}
