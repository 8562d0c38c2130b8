/*
 * When run, this TimerTask gets the InputMethodManager through the danmaku input's context and
 * toggles the soft keyboard. Because it toggles, a keyboard that is already showing gets hidden.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.lordetor.mediaplayer.MediaController;

import java.util.TimerTask;

/**
 * 显示弹幕输入法 
 * @see com.lordetor.mediaplayer
 *
 */
public final class ShowKeyboardTask extends TimerTask {
	private MediaController controller;

	public ShowKeyboardTask(MediaController contr) {
		this.controller = contr;
	}

	@Override
	public void run() {
		InputMethodManager inputManager = (InputMethodManager) MediaController.getTanmuInput(this.controller)
				.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		// Flag 0 for showing and HIDE_NOT_ALWAYS for hiding: a keyboard the user opened explicitly
		// is not closed by this call.
		inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
