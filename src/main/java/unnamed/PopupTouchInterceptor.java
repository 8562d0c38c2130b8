/*
 * Dismisses the controller's danmaku popup, fetched through MediaController.getTanmuPopup, on an
 * ACTION_OUTSIDE event and consumes that event. Every other action returns false, so normal touch
 * handling continues.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.lordetor.mediaplayer.MediaController;

/**
 * 点在颜色面板外面时关闭面板。
 */
public final class PopupTouchInterceptor implements View.OnTouchListener {
	private MediaController controller;

	public PopupTouchInterceptor(MediaController contr) {
		this.controller = contr;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			MediaController.getTanmuPopup(controller).dismiss();
			return true;
		}
		return false;
	}
}
