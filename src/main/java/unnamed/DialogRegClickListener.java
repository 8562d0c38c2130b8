/*
 * Switches from the login dialog to registration by loading the registration dialog first and then
 * dismissing the login dialog.
 */
package unnamed;

import android.view.View;

import com.lordetor.mediaplayer.MediaController;

public final class DialogRegClickListener implements View.OnClickListener {

    private MediaController controller;

    public DialogRegClickListener(MediaController controller) {
        this.controller = controller;
    }
    @Override
    public final void onClick(View v) {
        controller.loadDialogReg();
        MediaController.getLoginDialog(controller).dismiss();
    }
}
