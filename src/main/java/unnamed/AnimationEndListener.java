/*
 * When the animation it listens to ends, this listener hides the controller's top bar, resets the
 * brightness button and schedules handler message 3 for three seconds later. Start and repeat
 * events are ignored.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.lordetor.mediaplayer.MediaController;

public final class AnimationEndListener implements Animation.AnimationListener {

    private MediaController controller;

    public AnimationEndListener(MediaController controller) {
        this.controller = controller;
    }
    @Override
    public final void onAnimationStart(final Animation animation) {

    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        MediaController.getTopBar(controller).setVisibility(View.INVISIBLE);
        MediaController.resetBrightnessButton(controller, false);
        // Pending message 3 is removed before it is posted again, so repeated animation ends do
        // not stack copies and the 3000 ms delay counts from the latest end.
        MediaController.getHandler(controller).removeMessages(3);
        MediaController.getHandler(controller).sendEmptyMessageDelayed(3, 3000L);
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {

    }
}
