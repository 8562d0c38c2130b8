/*
 * When the PopupWindow it is registered on is dismissed, the danmaku input that
 * MediaController.getTanmuInput returns for the stored controller requests focus.
 */
package unnamed;

import android.widget.PopupWindow;

import com.lordetor.mediaplayer.MediaController;

/**
 * 颜色面板关闭后，输入框重新取得焦点。
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
	private MediaController controller;

	public PopupDismissListener(MediaController contr) {
		this.controller = contr;
	}

	@Override
	public final void onDismiss() {
		MediaController.getTanmuInput(controller).requestFocus();
	}
}
