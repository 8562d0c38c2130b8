/*
 * On click, appends the literal text "/n" to the end of the danmaku input's editable text.
 */
package unnamed;

import android.view.View;

import com.lordetor.mediaplayer.MediaController;

public final class InputAppendClickListener implements View.OnClickListener {
	private MediaController controller;

	public InputAppendClickListener(MediaController contr) {
		this.controller = contr;
	}
	@Override
	public final void onClick(View arg0) {
		// 点击按钮输入框自动添加/n
		MediaController.getTanmuInput(this.controller).getText().append("/n");

	}
}
