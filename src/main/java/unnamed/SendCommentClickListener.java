/*
 * Handles the danmaku send button. It stores the system InputMethodManager on the controller, then
 * posts a keyboard-hiding runnable and a sending runnable; each runnable is given this listener.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lordetor.mediaplayer.MediaController;

/**
 * 弹幕发送按钮：先收起输入法，再发送弹幕。
 */
public final class SendCommentClickListener implements View.OnClickListener {
	final MediaController controller;

	public SendCommentClickListener(MediaController contr) {
		this.controller = contr;
	}

	@Override
	public final void onClick(View v) {
		MediaController.setInputManager(controller,
				(InputMethodManager) MediaController.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
		Handler handler = new Handler();
		// Posted runnables run in the order they were posted, once onClick returns, so the
		// keyboard is hidden before the comment is sent.
		handler.post(new HideKeyboardRunnable(this));
		handler.post(new SendCommentRunnable(this));
	}
}
