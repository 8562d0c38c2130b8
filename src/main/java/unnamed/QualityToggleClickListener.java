package unnamed;

import android.view.View;

import com.lordetor.mediaplayer.MediaController;

public final class QualityToggleClickListener implements View.OnClickListener {

	private MediaController controller;

	public QualityToggleClickListener(MediaController contr) {
		this.controller = contr;
	}

	@Override
	public final void onClick(View arg0) {

		// The panel and the toggle view are always shown opposite each other, and the panel's visibility
		// tells which one is up (hide() and the quality choice close it too).
		if (MediaController.getQualityLayout(this.controller).getVisibility() != View.VISIBLE) {
			MediaController.getQualityLayout(this.controller).setVisibility(View.VISIBLE);
			MediaController.getLoadingLayout(this.controller).setVisibility(View.INVISIBLE);
			MediaController.setShowHint(this.controller,false);
		} else {
			MediaController.getQualityLayout(this.controller).setVisibility(View.INVISIBLE);
			MediaController.getLoadingLayout(this.controller).setVisibility(View.VISIBLE);
			MediaController.setShowHint(this.controller,true);
		}

	}
}
