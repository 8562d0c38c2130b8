/*
 * An empty click handler. Attaching any OnClickListener makes Android treat the view as clickable,
 * so taps on the panel are consumed by the panel itself.
 */
package unnamed;

import android.view.View;

import com.lordetor.mediaplayer.MediaController;

/**
 * 控制面板：点击停在面板上，不传给下面的手势。
 */
public final class PanelClickListener implements View.OnClickListener {
	private MediaController controller;

	public PanelClickListener(MediaController contr) {
		this.controller = contr;
	}

	@Override
	public final void onClick(View v) {
	}
}
