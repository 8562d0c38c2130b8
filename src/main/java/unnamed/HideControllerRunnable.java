/*
 * Runnable whose only action is hiding the given media controller, so the hide can be posted or
 * delayed on a queue.
 */
package unnamed;

import com.lordetor.mediaplayer.MediaController;

public final class HideControllerRunnable implements Runnable {

    private MediaController controller;

    public HideControllerRunnable(MediaController controller) {
        this.controller = controller;
    }
    @Override
    public final void run() {
        controller.hide();
    }
}
