/*
 * Passes confirmed single taps and long presses from a GestureDetector to the CommonGestures touch
 * listener. Single taps go through even when gestures are disabled; long presses go through only
 * when they are enabled.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lordetor.mediaplayer.CommonGestures;

public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

	private CommonGestures gestures;

    private TapGestureListener( CommonGestures gestures ) {
        super();
        this.gestures = gestures;
    }

    /**
     * Public constructor; the byte argument is never read.
     */
    public TapGestureListener( CommonGestures gestures, byte ignored ) {
        this(gestures);
    }

    /**
     * Fires only once the detector rules out a double tap, so single-tap handling waits for the
     * double-tap timeout.
     */
    @Override
    public final boolean onSingleTapConfirmed( MotionEvent event ) {
    	
    	//单击
    	if (CommonGestures.getTouchListener(this.gestures)!=null) {
    		CommonGestures.getTouchListener(this.gestures).onSingleTap();
		}
        // Returns true whether or not a listener exists, so the tap counts as consumed.
        return true;
    }

    @Override
    public final void onLongPress( MotionEvent event ) {
    	
    	//长按
    	if (CommonGestures.getTouchListener(this.gestures)!=null
    			&&CommonGestures.isGestureEnabled(this.gestures)) {
    		CommonGestures.getTouchListener(this.gestures).onLongPress();
    	}
    }

}
