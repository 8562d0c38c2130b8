package unnamed;

import android.view.View;

import com.lordetor.mediaplayer.MediaController;

public final class ShowDialogClickListener implements View.OnClickListener {
	private MediaController controller;
	public ShowDialogClickListener(MediaController contr) {
		this.controller = contr;
	}
	@Override
	public final void onClick(View arg0) {
		// Delegates straight to showQuickPhraseDialog with no playback or danmaku checks.
		controller.showQuickPhraseDialog();

	}

}
