package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageButton;

import com.lordetor.mediaplayer.MediaController;

/**
 * 颜色面板：点在颜色以外的地方关闭面板；choose 是九个颜色按钮的选色。
 */
public final class ColorPanelClickListener implements View.OnClickListener {
	private MediaController controller;

	public ColorPanelClickListener(MediaController contr) {
		this.controller = contr;
	}

	@Override
	public final void onClick(View v) {
		MediaController.getTanmuPopup(controller).dismiss();
	}

	/**
	 * Takes a colour for the next danmaku: its ARGB value, the decimal RGB string saved under
	 * uColor (the one showTanmuDialog reads back) and the colour button's image; closes the panel.
	 */
	static void choose(MediaController controller, ImageButton colorButton, int color, String uColor, int drawable) {
		controller.colorValue = color;
		controller.tanmuColor = uColor;
		SharedPreferences.Editor editor = MediaController.getTanmuPrefs(controller).edit();
		editor.putString("uColor", uColor);
		editor.commit();
		colorButton.setBackgroundResource(drawable);
		MediaController.getTanmuPopup(controller).dismiss();
	}
}
