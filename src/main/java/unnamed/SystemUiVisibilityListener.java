/*
 * When the hide-navigation flag is cleared, this posts handler message 3 for three seconds later.
 * ControllerHandler turns that message into showSystemUi(true) while the controls are hidden.
 * Other visibility changes do nothing.
 */
package unnamed;

import android.view.View;

import com.lordetor.mediaplayer.MediaController;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    private MediaController controller;

    public SystemUiVisibilityListener(MediaController controller) {
        this.controller = controller;
    }
    @Override
    public final void onSystemUiVisibilityChange(final int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
            MediaController.getHandler(controller).sendEmptyMessageDelayed(3, 3000L);
        }
    }
}
