/*
 * Click handler that first calls show(3000) on the controller and then has it cycle to the next
 * video mode, with both cycleVideoMode flags true.
 */
package unnamed;

import android.view.View;

import com.lordetor.mediaplayer.MediaController;

public final class CycleVideoModeClickListener implements View.OnClickListener {

    private MediaController controller;

    public CycleVideoModeClickListener(MediaController controller) {
        this.controller = controller;
    }
    @Override
    public final void onClick(View v) {
        controller.show(3000);
        MediaController.cycleVideoMode(controller, true, true);
    }
}
