/*
 * Runnable that shows the controller's popup over the anchor view at the rectangle's left and
 * bottom. With NO_GRAVITY those are offsets from the window's top-left corner.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Gravity;

import com.lordetor.mediaplayer.MediaController;

public final class ShowPopupRunnable implements Runnable {

	/**
	 * Rectangle captured at construction; later changes to the anchor are not seen.
	 */
	private final Rect anchorRect;
	private MediaController controller;

	public ShowPopupRunnable(MediaController contr,Rect rect) {
		this.controller = contr;
		this.anchorRect = rect;
	}

	@Override
	public final void run() {
		// Display the content view in a popup window at the specified location.

		MediaController.getControlPopup(this.controller).showAtLocation(MediaController.getAnchorView(this.controller),
				Gravity.NO_GRAVITY, anchorRect.left, anchorRect.bottom);
	}

}
