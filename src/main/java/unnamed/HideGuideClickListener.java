/*
 * On click, hides the guide button with View.GONE, so it also stops taking up layout space.
 */
package unnamed;

import android.view.View;

import com.lordetor.mediaplayer.MediaController;

public final class HideGuideClickListener implements View.OnClickListener {
	private MediaController controller;

	public HideGuideClickListener(MediaController contr) {
		this.controller = contr;
	}

	@Override
	public final void onClick(View v) {
		MediaController.getGuideButton(this.controller).setVisibility(View.GONE);
	}
}
