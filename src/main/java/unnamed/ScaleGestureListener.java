/*
 * Passes pinch events from ScaleGestureDetector to the CommonGestures touch listener as onScale
 * calls with a state code. It sends 0 at begin, 1 with the scale factor while scaling and 2 at
 * end. Nothing is passed on when there is no listener or gestures are disabled.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.ScaleGestureDetector;

import com.lordetor.mediaplayer.CommonGestures;

/**
 * 在这个类中处理缩放手势
 */
@SuppressLint("NewApi")
public final class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener{
	
	private CommonGestures gestures;
	
	private ScaleGestureListener(CommonGestures gestures) {
		this.gestures = gestures;
	}

	/**
	 * Public constructor; the byte argument is never read.
	 */
	public ScaleGestureListener(CommonGestures gestures, byte ignored) {
		this(gestures);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.ScaleGestureDetector.OnScaleGestureListener#onScale(
	 * android.view.ScaleGestureDetector)
	 */
	@Override
	public final boolean onScale(ScaleGestureDetector detector) {
		if (CommonGestures.getTouchListener(this.gestures) != null
				&& CommonGestures.isGestureEnabled(this.gestures)) {
			// getScaleFactor is the change since the previous scale event, for example 1.05 for a
			// 5 percent spread.
			CommonGestures.getTouchListener(this.gestures).onScale(detector.getScaleFactor(), 1);
		}
		// Returning true tells the detector the event was handled, so it resets and the next
		// factor is again relative to this one.
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.ScaleGestureDetector.OnScaleGestureListener#
	 * onScaleBegin(android.view.ScaleGestureDetector)
	 */
	@Override
	public final boolean onScaleBegin(ScaleGestureDetector detector) {
		if (CommonGestures.getTouchListener(this.gestures) != null
				&& CommonGestures.isGestureEnabled(this.gestures)) {
			// Begin sends a factor of 0 with state 0; the receiver uses only the state here.
			CommonGestures.getTouchListener(this.gestures).onScale(0, 0);
		}
		// Returns true even when gestures are disabled, so the detector keeps reporting the pinch
		// and each later call checks the flag again.
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.ScaleGestureDetector.OnScaleGestureListener#onScaleEnd(
	 * android.view.ScaleGestureDetector)
	 */
	@Override
	public final void onScaleEnd(ScaleGestureDetector detector) {
		if (CommonGestures.getTouchListener(this.gestures) != null
				&& CommonGestures.isGestureEnabled(this.gestures)) {
			// End sends state 2, which GestureTouchListener's switch ignores.
			CommonGestures.getTouchListener(this.gestures).onScale(0, 2);
		}
	}
}
