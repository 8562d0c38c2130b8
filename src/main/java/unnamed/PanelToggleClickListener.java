package unnamed;

import android.view.View;

import com.lordetor.mediaplayer.MediaController;

public final class PanelToggleClickListener implements View.OnClickListener {

	private MediaController controller;

	public PanelToggleClickListener(MediaController contr) {
		this.controller = contr;
	}

	@Override
	public final void onClick(View arg0) {

		// The panel and the toggle view are always shown opposite each other, and the flag records
		// which one is up.
		if (MediaController.isQualityPanelHidden(this.controller)) {
			MediaController.getQualityPanel(this.controller).setVisibility(View.VISIBLE);
			MediaController.getQualityToggleView(this.controller).setVisibility(View.INVISIBLE);
			// The flag must flip together with the views, or the next click repeats this branch.
			MediaController.setQualityPanelHidden(this.controller,false);
		} else {
			MediaController.getQualityPanel(this.controller).setVisibility(View.INVISIBLE);
			MediaController.getQualityToggleView(this.controller).setVisibility(View.VISIBLE);
			MediaController.setQualityPanelHidden(this.controller,true);
		}

	}
}
