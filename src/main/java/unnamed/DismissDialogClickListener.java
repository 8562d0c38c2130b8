/*
 * Only dismisses the controller's registration dialog. Unlike Back on the login dialog, it does
 * not restart the media player.
 */
package unnamed;

import android.view.View;

import com.lordetor.mediaplayer.MediaController;

//取消按钮监听
public final class DismissDialogClickListener implements View.OnClickListener {
    private MediaController controller;

    public DismissDialogClickListener(MediaController controller) {
        this.controller = controller;
    }
    @Override
    public final void onClick(View v) {
        MediaController.getRegisterDialog(controller).dismiss();
    }
}
